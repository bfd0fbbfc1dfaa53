package com.umeng.message;

import android.content.Context;

/**
 * Stand-in for the Umeng push SDK's registrar (the push server can't be reached here). The device
 * token is the one PushAgent.enable() was given; it is "" until then, as before the real
 * registration completes.
 */
public class UmengRegistrar {

	public static String getRegistrationId(Context context) {
		return PushAgent.prefs(context).getString(PushAgent.KEY_TOKEN, "");
	}
}
