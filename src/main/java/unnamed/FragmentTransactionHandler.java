/*
 * FragmentCallback implementation that holds a host activity; its attachFragment ignores the
 * fragment and transaction it receives, so a call through it attaches or commits nothing.
 */
package unnamed;

import android.support.v4.app.FragmentTransaction;

import com.bugtags.library.base.BaseActivity;
import com.bugtags.library.base.BaseFragment;

public class FragmentTransactionHandler implements FragmentCallback {
    final BaseActivity host;

    public FragmentTransactionHandler(BaseActivity host) {
        this.host = host;
    }

    @Override
    public void attachFragment(BaseFragment fragment, FragmentTransaction fragmentTransaction) {
        // Intentionally does nothing.
    }

}
