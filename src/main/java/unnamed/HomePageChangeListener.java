/*
 * Keeps the fragment in step with the banner pager. On each page selection it logs the scroll
 * position, stores the raw position as the page index, and rebuilds the indicator dots. The active
 * dot is the position modulo the page count; with 3 pages, position 7 marks dot 1. pages must be
 * non-empty for that modulo.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.ixvovan.market.fragments.HomeFragment;

import java.util.ArrayList;

/**
 * <Pre>
 *   BANNER的滑动监听，使得底部的点随着BANNER同步移动
 * </Pre>
 *
 */
public class HomePageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeFragment homeFragment;
    final ArrayList pages;

    public HomePageChangeListener(HomeFragment homeFragment, ArrayList pages) {
        this.homeFragment = homeFragment;
        this.pages = pages;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        HomeFragment.getLogger(homeFragment).d("onPageSelected:" + HomeFragment.getScrollPosition(homeFragment));
        // The raw, unwrapped position is stored; only the indicator uses the wrapped value.
        HomeFragment.setPageIndex(homeFragment, position);
        HomeFragment.buildIndicators(homeFragment,
                HomeFragment.getIndicatorLayout(homeFragment).getChildCount(), position % pages.size());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

}
