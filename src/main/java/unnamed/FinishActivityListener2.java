/*
 * On click, finishes the activity and plays the act_in and act_out animations, which the platform
 * applies when overridePendingTransition follows finish.
 */
package unnamed;

import com.ixvovan.market.R;

import android.view.View;

import com.ixvovan.market.activitys.OpeningBankActivity;

public class FinishActivityListener2 implements View.OnClickListener{
	final OpeningBankActivity activity;
	public FinishActivityListener2(OpeningBankActivity activity){this.activity = activity;}
	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.act_in, R.anim.act_out);
	}
}
