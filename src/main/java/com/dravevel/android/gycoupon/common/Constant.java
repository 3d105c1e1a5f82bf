package com.dravevel.android.gycoupon.common;

public class Constant {
	public static final String ROOTURL="http://203.0.113.10:85/gyfavor/h_scenic/";//根链接
	public static final String LOGINURL="http://203.0.113.10:85/gyfavor/h_scenic/login.do";//登录
	public static final String GETTEAMINFO="http://203.0.113.10:85/gyfavor/h_scenic/getInfo.do";//根据团号获取团队信息
	public static final String CONFIRMURL="http://203.0.113.10:85/gyfavor/h_scenic/confirm.do";//提交团队信息

	
}
