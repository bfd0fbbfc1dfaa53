/*
 * Callback through which an implementor receives a fragment together with the transaction to
 * attach it with.
 */
package unnamed;

import android.support.v4.app.FragmentTransaction;

public interface FragmentCallback {
	public void attachFragment(com.bugtags.library.base.BaseFragment fragment,FragmentTransaction transaction);
}
