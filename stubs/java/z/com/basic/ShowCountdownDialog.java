// Stand-in for the app framework (z.com.basic): one progress dialog that gives up after a countdown.
package z.com.basic;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

import z.ui.extend.ShowDialog;

public class ShowCountdownDialog {
	static ProgressDialog dialog;
	static final Handler handler = new Handler(Looper.getMainLooper());

	public static void showDialog(final Activity a, String message, final String timeoutMessage, int seconds) {
		hideDialog();
		dialog = ProgressDialog.show(a, null, message);
		handler.postDelayed(() -> {
			hideDialog();
			ShowDialog.showDialog(a, timeoutMessage);
		}, (seconds > 0 ? seconds : 30) * 1000L);
	}

	public static void hideDialog() {
		handler.removeCallbacksAndMessages(null);
		if (dialog != null) dialog.dismiss();
		dialog = null;
	}
}
