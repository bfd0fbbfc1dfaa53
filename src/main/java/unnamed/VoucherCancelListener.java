/*
 * Click listener that closes the fragment's range dialog and does nothing else with the clicked
 * view.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.fragments.VoucherFragment;

public class VoucherCancelListener implements View.OnClickListener{
	final VoucherFragment target;
	public VoucherCancelListener(VoucherFragment target){
		this.target = target;
	
	}
	@Override
	public void onClick(View v) {
		VoucherFragment.getRangeDialog(target).dismiss();
		
	}

}
