/*
 * Click listener that closes the registration-success screen by finishing the activity.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.RegisterSuccessActivity;

/**关闭页面的监听*/
public class RegisterSuccessFinishListener implements View.OnClickListener{

	final RegisterSuccessActivity activity;
	
	public RegisterSuccessFinishListener(RegisterSuccessActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
