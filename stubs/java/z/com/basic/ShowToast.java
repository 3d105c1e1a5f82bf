// Stand-in for the app framework (z.com.basic): a short toast.
package z.com.basic;

import android.widget.Toast;

import z.com.systemutils.InitMainApplication;

public class ShowToast {
	public static void showText(String s) {
		Toast.makeText(InitMainApplication.getContext(), s, Toast.LENGTH_SHORT).show();
	}
}
