/*
 * Handler that reloads the fragment's data through loadData on any incoming message, ignoring the
 * message's what code and its contents.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.ixvovan.market.fragments.AllFragment;

public class AllFragmentHandler extends Handler {

    final AllFragment fragment;

    public AllFragmentHandler(AllFragment allFragment) {
        super();
        fragment = allFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        fragment.loadData();
    }
}
