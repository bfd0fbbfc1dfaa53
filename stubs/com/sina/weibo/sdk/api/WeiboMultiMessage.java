package com.sina.weibo.sdk.api;

/**
 * Stand-in for the Weibo SDK's message of several parts (the Weibo app can't run here).
 */
public class WeiboMultiMessage {
	public TextObject textObject;
	public BaseMediaObject mediaObject;
}
