/*
 * Opens the product apply screen for a tapped coupon, passing its coupon_id, but only while the
 * fragment's coupon type is "1"; taps under any other type do nothing. The tapped position indexes
 * the fragment's coupon list directly, so it must match the adapter's order.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixvovan.market.activitys.ProductApplyActicity;
import com.ixvovan.market.fragments.VoucherFragment;

public class VoucherItemClickListener implements AdapterView.OnItemClickListener{
	
	final VoucherFragment target;
	public VoucherItemClickListener(VoucherFragment target){
		this.target = target;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if("1".equals(VoucherFragment.getCouponType(target))){
			Intent intent = new Intent(VoucherFragment.getHostActivityRef(target),ProductApplyActicity.class);
			intent.putExtra("coupon_id", VoucherFragment.getCoupons(target).get(position).getCoupon_id());
		    target.startActivity(intent);
		}
		
	}

}
