// Stand-in for the app framework (z.com.systemutils): the loading dialog.
package z.com.systemutils;

import z.com.basic.ShowCountdownDialog;

public class HelpLoadingUtils {
	public static void closeLoading() {
		ShowCountdownDialog.hideDialog();
	}
}
