/*
 * On click, opens WebViewActivity with the "page" extra set to 21. It builds the Intent with the
 * activity's own activity field as context and starts it from the activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.activitys.BankCardBoundActivity;
import com.ixvovan.market.activitys.WebViewActivity;

public class BankCardWebViewListener implements View.OnClickListener {

	final BankCardBoundActivity activity;

	public BankCardWebViewListener(BankCardBoundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.activity, WebViewActivity.class);
		intent.putExtra("page", 21);
		activity.startActivity(intent);
	}

}
