// Stand-in for the app framework (z.com.systemutils): app settings, intents and the request pool.
package z.com.systemutils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import z.com.systemutils.Thread.AsynPost;

public class PhoneUtils {
	public static int icon, color;

	public static void InitApplication(int icon, int icon2, int color, int flag) {
		PhoneUtils.icon = icon;
		PhoneUtils.color = color;
	}

	public static String getIntentParams(Intent intent) {
		StringBuilder s = new StringBuilder(intent.getData() == null ? "" : intent.getDataString());
		Bundle b = intent.getExtras();
		if (b != null) for (String k : b.keySet()) s.append(s.length() > 0 ? "&" : "").append(k).append('=').append(b.get(k));
		return s.toString();
	}

	public static void hrefActivity(Activity from, Activity target, int flag) {
		from.startActivity(new Intent(from, target.getClass()));
	}

	public static void clearSocketcount(String key) {
		AsynPost.pool.remove(key);
	}
}
