// Stand-in for the app framework (z.com.basic): a single-choice list dialog.
package z.com.basic;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import java.util.ArrayList;

import z.ui.extend.Type;

public class zShowDialog {
	public interface DialogInterface {
		void returnData(ArrayList<Type> types, String id);
	}

	public static void showRadioDialog(Activity a, String title, final TextView tv, final ArrayList<Type> types, final DialogInterface cb) {
		String[] names = new String[types.size()];
		int checked = -1;
		for (int i = 0; i < names.length; i++) {
			names[i] = types.get(i).typeName;
			if (types.get(i).select) checked = i;
		}
		new AlertDialog.Builder(a).setTitle(title).setSingleChoiceItems(names, checked, (d, w) -> {
			for (int i = 0; i < names.length; i++) types.get(i).setSelect(i == w);
			tv.setText(names[w]);
			d.dismiss();
			cb.returnData(types, types.get(w).typeIdL + "");
		}).show();
	}
}
