package unnamed;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ixvovan.market.activitys.GuideActivity;

import java.util.List;

/**
 * Pages over a fixed list of views. A null list gives zero pages.
 */
public class GuidePagerAdapter extends PagerAdapter{
	private List<View> views = null;
	final GuideActivity activity;
	
	public GuidePagerAdapter(GuideActivity g, List v){
		activity = g;
		views = v;
	}
	
	@Override
	public void destroyItem(View paramView, int paramInt, Object paramObject) {
		((ViewPager) paramView).removeView((View) this.views.get(paramInt));
	}

	@Override
	public void finishUpdate(View paramView) { }

	@Override
	public int getCount() {
		if(views != null){
			return views.size();
		}else{
			return 0;
		}
	}

	@Override
	public Object instantiateItem(View paramView, int paramInt) {
		((ViewPager)paramView).addView((View)this.views.get(paramInt), 0);
		return views.get(paramInt);
	}

	@Override
	public boolean isViewFromObject(View paramView, Object paramObject) {
		return paramView == paramObject;
	}

	@Override
	public void restoreState(Parcelable paramParcelable, ClassLoader paramClassLoader) { }

	@Override
	public Parcelable saveState() {
		// Saves nothing, and restoreState ignores its input.
		return null;
	}

	@Override
	public void startUpdate(View paramView) { }
}
