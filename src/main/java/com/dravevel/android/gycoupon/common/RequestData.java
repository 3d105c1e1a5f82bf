/*
 * Static helpers for the three server calls and a repeating toast. Each request fills a form
 * parameter map, shows a countdown dialog, posts through AsynPost to a Constant URL, and on
 * completion hides the dialog and checks the result: "3" and "2" are the failure and no-network
 * strings, anything else is parsed as JSON with "success", "data" and "message". commitLogin
 * stores the leader id that the other two send as "lid", so a login must come first. No shown code
 * calls returnFailer.
 */
package com.dravevel.android.gycoupon.common;

import android.app.Activity;
import android.widget.Toast;

import com.dravevel.android.meishancoupon.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import z.com.basic.Log;
import z.com.basic.ShowCountdownDialog;
import z.com.basic.SpFile;
import z.com.systemutils.InitMainApplication;
import z.com.systemutils.Thread.AsynPost;
import z.com.systemutils.Thread.CompleteFuncData;
import z.ui.extend.ShowDialog;

public class RequestData {
	static Toast toast=null;

	/**
	 * 登录
	 * @param activity
	 * 
	 * @param iterface
	 */
	public static void commitLogin(final Activity activity, final String username,
			final String password, final RequestInterface iterface) {
		Map<String, String> paramsmap = new HashMap<String, String>();
		paramsmap.put("account", username);
		paramsmap.put("pwd", password);
		ShowCountdownDialog.showDialog(activity, "正在提交登录信息，请稍后...", "登录出错，请稍后再试！", 0);
		new AsynPost(Constant.LOGINURL, paramsmap, 0,
				new CompleteFuncData() {
					@Override
					public void success(String result) {
						// The raw response is logged at error level on every call.
						Log.e(result);
						ShowCountdownDialog.hideDialog();
						if ("3".equals(result)) {// 提交数据失败
							ShowDialog.showDialog(activity, activity.getResources().getString(R.string.tip_for_login_error));
						} else if ("2".equals(result)) {// 没有连接网络
							ShowDialog.showDialog(activity, activity.getResources().getString(R.string.tip_for_no_network));
						} else {
							try {
								JSONObject obj = new JSONObject(result);
								// A missing "success" key throws into the catch, which shows the
								// generic error and calls no callback.
								if(obj != null && obj.getBoolean("success") ){
									JSONObject dataobj = obj.getJSONObject("data");
									SpFile.putString("leaderId", dataobj.getString("id"));
									SpFile.putString("leaderName", dataobj.getString("uname"));
									SpFile.putString("teamDestination", dataobj.getString("name"));
									// "okey" is later compared with "hotel" to choose the date
									// flow in DetailInfoActivity and commitTeamInfo.
									SpFile.putString("userType", dataobj.getString("okey"));
										// The caller only gets the literal "success"; the account
										// details are read back from SpFile.
										iterface.returnData("success");
								}else{
									ShowDialog.showDialog(activity, obj.getString("message"));
								}
							} catch (Exception e) {
								e.printStackTrace();
								ShowDialog.showDialog(activity, activity.getResources().getString(R.string.tip_for_login_error));
							}
						}
					}
				}).execute();

	}
	
	/**
	 * 获取团队信息
	 * @param activity
	 * 
	 * @param iterface
	 */
	public static void getTeamInfo(final Activity activity,  final String teamNum,final RequestInterface iterface) {
		Map<String, String> paramsmap = new HashMap<String, String>();
		paramsmap.put("team", teamNum);
		paramsmap.put("lid", SpFile.getString("leaderId"));
		ShowCountdownDialog.showDialog(activity, "正在获取团队信息，请稍后...", "团队信息获取出错，请稍后再试！", 0);
		
		new AsynPost(Constant.GETTEAMINFO, paramsmap, 0,
				new CompleteFuncData() {
					@Override
					public void success(String result) {
						Log.e(result);
						ShowCountdownDialog.hideDialog();
						if ("3".equals(result)) {// 提交数据失败
							ShowDialog.showDialog(activity, activity.getResources().getString(R.string.tip_for_getTeamInfo_error));
						} else if ("2".equals(result)) {// 没有连接网络
							ShowDialog.showDialog(activity, activity.getResources().getString(R.string.tip_for_no_network));
						} else {
							try {
								JSONObject obj = new JSONObject(result);
								if(obj != null && obj.getBoolean("success") ){

								    // The "data" value is passed on as text, so the caller must
								    // parse it again.
								    iterface.returnData(obj.getString("data"));
								}else{
									ShowDialog.showDialog(activity, obj.getString("message"));
								}
							} catch (Exception e) {
								e.printStackTrace();
								ShowDialog.showDialog(activity, activity.getResources().getString(R.string.tip_for_getTeamInfo_error));
							}
						}
					}
				}).execute();

	}
	
	/**
	 * 提交团队信息
	 * @param activity
	 * 
	 * @param iterface
	 */
	public static void commitTeamInfo(final Activity activity, double lat,double lng,  final String teamNum
			,String strRealNum,String strSpecial,String strHotelTime,String strToday, final RequestInterface iterface) {
		Map<String, String> paramsmap = new HashMap<String, String>();
		paramsmap.put("team", teamNum);
		paramsmap.put("lid", SpFile.getString("leaderId"));
		// Hotel users send the date they chose; everyone else sends the team's "time" date passed
		// in as strToday.
		if(SpFile.getString("userType").equals("hotel")){
			paramsmap.put("qdate", strHotelTime);
		}else{
			paramsmap.put("qdate", strToday);
		}
		
		// Coordinates are sent as Java's double text, e.g. 0.0 when no location was read.
		paramsmap.put("lng", lng+"");
		paramsmap.put("lat", lat+"");
		paramsmap.put("sjrs", strRealNum);
		paramsmap.put("bz", strSpecial);
		ShowCountdownDialog.showDialog(activity, "正在提交团队信息，请稍后...", "团队信息提交出错，请稍后再试！", 0);

		new AsynPost(Constant.CONFIRMURL, paramsmap, 0,
				new CompleteFuncData() {
					@Override
					public void success(String result) {
						Log.e(result);
						ShowCountdownDialog.hideDialog();
						if ("3".equals(result)) {// 提交数据失败
							ShowDialog.showDialog(activity, activity.getResources().getString(R.string.tip_for_commitTeamInfo_error));
						} else if ("2".equals(result)) {// 没有连接网络
							ShowDialog.showDialog(activity, activity.getResources().getString(R.string.tip_for_no_network));
						} else {
							try {
								JSONObject obj = new JSONObject(result);
								if(obj != null && obj.getBoolean("success") ){
									// Both outcomes show the server's message; the callback gets
									// "success" or "false", and a parse failure calls neither.
									ShowDialog.showDialog(activity, obj.getString("message"));
										iterface.returnData("success");
								}else{
									ShowDialog.showDialog(activity, obj.getString("message"));
									iterface.returnData("false");
								}
							} catch (Exception e) {
								e.printStackTrace();
								ShowDialog.showDialog(activity, activity.getResources().getString(R.string.tip_for_commitTeamInfo_error));
							}
						}
					}
				}).execute();

	}

	
//Toast回调  
public static void showLongToast(Toast toast, int cnt) {  
    // Shows the toast, then schedules the next call with cnt - 1, so cnt n gives n + 1 showings;
    // e.g. cnt 2 shows at 0, 1.5 and 3 seconds and stops when the count reaches -1.
    if (cnt >= 0) {  
        toast.show();  
        execToast(toast, cnt);  
    }  
}  
  
public static void showLongToast(String text, int cnt) {  
   // Builds a short toast on the application context, so no activity is needed.
   Toast toast = Toast.makeText(InitMainApplication.getContext(), text, Toast.LENGTH_SHORT); 
   if (cnt >= 0) {  
        toast.show();  
        execToast(toast, cnt);  
    } 
}  
//指定次数的Toast显示  
public static void execToast(final Toast toast, final int cnt) {  
    // Each round uses a new Timer that cancels itself when its task runs, so at most one is
    // pending per chain.
    final Timer timer = new Timer();  
    timer.schedule(new TimerTask() {  
  
        @Override  
        public void run() {  
            timer.cancel();
            showLongToast(toast, cnt - 1);  
        }  
    }, 1500);  
}
/**
 * Callback for the requests above; returnData gets "success", "false" or the team data text
 * depending on the call.
 */
public interface RequestInterface {
    public void returnFailer(int codeId);

    public void returnData(String result);
}

}
