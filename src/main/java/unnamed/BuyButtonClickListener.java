/*
 * Handles the buy button on the asset fragment. When the fragment's buy flag is exactly "Y", it
 * records the "hqbclick" analytics event and opens CurrentDetailActivity. Any other value,
 * including null, shows a dialog built from live_dialog whose dismiss view cancels it through
 * DialogCancelListener2.
 */
package unnamed;

import com.ixvovan.market.R;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.ixvovan.market.activitys.CurrentDetailActivity;
import com.ixvovan.market.fragments.AssetFragmentNew;
import com.umeng.analytics.MobclickAgent;

public class BuyButtonClickListener implements View.OnClickListener {
	final AssetFragmentNew fragment;

	public BuyButtonClickListener(AssetFragmentNew fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Dialog dialog;
		View dialogView;
		Intent intent;

		LogUtils.i("devtag", "buyFlagString:" + fragment.getBuyFlag(fragment));
		if ("Y".equals(fragment.getBuyFlag(fragment))) {
			MobclickAgent.onEvent(fragment.getHostContext(fragment), "hqbclick");
			intent = new Intent(fragment.getHostContext(fragment), CurrentDetailActivity.class);
			fragment.startActivity(intent);
		} else {
			// A new dialog is built on each click, with theme id 2131099687.
			dialog = new Dialog(fragment.getHostContext(fragment), 2131099687);
			dialogView = View.inflate(fragment.getHostContext(fragment), R.layout.live_dialog, null);
			dialogView.findViewById(R.id.dismiss).setOnClickListener(
					new DialogCancelListener2(this, dialog));
			dialog.setContentView(dialogView);
			dialog.show();
		}
	}
}
