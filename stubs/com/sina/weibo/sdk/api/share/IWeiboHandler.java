package com.sina.weibo.sdk.api.share;

/**
 * Stand-in for the Weibo SDK's callback interfaces (the Weibo app can't run here).
 */
public interface IWeiboHandler {

	interface Response {
		void onResponse(BaseResponse response);
	}
}
