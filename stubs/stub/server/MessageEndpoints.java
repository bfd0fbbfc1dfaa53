package stub.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The message centre of the stand-in backend: one path, MessageList, whose param operation picks
 * what it does. Success is status_code 9000.
 */
final class MessageEndpoints {
	/** Messages a page of message_list holds. */
	static final int PAGE_SIZE = 10;

	static void register() {
		Backend.register("MessageList", MessageEndpoints::messageList);
	}

	static JSONObject messageList(Request request, State state) throws Exception {
		String operation = request.param("operation");
		if ("set_read".equals(operation)) {
			Message m = find(state, request.intParam("message_id", 0));
			if (m == null) {
				return Backend.error(-1, "消息不存在");
			}
			m.read = request.intParam("is_read", 1) == 1;
			return Backend.reply(9000);
		}
		User user = state.user(request.intParam("user_id", 0));
		if (user == null) {
			return Backend.error(-1, "用户不存在");
		}
		List<Message> mine = inbox(state, user);
		if ("set_all_read".equals(operation)) {
			for (Message m : mine) {
				m.read = true;
			}
			return Backend.reply(9000);
		}
		if ("message_id_list".equals(operation)) {
			JSONArray ids = new JSONArray();
			for (Message m : mine) {
				ids.put(m.id);
			}
			return Backend.reply(9000).put("array", ids);
		}
		if (!"message_list".equals(operation)) {
			return Backend.error(-1, "unknown operation " + operation);
		}
		int page = Math.max(1, request.intParam("page_number", 1));
		JSONArray array = new JSONArray();
		for (int i = (page - 1) * PAGE_SIZE; i < Math.min(mine.size(), page * PAGE_SIZE); i++) {
			Message m = mine.get(i);
			array.put(new JSONObject()
					.put("message_id", m.id)
					.put("message_time", m.time)
					.put("message_content", m.content)
					.put("message_type", m.type)
					.put("is_read", m.read ? 1 : 0)
					.put("message_type_id", m.typeId));
		}
		return Backend.reply(9000)
				.put("page_all_number", (mine.size() + PAGE_SIZE - 1) / PAGE_SIZE)
				.put("array", array);
	}

	/** The user's messages, newest (last added) first. */
	private static List<Message> inbox(State state, User user) {
		List<Message> mine = new ArrayList<Message>();
		for (Message m : state.messages) {
			if (m.userId == user.id) {
				mine.add(0, m);
			}
		}
		return mine;
	}

	private static Message find(State state, int id) {
		for (Message m : state.messages) {
			if (m.id == id) {
				return m;
			}
		}
		return null;
	}
}
