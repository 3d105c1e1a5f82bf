// Stand-in for the app framework (z.com.systemutils): the screens' base, with its action bar.
package z.com.systemutils;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.MenuItem;
import android.view.View;

public class BaseActivity extends Activity {
	public void setContent(int layout) {
		setContentView(layout);
	}

	/** 标题栏：标题、返回键（right 与其监听，本应用不用） */
	public void setBaseInfo(String title, boolean back, String right, View.OnClickListener l) {
		ActionBar bar = getActionBar();
		bar.setTitle(title);
		bar.setDisplayHomeAsUpEnabled(back);
		bar.setDisplayShowHomeEnabled(true);
		bar.setIcon(PhoneUtils.icon);
		bar.setBackgroundDrawable(new ColorDrawable(PhoneUtils.color));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() != android.R.id.home) return false;
		finish();
		return true;
	}
}
