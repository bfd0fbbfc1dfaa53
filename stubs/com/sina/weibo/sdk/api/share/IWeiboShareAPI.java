package com.sina.weibo.sdk.api.share;

/**
 * Stand-in for the Weibo SDK's share API interface (the Weibo app can't run here).
 */
public interface IWeiboShareAPI {
	boolean registerApp();

	boolean sendRequest(BaseRequest request);
}
