package com.sina.weibo.sdk.api;

/**
 * Stand-in for the Weibo SDK's media object base (the Weibo app can't run here).
 */
public abstract class BaseMediaObject {
}
