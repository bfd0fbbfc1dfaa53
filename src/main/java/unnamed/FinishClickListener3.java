/*
 * Click handler that closes the phone number screen by calling finish on the activity given to its
 * constructor.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.PhoneNumberActivity;

public class FinishClickListener3 implements View.OnClickListener{
	final PhoneNumberActivity activity;

	public FinishClickListener3(PhoneNumberActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
