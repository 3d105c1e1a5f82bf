// Stand-in for the app framework (z.com.basic): yyyy-MM-dd dates.
package z.com.basic;

import java.time.LocalDate;
import java.time.ZoneId;

public class DateUtil {
	public static String getNextDay(String date, String n) {
		return LocalDate.parse(date).plusDays(Long.parseLong(n)).toString();
	}

	public static long shortStr2Long(String date) {
		return LocalDate.parse(date).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
	}
}
