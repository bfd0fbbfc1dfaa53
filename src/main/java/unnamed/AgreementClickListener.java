/*
 * Opens the in-app web view when clicked, starting it from the balance-bank fragment with the
 * integer 27 under the "page" extra and the fragment's host context as the intent's context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.activitys.WebViewActivity;
import com.ixvovan.market.fragments.BalanceBankFragemet;

public class AgreementClickListener implements View.OnClickListener {
	final BalanceBankFragemet fragment;

	public AgreementClickListener(BalanceBankFragemet fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent accountIntent = new Intent(fragment.getHostContext(fragment), WebViewActivity.class);
		accountIntent.putExtra("page", 27);
		fragment.startActivity(accountIntent);
	}
}
