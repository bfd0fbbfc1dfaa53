/*
 * Click handler that finishes InvitationActivity with the default transition.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.InvitationActivity;

public class InvitationCloseListener implements View.OnClickListener{
	final InvitationActivity activity;
	public InvitationCloseListener(InvitationActivity e){
		activity = e;
	}
	
	@Override
	public void onClick(View v){
		activity.finish();
	}
}
