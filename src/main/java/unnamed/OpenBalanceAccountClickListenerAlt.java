/*
 * Same as OpenBalanceAccountClickListener2: on click it records the one-open flag, hides the
 * toggle icon and submits the "开通余额账户" process for the current user.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.fragments.AssetFragmentNew;

public class OpenBalanceAccountClickListenerAlt implements View.OnClickListener {

    final AssetFragmentNew assetFragment;

    public OpenBalanceAccountClickListenerAlt(AssetFragmentNew fragment) {
        assetFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AssetFragmentNew.markOneOpenUsable(assetFragment);
        AssetFragmentNew.getToggleIcon(assetFragment).setVisibility(View.GONE);
        // The process label differs from RechargeClickListener's "充值"; user id and phone number
        // are read at click time.
        AssetFragmentNew.submitProcess(assetFragment, "开通余额账户", AssetFragmentNew.getUserId(assetFragment),
                AssetFragmentNew.getPhoneNumber(assetFragment));
    }
}
