/*
 * Hides the fragment's bottom bulletin bar when run, so posting it with a delay clears a shown
 * bulletin after that delay.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.fragments.HomeFragment;

/**
 * <Pre>
 *   自动消去显示的通知消息
 * </Pre>
 *
 */
public class HomeBulletinHideRunnable implements Runnable {

    final HomeFragment homeFragment;

    public HomeBulletinHideRunnable(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void run() {
        homeFragment.bottomLayout.setVisibility(View.GONE);
    }

}
