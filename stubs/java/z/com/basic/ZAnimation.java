// Stand-in for the app framework (z.com.basic): a short sideways shake.
package z.com.basic;

import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

public class ZAnimation {
	public static void setShakeAnima(View v) {
		TranslateAnimation a = new TranslateAnimation(0, 10, 0, 0);
		a.setInterpolator(new CycleInterpolator(5));
		a.setDuration(500);
		v.startAnimation(a);
	}
}
