package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.GuideActivity;

/**
 * The start button on the last guide page. It closes the guide the way tapping the guide layout
 * does, uncovering MainActivity.
 */
public class GuideStartListener implements View.OnClickListener {

	final GuideActivity activity;

	public GuideStartListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
}
