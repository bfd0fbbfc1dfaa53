/*
 * Any message posted to this Handler, whatever its what value or payload, makes the fragment
 * reload its asset list.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.ixvovan.market.fragments.DieFragment;

/**
 * <Pre>
 *   收到消息时刷新资产列表
 * </Pre>
 *
 */
public class DieFragmentHandler extends Handler {

    final DieFragment dieFragment;

    public DieFragmentHandler(DieFragment dieFragment) {
        this.dieFragment = dieFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // 刷新资产列表
        dieFragment.loadAssetList();
    }
}
