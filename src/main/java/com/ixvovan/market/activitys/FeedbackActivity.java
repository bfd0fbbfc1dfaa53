/*
 * User feedback screen. onCreate builds an alert dialog and a loading dialog, wires the close,
 * dismiss and submit listeners, and hands the submit listener the input box and the stored user
 * id. Static getters expose the alert dialog, its message view and the logger to other classes.
 * Umeng analytics is told of each resume and pause. A burst of menu-key presses shows a centred
 * toast listing the three server URLs held in AppConfig.
 */
package com.ixvovan.market.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvovan.market.R;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;

import unnamed.FeedbackCloseListener;
import unnamed.FeedbackDismissListener;
import unnamed.FeedbackSubmitListener;
import unnamed.AppConfig;
import unnamed.DsLogger;
import unnamed.CommonUtil;

public class FeedbackActivity extends BaseActivity {

	private DsLogger logger = DsLogger.getLogger(getClass().getSimpleName());
	public Activity activity;
	private Dialog alertDialog;
	private TextView alertText;
	public Dialog loadingDialog;
	/**
	 * Because this starts at 0, the first menu press always falls into the reset branch, since the
	 * current time is far more than 2000 ms later.
	 */
	private long lastPressTime = 0;
	private long pressInterval = 2000;
	private int pressCount = 0;

	public static Dialog getAlertDialog(FeedbackActivity act) {
		return act.alertDialog;
	}

	public static DsLogger getLogger(FeedbackActivity act) {
		return act.logger;
	}

	public static TextView getAlertMessageView(FeedbackActivity act) {
		return act.alertText;
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		activity = this;

		alertDialog = new Dialog(activity, R.style.tip_dialog);
		alertDialog.setContentView(R.layout.dialog_tip);
		alertText = (TextView) alertDialog.findViewById(R.id.text_prompt);
		Button dialogCancel = (Button) alertDialog
				.findViewById(R.id.button_confirm);
		dialogCancel.setOnClickListener(new FeedbackDismissListener(this));
		alertDialog.setCanceledOnTouchOutside(false);

		loadingDialog = CommonUtil.getDialog(activity);

		TextView titleText = (TextView) findViewById(R.id.text_title);
		titleText.setText("用户反馈");

		Button closeButton = (Button) findViewById(R.id.button_close);
		closeButton.setOnClickListener(new FeedbackCloseListener(this));
		Button rightButton = (Button) findViewById(R.id.button_right);
		rightButton.setVisibility(View.GONE);

		EditText feedbackText = (EditText) findViewById(R.id.edittext_feedback);
		Button feedbackButton = (Button) findViewById(R.id.button_feedback);
		SharedPreferences sp = activity
				.getSharedPreferences("USER_DATA", MODE_PRIVATE);
		// The id is read once here, defaulting to 0, and passed to the submit listener by value.
		int userId = sp.getInt("USER_ID", 0);

		feedbackButton.setOnClickListener(new FeedbackSubmitListener(this,
				feedbackText, userId));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		logger.d("onKeyDown");
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			long currenttime = new Date().getTime();

			// lastPressTime is only updated in the else branch, so the window is measured from the
			// first press. Press one resets the count, press two makes it 1, and press three makes
			// it 2 and shows the toast, all within 2000 ms of press one.
			if (currenttime - lastPressTime < pressInterval) {
				logger.i("pressCount:" + pressCount);
				pressCount++;
				if (pressCount >= 2) {
					logger.i("current server is:" + AppConfig.apiBaseUrl);
					Toast toast = Toast.makeText(activity, AppConfig.apiBaseUrl
							+ "\n" + AppConfig.purchaseBaseUrl + "\n"
							+ AppConfig.purchaseApiUrl, Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					// After the reset, a further press inside the same window only counts to 1.
					pressCount = 0;
				}
			} else {
				logger.i("wait " + pressInterval);
				lastPressTime = currenttime;
				pressCount = 0;
			}
			// The menu key is always consumed here and never passed to super.
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStop() {
		// Both dialogs are dismissed before super.onStop, so neither stays showing once the screen
		// is stopped.
		alertDialog.dismiss();
		loadingDialog.dismiss();
		super.onStop();
	}
}
