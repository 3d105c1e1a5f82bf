// Stand-in for the app framework (z.com.basic): log a line.
package z.com.basic;

public class Log {
	public static void e(String s) {
		android.util.Log.e("z", String.valueOf(s));
	}
}
