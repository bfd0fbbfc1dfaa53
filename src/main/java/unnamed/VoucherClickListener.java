/*
 * Opens VoucherActivity from the asset fragment on each click, using the fragment's host context
 * and starting it through the fragment with no extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.activitys.VoucherActivity;
import com.ixvovan.market.fragments.AssetFragmentNew;

public class VoucherClickListener implements View.OnClickListener {
	final AssetFragmentNew fragment;

	public VoucherClickListener(AssetFragmentNew fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getHostContext(fragment), VoucherActivity.class);
		fragment.startActivity(intent);
	}
}
