// Stand-in for the app framework (z.com.systemutils): the application, its context and network state.
package z.com.systemutils;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InitMainApplication extends Application {
	/** 当前界面的标识 */
	public static String nowactivity = "";
	static Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
	}

	public static Context getContext() {
		return context;
	}

	public static boolean gethaveNet() {
		NetworkInfo n = ((ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return n != null && n.isConnected();
	}
}
