// Stand-in for the app framework (z.com.basic): lower-case hex MD5.
package z.com.basic;

import java.math.BigInteger;
import java.security.MessageDigest;

public class MD5Encrypt {
	public static String MD5LowerEncode(String s) {
		try {
			return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
