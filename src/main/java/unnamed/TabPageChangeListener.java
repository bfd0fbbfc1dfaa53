/*
 * Keeps the voucher screen's three tab headers in step with the pager: when a page is selected,
 * the matching tab's text and indicator are marked selected and the other two cleared. Scroll
 * callbacks are empty, so the highlight changes only once a page is selected.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.ixvovan.market.activitys.VoucherActivity;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener {		//代金卷界面换页监听器

	final VoucherActivity activity;
	public TabPageChangeListener(VoucherActivity activity){ this.activity = activity; }
	
	@Override
	public void onPageSelected(int position) {
		// Each case sets all six views, so no earlier tab stays highlighted; selecting page 1, for
		// example, lights text two and indicator two only.
		switch (position) {
			case 0:{
				VoucherActivity.getTabTextOne(activity).setSelected(true);
				VoucherActivity.getTabIndicatorOne(activity).setSelected(true);
				VoucherActivity.getTabTextTwo(activity).setSelected(false);
				VoucherActivity.getTabIndicatorTwo(activity).setSelected(false);
				VoucherActivity.getTabTextThree(activity).setSelected(false);
				VoucherActivity.getTabIndicatorThree(activity).setSelected(false);
				break;
			}
			case 1:{
				VoucherActivity.getTabTextOne(activity).setSelected(false);
				VoucherActivity.getTabIndicatorOne(activity).setSelected(false);
				VoucherActivity.getTabTextTwo(activity).setSelected(true);
				VoucherActivity.getTabIndicatorTwo(activity).setSelected(true);
				VoucherActivity.getTabTextThree(activity).setSelected(false);
				VoucherActivity.getTabIndicatorThree(activity).setSelected(false);
				break;
			}
			case 2:{
				VoucherActivity.getTabTextOne(activity).setSelected(false);
				VoucherActivity.getTabIndicatorOne(activity).setSelected(false);
				VoucherActivity.getTabTextTwo(activity).setSelected(false);
				VoucherActivity.getTabIndicatorTwo(activity).setSelected(false);
				VoucherActivity.getTabTextThree(activity).setSelected(true);
				VoucherActivity.getTabIndicatorThree(activity).setSelected(true);
				break;
			}
			// Positions beyond 2 change nothing, leaving the previous highlight.
			default:
				break;
		}
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
