package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.activitys.PasswordSetActivity;
import com.ixvovan.market.activitys.WebViewActivity;

/**
 * The agreement link of the register screen: opens the register agreement (web page 8).
 */
public class OpenWebPageListener implements View.OnClickListener {

	final PasswordSetActivity activity;

	public OpenWebPageListener(PasswordSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(PasswordSetActivity.getActivity(activity), WebViewActivity.class);
		intent.putExtra("page", 8);
		activity.startActivity(intent);
	}
}
