// Stand-in for the app framework (z.ui.extend): an alert with an OK button.
package z.ui.extend;

import android.app.Activity;
import android.app.AlertDialog;

public class ShowDialog {
	public static void showDialog(Activity a, String message) {
		new AlertDialog.Builder(a).setMessage(message).setPositiveButton("确定", null).show();
	}
}
