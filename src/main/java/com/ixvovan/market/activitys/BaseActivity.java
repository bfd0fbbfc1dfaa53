/*
 * Acts as the common parent of the app's screens. onCreate hides the title bar and records version
 * info, then runs the initData and initView hooks before the framework's onCreate. A static
 * isActive flag, shared by every subclass, tracks whether the app is in use. onStop clears it when
 * no foreground process of this package remains. The next onResume then sets it and calls
 * checkGestureLock, which opens the gesture-lock screen when a gesture password is saved. Both
 * onStop and onResume cancel all pending HTTP requests.
 */
package com.ixvovan.market.activitys;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import java.util.List;

import unnamed.AppConfig;
import unnamed.AppHttpApiClient;
import unnamed.DsLogger;
import unnamed.ScreenStateReceiver;

public class BaseActivity extends FragmentActivity {

    public static boolean isLocked = false;
    /**
     * The flag is static, so there is one value for the whole process, not one per screen; it
     * starts false, so the first resume after launch runs the lock check.
     */
    private static boolean isActive = false;
    private DsLogger logger = DsLogger.getLogger(getClass().getSimpleName());

    public static DsLogger getLogger(final BaseActivity mInstance) {
        return mInstance.logger;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // 隐藏系统标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置版本ID + 名称
        AppConfig.setAppVersionIdName(this);
        // These hooks run before super.onCreate, so overrides must not depend on anything
        // FragmentActivity.onCreate sets up.
        initData();
        initView();
        super.onCreate(savedInstanceState);
    }

    protected void initView() {
    }

    protected void initData() {
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 取消所有请求
        AppHttpApiClient.cancelAllRequest(true);
        // The foreground check runs only while the flag is set. If another screen of this app is
        // in front when one stops, the flag stays true and moving between screens never triggers
        // the lock.
        if (isActive) {
            if (!isAppOnForeground()) {
                isActive = false;
                logger.d("isActive set to false");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 锁屏相关操作
        if (!isActive) {
            logger.d("isActive set to true");
            isActive = true;
            checkGestureLock();
        }
        // 取消所有请求
        AppHttpApiClient.cancelAllRequest(true);
    }

    public void checkGestureLock() {
        String gesturePassword = PasswordManageActivity.loadPasswordSetting(this);
        logger.v("lockScreen， PasswordGestureActivity.isLockScreenRunning:"
                + PasswordGestureActivity.isShowing + ", gesturePassword:" + gesturePassword);
        // The lock screen opens only when none is already showing and a non-empty gesture password
        // is stored. isShowing is set before startActivity, so a second resume that happens before
        // the lock screen appears does not launch another one.
        if (!PasswordGestureActivity.isShowing
                && gesturePassword != null && !gesturePassword.equals("")) {
            PasswordGestureActivity.isShowing = true;
            Intent intent = new Intent(BaseActivity.this, PasswordGestureActivity.class);
            intent.putExtra("isSetting", 0);
            startActivity(intent);
        }
    }

    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device
        ActivityManager activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);

        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        // A null process list is treated as not in the foreground.
        if (appProcesses == null) {
            return false;
        }
        // A match needs both this package's process name and foreground importance. A visible or
        // background process of the app returns false.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    private ScreenStateReceiver screenReceiver = null;

    /**
     * The receiver listens for screen off, screen on and user-present broadcasts. The same context
     * must later be passed to unregisterScreenReceiver.
     */
    protected void registerScreenReceiver(Context context) {
        logger.d("startScreenBroadcastReceiver");
        screenReceiver = new ScreenStateReceiver(this);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(screenReceiver, filter);
    }

    protected void unregisterScreenReceiver(Context context) {
        logger.d("stopScreenBroadcastReceiver");
        // The null check covers calls made without a prior registerScreenReceiver, because
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered.
        if (screenReceiver != null) {
            context.unregisterReceiver(screenReceiver);
        }
    }

}
