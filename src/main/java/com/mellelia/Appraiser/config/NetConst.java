/*
 * Global session id and tokens, set on login and read when requests are built.
 */
package com.mellelia.Appraiser.config;

/**
 * 登录后服务器给的会话 id 与令牌 (七牛上传令牌, 即时通讯令牌); 没有登录时为 null.
 */
public class NetConst {
	public static String SESSIONID;
	public static String UPTOKEN;
	public static String IMTOKEN;
}
