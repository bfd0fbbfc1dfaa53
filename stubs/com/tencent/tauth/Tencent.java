package com.tencent.tauth;

import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the QQ SDK's Tencent class (the QQ and Qzone apps can't run here). A share is kept in
 * shares and handed to the QQ app the way the SDK does: the activity starts it for a result (an
 * mqqapi:// VIEW intent with the share's params as extras). When the activity passes that result
 * on to onActivityResult, the share's listener (if one was given) hears RESULT_OK as onComplete and
 * anything else as onCancel.
 */
public class Tencent {
	public static final int REQUEST_QQ_SHARE = 10103;
	public static final int REQUEST_QZONE_SHARE = 10104;

	/** One share: where to ("qq" or "qzone") and its params. */
	public static final class Share {
		public final String target;
		public final Bundle params;

		Share(String target, Bundle params) {
			this.target = target;
			this.params = params;
		}
	}

	/** Every share asked for, in order. */
	public static final List<Share> shares = Collections.synchronizedList(new ArrayList<Share>());

	private IUiListener qqListener;
	private IUiListener qzoneListener;

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		qqListener = listener;
		share(activity, "qq", "mqqapi://share/to_fri", params, REQUEST_QQ_SHARE);
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		qzoneListener = listener;
		share(activity, "qzone", "mqqapi://share/to_qzone", params, REQUEST_QZONE_SHARE);
	}

	private void share(Activity activity, String target, String uri, Bundle params, int requestCode) {
		shares.add(new Share(target, new Bundle(params)));
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
		intent.putExtras(params);
		activity.startActivityForResult(intent, requestCode);
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		IUiListener listener;
		if (requestCode == REQUEST_QQ_SHARE) {
			listener = qqListener;
		} else if (requestCode == REQUEST_QZONE_SHARE) {
			listener = qzoneListener;
		} else {
			return false;
		}
		if (listener != null) {
			if (resultCode == Activity.RESULT_OK) {
				listener.onComplete(new JSONObject());
			} else {
				listener.onCancel();
			}
		}
		return true;
	}
}
