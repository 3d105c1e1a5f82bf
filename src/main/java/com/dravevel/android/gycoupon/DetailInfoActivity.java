/*
 * Shows one tour team's details from the JSON text passed in the "teamInfo" intent extra and lets
 * the user confirm the team with an actual headcount, a remark and a date. onCreate reads the
 * extra and the stored "userType" before initView, which fills the text views and builds mTypes,
 * the list of dates the user can pick. onClick works on that shared state: the date row opens a
 * radio dialog over mTypes, and the confirm button reads the views, takes the last known location
 * and hands everything to RequestData.commitTeamInfo. Only "hotel" users get the date row made
 * visible.
 */
package com.dravevel.android.gycoupon;

import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dravevel.android.gycoupon.common.GPSLocation;
import com.dravevel.android.gycoupon.common.RequestData;
import com.dravevel.android.meishancoupon.R;

import java.util.ArrayList;

import org.json.JSONObject;

import z.com.basic.DateUtil;
import z.com.basic.SpFile;
import z.com.basic.zShowDialog;
import z.com.systemutils.BaseActivity;
import z.com.systemutils.HelpUtils;
import z.com.systemutils.InitMainApplication;
import z.ui.extend.ShowDialog;
import z.ui.extend.Type;

public class DetailInfoActivity extends BaseActivity{
	private TextView tvHotelTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContent(R.layout.detail_info);
		// Both fields must be set before initView, because initView reads strTeamInfo and isHotel.
		strTeamInfo = getIntent().getStringExtra("teamInfo");
		// "userType" is written by RequestData.commitLogin from the login response's "okey" value.
		isHotel = SpFile.getString("userType").equals("hotel");
		initView();
	}

	private boolean isHotel = true;
	private View divider;
	/**
	 * Dates offered in the date dialog; built once in initView and replaced by the list the dialog
	 * returns.
	 */
	private ArrayList<Type> mTypes = new ArrayList<Type>();
	private String strTeamInfo = "";
	private TextView tvTravelName;
	private TextView tvTime;
	private TextView tvTeamNum;
	private TextView tvGuideName;
	private TextView tvTeamPersonNum;
	private String strTeamPersonNum = "1";
	private String strTeamNum = "";
	/**
	 * The team's "time" value: the latest date that can be listed, the date selected by default,
	 * and the date sent as "qdate" for non-hotel users.
	 */
	private String today;
	
	private EditText etSpecial;
	private String endTime;
	private LinearLayout llHotelTime;
	/**
	 * 初始化View
	 */
	private void initView() {
		setBaseInfo("旅游团队信息", true, "", null);
		
		tvRealPersonNum = (TextView) findViewById(R.id.tv_choose_personnum);
		llHotelTime = (LinearLayout) findViewById(R.id.ll_choose_time);
		divider = findViewById(R.id.include_desc_line);
		// For other user types the date row and divider are left as the layout declares them.
		if(isHotel){
			llHotelTime.setVisibility(View.VISIBLE);
			divider.setVisibility(View.VISIBLE);
		}
		tvTravelName = (TextView) findViewById(R.id.tv_travel_name);
		tvTime = (TextView) findViewById(R.id.tv_travel_time);
		tvTeamNum = (TextView) findViewById(R.id.tv_travel_num);
		tvGuideName = (TextView) findViewById(R.id.tv_guide_name);
		tvTeamPersonNum = (TextView) findViewById(R.id.tv_team_num);
		tvHotelTime = (TextView) findViewById(R.id.tv_choose_time);
		etSpecial = (EditText) findViewById(R.id.et_travel_specail);
		
	
		try {
			// A missing key or bad JSON throws into the catch below, which only prints the error,
			// so views filled before the failure keep their values and mTypes may be partly built.
			JSONObject obj = new JSONObject(strTeamInfo);
			if(obj != null){
				today = obj.getString("time");
				tvTime.setText(today);
				strTeamPersonNum = obj.getString("num")+"人";
				tvTeamPersonNum.setText(strTeamPersonNum);
				tvGuideName.setText(obj.getString("dyou"));
				tvTravelName.setText(obj.getString("name"));
				strTeamNum = obj.getString("team");
				tvTeamNum.setText(obj.getString("thao"));
				String startTime = "";
				// The start date also becomes the initial text of the hotel date view, so
				// submitting without opening the dialog sends the start date.
				startTime = HelpUtils.isnotNull(obj.getString("kssj")) ? obj.getString("kssj") : "";
				endTime = HelpUtils.isnotNull(obj.getString("jssj")) ? obj.getString("jssj") : "";
				tvHotelTime.setText(startTime);
				int days = 0;
				// "sjnum" is the number of days after the start date, so the loop below runs days
				// + 1 times; an empty value leaves days at 0 and lists only the start date.
				if(HelpUtils.isnotNull(obj.getString("sjnum"))){
					days = obj.getInt("sjnum");
				}
				// 只列出从开始日期起不晚于今天的日期，今天默认选中
				for(int i = 0; i<=days;i++){
					Type type = new Type();
					String day = DateUtil.getNextDay(startTime, i+"");
					if(DateUtil.shortStr2Long(day)<=DateUtil.shortStr2Long(today)){
						// The entry id is the day offset from the start date, not an index into
						// mTypes.
						type.setTypeIdL(i);
						type.setTypeName(day);
						if(day.equals(today)){
							type.setSelect(true);
						}else{
							type.setSelect(false);	
						}
						mTypes.add(type);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private TextView tvRealPersonNum;
	/**
	 * Dispatches on the clicked view's id: the date row and the confirm button.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_choose_time:
			zShowDialog.showRadioDialog(DetailInfoActivity.this, "选择确认日期", tvHotelTime,mTypes, new zShowDialog.DialogInterface() {
	            @Override
	            public void returnData(ArrayList<Type> types, String id) {
	            	// The dialog is also given tvHotelTime; the date submitted later is read from
	            	// that view's text, not from mTypes.
	            	mTypes = types;
	            }
	        });
			break;
		case R.id.btn_detail_sure:
			if(InitMainApplication.gethaveNet()){
				String strRealNum = tvRealPersonNum.getText().toString().trim();
				// An empty actual headcount stops the submission before any location or network
				// work.
				if (!HelpUtils.isnotNull(strRealNum)) {
					ShowDialog.showDialog(this, "请提供准确的实际人数！");
					return;
				}
				String strSpecial = etSpecial.getText().toString().trim();
				String strHotelTime = tvHotelTime.getText().toString().trim();
				
				double lat =0;
				double lng =0;
				LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);  
				// With GPS off the user is sent to the location settings screen and nothing is
				// submitted on this tap, so confirm must be pressed again afterwards.
				if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {  
		              Toast.makeText(this, "请开启GPS导航...", Toast.LENGTH_SHORT).show();  
		              Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);  
		              startActivityForResult(intent,0);
				}else{
					Criteria criteria = GPSLocation.getCriteria();  
					// No new fix is requested; only the last location cached by the best enabled
					// provider is used.
					String bestProvider = locationManager.getBestProvider(criteria, true);  
					Location location =locationManager.getLastKnownLocation(bestProvider);
					if(HelpUtils.isnotNull(location)){
						lat = location.getLatitude();
						lng =location.getLongitude();
					}
					if(HelpUtils.isnotNull(lat)&&HelpUtils.isnotNull(lng)){
						// Both callbacks are empty, so the screen stays open after a submission;
						// result dialogs come from RequestData itself.
						RequestData.commitTeamInfo(this, lat, lng, strTeamNum, strRealNum, strSpecial, strHotelTime,today, new RequestData.RequestInterface() {
							
							@Override
							public void returnFailer(int codeId) {
								
							}
							
							@Override
							public void returnData(String result) {

							}
						});
					}else{
						ShowDialog.showDialog(this, "请检查是否开启定位功能！");
					}
				}
			}else{
				ShowDialog.showDialog(this, "网络异常，请检查您的网络！");
			}
			break;
		default:
			
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
