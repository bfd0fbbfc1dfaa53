/*
 * Hosts the main tabbed screen. A RadioGroupFragmentSwitcher shows the four fragments from the
 * list in the main frame as the radio group selection changes, with an extra listener bound to
 * this activity. onCreate also opens the guide screen on first run, starts one update check and
 * registers a screen receiver, which onDestroy unregisters. It enables push messaging and tags the
 * device once per stored flag. Each onStart asks the server for the message list when a user is
 * logged in. Two back presses within two seconds close the activity.
 */
package com.ixvovan.market.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.ixvovan.market.R;
import com.ixvovan.market.fragments.AssetFragmentNew;
import com.ixvovan.market.fragments.HomeFragment;
import com.ixvovan.market.fragments.MoreFragment;
import com.ixvovan.market.fragments.ProductTabFragemet;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.SessionHelper;
import unnamed.UpdateInLoading;
import unnamed.AppHttpApiClient;
import unnamed.RadioGroupFragmentSwitcher;
import unnamed.CommonUtil;
import unnamed.AppUtils;
import unnamed.MainRadioGroupListener;
import unnamed.MessageCountHandler;

public class MainActivity extends BaseActivity {

	/**
	 * Filled with four fragments in onCreate before the switcher is built from it.
	 */
	public List<Fragment> fragments = new ArrayList<Fragment>();
	private boolean updateChecked = false; // update checked flag
	/**
	 * Static, so one toast reference is shared by all instances; it is cancelled and cleared when
	 * the second back press exits.
	 */
	private static Toast exitToast = null; // 退出时
	/**
	 * Starts at 0, so the first back press is always outside the interval and only shows the
	 * toast.
	 */
	private long lastBackPressTime = 0; 
	/**
	 * In milliseconds, compared against the difference of two Date times.
	 */
	private long backPressInterval = 2000; // time interval of two consecutive
											// press
	private MainActivity activity; // self activity
	private ImageView bannerImage;
	private SharedPreferences userPreferences;
	private String msg;

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// When isLocked is set, coming back to the screen selects the asset tab and clears the
		// flag, so the switch happens once per lock.
		if(isLocked){
			((RadioGroup) findViewById(R.id.rg_main)).check(R.id.rb_main_asset);
			isLocked =false;
		}
	}
	@Override
	protected void onStart() {
		// Runs before super.onStart and reads the activity field, which onCreate has already set.
		updateMessagecout();
		super.onStart();
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_main);
		activity = this;

		fragments.add(new HomeFragment());
		fragments.add(new ProductTabFragemet());
		fragments.add(new AssetFragmentNew());
		fragments.add(new MoreFragment());

		RadioGroup radioGroup = (RadioGroup) findViewById(R.id.rg_main);
		bannerImage = (ImageView) findViewById(R.id.banner_iv);

		RadioGroupFragmentSwitcher fragmentSwitcher = new RadioGroupFragmentSwitcher(
				this, fragments, R.id.fl_main, radioGroup);

		fragmentSwitcher
				.setOnRgsExtraCheckedChangedListener(new MainRadioGroupListener(
						this));
		SharedPreferences preferences = MainActivity.this.getSharedPreferences("GUIDENEW",
				Context.MODE_PRIVATE);
		// The flag defaults to false, so on first run it is saved as true before the guide opens,
		// and later launches skip the guide.
		boolean isFirstRun = preferences.getBoolean("isGuidePage", false);
		 if (!isFirstRun) {
	            Editor editor = preferences.edit();
	            editor.putBoolean("isGuidePage", true);
	            editor.commit();
	            startActivity(new Intent(this, GuideActivity.class));
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	        }
		
		checkUpdate(); 
		AppUtils.appContext = MainActivity.this;
		registerScreenReceiver(MainActivity.this);

		//推送功能
		PushAgent instance = PushAgent.getInstance(this);
		instance.enable();

		String device_token = UmengRegistrar.getRegistrationId(activity);

		// Tagging needs a non-empty registration id and push enabled. shouldSetGroup defaults to
		// true and is saved as false before initTag runs, so tagging happens at most once while
		// the preferences are kept.
		if (device_token != null && !device_token.equals("")) {
			Boolean shouldSetGroup=preferences.getBoolean("shouldSetGroup", true);
			if (instance.isEnabled()&&shouldSetGroup) {
				Editor editor = preferences.edit();
				editor.putBoolean("shouldSetGroup", false);
				editor.commit();
				
				SessionHelper sample = new SessionHelper();
				sample.initTag(activity);
			}
		}
	}

	@Override
	protected void onDestroy() {
		try{
			unregisterScreenReceiver(activity);
			super.onDestroy();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/*
	 * check update
	 */
	public void checkUpdate() {
		// updateChecked limits the update check to once per activity instance, however often this
		// method is called.
		if (!updateChecked) {
			UpdateInLoading updateManager = new UpdateInLoading(this,
					R.drawable.ic_launcher);
			updateManager.start(null);
			updateChecked = true;
		}
	}

	
	@Override
	/*
	 * exit confirm
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Date currentTime = new Date();
			long time = currentTime.getTime();
			// Example: a press at 10000 ms stores that time and shows the toast. A second press at
			// 11500 ms gives 1500 < 2000, so the toast is cancelled and the activity finishes. A
			// second press at 12500 ms instead restarts the window.
			if (time - lastBackPressTime < backPressInterval) {
				if (exitToast != null) {
					exitToast.cancel();
					exitToast = null;
				}
				finish();
			} else {
				lastBackPressTime = time;
				exitToast = CommonUtil.makeToast(
						"再按一次返回键退出聚财猫", MainActivity.this);
				exitToast.show();
			}
			// The back key is always consumed here, so the default back handling never runs for
			// it.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * 检查是否有新消息
	 */
	public void updateMessagecout() {
		userPreferences = activity.getSharedPreferences("USER_DATA", 0); // 获取本地USER_DATA
		// The stored MSG value is kept in the field, where getMsg reads it.
		msg = userPreferences.getString("MSG", ""); // 获取数据MSG
		RequestParams params = new RequestParams();
		// Defaults to -1 when no user id is stored.
		int userId = userPreferences.getInt("USER_ID", -1); // 获取本地USERID
		
		params.put("operation", "message_id_list");
		params.put("user_id", userId);
		params.put("page_number", 1);

		Boolean isLogin = userPreferences.getBoolean("USER_IS_LOGIN", false);
		
		// No request is made unless USER_IS_LOGIN is true; the result goes to a handler holding
		// this activity.
		if (isLogin)
			AppHttpApiClient.MessageListLimitedPost(params,
					new MessageCountHandler(MainActivity.this));
	}
	
	/*
	 * Static accessors
	 */
	static public String getMsg(MainActivity mainActivity) {
		return mainActivity.msg;
	}
	
	static public ImageView getBannerImage(MainActivity mainActivity) {
		return mainActivity.bannerImage;
	}

	/**
	 * Returns the activity field, which onCreate sets to the instance itself.
	 */
	static public MainActivity getSelf(MainActivity mainActivity) {
		return mainActivity.activity;
	}
}
