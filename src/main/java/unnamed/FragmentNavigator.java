package unnamed;

import android.os.Bundle;
import android.widget.Toast;

public class FragmentNavigator {

    private com.bugtags.library.base.b host;

    public FragmentNavigator(com.bugtags.library.base.b host) {
        this.host = host;
    }

    public Toast showToast2(int message) {
        com.bugtags.library.base.d activity = host.c();
        if (activity != null) {
            return activity.showToast(message);
        }
        return null;
    }

    public Toast showToast3(String message) {
        com.bugtags.library.base.d activity = host.c();
        if (activity != null) {
            return activity.showToast(message);
        }
        return null;
    }

    public com.bugtags.library.base.b pushFragment(Class fragmentClass, Bundle bundle, Boolean queueing, int requestCode) {
        com.bugtags.library.base.d activity = host.c();
        if (activity != null) {
            return activity.pushFragmentToPushStack(fragmentClass, bundle, queueing, requestCode);
        }

        return null;
    }

    public void hideKeyboard() {
        com.bugtags.library.base.d activity = host.c();
        if (activity != null) {
            activity.hideKeyboardForCurrentFocus();
        }
    }

    public void popFragment(NavigationRequest request) {
        com.bugtags.library.base.d activity = host.c();
        if (activity != null) {
            activity.popTopFragment(request);
        }
    }

    public void popTopFragment() {
        com.bugtags.library.base.d activity = host.c();
        if (activity != null) {
            activity.popTopFragment();
        }
    }
}
