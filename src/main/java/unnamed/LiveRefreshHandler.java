/*
 * Handler on which every message, whatever its what or payload, triggers liveFragment.loadOrders
 * on the handler's looper thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.ixvovan.market.fragments.Livefragment;

public class LiveRefreshHandler extends Handler {

    final Livefragment liveFragment;

    public LiveRefreshHandler(Livefragment liveFragment) {
        this.liveFragment = liveFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        liveFragment.loadOrders();
    }
}
