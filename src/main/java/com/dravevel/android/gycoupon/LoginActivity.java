/*
 * Login screen: checks that both fields are filled, sends the account and an MD5 lower-case hash
 * of the password through RequestData.commitLogin, and on success stores the account name and
 * opens CaptureActivity1, then closes itself. When started with "isFromSplash" false the fields
 * are filled from SpFile. Back must be pressed twice within two seconds to leave.
 */
package com.dravevel.android.gycoupon;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.dravevel.android.gycoupon.common.RequestData;
import com.dravevel.android.meishancoupon.R;
import com.dtr.zxing.activity.CaptureActivity1;

import z.com.basic.MD5Encrypt;
import z.com.basic.ShowToast;
import z.com.basic.SpFile;
import z.com.basic.ZAnimation;
import z.com.systemutils.BaseActivity;
import z.com.systemutils.HelpLoadingUtils;
import z.com.systemutils.HelpUtils;
import z.com.systemutils.InitMainApplication;
import z.com.systemutils.PhoneUtils;
import z.ui.extend.ShowDialog;

public class LoginActivity extends BaseActivity {
	private EditText etName,etPassword;
	private boolean isFromSplash=true;//是否为从splash过来的，不是的话则回填已保存的账号
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity);
		
		PhoneUtils.InitApplication(R.drawable.logo, R.drawable.logo, Color.parseColor("#66c665"),0);
		// The extra defaults to true when absent, so no saved values are filled in.
		isFromSplash = getIntent().getBooleanExtra("isFromSplash", true);
		initView();
	}


	private void initView() {
		etName = (EditText) findViewById(R.id.et_login_name);
		etPassword = (EditText) findViewById(R.id.et_login_password);
		if(!isFromSplash)
		{
			etName.setText(SpFile.getString("userName"));
			etPassword.setText(SpFile.getString("userPassword"));
		}

		
	}

	private String strName;
	private String strPassword;
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login://登录
			if (InitMainApplication.gethaveNet()) {
				strName = etName.getText().toString().trim();
				strPassword = etPassword.getText().toString().trim();
				if (!HelpUtils.isnotNull(strName) || !HelpUtils.isnotNull(strPassword)) {
					// Only one field shakes: the name field if it is empty, otherwise the password
					// field, so with both empty only the name shakes.
					ZAnimation.setShakeAnima(!HelpUtils.isnotNull(strName)?etName:etPassword);
					return;
				}
				// strName and strPassword are fields so the callback below can read them; the hash
				// replaces the typed password before it is sent.
				strPassword = MD5Encrypt.MD5LowerEncode(strPassword);
				RequestData.commitLogin(this, strName, strPassword, new RequestData.RequestInterface() {
					@Override
					public void returnFailer(int codeId) {
					}
					@Override
					public void returnData(String result) {
						// commitLogin calls returnData only after the server reports success, so
						// these writes happen only on a real login. The stored password is set to
						// an empty string, so a later prefill leaves the password field blank.
						SpFile.putBoolean("isFirst",false);
						SpFile.putString("userName",strName);
						SpFile.putString("userPassword","");
						PhoneUtils.hrefActivity(LoginActivity.this,new CaptureActivity1(), 0);
						LoginActivity.this.finish();
					}
				});
			} else {
				ShowDialog.showDialog(this, "网络异常，请检查您的网络！");
			}
			break;
		default:
			break;
		}

	}
	/**
	 * Time of the last Back press in milliseconds; starting at 0 makes the first press always show
	 * the toast.
	 */
	long exitTime=0;
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Runs for every key event, before the Back handling below.
		HelpLoadingUtils.closeLoading();// 关闭加载loading
		// Only the key-up of Back is handled, and it is consumed here instead of reaching the
		// default handling.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK&& event.getAction() == KeyEvent.ACTION_UP) {

			// Example: a press 1500 ms after the last one finishes the activity; one 2500 ms after
			// shows the toast again and restarts the window.
			if (System.currentTimeMillis() - exitTime > 2000) {
				ShowToast.showText("再按一次退出!");
				exitTime = System.currentTimeMillis();
			} else {
				finish();
			}
			return true;
		}
		return super.dispatchKeyEvent(event);
	}
}
