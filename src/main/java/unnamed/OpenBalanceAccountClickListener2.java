/*
 * Click handler that calls markOneOpenUsable, hides the toggle icon, then submits the "开通余额账户"
 * process with the user's id and phone number.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.fragments.AssetFragmentNew;

public class OpenBalanceAccountClickListener2 implements View.OnClickListener {

    final AssetFragmentNew assetFragment;

    public OpenBalanceAccountClickListener2(AssetFragmentNew fragment) {
        assetFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The flag and the icon change before the request is sent and do not wait for its outcome.
        AssetFragmentNew.markOneOpenUsable(assetFragment);
        AssetFragmentNew.getToggleIcon(assetFragment).setVisibility(View.GONE);
        AssetFragmentNew.submitProcess(assetFragment, "开通余额账户", AssetFragmentNew.getUserId(assetFragment),
                AssetFragmentNew.getPhoneNumber(assetFragment));
    }
}
