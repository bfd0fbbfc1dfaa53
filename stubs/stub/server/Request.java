package stub.server;

import java.util.Collections;
import java.util.Map;

/**
 * One request the app sent to the stand-in backend: the form fields of a POST body and the query of
 * the URL together in params.
 */
public final class Request {
	public final String method;
	/** The URL path, e.g. "/bw818/ProductHomePageExperience". */
	public final String path;
	/** The last path segment: the endpoint or file name. */
	public final String name;
	public final Map<String, String> params;

	Request(String method, String path, Map<String, String> params) {
		this.method = method;
		this.path = path;
		this.name = path.substring(path.lastIndexOf('/') + 1);
		this.params = Collections.unmodifiableMap(params);
	}

	public boolean has(String key) {
		return params.containsKey(key);
	}

	/** The field's value, "" when absent. */
	public String param(String key) {
		String value = params.get(key);
		return value == null ? "" : value;
	}

	/** The field as a number, or def when absent, empty or not a number. */
	public int intParam(String key, int def) {
		try {
			return Integer.parseInt(param(key).trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	@Override
	public String toString() {
		return method + " " + path + " " + params;
	}
}
