/*
 * Chooses where the app goes after the splash screen, then finishes the splash so back does not
 * return to it.
 */
package unnamed;

import android.content.Intent;

import com.ixvovan.market.activitys.ChangeActivity;
import com.ixvovan.market.activitys.MainActivity;
import com.ixvovan.market.activitys.SplashActivity;

/**
 * 用来导航本app是启动到changeActivity，还是启动到mainActivity
 */
public class SplashNavigationRunnable implements Runnable {

	final SplashActivity activity;

	public SplashNavigationRunnable(SplashActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		// An empty changeUrl or a disabled switch leads to MainActivity. A null changeUrl does not
		// match "", so with the switch enabled it reaches ChangeActivity with a null extra.
		if ("".equals(activity.changeUrl) || !SplashActivity.isChangeEnabled(activity)) {
			// 直接跳转到主界面activity
			Intent intent = new Intent(activity, MainActivity.class);
			activity.startActivity(intent);
			activity.finish();
		} else {
			// 跳转到切换地址url界面
			Intent intent = new Intent(activity, ChangeActivity.class);
			intent.putExtra("changeUrl", activity.changeUrl);
			activity.startActivity(intent);
			activity.finish();
		}

	}

}
