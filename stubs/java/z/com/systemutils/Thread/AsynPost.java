// Stand-in for the app framework (z.com.systemutils.Thread): a form POST off the main thread.
package z.com.systemutils.Thread;

import android.os.Handler;
import android.os.Looper;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import z.com.systemutils.InitMainApplication;

public class AsynPost {
	/** 各界面未完成的请求，见 PhoneUtils.clearSocketcount */
	public static final Map<String, Set<AsynPost>> pool = new HashMap<>();
	final String url, key = InitMainApplication.nowactivity;
	final Map<String, String> params;
	final CompleteFuncData cb;

	public AsynPost(String url, Map<String, String> params, int flag, CompleteFuncData cb) {
		this.url = url;
		this.params = params;
		this.cb = cb;
	}

	/** 答复 "2"：没有网络，"3"：请求失败 */
	public void execute() {
		pool.computeIfAbsent(key, k -> new HashSet<>()).add(this);
		if (!InitMainApplication.gethaveNet()) {
			deliver("2");
			return;
		}
		Handler main = new Handler(Looper.getMainLooper());
		new Thread(() -> {
			String r = post();
			main.post(() -> deliver(r));
		}).start();
	}

	String post() {
		try {
			StringBuilder b = new StringBuilder();
			for (Map.Entry<String, String> e : params.entrySet())
				b.append(b.length() > 0 ? "&" : "").append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
			HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
			c.setDoOutput(true);
			c.getOutputStream().write(b.toString().getBytes("UTF-8"));
			return new String(c.getInputStream().readAllBytes(), "UTF-8");
		} catch (Exception e) {
			return "3";
		}
	}

	void deliver(String r) {
		Set<AsynPost> open = pool.get(key);
		if (open != null && open.remove(this)) cb.success(r);
	}
}
