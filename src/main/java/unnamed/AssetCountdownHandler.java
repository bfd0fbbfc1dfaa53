/*
 * Drives a tick-based countdown on message 0, using the fragment's pageSize field as the number of
 * remaining ticks. When pageSize reaches zero it calls markOneOpenUsable and hides the toggle
 * icon.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ixvovan.market.fragments.AssetFragmentNew;

public class AssetCountdownHandler extends Handler {

    final AssetFragmentNew assetFragment;

    public AssetCountdownHandler(AssetFragmentNew fragment) {
        super();
        assetFragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            // Example: pageSize 2 reschedules twice (2 to 1, then 1 to 0) and the third message
            // finishes; removeMessages drops any stray pending ticks.
            if (assetFragment.pageSize == 0) {
                AssetFragmentNew.getEventHandler(assetFragment).removeMessages(0);
                AssetFragmentNew.markOneOpenUsable(assetFragment);
                AssetFragmentNew.getToggleIcon(assetFragment).setVisibility(View.GONE);
            } else {
                 AssetFragmentNew.getEventHandler(assetFragment).sendEmptyMessageDelayed(
                                 0, AssetFragmentNew.getRefreshDelay(assetFragment));
                 assetFragment.pageSize--;
            }
        }
    }
}
