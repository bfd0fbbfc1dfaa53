package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.message.entity.UMessage;
import com.umeng.message.tag.TagManager;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Umeng push SDK's PushAgent (the push server and channel can't run here). One agent
 * per application. enable() registers the device (it gets a token, kept in the app's preferences
 * like the SDK keeps it); tags and aliases are kept here. deliver and click do what the push channel
 * does when a message arrives or its notification is tapped: they hand it to the registered handlers.
 */
public class PushAgent {
	static final String KEY_TOKEN = "device_token";
	private static final String KEY_ENABLED = "enabled";

	private static PushAgent instance;

	private final Context appContext;
	private final TagManager tagManager = new TagManager();
	/** Alias by alias type, as addAlias gave them. */
	public final Map<String, String> aliases = Collections.synchronizedMap(new LinkedHashMap<String, String>());
	public boolean debugMode;
	private UmengMessageHandler messageHandler = new UmengMessageHandler();
	private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();

	private PushAgent(Context appContext) {
		this.appContext = appContext;
	}

	public static synchronized PushAgent getInstance(Context context) {
		Context app = context.getApplicationContext();
		if (instance == null || instance.appContext != app) {
			instance = new PushAgent(app);
		}
		return instance;
	}

	static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
	}

	public void setDebugMode(boolean debugMode) {
		this.debugMode = debugMode;
	}

	public void enable() {
		SharedPreferences prefs = prefs(appContext);
		SharedPreferences.Editor editor = prefs.edit().putBoolean(KEY_ENABLED, true);
		if ("".equals(prefs.getString(KEY_TOKEN, ""))) {
			String token = (UUID.randomUUID().toString() + UUID.randomUUID().toString()).replace("-", "");
			editor.putString(KEY_TOKEN, token.substring(0, 44));
		}
		editor.commit();
	}

	public boolean isEnabled() {
		return prefs(appContext).getBoolean(KEY_ENABLED, false);
	}

	public void setMessageHandler(UmengMessageHandler handler) {
		this.messageHandler = handler;
	}

	public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
		this.clickHandler = handler;
	}

	public TagManager getTagManager() {
		return tagManager;
	}

	public boolean addAlias(String alias, String type) {
		aliases.put(type, alias);
		return true;
	}

	/** A message arrives from the push server. */
	public void deliver(UMessage msg) {
		messageHandler.handleMessage(appContext, msg);
	}

	/** The user taps the notification of a message. */
	public void click(UMessage msg) {
		clickHandler.handleMessage(appContext, msg);
	}
}
