/*
 * Click handler that closes the phone number screen's message dialog, fetched through the
 * activity's static accessor.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.PhoneNumberActivity;

public class DismissClickListener2 implements View.OnClickListener{

	final PhoneNumberActivity activity;

	public DismissClickListener2(PhoneNumberActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		PhoneNumberActivity.getMessageDialog(activity).dismiss();
	}

}
