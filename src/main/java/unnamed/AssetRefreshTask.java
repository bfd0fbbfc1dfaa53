/*
 * Runnable that ends the current refresh on the fragment's refresh view and then asks the fragment
 * to load its assets again.
 */
package unnamed;

import com.ixvovan.market.fragments.AssetFragmentNew;

public class AssetRefreshTask implements Runnable {

    final AssetFragmentNew assetFragment;

    public AssetRefreshTask(AssetFragmentNew fragment) {
        assetFragment = fragment;
    }

    @Override
    public void run() {
        AssetFragmentNew.getRefreshView(assetFragment).finishRefresh(false);
        AssetFragmentNew.loadAssets(assetFragment);
    }
}
