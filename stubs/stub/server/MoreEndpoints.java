package stub.server;

import org.json.JSONObject;

/**
 * The More tab's endpoints of the stand-in backend: contact details and user feedback.
 */
final class MoreEndpoints {

	static void register() {
		Backend.register("ContactUsInfo", MoreEndpoints::contactUsInfo);
		Backend.register("Feedback", MoreEndpoints::feedback);
	}

	/** No params: the contact details in the state. */
	static JSONObject contactUsInfo(Request request, State state) throws Exception {
		Contact c = state.contact;
		return Backend.reply(1)
				.put("title", c.title)
				.put("phone_desc", c.phone)
				.put("qq_desc", c.qqGroup)
				.put("bqq", c.businessQq)
				.put("wechar_desc", c.wechat)
				.put("weibo_desc", c.weibo)
				.put("website_desc", c.website)
				.put("bd_desc", c.bd);
	}

	/** Params user_id, content: kept for a known user with some text (2401), else refused. */
	static JSONObject feedback(Request request, State state) throws Exception {
		User user = state.user(request.intParam("user_id", 0));
		if (user == null) {
			return Backend.error(-1, "用户不存在");
		}
		String content = request.param("content").trim();
		if (content.isEmpty()) {
			return Backend.error(-2, "反馈内容为空");
		}
		Feedback f = new Feedback();
		f.userId = user.id;
		f.content = content;
		state.feedback.add(f);
		return Backend.reply(2401);
	}
}
