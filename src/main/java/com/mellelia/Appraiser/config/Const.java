package com.mellelia.Appraiser.config;

/**
 * startActivityForResult 的请求码 (8, 14, 16, 19 已被代码直接使用).
 */
public class Const {
	/** 首页/鉴宝 已鉴定: 选择宝物类别 */
	public static final int TO_PUBLISH_SELECT_TYPE = 101;
	/** 首页 鉴定中: 选择宝物类别 */
	public static final int TO_PUBLISH_SELECT_TYPE_IDENTIFICATION = 102;
	/** 机构认证 */
	public static final int TO_ATTEST_AGENCY = 103;
	/** 收藏的文章 */
	public static final int TO_COLLECT_INFO = 104;
}
