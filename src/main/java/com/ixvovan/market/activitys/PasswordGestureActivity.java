/*
 * Shows a nine-point gesture pad in one of three modes taken from the isSetting extra: 0 unlocks
 * the app, 1 sets or replaces the pattern, 2 turns it off. drawedPassword takes each drawn pattern
 * and compares it with the one stored through PasswordManageActivity. It moves the step counter,
 * and refreshState turns that counter into visible hints. A static failure counter shared by every
 * instance locks the pad after ten wrong patterns, and a screen-state receiver is registered in
 * onCreate and removed in onDestroy.
 */
package com.ixvovan.market.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvovan.market.R;
import com.ixvovan.market.utility.NinePointLineView;
import com.umeng.analytics.MobclickAgent;

import unnamed.CommonUtil;
import unnamed.DsLogger;
import unnamed.GestureCloseListener;
import unnamed.GestureToPhoneListener;
import unnamed.ScreenStateReceiver2;

public class PasswordGestureActivity extends Activity {
    /**
     * Static, so it outlives each activity instance; only a correct pattern resets it, otherwise
     * it lasts until the process ends.
     */
    private static int failCount = 0;
    private Context context;
    private DsLogger logger = DsLogger.getLogger(this.getClass().getSimpleName());
    private int settingMode = 0;// 设置模式0:只用于解锁操作 1:设置密码锁 2:取消密码锁
    public int step = 0; // 设置密码 步骤：0原来的图案1第一次2第二次（第一次的）3成功
    /**
     * Holds the step-1 drawing until the step-2 drawing confirms it.
     */
    private String firstPattern = null;
    NinePointLineView lineView = null;
    /**
     * True from onCreate until onDestroy, and readable by other classes without an instance.
     */
    public static boolean isShowing = false;
    private ScreenStateReceiver2 screenReceiver = null;

    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, because window features cannot be requested once content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        isShowing = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_gesture);
        context = this;

        settingMode = this.getIntent().getIntExtra("isSetting", 0);

        ((Button) findViewById(R.id.backBtn)).setOnClickListener(new GestureCloseListener(this));
        ((Button) findViewById(R.id.helpBtn)).setVisibility(View.GONE);

        logger.d("onCreate");
        ViewGroup gesture_layout = (ViewGroup) findViewById(R.id.gesture_container);
        ViewGroup.LayoutParams params = gesture_layout.getLayoutParams();
        DisplayMetrics dis = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dis);
        // Setting the height to the screen width makes the pad square.
        params.height = dis.widthPixels;
        gesture_layout.setLayoutParams(params);
        // Clears the container so the line view is its only child.
        gesture_layout.removeAllViews();

        lineView = new NinePointLineView(this);
        gesture_layout.addView(lineView);

        updateViews();
        registerScreenReceiver(this);
    }

    private void updateViews() {
        ViewGroup settingView = (ViewGroup) findViewById(R.id.setting_container);

        ImageView settingImage = (ImageView) findViewById(R.id.settingImage);
        TextView firstSetting = (TextView) findViewById(R.id.firstSetting);
        TextView secondSetting = (TextView) findViewById(R.id.secondSetting);
        TextView thirdSetting = (TextView) findViewById(R.id.thirdSetting);
        TextView successText = (TextView) findViewById(R.id.success);

        // When no pattern is saved, setting starts at step 1 because there is nothing to verify;
        // otherwise step 0 asks for the old pattern first.
        if (1 == settingMode || 2 == settingMode) {
            String pwd = PasswordManageActivity.loadPasswordSetting(this);
            if (pwd.equals("")) {
                step = 1;
            } else {
                step = 0;
            }

            ((TextView) findViewById(R.id.titleTextView)).setText("设置手势密码");

            settingView.setVisibility(View.VISIBLE);
            findViewById(R.id.forgetGestureView).setVisibility(View.GONE);
            refreshState();
        } else {
            settingView.setVisibility(View.GONE);
            settingImage.setVisibility(View.GONE);
            firstSetting.setVisibility(View.GONE);
            secondSetting.setVisibility(View.GONE);
            thirdSetting.setVisibility(View.GONE);
            successText.setVisibility(View.VISIBLE);

            findViewById(R.id.forgetGestureView).setOnClickListener(
                    backClickListener);
        }
    }

    /**
     * Assigned at construction, so it is already set when updateViews uses it.
     */
    View.OnClickListener backClickListener = new GestureToPhoneListener(this);

    private void refreshState() {
        ImageView settingImage = (ImageView) findViewById(R.id.settingImage);
        TextView firstSetting = (TextView) findViewById(R.id.firstSetting);
        TextView secondSetting = (TextView) findViewById(R.id.secondSetting);
        TextView thirdSetting = (TextView) findViewById(R.id.thirdSetting);
        TextView successText = (TextView) findViewById(R.id.success);
        // At ten or more failures the line view is hidden, so no further pattern can be drawn on
        // this screen.
        if (failCount >=10) {
            settingImage.setVisibility(View.GONE);
            firstSetting.setVisibility(View.GONE);
            secondSetting.setVisibility(View.GONE);
            thirdSetting.setVisibility(View.GONE);
            successText.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.INVISIBLE);
            
            successText.setText("您已超过最大尝试次数，请退出应用或开关机后重试");
        } else {
            if (step == 0) {
                settingImage.setVisibility(View.GONE);
                firstSetting.setVisibility(View.GONE);
                secondSetting.setVisibility(View.GONE);
                thirdSetting.setVisibility(View.GONE);
                successText.setVisibility(View.VISIBLE);
                successText.setText("请输入原来的解锁图案");
            } else if (1 == step) {
                settingImage.setVisibility(View.VISIBLE);
                settingImage.setImageResource(R.drawable.first);
                firstSetting.setVisibility(View.VISIBLE);
                secondSetting.setVisibility(View.GONE);
                thirdSetting.setVisibility(View.GONE);
                successText.setVisibility(View.GONE);
            } else if (2 == step) {
                settingImage.setImageResource(R.drawable.second);
                firstSetting.setVisibility(View.GONE);
                secondSetting.setVisibility(View.VISIBLE);
                thirdSetting.setVisibility(View.GONE);
            } else {
                settingImage.setImageResource(R.drawable.third);
                firstSetting.setVisibility(View.GONE);
                secondSetting.setVisibility(View.GONE);
                thirdSetting.setVisibility(View.VISIBLE);

                // Any step above 2, in practice 3, means the pattern was confirmed, so the screen
                // reports it and closes.
                MobclickAgent.onEvent(context, "gestureset");
                CommonUtil.getToast("手势密码设置完成", this);
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        ViewGroup gesture_layout = (ViewGroup) findViewById(R.id.gesture_container);
        logger.i("onResume:" + gesture_layout.getChildCount());
        invalidateLine();

        super.onResume();
        // In unlock mode, a pattern cleared while this screen was away means there is nothing left
        // to unlock, so it closes.
        if (settingMode == 0) {
            String gesturePattern = PasswordManageActivity.loadPasswordSetting(this);
            if (gesturePattern.equals("")) {
                CommonUtil.getToast("手势密码已取消", this);
                finish();
            }
        }
    }

    @Override
    protected void onStop() {
        logger.i("onStop");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        unregisterScreenReceiver(this);
        super.onDestroy();
        isShowing = false;
        logger.d("onDestroy");
    }

    public void drawedPassword(String pattern) {
        logger.i("isSetting:" + settingMode + ", curStep:" + step);
        if (1 == settingMode) {
            if (step == 0) {
                String myPattern = PasswordManageActivity.loadPasswordSetting(this);
                if (pattern.equals(myPattern)) {
                    step = 1;
                    failCount = 0;
                    refreshState();
                } else {
                    onPatternError();
                }
            } else if (1 == step) {
                // A pattern string shorter than four characters only shows a hint; step stays at
                // 1.
                if (pattern.length() < 4) {
                    CommonUtil.getToast("手势密码请设置四位以上", this);
                } else {
                    firstPattern = pattern;
                    step = 2;
                    refreshState();
                }
            } else if (2 == step) {
                if (firstPattern.equals(pattern)) {
                    step = 3;
                    failCount = 0;
                    // refreshState calls finish, but finish only schedules the close, so the save
                    // on the next line still runs.
                    refreshState();

                    PasswordManageActivity.savePasswordsetting(this, pattern);
                } else {
                    CommonUtil.getToast("两次图案输入不匹配!", this);
                    // A mismatch goes back to step 1; the next drawing overwrites firstPattern.
                    step = 1;
                    refreshState();
                }
            }
        } else if (2 == settingMode) {
            String pattern2 = PasswordManageActivity.loadPasswordSetting(this);
            if (pattern.equals(pattern2)) {
                failCount = 0;
                // Saving an empty string is how the lock is switched off; onResume and updateViews
                // treat "" as no pattern.
                PasswordManageActivity.savePasswordsetting(context, "");
                CommonUtil.getToast("手势密码已关闭！", this);
                finish();
            } else {
                onPatternError();
            }
        } else {
            // 解锁屏幕
            if (failCount >= 10) {
                refreshState();
                return;
            }
            String pattern2 = PasswordManageActivity.loadPasswordSetting(this);
            if (pattern.equals(pattern2)) {
                failCount = 0;
                CommonUtil.getToast("成功解锁，欢迎使用示例理财平台", this);
                finish();
            } else {
                onPatternError();
            }
        }
    }

    private void onPatternError() {
        // The toast shows ten minus the new count; for example, a third failure reports 7 tries
        // left.
        failCount++;
        Toast toast = Toast.makeText(this, "图案输入错误！剩余尝试次数："
                + (10 - failCount)+"次", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        refreshState();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        logger.d("onKeyDown");
        boolean ret = false;
        // In unlock mode Back sends the user to the home screen instead of closing this screen, so
        // Back cannot skip the lock. Other modes use the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && settingMode == 0) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(intent);
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    private void invalidateLine() {
        lineView.invalidate();
    }

    /**
     * postInvalidate may be called from a thread other than the UI thread, unlike invalidate.
     */
    private void postInvalidateLine() {
        lineView.postInvalidate();
    }

    protected void registerScreenReceiver(Context context) {
        logger.d("startScreenBroadcastReceiver");
        screenReceiver = new ScreenStateReceiver2(this);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(screenReceiver, filter);
    }

    protected void unregisterScreenReceiver(Context context) {
        logger.d("stopScreenBroadcastReceiver");
        // The null check covers the case where registration never ran.
        if (screenReceiver != null) {
            context.unregisterReceiver(screenReceiver);
        }
    }

    public static int getSettingMode(PasswordGestureActivity instance) {
        return instance.settingMode;
    }

    public static Context getContext(PasswordGestureActivity instance) {
        return instance.context;
    }

    public static DsLogger getLogger(PasswordGestureActivity instance) {
        return instance.logger;
    }

    public static void postLineInvalidate(PasswordGestureActivity instance) {
        instance.postInvalidateLine();
    }

}
