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
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the view itself, so identity is the match rule.
        return arg0 == arg1;
    }

    @Override
    public Parcelable saveState() {
        // No pager state is saved, so the current page is not restored when the pager is
        // recreated.
        return null;
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public void startUpdate(View arg0) {
    }

    @Override
    public void destroyItem(View arg0, int arg1, Object arg2) {
        // Positions past the list are ignored, so a shrunken list does not remove a wrong view.
        if (arg1 < views.size()) {
            ((ViewPager) arg0).removeView((View) views.get(arg1));
        }
    }

    @Override
    public void finishUpdate(View arg0) {
    }

    @Override
    public Object instantiateItem(View viewPager, int arg1) {

        Object obj = null;
        // Positions past the list add nothing and return null.
        if (arg1 < views.size()) {
            ((ViewPager) viewPager).addView((View) views.get(arg1));
            obj = views.get(arg1);
        }
        return obj;
    }

}
