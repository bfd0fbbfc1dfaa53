package com.tencent.tauth;

/**
 * Stand-in for the QQ SDK's result listener (the QQ app can't run here).
 */
public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}
