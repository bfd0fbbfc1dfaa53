package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the old WeChat SDK's factory and API (the WeChat app can't run here). sendReq keeps
 * the request in sent and answers as WeChat does after a share: it starts the app's
 * {package}.wxapi.WXEntryActivity with the response in extras, and handleIntent there hands that
 * response (errCode answerErrCode, 0 = shared) to the IWXAPIEventHandler.
 */
public class WXAPIFactory {
	private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
	private static final String EXTRA_TRANSACTION = "_wxapi_baseresp_transaction";

	/** Every request sent, in order. */
	public static final List<BaseReq> sent = Collections.synchronizedList(new ArrayList<BaseReq>());
	/** The app ids registered, in order. */
	public static final List<String> registered = Collections.synchronizedList(new ArrayList<String>());
	/** What the WeChat user does with the next shares: 0 shares, -2 cancels. */
	public static int answerErrCode = 0;

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new Api(context);
	}

	private static final class Api implements IWXAPI {
		private final Context context;

		Api(Context context) {
			this.context = context;
		}

		@Override
		public boolean registerApp(String appId) {
			registered.add(appId);
			return true;
		}

		@Override
		public boolean sendReq(BaseReq req) {
			sent.add(req);
			Intent intent = new Intent();
			intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity");
			intent.putExtra(EXTRA_ERR_CODE, answerErrCode);
			intent.putExtra(EXTRA_TRANSACTION, req.transaction);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			return true;
		}

		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
				return false;
			}
			SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
			resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
			resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
			handler.onResp(resp);
			return true;
		}
	}
}
