package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the old WeChat SDK's request base (the WeChat app can't run here).
 */
public abstract class BaseReq {
	public String transaction;
}
