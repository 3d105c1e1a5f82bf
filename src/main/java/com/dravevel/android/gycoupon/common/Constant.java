/*
 * Server endpoints, each built by appending a path to ROOTURL once at class load, so an override
 * via the "rooturl" system property must end with a slash.
 */
package com.dravevel.android.gycoupon.common;

public class Constant {
	public static final String ROOTURL=System.getProperty("rooturl", "http://203.0.113.10:85/gyfavor/h_scenic/");//根链接，可由系统属性rooturl指向别的服务器
	public static final String LOGINURL=ROOTURL+"login.do";//登录
	public static final String GETTEAMINFO=ROOTURL+"getInfo.do";//根据团号获取团队信息
	public static final String CONFIRMURL=ROOTURL+"confirm.do";//提交团队信息

	
}
