/*
 * Click listener that sends the activity's submitMessage code as an empty message to the
 * activity's handler, which does the actual work.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.PurchaseActivity;

public class SendMessageClickListener2 implements View.OnClickListener {

	private final PurchaseActivity activity;

	public SendMessageClickListener2(PurchaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		PurchaseActivity.getHandler(activity).sendEmptyMessage(activity.submitMessage);

	}

}
