package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the bug-report SDK's server (the hosts BugtagsEnvironment names), which can't be
 * reached here. A second small HTTP server on 127.0.0.1, apart from Backend because its uploads
 * are multipart bodies. start() sets the system property market.bugreport that
 * BugtagsEnvironment.getBaseUrl reads; the SDK calls base + "/api" + path. Every reply is HTTP 200
 * with a JSON object whose "ret" is 0 on success:
 * <ul>
 * <li>POST /api/files/upload (multipart: type, file): keeps the file under a new key and answers
 * data.key; a body without a file part gets ret 100201.</li>
 * <li>POST /api/issues/ (form: issue = the issue's JSON): keeps the issue. Refused: no app-key
 * header 100401, an issue id it already holds 100505, a screenshot key it never gave out 100303.</li>
 * <li>POST /api/stat/init (form: data = the device JSON): answers data.members, the app's members.</li>
 * </ul>
 */
public final class BugReportServer {
	/** Issues kept, in the order they arrived. */
	public static final List<JSONObject> issues = Collections.synchronizedList(new ArrayList<JSONObject>());
	/** Uploaded files by the key given out for them. */
	public static final Map<String, byte[]> files = Collections.synchronizedMap(new LinkedHashMap<String, byte[]>());
	/** The app's members, as stat/init hands them out for the assignee list. */
	public static final JSONArray members = new JSONArray();
	/** The paths requested since the last reset, e.g. "/api/issues/". */
	public static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

	private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
	private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

	private static HttpServer server;
	private static int lastPort;
	private static int nextKey;

	private BugReportServer() {
	}

	/**
	 * Starts the server (once) and points the SDK at it; a restart takes the previous port when it
	 * is free. Returns the base URL.
	 */
	public static synchronized String start() {
		if (server == null) {
			try {
				InetAddress loopback = InetAddress.getByName("127.0.0.1");
				try {
					server = HttpServer.create(new InetSocketAddress(loopback, lastPort), 0);
				} catch (BindException taken) {
					server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
				}
			} catch (IOException e) {
				throw new IllegalStateException("stand-in bug-report server: cannot listen on 127.0.0.1", e);
			}
			lastPort = server.getAddress().getPort();
			server.createContext("/", BugReportServer::handle);
			server.start();
		}
		String base = "http://127.0.0.1:" + lastPort;
		System.setProperty("market.bugreport", base);
		return base;
	}

	/** Stops listening: the SDK's requests are refused until start() runs again. */
	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	/** Forgets the issues, files, members and requests. */
	public static synchronized void reset() {
		issues.clear();
		files.clear();
		requests.clear();
		while (members.length() > 0) {
			members.remove(0);
		}
	}

	private static void handle(HttpExchange exchange) throws IOException {
		JSONObject reply;
		try {
			String path = exchange.getRequestURI().getPath();
			requests.add(path);
			byte[] body = exchange.getRequestBody().readAllBytes();
			String type = exchange.getRequestHeaders().getFirst("Content-Type");
			synchronized (BugReportServer.class) {
				if (path.endsWith("/files/upload")) {
					reply = upload(multipart(body, type));
				} else if (path.endsWith("/issues/")) {
					reply = createIssue(form(body), exchange.getRequestHeaders().getFirst("app-key"));
				} else if (path.endsWith("/stat/init")) {
					reply = ok().put("data", new JSONObject().put("members", new JSONArray(members.toString())));
				} else {
					reply = new JSONObject().put("ret", 100404).put("msg", "no endpoint " + path);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			reply = new JSONObject();
		}
		byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, out.length);
		OutputStream stream = exchange.getResponseBody();
		stream.write(out);
		stream.close();
	}

	private static JSONObject ok() throws JSONException {
		return new JSONObject().put("ret", 0);
	}

	private static JSONObject upload(Map<String, Object> parts) throws JSONException {
		Object file = parts.get("file");
		if (!(file instanceof byte[]) || ((byte[]) file).length == 0) {
			return new JSONObject().put("ret", 100201).put("msg", "no file");
		}
		String key = parts.get("type") + "/" + (++nextKey) + "_" + parts.get("file.name");
		files.put(key, (byte[]) file);
		return ok().put("data", new JSONObject().put("key", key));
	}

	private static JSONObject createIssue(Map<String, String> params, String appKey) throws JSONException {
		if (appKey == null || appKey.isEmpty()) {
			return new JSONObject().put("ret", 100401).put("msg", "no app key");
		}
		JSONObject issue = new JSONObject(params.get("issue"));
		for (JSONObject kept : issues) {
			if (kept.optString("id").equals(issue.optString("id"))) {
				return new JSONObject().put("ret", 100505).put("msg", "issue exists");
			}
		}
		JSONObject image = issue.optJSONObject("image");
		if (image != null && !files.containsKey(image.optString("key"))) {
			return new JSONObject().put("ret", 100303).put("msg", "no such file");
		}
		issues.add(issue);
		return ok().put("data", new JSONObject().put("id", issues.size()));
	}

	private static Map<String, String> form(byte[] body) {
		Map<String, String> params = new LinkedHashMap<String, String>();
		for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return params;
	}

	/**
	 * The parts of a multipart/form-data body by field name: a text field as a String, a file as
	 * its bytes (its file name under "name.name").
	 */
	private static Map<String, Object> multipart(byte[] raw, String contentType) {
		Map<String, Object> parts = new LinkedHashMap<String, Object>();
		int b = contentType == null ? -1 : contentType.indexOf("boundary=");
		if (b < 0) {
			return parts;
		}
		byte[] delimiter = ("\r\n--" + contentType.substring(b + 9).trim()).getBytes(StandardCharsets.UTF_8);
		byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.UTF_8);
		// The first delimiter opens the body without a line break before it.
		ByteArrayOutputStream joined = new ByteArrayOutputStream();
		joined.write('\r');
		joined.write('\n');
		joined.write(raw, 0, raw.length);
		byte[] body = joined.toByteArray();
		int at = indexOf(body, delimiter, 0);
		while (at >= 0) {
			int start = at + delimiter.length + 2;
			int end = indexOf(body, delimiter, start);
			int headersEnd = indexOf(body, blank, start);
			if (end < 0 || headersEnd < 0 || headersEnd > end) {
				break;
			}
			String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
			byte[] content = Arrays.copyOfRange(body, headersEnd + blank.length, end);
			Matcher name = NAME.matcher(headers);
			Matcher filename = FILENAME.matcher(headers);
			if (name.find() && filename.find()) {
				parts.put(name.group(1), content);
				parts.put(name.group(1) + ".name", filename.group(1));
			} else if (name.find(0)) {
				parts.put(name.group(1), new String(content, StandardCharsets.UTF_8));
			}
			at = end;
		}
		return parts;
	}

	/** Where needle first occurs in hay at or after from, or -1. */
	private static int indexOf(byte[] hay, byte[] needle, int from) {
		outer:
		for (int i = from; i + needle.length <= hay.length; i++) {
			for (int j = 0; j < needle.length; j++) {
				if (hay[i + j] != needle[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}
}
