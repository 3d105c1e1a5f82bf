// Stand-in for the app framework (z.com.basic): the app's SharedPreferences.
package z.com.basic;

import android.content.Context;
import android.content.SharedPreferences;

import z.com.systemutils.InitMainApplication;

public class SpFile {
	static SharedPreferences sp() {
		return InitMainApplication.getContext().getSharedPreferences("sp", Context.MODE_PRIVATE);
	}

	public static String getString(String key) {
		return sp().getString(key, "");
	}

	public static void putString(String key, String value) {
		sp().edit().putString(key, value).apply();
	}

	public static void putBoolean(String key, boolean value) {
		sp().edit().putBoolean(key, value).apply();
	}
}
