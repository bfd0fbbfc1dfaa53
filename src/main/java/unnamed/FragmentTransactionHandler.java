package unnamed;

import android.support.v4.app.FragmentTransaction;

import com.bugtags.library.base.b;
import com.bugtags.library.base.d;

/**
 * Implements FragmentCallback with an empty attachFragment, so attach requests are ignored.
 */
public class FragmentTransactionHandler implements FragmentCallback {
    final d host;

    public FragmentTransactionHandler(d host) {
        this.host = host;
    }

    @Override
    public void attachFragment(b fragment, FragmentTransaction fragmentTransaction) {
        // Intentionally does nothing.
    }

}
