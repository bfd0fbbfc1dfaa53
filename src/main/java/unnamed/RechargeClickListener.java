/*
 * Click handler that submits the "充值" process through the fragment with the current user id and
 * phone number; this is the same label AccountOpenResponseHandler compares against to open
 * RechargeMoneyActivity.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.fragments.AssetFragmentNew;

public class RechargeClickListener implements View.OnClickListener {

    final AssetFragmentNew assetFragment;

    public RechargeClickListener(AssetFragmentNew fragment) {
        assetFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AssetFragmentNew.submitProcess(assetFragment, "充值", AssetFragmentNew.getUserId(assetFragment),
                AssetFragmentNew.getPhoneNumber(assetFragment));
    }
}
