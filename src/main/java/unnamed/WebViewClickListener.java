/*
 * Click listener that builds an intent for WebViewActivity from the recharge fragment's host
 * activity, with the integer extra page set to 29. The fragment then starts that activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.activitys.WebViewActivity;
import com.ixvovan.market.fragments.RechargeMoneyFragemet;

public class WebViewClickListener implements View.OnClickListener {

	final RechargeMoneyFragemet fragment;
	
	public WebViewClickListener(RechargeMoneyFragemet fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(RechargeMoneyFragemet.getHostActivityRef(this.fragment), WebViewActivity.class);
		intent.putExtra("page", 29);
		this.fragment.startActivity(intent);
	}

}
