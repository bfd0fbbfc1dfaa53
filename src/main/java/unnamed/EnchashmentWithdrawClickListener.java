package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.EnchashmentActivity;

import org.json.JSONException;

public class EnchashmentWithdrawClickListener implements View.OnClickListener{
	final EnchashmentActivity activity;
	public EnchashmentWithdrawClickListener(EnchashmentActivity e){
		activity = e;
	}
	
	@Override
	public void onClick(View v){
		try{
			// The confirm dialog closes before the withdrawal starts. On a JSON error, both dialogs are
			// closed and a failure alert is shown instead.
			EnchashmentActivity.getConfirmDialog(activity).dismiss();
			activity.l2CurrentWithdraw();
		}catch (JSONException e){
			e.printStackTrace();
			EnchashmentActivity.getLoadingDialog(activity).dismiss();
			EnchashmentActivity.getConfirmDialog(activity).dismiss();
			EnchashmentActivity.getAlertMessageView(activity).setText("取现失败");
			EnchashmentActivity.getAlertDialog(activity).show();
		}
	}
}
