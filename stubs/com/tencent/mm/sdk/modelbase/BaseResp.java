package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the old WeChat SDK's response base (the WeChat app can't run here). errCode 0 is
 * success.
 */
public abstract class BaseResp {
	public int errCode;
	public String transaction;
}
