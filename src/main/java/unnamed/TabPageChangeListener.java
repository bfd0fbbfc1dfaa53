package unnamed;

import android.support.v4.view.ViewPager;

import com.ixvovan.market.activitys.VoucherActivity;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener {		//代金卷界面换页监听器

	final VoucherActivity ðis;
	public TabPageChangeListener(VoucherActivity activity){ this.ðis = activity; }
	
	@Override
	public void onPageSelected(int arg0) {
		switch (arg0) {
			case 0:{
				VoucherActivity.getTabTextOne(ðis).setSelected(true);
				VoucherActivity.getTabIndicatorOne(ðis).setSelected(true);
				VoucherActivity.getTabTextTwo(ðis).setSelected(false);
				VoucherActivity.getTabIndicatorTwo(ðis).setSelected(false);
				VoucherActivity.getTabTextThree(ðis).setSelected(false);
				VoucherActivity.getTabIndicatorThree(ðis).setSelected(false);
				break;
			}
			case 1:{
				VoucherActivity.getTabTextOne(ðis).setSelected(false);
				VoucherActivity.getTabIndicatorOne(ðis).setSelected(false);
				VoucherActivity.getTabTextTwo(ðis).setSelected(true);
				VoucherActivity.getTabIndicatorTwo(ðis).setSelected(true);
				VoucherActivity.getTabTextThree(ðis).setSelected(false);
				VoucherActivity.getTabIndicatorThree(ðis).setSelected(false);
				break;
			}
			case 2:{
				VoucherActivity.getTabTextOne(ðis).setSelected(false);
				VoucherActivity.getTabIndicatorOne(ðis).setSelected(false);
				VoucherActivity.getTabTextTwo(ðis).setSelected(false);
				VoucherActivity.getTabIndicatorTwo(ðis).setSelected(false);
				VoucherActivity.getTabTextThree(ðis).setSelected(true);
				VoucherActivity.getTabIndicatorThree(ðis).setSelected(true);
				break;
			}
			default:
				break;
		}
	}
	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
