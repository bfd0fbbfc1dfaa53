/*
 * Forwards toast, keyboard and fragment-stack calls from a fragment to its hosting base activity.
 * Each method looks the activity up again through host.getBaseActivity() and does nothing when
 * that returns null. Callers must therefore accept null from the methods that return a value.
 */
package unnamed;

import android.os.Bundle;
import android.widget.Toast;

public class FragmentNavigator {

    private com.bugtags.library.base.BaseFragment host;

    public FragmentNavigator(com.bugtags.library.base.BaseFragment host) {
        this.host = host;
    }

    public Toast showToast(int resId) {
        com.bugtags.library.base.BaseActivity activity = host.getBaseActivity();
        if (activity != null) {
            return activity.showToast(resId);
        }
        return null;
    }

    public Toast showToast(String message) {
        com.bugtags.library.base.BaseActivity activity = host.getBaseActivity();
        if (activity != null) {
            return activity.showToast(message);
        }
        return null;
    }

    /**
     * queueing and requestCode go unchanged to pushFragmentToPushStack. A null result can mean no
     * activity was available or that this call itself returned null.
     */
    public com.bugtags.library.base.BaseFragment pushFragment(Class fragmentClass, Bundle bundle, Boolean queueing, int requestCode) {
        com.bugtags.library.base.BaseActivity activity = host.getBaseActivity();
        if (activity != null) {
            return activity.pushFragmentToPushStack(fragmentClass, bundle, queueing, requestCode);
        }

        return null;
    }

    public void hideKeyboard() {
        com.bugtags.library.base.BaseActivity activity = host.getBaseActivity();
        if (activity != null) {
            activity.hideKeyboardForCurrentFocus();
        }
    }

    /**
     * The request object is passed on to popTopFragment, unlike in the no-argument popTopFragment
     * below.
     */
    public void popFragment(NavigationRequest request) {
        com.bugtags.library.base.BaseActivity activity = host.getBaseActivity();
        if (activity != null) {
            activity.popTopFragment(request);
        }
    }

    public void popTopFragment() {
        com.bugtags.library.base.BaseActivity activity = host.getBaseActivity();
        if (activity != null) {
            activity.popTopFragment();
        }
    }
}
