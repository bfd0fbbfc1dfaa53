/*
 * Click handler whose sole job is forwarding the tap to the fragment's openPhoneNumberPage; the
 * clicked view is ignored, so one instance can serve several views.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.fragments.AssetFragmentNew;

public class AssetActionClickListener implements View.OnClickListener {

    final AssetFragmentNew assetFragment;

    public AssetActionClickListener(AssetFragmentNew fragment) {
    	assetFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AssetFragmentNew.openPhoneNumberPage(assetFragment);
    }
}
