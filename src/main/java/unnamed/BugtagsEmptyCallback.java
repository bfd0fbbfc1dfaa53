/*
 * Implements FragmentCallback with an attachFragment that does nothing, so fragments attach with
 * the transaction left untouched.
 */
package unnamed;

import android.support.v4.app.FragmentTransaction;

public class BugtagsEmptyCallback implements FragmentCallback {
  final com.bugtags.library.base.BaseActivity databaseView;

  public BugtagsEmptyCallback(com.bugtags.library.base.BaseActivity databaseView) {
    this.databaseView = databaseView;
  }

  @Override public void attachFragment(com.bugtags.library.base.BaseFragment fragment, FragmentTransaction transaction) {
  }
}
