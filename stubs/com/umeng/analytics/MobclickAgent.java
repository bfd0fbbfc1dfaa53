package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Umeng analytics SDK's MobclickAgent (its server can't be reached here). It keeps,
 * in memory and in call order, what the app reports, so tests can read it.
 */
public class MobclickAgent {

	/** One onEvent call: the event id and its attributes (empty when none were given). */
	public static final class Event {
		public final String id;
		public final Map<String, String> attributes;

		Event(String id, Map<String, String> attributes) {
			this.id = id;
			this.attributes = attributes;
		}

		@Override
		public String toString() {
			return id + attributes;
		}
	}

	public static final List<Event> events = Collections.synchronizedList(new ArrayList<Event>());
	/** Pages started and ended, by name, in call order. */
	public static final List<String> pageStarts = Collections.synchronizedList(new ArrayList<String>());
	public static final List<String> pageEnds = Collections.synchronizedList(new ArrayList<String>());
	/** Simple class names of the contexts passed to onResume and onPause, in call order. */
	public static final List<String> resumed = Collections.synchronizedList(new ArrayList<String>());
	public static final List<String> paused = Collections.synchronizedList(new ArrayList<String>());

	public static void onResume(Context context) {
		resumed.add(context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		paused.add(context.getClass().getSimpleName());
	}

	public static void onPageStart(String page) {
		pageStarts.add(page);
	}

	public static void onPageEnd(String page) {
		pageEnds.add(page);
	}

	public static void onEvent(Context context, String eventId) {
		events.add(new Event(eventId, Collections.<String, String>emptyMap()));
	}

	public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
		events.add(new Event(eventId, new HashMap<String, String>(attributes)));
	}

	/** The ids of the events reported so far, in order. */
	public static List<String> eventIds() {
		List<String> ids = new ArrayList<String>();
		synchronized (events) {
			for (Event e : events) {
				ids.add(e.id);
			}
		}
		return ids;
	}

	/** Forgets everything recorded (for a test's start). */
	public static void clear() {
		events.clear();
		pageStarts.clear();
		pageEnds.clear();
		resumed.clear();
		paused.clear();
	}
}
