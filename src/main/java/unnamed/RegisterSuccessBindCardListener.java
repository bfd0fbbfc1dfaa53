/*
 * Click listener on the registration-success screen that opens BankCardBoundActivity. It then
 * finishes the current screen, so back from card binding does not return here.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.activitys.BankCardBoundActivity;
import com.ixvovan.market.activitys.RegisterSuccessActivity;

/**跳到绑卡页面的监听*/
public class RegisterSuccessBindCardListener implements View.OnClickListener{

	final RegisterSuccessActivity activity;
	
	public RegisterSuccessBindCardListener(RegisterSuccessActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(RegisterSuccessActivity.getContext(activity), BankCardBoundActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

}
