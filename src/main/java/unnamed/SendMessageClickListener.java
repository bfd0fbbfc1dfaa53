/*
 * On click, posts an empty message whose what field is activity.mode to the activity's handler,
 * and the handler decides what that value does.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.OpeningBankActivity;

public class SendMessageClickListener implements View.OnClickListener{
	final OpeningBankActivity activity;
	public SendMessageClickListener(OpeningBankActivity activity){this.activity = activity;}
	@Override
	public void onClick(View v) {
		OpeningBankActivity.getHandler(activity).sendEmptyMessage(activity.mode);
	}
}
