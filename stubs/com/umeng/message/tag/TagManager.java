package com.umeng.message.tag;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the Umeng push SDK's tag manager (the push server can't be reached here): it keeps the
 * device's tags.
 */
public class TagManager {
	public final Set<String> tags = Collections.synchronizedSet(new LinkedHashSet<String>());

	public void add(String... names) {
		Collections.addAll(tags, names);
	}

	public void delete(String... names) {
		for (String name : names) {
			tags.remove(name);
		}
	}

	public void reset() {
		tags.clear();
	}
}
