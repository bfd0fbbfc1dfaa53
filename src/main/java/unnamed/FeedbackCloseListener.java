/*
 * Click handler that finishes FeedbackActivity with the default transition, because no animation
 * override is applied.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.FeedbackActivity;

public class FeedbackCloseListener implements View.OnClickListener {

	final FeedbackActivity activity;
	public FeedbackCloseListener(FeedbackActivity a){
		activity = a;
	}
	
	@Override
	public void onClick(View v) {
  	activity.finish();
	}

}
