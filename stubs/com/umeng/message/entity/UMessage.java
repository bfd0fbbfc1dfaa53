package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Umeng push SDK's message entity (the push channel can't run here). It reads the
 * message JSON the push server sends: msg_id and display_type ("notification" or "custom") at the
 * top, the rest under "body".
 */
public class UMessage {
	public String msg_id;
	public String display_type;
	public String title;
	public String text;
	public String custom;
	public String after_open;
	public String url;
	public int builder_id;

	public UMessage(JSONObject json) throws JSONException {
		msg_id = json.optString("msg_id");
		display_type = json.getString("display_type");
		JSONObject body = json.getJSONObject("body");
		title = body.optString("title");
		text = body.optString("text");
		custom = body.optString("custom");
		after_open = body.optString("after_open");
		url = body.optString("url");
		builder_id = body.optInt("builder_id");
	}
}
