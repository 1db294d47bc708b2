/*
 * Serializable treasure summary read through its public fields; kinds holds the category chain as
 * Kind id and name pairs.
 */
package com.mellelia.Appraiser.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的宝贝: status 0 未鉴定, 1 鉴定中, 2 已鉴定; kinds 为从大类到小类的分类.
 */
public class TreasureEntity implements Serializable {
	public String image;
	public String title;
	public int status;
	public List<Kind> kinds;

	public static class Kind implements Serializable {
		public long id;
		public String name;
	}
}
