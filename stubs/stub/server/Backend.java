package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's backend (the API host AppConfig.apiBaseUrl names, its web pages and the
 * update check), which can't be reached here. An HTTP server on 127.0.0.1 in this process, with its
 * data in memory (State). The app POSTs form fields to base + name; every endpoint answers HTTP 200
 * with a JSON object computed from the request and the state. Endpoints are found by the last path
 * segment, so any base path works. A GET of a name no endpoint has gets a served file (images) or
 * a small HTML page (the app's web pages); an image or APK not served, and an unknown POST, get 404.
 *
 * Endpoints live in one class per area (ProductEndpoints, ...), each adding its paths in a static
 * register(); registerAll() calls them.
 */
public final class Backend {
	/** The base path, as in the app's default API base URL. */
	public static final String PATH = "/bw818/";
	/** The update check's path and fixed query; the app appends the version and more. */
	public static final String UPDATE_PATH = "ssh/checkForUpdate.neg?clientPlatform=1&appName=jcc&verNo=";

	/** A 1x1 blue PNG, served for the launch image and the product tag images. */
	static final byte[] PNG = Base64.getDecoder().decode(
			"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR42mOQm/AfAAJ9Aa5PDvJhAAAAAElFTkSuQmCC");

	private static final Map<String, Endpoint> endpoints = new ConcurrentHashMap<String, Endpoint>();
	private static final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();
	private static final Map<String, String> fileTypes = new ConcurrentHashMap<String, String>();

	/** Every request received since the last reset, in order. */
	public static final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());
	/** The data the endpoints answer from. */
	public static volatile State state;

	private static HttpServer server;
	private static String baseUrl;
	private static int lastPort;

	private Backend() {
	}

	private static void registerAll() {
		ProductEndpoints.register();
		ProductListEndpoints.register();
		UpdateEndpoints.register();
		MessageEndpoints.register();
		MoreEndpoints.register();
		UserEndpoints.register();
		CardEndpoints.register();
		AssetEndpoints.register();
		PurchaseEndpoints.register();
		BalanceEndpoints.register();
		HomeEndpoints.register();
	}

	/**
	 * Starts the server (once; later calls return the same URL) with a fresh state, and returns its
	 * base URL, "http://127.0.0.1:{port}/bw818/". It also sets the system properties the app's
	 * settings read: market.api and market.wap (AppConfig's API and web page bases, read when
	 * AppConfig loads), market.update (UpdateCore's update check) and market.api.retry1/retry2 (the
	 * splash's fallback hosts, here paths /retry1/ and /retry2/ of this server), market.www (the
	 * fixed web pages' host) and market.shareIcon (the share thumbnail). A restart takes the
	 * previous port when it is free, so URLs the app already holds stay good.
	 */
	public static synchronized String start() {
		if (server != null) {
			setProperties();
			return baseUrl;
		}
		try {
			server = bind();
		} catch (IOException e) {
			throw new IllegalStateException("stand-in backend: cannot listen on 127.0.0.1", e);
		}
		lastPort = server.getAddress().getPort();
		baseUrl = "http://127.0.0.1:" + lastPort + PATH;
		server.createContext("/", Backend::handle);
		server.start();
		registerAll();
		serveFile("launch.png", "image/png", PNG);
		serveFile("share_icon.png", "image/png", PNG);
		for (int i = 1; i <= 3; i++) {
			serveFile("tag" + i + ".png", "image/png", PNG);
		}
		reset();
		setProperties();
		return baseUrl;
	}

	/** Points the app's settings at this server (again: another test sandbox may have pointed them at its own). */
	private static void setProperties() {
		String root = "http://127.0.0.1:" + lastPort + "/";
		System.setProperty("market.api", baseUrl);
		System.setProperty("market.wap", baseUrl);
		System.setProperty("market.update", root + UPDATE_PATH);
		System.setProperty("market.api.retry1", root + "retry1/jcc818/");
		System.setProperty("market.api.retry2", root + "retry2/jcc818/");
		System.setProperty("market.www", root);
		System.setProperty("market.shareIcon", baseUrl + "share_icon.png");
	}

	private static HttpServer bind() throws IOException {
		InetAddress loopback = InetAddress.getByName("127.0.0.1");
		if (lastPort != 0) {
			try {
				return HttpServer.create(new InetSocketAddress(loopback, lastPort), 0);
			} catch (BindException taken) {
				// another port then
			}
		}
		return HttpServer.create(new InetSocketAddress(loopback, 0), 0);
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	/** Fresh state (the seeded products, no users) and an empty request log. */
	public static synchronized void reset() {
		state = new State(baseUrl);
		requests.clear();
	}

	/** The base URL while running, else null. */
	public static String baseUrl() {
		return server == null ? null : baseUrl;
	}

	/** The full URL of a name under the base, e.g. url("launch.png"). */
	public static String url(String name) {
		return baseUrl + name;
	}

	/** Adds (or replaces) the endpoint answering base + name. */
	public static void register(String name, Endpoint endpoint) {
		endpoints.put(name, endpoint);
	}

	/** Serves bytes at base + name on GET. */
	public static void serveFile(String name, String contentType, byte[] body) {
		files.put(name, body);
		fileTypes.put(name, contentType);
	}

	/** The requests received for one endpoint or file name, in order. */
	public static List<Request> requests(String name) {
		List<Request> found = new ArrayList<Request>();
		synchronized (requests) {
			for (Request r : requests) {
				if (r.name.equals(name)) {
					found.add(r);
				}
			}
		}
		return found;
	}

	/** A reply with this status_code. */
	public static JSONObject reply(int statusCode) throws JSONException {
		return new JSONObject().put("status_code", statusCode);
	}

	/**
	 * A refusal: the code in status_code, a non-"0000" ret_code, and the message under every name
	 * the app's handlers read one from.
	 */
	public static JSONObject error(int statusCode, String message) throws JSONException {
		return reply(statusCode)
				.put("ret_code", "9999")
				.put("ret_msg", message)
				.put("result_msg", message)
				.put("status_msg", message)
				.put("status_message", message);
	}

	private static void handle(HttpExchange exchange) throws IOException {
		try {
			String method = exchange.getRequestMethod();
			Map<String, String> params = new LinkedHashMap<String, String>();
			parseForm(exchange.getRequestURI().getRawQuery(), params);
			parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
			Request request = new Request(method, exchange.getRequestURI().getPath(), params);
			requests.add(request);

			Endpoint endpoint = endpoints.get(request.name);
			if (endpoint != null) {
				State s = state;
				JSONObject reply;
				synchronized (s) {
					reply = endpoint.handle(request, s);
				}
				send(exchange, 200, "application/json; charset=utf-8", reply.toString());
			} else if ("GET".equals(method) && files.containsKey(request.name)) {
				send(exchange, 200, fileTypes.get(request.name), files.get(request.name));
			} else if ("GET".equals(method) && !request.name.matches(".+\\.(png|jpg|gif|apk)")) {
				send(exchange, 200, "text/html; charset=utf-8", "<html><head><meta charset=\"utf-8\"><title>"
						+ request.name + "</title></head><body><h1>" + request.name + "</h1></body></html>");
			} else {
				send(exchange, 404, "application/json; charset=utf-8",
						error(-1, "stand-in backend has no endpoint " + request.name).toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e));
		} finally {
			exchange.close();
		}
	}

	private static void parseForm(String form, Map<String, String> into) {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
		send(exchange, code, type, body.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		// No kept-alive connections: the app's client pool would outlive a test's moved clock.
		exchange.getResponseHeaders().set("Connection", "close");
		exchange.sendResponseHeaders(code, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
