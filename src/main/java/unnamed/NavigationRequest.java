/*
 * Mutable holder of navigation parameters: the source fragment, target class, extras, request
 * code, whether to finish the current screen, a mode and a callback. The create factory fills
 * everything except mode and callback, which stay 0 and null until set.
 */
package unnamed;

import android.os.Bundle;

import com.bugtags.library.base.BaseFragment;

public class NavigationRequest {
    public BaseFragment context;
    public Class targetClass;
    public Bundle extras;

    public int requestCode;
    public int mode;
    public boolean finishCurrent;

    public FragmentCallback callback;

    public static NavigationRequest create(BaseFragment context, Class targetClass, Bundle extras, int requestCode, boolean finishCurrent) {
        NavigationRequest request = new NavigationRequest();
        request.context = context;
        request.targetClass = targetClass;
        request.extras = extras;
        request.requestCode = requestCode;
        request.finishCurrent = finishCurrent;
        return request;
    }

}
