package com.tencent.tauth;

/**
 * Stand-in for the QQ SDK's error type (the QQ app can't run here); the app only names the type.
 */
public class UiError {
}
