/*
 * Closes the dialog returned by getNoticeDialog on click; HomeInfoResponseHandler shows that
 * dialog when the home reply cannot be parsed.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.fragments.HomeFragment;

/**
 * <Pre>
 *   取消对话框的点击监听
 * </Pre>
 *
 */
public class HomeDialogDismissListener implements View.OnClickListener {

    final HomeFragment homeFragment;

    public HomeDialogDismissListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View v) {
        HomeFragment.getNoticeDialog(homeFragment).dismiss();
    }

}
