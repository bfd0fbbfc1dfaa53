package stub.server;

import org.json.JSONObject;

/**
 * One path of the stand-in backend: computes the reply from the request and the state. Register it
 * with Backend.register(name, endpoint) from the endpoint group of its area.
 */
public interface Endpoint {
	JSONObject handle(Request request, State state) throws Exception;
}
