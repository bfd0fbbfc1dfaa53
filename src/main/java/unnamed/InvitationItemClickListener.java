/*
 * Item click handler for InvitationActivity's list. Position 0 shows the share popup at the bottom
 * center of layoutAll, but only for users whose trade flag is set, and otherwise it toasts a
 * refusal. Position 1 opens WebViewActivity with page 14 and the user id. Any other position does
 * nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.InvitationActivity;
import com.ixvovan.market.activitys.SettingActivity;
import com.ixvovan.market.activitys.WebViewActivity;

public class InvitationItemClickListener implements AdapterView.OnItemClickListener{
	
	final InvitationActivity activity;
	final int userId;
	
	public InvitationItemClickListener(InvitationActivity e, int u){
		activity = e;
		userId = u;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id){
		// The positions are fixed indexes, so they must match the order of the list items.
		switch(position){
			case 0:
				//只有交易过的用户才能邀请他人
				if(SettingActivity.isTradeEver(activity.activity))
					InvitationActivity.getSharePopup(activity).showAtLocation((View) activity.findViewById(R.id.layoutAll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				else
					CommonUtil.getToast("对不起，必须是交易用户才能邀请其他人。交易后需重启应用", activity.activity);
				break;
			case 1:
				Intent intent=new Intent(activity.activity, WebViewActivity.class);
				// The user id fixed at construction travels with the page number so
				// WebViewActivity can read both.
				intent.putExtra("page", 14);
				intent.putExtra("user_id", userId);
				activity.startActivity(intent);
				// Dismissing after startActivity also closes the share popup if it was left open
				// from position 0.
				InvitationActivity.getSharePopup(activity).dismiss();
				break;
		}
	}
}
