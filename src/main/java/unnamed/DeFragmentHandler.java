/*
 * Reloads the fragment's asset list whenever any message reaches this Handler, whatever its what
 * code or payload.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.ixvovan.market.fragments.DeFragment;

/**
 * <Pre>
 *   收到消息时刷新资产列表
 * </Pre>
 *
 */

public class DeFragmentHandler extends Handler {

    final DeFragment deFragment;

    public DeFragmentHandler(DeFragment deFragment) {
        this.deFragment = deFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // 刷新资产列表
        deFragment.loadAssetList();
    }

}
