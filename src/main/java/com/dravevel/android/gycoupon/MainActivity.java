/*
 * Loads activity_main, sets up PhoneUtils with the launcher icon and a color, and keeps the
 * intent's parameters; doInit does nothing. Each time it resumes it clears the socket pool keyed
 * by AID and then records AID as InitMainApplication.nowactivity.
 */
package com.dravevel.android.gycoupon;

import android.graphics.Color;
import android.os.Bundle;

import com.dravevel.android.meishancoupon.R;

import z.com.systemutils.BaseActivity;
import z.com.systemutils.HelpUtils;
import z.com.systemutils.InitMainApplication;
import z.com.systemutils.PhoneUtils;

public class MainActivity extends BaseActivity  {
	private static String activityname="MainActivity\u6d93\u5a5a\u3009";
	/**
	 * Static, so it is shared by all instances and overwritten on every onCreate.
	 */
	private static String params = "";//intent解析的参数
	/** 当前Activity的唯一标识==com.dravevel.android.gycoupon.MainActivity */
	private String AID="com.dravevel.android.gycoupon.MainActivity";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		PhoneUtils.InitApplication(z.com.dravevel.sample.zskuangjia.R.drawable.ic_launcher, z.com.dravevel.sample.zskuangjia.R.drawable.ic_launcher, Color.parseColor("#080287"),  0);
		params =PhoneUtils.getIntentParams(this.getIntent());
		doInit();
	}

	@Override
	protected void onResume() {
		super.onResume();

    //主动清理对应的socket池
    PhoneUtils.clearSocketcount(HelpUtils.getSfromI(AID));
    InitMainApplication.nowactivity = AID;
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}


	private void doInit()
	{

	}

}
