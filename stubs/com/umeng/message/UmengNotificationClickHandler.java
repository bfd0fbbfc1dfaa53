package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.umeng.message.entity.UMessage;

/**
 * Stand-in for the Umeng push SDK's notification click handler (the push channel can't run here).
 * PushAgent hands a tapped notification's message to handleMessage, which acts on its after_open:
 * "go_custom" goes to dealWithCustomAction, "go_url" opens the url, anything else opens the app.
 */
public class UmengNotificationClickHandler {

	public UmengNotificationClickHandler() {
	}

	public void handleMessage(Context context, UMessage msg) {
		UTrack.getInstance(context).trackMsgClick(msg);
		if ("go_custom".equals(msg.after_open)) {
			dealWithCustomAction(context, msg);
		} else if ("go_url".equals(msg.after_open)) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(msg.url));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} else {
			Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
			if (intent != null) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		}
	}

	public void dealWithCustomAction(Context context, UMessage msg) {
	}
}
