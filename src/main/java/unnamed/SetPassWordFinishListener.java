/*
 * Click listener that closes the set-transaction-password screen by finishing the activity.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.SetPassWordDealActivity;

/**
 * 关闭页面
 * 设置交易密码
 */
public class SetPassWordFinishListener implements View.OnClickListener{

	final SetPassWordDealActivity activity;
	
	public SetPassWordFinishListener(SetPassWordDealActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
		
	}

}
