package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Umeng push SDK's click tracker (its server can't be reached here). It keeps the
 * messages reported as clicked, one tracker per application.
 */
public class UTrack {
	private static UTrack instance;

	private final Context appContext;
	public final List<UMessage> clicked = Collections.synchronizedList(new ArrayList<UMessage>());

	private UTrack(Context appContext) {
		this.appContext = appContext;
	}

	public static synchronized UTrack getInstance(Context context) {
		Context app = context.getApplicationContext();
		if (instance == null || instance.appContext != app) {
			instance = new UTrack(app);
		}
		return instance;
	}

	public void trackMsgClick(UMessage msg) {
		clicked.add(msg);
	}
}
