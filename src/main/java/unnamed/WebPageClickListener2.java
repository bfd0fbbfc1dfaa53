/*
 * Opens the in-app web view from the asset fragment with the integer 20 as the "page" extra, where
 * AgreementClickListener passes 27 from the balance-bank fragment.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.activitys.WebViewActivity;
import com.ixvovan.market.fragments.AssetFragmentNew;

public class WebPageClickListener2 implements View.OnClickListener {
	final AssetFragmentNew fragment;

	public WebPageClickListener2(AssetFragmentNew fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent accountIntent = new Intent(fragment.getHostContext(fragment), WebViewActivity.class);
		accountIntent.putExtra("page", 20);
		fragment.startActivity(accountIntent);
	}
}
