// Stand-in for the app's back-end server (login.do, getInfo.do, confirm.do) on loopback: java stubs/server/TeamServer.java PORT stubs/server/teams.txt
import com.sun.net.httpserver.HttpServer;

import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

public class TeamServer {
	static final Map<String, String[]> users = new HashMap<>(), teams = new HashMap<>();

	public static void main(String[] args) throws Exception {
		for (String line : Files.readAllLines(Paths.get(args[1]), UTF_8)) {
			String[] f = line.split("\\|");
			if (f[0].equals("user")) users.put(f[1], f);
			if (f[0].equals("team")) teams.put(f[1], f);
		}
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
		server.createContext("/", x -> {
			Map<String, String> p = new HashMap<>();
			for (String kv : new String(x.getRequestBody().readAllBytes(), UTF_8).split("&")) {
				String[] e = kv.split("=", 2);
				if (e.length == 2) p.put(URLDecoder.decode(e[0], UTF_8), URLDecoder.decode(e[1], UTF_8));
			}
			String path = x.getRequestURI().getPath(), answer = "";
			try {
				answer = path.endsWith("/login.do") ? login(p) : path.endsWith("/getInfo.do") ? info(p) : path.endsWith("/confirm.do") ? confirm(p) : "";
			} catch (Exception e) {
				e.printStackTrace();
			}
			x.sendResponseHeaders(answer.isEmpty() ? 404 : 200, 0);
			x.getResponseBody().write(answer.getBytes(UTF_8));
			x.close();
		});
		server.start();
	}

	static String q(Object s) {
		return "\"" + String.valueOf(s).replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	static String refuse(String message) {
		return "{\"success\":false,\"message\":" + q(message) + "}";
	}

	static String login(Map<String, String> p) throws Exception {
		String[] u = users.get(p.get("account"));
		if (u == null || !String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(u[2].getBytes(UTF_8)))).equals(p.get("pwd"))) return refuse("账号或密码错误");
		return "{\"success\":true,\"data\":{\"id\":" + q(u[3]) + ",\"uname\":" + q(u[4]) + ",\"name\":" + q(u[5]) + ",\"okey\":" + q(u[6]) + "}}";
	}

	/** the team's first and last day: days from today in the data file */
	static LocalDate day(String[] t, int i) {
		return LocalDate.now().plusDays(Integer.parseInt(t[i]));
	}

	static String info(Map<String, String> p) {
		String[] t = teams.get(p.get("team"));
		if (t == null) return refuse("没有该团队的信息");
		return "{\"success\":true,\"data\":{\"team\":" + q(t[1]) + ",\"thao\":" + q(t[2]) + ",\"name\":" + q(t[3]) + ",\"dyou\":" + q(t[4]) + ",\"num\":" + t[5]
				+ ",\"kssj\":" + q(day(t, 6)) + ",\"jssj\":" + q(day(t, 7)) + ",\"sjnum\":" + (Integer.parseInt(t[7]) - Integer.parseInt(t[6])) + ",\"time\":" + q(LocalDate.now()) + "}}";
	}

	static String confirm(Map<String, String> p) {
		String[] t = teams.get(p.get("team"));
		String date = String.valueOf(p.get("qdate"));
		if (t == null) return refuse("没有该团队的信息");
		if (users.values().stream().noneMatch(u -> u[3].equals(p.get("lid")))) return refuse("账号无效，请重新登录");
		if (date.compareTo(day(t, 6).toString()) < 0 || date.compareTo(day(t, 7).toString()) > 0) return refuse("确认日期不在该团行程内");
		System.out.println("confirmed " + p);
		return "{\"success\":true,\"message\":" + q("团队" + t[2] + "已确认（" + date + "，实到" + p.get("sjrs") + "人）") + "}";
	}
}
