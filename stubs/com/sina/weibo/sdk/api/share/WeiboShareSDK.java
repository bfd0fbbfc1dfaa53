package com.sina.weibo.sdk.api.share;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Weibo SDK's share entry (the Weibo app can't run here). sendRequest keeps the
 * request in sent and hands it to the Weibo app the way the SDK does, by starting the Weibo app's
 * share activity with the transaction and the text in extras.
 */
public class WeiboShareSDK {
	public static final String ACTION_WEIBO_ACTIVITY = "com.sina.weibo.sdk.action.ACTION_WEIBO_ACTIVITY";
	public static final String WEIBO_PACKAGE = "com.sina.weibo";

	/** Every request sent, in order. */
	public static final List<BaseRequest> sent = Collections.synchronizedList(new ArrayList<BaseRequest>());
	/** The app keys registered, in order. */
	public static final List<String> registered = Collections.synchronizedList(new ArrayList<String>());

	public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
		return new Api(context, appKey);
	}

	private static final class Api implements IWeiboShareAPI {
		private final Context context;
		private final String appKey;

		Api(Context context, String appKey) {
			this.context = context;
			this.appKey = appKey;
		}

		@Override
		public boolean registerApp() {
			registered.add(appKey);
			return true;
		}

		@Override
		public boolean sendRequest(BaseRequest request) {
			sent.add(request);
			Intent intent = new Intent(ACTION_WEIBO_ACTIVITY);
			intent.setPackage(WEIBO_PACKAGE);
			intent.putExtra("_weibo_transaction", request.transaction);
			if (request instanceof SendMultiMessageToWeiboRequest) {
				SendMultiMessageToWeiboRequest multi = (SendMultiMessageToWeiboRequest) request;
				if (multi.multiMessage != null && multi.multiMessage.textObject != null) {
					intent.putExtra("_weibo_message_text", multi.multiMessage.textObject.text);
				}
			}
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			return true;
		}
	}
}
