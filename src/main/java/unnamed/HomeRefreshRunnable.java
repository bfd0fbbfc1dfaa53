/*
 * Reloads the home product, then checks for new bulletins and VIP status, in that order; the timer
 * handler makes the same three calls when its countdown reaches zero.
 */
package unnamed;

import com.ixvovan.market.fragments.HomeFragment;

/**
 * <Pre>
 *   刷新首页产品
 * </Pre>
 *
 */
public class HomeRefreshRunnable implements Runnable {

    final HomeFragment homeFragment;

    public HomeRefreshRunnable(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void run() {
        HomeFragment.loadHomeProduct(homeFragment);

        // 检查是否有新消息
        HomeFragment.loadBulletins(homeFragment);

        // 检查是否VIP
        HomeFragment.checkUserVip(homeFragment);

    }
}
