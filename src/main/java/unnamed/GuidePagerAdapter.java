/*
 * Serves a fixed list of prebuilt views as ViewPager pages for GuideActivity, and each view also
 * acts as its own page key.
 */
package unnamed;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ixvovan.market.activitys.GuideActivity;

import java.util.List;

public class GuidePagerAdapter extends PagerAdapter{
	private List<View> views = null;
	final GuideActivity activity;
	
	/**
	 * The raw List is stored unchecked as List<View>, so a non-View element fails only at a cast
	 * in instantiateItem or destroyItem.
	 */
	public GuidePagerAdapter(GuideActivity guideActivity, List pageViews){
		activity = guideActivity;
		views = pageViews;
	}
	
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) this.views.get(position));
	}

	@Override
	public void finishUpdate(View container) { }

	@Override
	public int getCount() {
		// A null list yields zero pages instead of throwing.
		if(views != null){
			return views.size();
		}else{
			return 0;
		}
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager)container).addView((View)this.views.get(position), 0);
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) { }

	/**
	 * Returning null means no adapter state is saved.
	 */
	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) { }
}
