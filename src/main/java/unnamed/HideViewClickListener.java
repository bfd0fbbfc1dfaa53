/*
 * Click handler that hides the phone number screen's link view with GONE, so it also stops taking
 * layout space.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.PhoneNumberActivity;

public class HideViewClickListener implements View.OnClickListener {
	
	final PhoneNumberActivity activity;

	public HideViewClickListener(PhoneNumberActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		PhoneNumberActivity.getLinkView(activity).setVisibility(View.GONE);
	}

}
