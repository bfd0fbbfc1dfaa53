/*
 * Click handler that closes the voucher activity; it keeps a reference to that activity only for
 * this call.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.VoucherActivity;

public class FinishClickListener2 implements View.OnClickListener {		//代金卷界面结束类
	final VoucherActivity activity;
	public FinishClickListener2(VoucherActivity activity){ this.activity = activity; }
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
