/*
 * Serves a fixed list of prebuilt views to a banner ViewPager. instantiateItem adds the view at a
 * position to the pager and returns that view as its key, and destroyItem removes it again.
 * Positions at or beyond the list size are ignored. State saving and restoring do nothing, so
 * nothing is kept across recreation.
 */
package unnamed;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ixvovan.market.fragments.HomeFragment;

import java.util.ArrayList;

/**
 * <Pre>
 *   BANNER的翻页切换数据适配器
 * </Pre>
 *
 */
public class HomeBannerPagerAdapter extends PagerAdapter {

    final HomeFragment homeFragment;
    final ArrayList views;

    public HomeBannerPagerAdapter(HomeFragment homeFragment, ArrayList views) {
        this.homeFragment = homeFragment;
        this.views = views;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Keys returned by instantiateItem are the views themselves, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public void startUpdate(View container) {
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        // Guards positions past the end, for example after the list shrinks, so removal never
        // indexes out of range.
        if (position < views.size()) {
            ((ViewPager) container).removeView((View) views.get(position));
        }
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public Object instantiateItem(View viewPager, int position) {

        Object obj = null;
        // An out-of-range position adds nothing and returns null as the key.
        if (position < views.size()) {
            ((ViewPager) viewPager).addView((View) views.get(position));
            obj = views.get(position);
        }
        return obj;
    }

}
