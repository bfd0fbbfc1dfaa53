/*
 * Click handler for one voucher tab: it moves the pager to the page index fixed at construction.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.VoucherActivity;

public class TabClickListener implements View.OnClickListener {		//代金卷界面换页类

	final VoucherActivity activity;
	public TabClickListener(VoucherActivity activity, int pos){
		this.activity = activity;
		this.position = pos;
	}
	
	/**
	 * Pager index this tab selects.
	 */
	private int position;
	
	@Override
	public void onClick(View v) {
		VoucherActivity.getViewPager(activity).setCurrentItem(position);
	}
}
