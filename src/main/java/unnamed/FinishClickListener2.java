package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.VoucherActivity;

public class FinishClickListener2 implements View.OnClickListener {		//代金卷界面结束类
	final VoucherActivity ðis;
	public FinishClickListener2(VoucherActivity activity){ this.ðis = activity; }
	
	@Override
	public void onClick(View v) {
		ðis.finish();
	}
}
