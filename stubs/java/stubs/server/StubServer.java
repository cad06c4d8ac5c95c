// Stands in for every server the client talks to (SDK server, own-account server, notification
// list, update download, web pay page): one local HTTP server that computes each answer from the
// request. The public fields pick the answer variants; the defaults are the normal path.
package stubs.server;

import com.el.sdk.constant.Constants;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class StubServer {

	private static final String JSON = "application/json; charset=utf-8";

	// SDK server
	public volatile int initStatus = 1;
	public volatile long initDelayMs = 0;
	public volatile int loginType = 1;
	public volatile int roleType = 1;
	public volatile int roleStatus = 1;
	public volatile int payStatus = 1;
	public volatile int payType = 1;
	public volatile int channelPaySwitch = 0;
	// own-account server
	public volatile String ownMsg = "";
	public volatile int ownType = 0;
	public volatile boolean ownBadJson = false;
	public volatile long ownDelayMs = 0;
	public volatile String appKey = "";
	public final Set<String> boundLinkIds = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
	// notification list and update download
	public volatile String notifyJson = "[]";
	public volatile int downloadSize = 4096;
	public volatile boolean downloadChunked = false;

	private final Set<String> usernames = new HashSet<String>();
	private HttpServer server;
	private ExecutorService executor;

	public void start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		executor = Executors.newCachedThreadPool(new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, "stub-server");
				t.setDaemon(true);
				return t;
			}
		});
		server.setExecutor(executor);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				try {
					serve(exchange);
				} finally {
					exchange.close();
				}
			}
		});
		server.start();
	}

	public void stop() {
		server.stop(0);
		executor.shutdownNow();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	private void serve(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		Map<String, String> p = params(ex);
		int status = 200;
		String type = JSON;
		byte[] body;
		if (path.equals(Constants.SDK_INIT)) {
			if (!pause(initDelayMs)) {
				return;
			}
			body = utf8(json("status", initStatus, "msg", "ok", "app_key", p.get("app_key")));
		} else if (path.equals(Constants.SDK_CHANNELLOGIN)) {
			String data = json("uid", "u_" + p.get("cuid"), "uname", "user_" + p.get("cuid"), "token", "srv_" + p.get("token"));
			body = utf8(json("type", loginType, "status", 1, "data", data));
		} else if (path.equals(Constants.SDK_RELE)) {
			body = utf8(json("type", roleType, "status", roleStatus));
		} else if (path.equals(Constants.SDK_PAY)) {
			String payUrl = url() + "/pay/page?order=" + URLEncoder.encode(String.valueOf(p.get("cp_order_no")), "UTF-8");
			String data = json("channel_pay_switch", channelPaySwitch, "pay_url", payUrl, "money", p.get("money"));
			body = utf8(json("status", payStatus, "type", payType, "data", data));
		} else if (path.startsWith("/static/account/") && path.endsWith(".json")) {
			if (!pause(ownDelayMs)) {
				return;
			}
			body = utf8(ownBadJson ? "<html>not json</html>" : json("msg", ownMsg, "type", ownType));
		} else if (path.equals("/service/user/bind_check")) {
			if (!signOk(p)) {
				body = utf8(json("code", 0, "msg", "sign error"));
			} else if (boundLinkIds.contains(p.get("link_id"))) {
				body = utf8(json("code", 1, "msg", "bound"));
			} else {
				body = utf8(json("code", 0, "msg", "not bound"));
			}
		} else if (path.equals("/service/user/register")) {
			body = utf8(signOk(p) ? register(p) : json("code", 0, "msg", "sign error"));
		} else if (path.equals("/notify")) {
			body = utf8(notifyJson);
		} else if (path.equals("/download/missing")) {
			status = 404;
			type = "text/plain";
			body = utf8("not found");
		} else if (path.startsWith("/download/")) {
			type = "application/octet-stream";
			body = new byte[downloadSize];
		} else if (path.equals("/pay/page")) {
			type = "text/html; charset=utf-8";
			body = utf8("<html><body><p>Stub pay page, order " + p.get("order") + "</p></body></html>");
		} else {
			status = 404;
			type = "text/plain";
			body = utf8("not found");
		}
		System.out.println("StubServer " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
		ex.getResponseHeaders().set("Content-Type", type);
		boolean chunked = downloadChunked && path.startsWith("/download/");
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : chunked ? 0 : body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	/** Holds the answer back; false when the server is stopping. */
	private static boolean pause(long ms) {
		try {
			Thread.sleep(ms);
			return true;
		} catch (InterruptedException e) {
			return false;
		}
	}

	private String register(Map<String, String> p) {
		String username = p.get("username");
		String password = p.get("password");
		synchronized (usernames) {
			if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
				return json("code", 0, "msg", "username and password must not be empty");
			}
			if (!usernames.add(username)) {
				return json("code", 0, "msg", "username already used");
			}
		}
		boundLinkIds.add(p.get("link_id"));
		return json("code", 1, "msg", "registered");
	}

	/** Same as com.evsano.middleware.RequestSigner: sorted "key=value&" of every field but sign, then appKey, MD5. */
	private boolean signOk(Map<String, String> p) {
		List<String> pairs = new ArrayList<String>();
		for (Map.Entry<String, String> entry : p.entrySet()) {
			if (!entry.getKey().equals("sign")) {
				pairs.add(entry.getKey() + "=" + entry.getValue() + "&");
			}
		}
		Collections.sort(pairs);
		StringBuilder sb = new StringBuilder();
		for (String pair : pairs) {
			sb.append(pair);
		}
		sb.append(appKey);
		return md5Hex(sb.toString()).equals(p.get("sign"));
	}

	private static String md5Hex(String text) {
		try {
			// Default charset, as the signer uses.
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes());
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Query and form body fields, in order. */
	private static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> p = new LinkedHashMap<String, String>();
		decodeInto(p, ex.getRequestURI().getRawQuery());
		InputStream in = ex.getRequestBody();
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] chunk = new byte[4096];
		int n;
		while ((n = in.read(chunk)) != -1) {
			buf.write(chunk, 0, n);
		}
		decodeInto(p, buf.toString("UTF-8"));
		return p;
	}

	private static void decodeInto(Map<String, String> p, String form) throws UnsupportedEncodingException {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			p.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
		}
	}

	/** A JSON object from key/value pairs: numbers and booleans bare, everything else as a string. */
	private static String json(Object... kv) {
		StringBuilder sb = new StringBuilder("{");
		for (int i = 0; i < kv.length; i += 2) {
			if (i > 0) {
				sb.append(',');
			}
			quote(sb, String.valueOf(kv[i]));
			sb.append(':');
			Object v = kv[i + 1];
			if (v instanceof Number || v instanceof Boolean) {
				sb.append(v);
			} else if (v == null) {
				sb.append("null");
			} else {
				quote(sb, v.toString());
			}
		}
		return sb.append('}').toString();
	}

	private static void quote(StringBuilder sb, String s) {
		sb.append('"');
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '"' || c == '\\') {
				sb.append('\\').append(c);
			} else if (c < 0x20) {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		sb.append('"');
	}

	private static byte[] utf8(String s) throws UnsupportedEncodingException {
		return s.getBytes("UTF-8");
	}
}
