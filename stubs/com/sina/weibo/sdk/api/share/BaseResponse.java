package com.sina.weibo.sdk.api.share;

/**
 * Stand-in for the Weibo SDK's response type (the Weibo app can't run here); the app only names the
 * type.
 */
public abstract class BaseResponse {
}
