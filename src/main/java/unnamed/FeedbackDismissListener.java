/*
 * Click handler that dismisses only FeedbackActivity's alert dialog and keeps the feedback screen
 * open.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.FeedbackActivity;

public class FeedbackDismissListener implements View.OnClickListener {

	final FeedbackActivity activity;
	public FeedbackDismissListener(FeedbackActivity a){
		activity = a;
	}
	
	@Override
	public void onClick(View v) {
  	FeedbackActivity.getAlertDialog(activity).dismiss();
	}

}
