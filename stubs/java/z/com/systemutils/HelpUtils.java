// Stand-in for the app framework (z.com.systemutils): value checks.
package z.com.systemutils;

public class HelpUtils {
	/** false for null, "", "null" and a number equal to 0 */
	public static boolean isnotNull(Object o) {
		return o != null && !"".equals(o) && !"null".equals(o) && !(o instanceof Number && ((Number) o).doubleValue() == 0);
	}

	public static String getSfromI(Object id) {
		return String.valueOf(id);
	}
}
