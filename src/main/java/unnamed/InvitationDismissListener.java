/*
 * Click handler that dismisses InvitationActivity's share popup and leaves the activity open.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.InvitationActivity;

public class InvitationDismissListener implements View.OnClickListener{
	final InvitationActivity activity;
	public InvitationDismissListener(InvitationActivity e){
		activity = e;
	}
	
	@Override
	public void onClick(View v){
		InvitationActivity.getSharePopup(activity).dismiss();
	}
}
