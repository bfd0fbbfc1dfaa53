/*
 * Page-change listener that keeps the product tab strip in step with a three-page ViewPager. Only
 * page selection does any work, and the two scroll callbacks are empty. On selection it makes two
 * indicators visible, then marks one label and one indicator as selected for the chosen position
 * and clears the other two of each.
 */
package unnamed;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

import com.ixvovan.market.fragments.ProductTabFragemet;

public class ProductTabPageListener implements OnPageChangeListener {

	final ProductTabFragemet fragment;

	public ProductTabPageListener(ProductTabFragemet fragment) {
		this.fragment = fragment;
	}

	/**
	 * Scroll state changes need no handling for the tab strip.
	 */
	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {

		// Only the tab one indicator and the right tab two indicator are made visible. The tab
		// three indicator keeps whatever visibility it already had.
		ProductTabFragemet.getTabOneIndicator(this.fragment).setVisibility(View.VISIBLE);
		ProductTabFragemet.getTabTwoIndicatorRight(this.fragment).setVisibility(View.VISIBLE);

		// A position outside 0 to 2 matches no case, so the selected states stay as they were,
		// while the visibility changes above still apply.
		switch (position) {
		case 0:

			ProductTabFragemet.getTabOneLabel(this.fragment).setSelected(true);
			ProductTabFragemet.getTabTwoLabel(this.fragment).setSelected(false);
			ProductTabFragemet.getTabThreeLabel(this.fragment).setSelected(false);

			ProductTabFragemet.getTabOneIndicator(this.fragment).setSelected(true);
			ProductTabFragemet.getTabTwoIndicatorRight(this.fragment).setSelected(false);
			ProductTabFragemet.getTabThreeIndicator(this.fragment).setSelected(false);
			break;
		case 1:

			ProductTabFragemet.getTabOneLabel(this.fragment).setSelected(false);
			ProductTabFragemet.getTabTwoLabel(this.fragment).setSelected(true);
			ProductTabFragemet.getTabThreeLabel(this.fragment).setSelected(false);

			ProductTabFragemet.getTabOneIndicator(this.fragment).setSelected(false);
			ProductTabFragemet.getTabTwoIndicatorRight(this.fragment).setSelected(true);
			ProductTabFragemet.getTabThreeIndicator(this.fragment).setSelected(false);
			break;
		case 2:

			ProductTabFragemet.getTabOneLabel(this.fragment).setSelected(false);
			ProductTabFragemet.getTabTwoLabel(this.fragment).setSelected(false);
			ProductTabFragemet.getTabThreeLabel(this.fragment).setSelected(true);

			ProductTabFragemet.getTabOneIndicator(this.fragment).setSelected(false);
			ProductTabFragemet.getTabTwoIndicatorRight(this.fragment).setSelected(false);
			ProductTabFragemet.getTabThreeIndicator(this.fragment).setSelected(true);
			break;

		}

	}

}
