// Replacement server: one HTTP server on 127.0.0.1 for the app protocol (/api, /upload), the account protocol (/account), files, COS uploads and the web pages the app opens.
package cosplayserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import static cosplayserver.Store.i;
import static cosplayserver.Store.s;

public class CosplayServer {
	private static CosplayServer running;

	final HttpServer http;
	final Store store;
	final AppServer app;
	final AccountServer account;

	/**
	 * Starts the server on 127.0.0.1 (port 0 = a free one) and returns its base URL. With port 0 a server
	 * already running in this JVM is kept, so the app's clients (built once) keep talking to one server.
	 */
	public static synchronized String start(int port) throws Exception {
		if (running == null || (port != 0 && port != running.http.getAddress().getPort())) {
			running = new CosplayServer(port);
		}
		return running.store.base;
	}

	/** The store of the server last started, for a test to read what landed there. */
	public static Store store() {
		return running.store;
	}

	public static void main(String[] args) throws Exception {
		String base = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("cosplay server at " + base + "; point the app at it with -Dcosplay.server=" + base);
	}

	private CosplayServer(int port) throws Exception {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		store = new Store("http://127.0.0.1:" + http.getAddress().getPort());
		app = new AppServer(store);
		account = new AccountServer(store);
		http.createContext("/api", ex -> send(ex, 200, "application/octet-stream", app.handle(read(ex))));
		http.createContext("/upload", ex -> send(ex, 200, "application/octet-stream", app.handle(read(ex))));
		http.createContext("/account", ex -> send(ex, 200, "application/octet-stream", account.handle(read(ex))));
		http.createContext("/files/", this::file);
		http.createContext("/cos/", this::cos);
		http.createContext("/wapcenter/User_GetPassword.aspx", this::resetPassword);
		http.createContext("/Scripts/inject.js", ex -> send(ex, 200, "application/javascript",
				"var f=document.forms[0];if(f&&f.UserName){f.UserName.focus();}".getBytes(StandardCharsets.UTF_8)));
		http.createContext("/q.jsp", this::tracking);
		http.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "cosplay-server");
			t.setDaemon(true);
			return t;
		}));
		http.start();
	}

	private void file(HttpExchange ex) throws java.io.IOException {
		String path = URLDecoder.decode(ex.getRequestURI().getPath().substring("/files/".length()), "UTF-8");
		byte[] data = store.files.get(path);
		if (data == null) {
			send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
		} else {
			String type = path.endsWith(".png") ? "image/png" : path.endsWith(".jpg") ? "image/jpeg"
					: path.endsWith(".json") ? "application/json" : "application/octet-stream";
			send(ex, 200, type, data);
		}
	}

	/** Tencent COS replacement: POST of the file's bytes to /cos/bucket/path. */
	private void cos(HttpExchange ex) throws java.io.IOException {
		String path = URLDecoder.decode(ex.getRequestURI().getPath().substring("/cos/".length()), "UTF-8");
		byte[] data = read(ex);
		JsonObject reply = new JsonObject();
		String bucket = path.substring(0, Math.max(0, path.indexOf('/')));
		if (!"POST".equals(ex.getRequestMethod()) || bucket.isEmpty() || data.length == 0) {
			reply.addProperty("code", -1);
			reply.addProperty("message", "no file");
		} else if (!store.cosSigns.contains(bucket + " " + ex.getRequestHeaders().getFirst("Authorization"))) {
			reply.addProperty("code", -2);
			reply.addProperty("message", "签名无效");
		} else {
			reply.addProperty("code", 0);
			reply.addProperty("url", store.keep("cos/" + path.replaceAll("/+", "/"), data));
		}
		send(ex, 200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
	}

	/** The password-reset page: account, its e-mail and a new password. */
	private void resetPassword(HttpExchange ex) throws java.io.IOException {
		String message = "";
		if ("POST".equals(ex.getRequestMethod())) {
			Map<String, String> form = query(new String(read(ex), StandardCharsets.UTF_8));
			synchronized (store) {
				JsonObject user = UserActions.findAccount(store, form.get("UserName"));
				if (user == null || s(user, "Email").isEmpty() || !s(user, "Email").equalsIgnoreCase(form.get("Email"))) {
					message = "帐号与邮箱不符";
				} else if (form.get("Password") == null || form.get("Password").length() < 6) {
					message = "密码长度不合法";
				} else {
					user.addProperty("Password", form.get("Password"));
					message = "密码已重置";
				}
			}
		}
		String html = "<html><head><meta charset=\"utf-8\"><title>找回密码</title></head><body>"
				+ "<form method=\"post\"><p>帐号 <input name=\"UserName\"></p><p>邮箱 <input name=\"Email\"></p>"
				+ "<p>新密码 <input name=\"Password\" type=\"password\"></p><p><input type=\"submit\" value=\"重置密码\"></p></form>"
				+ "<p id=\"message\">" + message + "</p></body></html>";
		send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
	}

	/** The package-tracking page: paragraphs as LogisticsQueryThread reads them (3 before, the status and 2 after the rows). */
	private void tracking(HttpExchange ex) throws java.io.IOException {
		Map<String, String> q = query(ex.getRequestURI().getRawQuery());
		StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><p>快递查询</p><p>")
				.append(q.get("id")).append("</p><p>").append(q.get("postid")).append("</p>");
		synchronized (store) {
			JsonObject order = null;
			for (JsonObject o : store.t("orders")) {
				if (s(o, "LogisticsSerialNumer").equals(q.get("postid")) && s(o, "LogisticsCode").equals(q.get("id"))) order = o;
			}
			if (order == null) {
				html.append("<p>建议操作：请核对快递单号</p>");
			} else {
				for (JsonElement e : Store.a(order, "_Track")) html.append("<p>").append(e.getAsString()).append("</p>");
				html.append("<p>").append(i(order, "Status") >= 4 ? "已签收" : "运输中").append("</p>");
			}
		}
		html.append("<p>快递查询</p><p>-</p></body></html>");
		send(ex, 200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
	}

	static Map<String, String> query(String text) {
		Map<String, String> map = new HashMap<>();
		if (text == null) return map;
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			try {
				if (eq > 0) map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			} catch (java.io.UnsupportedEncodingException ex) {
				throw new IllegalStateException(ex);
			}
		}
		return map;
	}

	static byte[] read(HttpExchange ex) throws java.io.IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (InputStream in = ex.getRequestBody()) {
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	static void send(HttpExchange ex, int status, String type, byte[] data) throws java.io.IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(data);
		}
	}
}
