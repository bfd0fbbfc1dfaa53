/*
 * Feeds the coupon list held by a VoucherFragment into a list view, reading the fragment's list on
 * every call so it reflects what VoucherResponseHandler last stored. Row views are inflated once
 * and reused through a VoucherViewHolder kept as the view tag. Each row is first reset to
 * unusedLayout with dark red text and its amount, limit and validity. It is then switched by
 * status: "1" shows usedLayout with its own copy of the fields, "2" and every other value keep
 * unusedLayout and show a status icon with a different drawable.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.ixvovan.market.fragments.VoucherFragment;

public class VoucherAdapter extends BaseAdapter{
final VoucherFragment target;
	
	public VoucherAdapter(VoucherFragment target){
		this.target = target;
	
	}
	@Override
	public int getCount() {
		return VoucherFragment.getCoupons(target).size();
	}

	@Override
	public Object getItem(int position) {
		return VoucherFragment.getCoupons(target).get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id refers to a different coupon once the list
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VoucherViewHolder holder ;
		// A null convertView means no recycled row is available, so a new row and holder are
		// built; otherwise the holder stored in the tag is reused.
		if(convertView == null){
			holder = new VoucherViewHolder() ;
			convertView = View.inflate(VoucherFragment.getHostActivityRef(target), R.layout.coupon_list_item, null);
			holder.unusedLayout = (RelativeLayout) convertView.findViewById(R.id.couponUnusedLayout);
			holder.usedLayout = (RelativeLayout) convertView.findViewById(R.id.couponUsedLayout);
			holder.titleLabel = (TextView) convertView.findViewById(R.id.couponTitleLabel);
			holder.subtitleLabel = (TextView) convertView.findViewById(R.id.couponSubtitleLabel);
			holder.couponMoney = (TextView) convertView.findViewById(R.id.amountLabel);
			holder.couponName = (TextView) convertView.findViewById(R.id.couponNameLabel);
			holder.activeCouponName = (TextView) convertView.findViewById(R.id.couponActiveName);
			holder.couponDescribe = (TextView) convertView.findViewById(R.id.couponDescribe);
			holder.useLimit = (TextView) convertView.findViewById(R.id.useLimitLabel);
			holder.validPeriod = (TextView) convertView.findViewById(R.id.couponValidPeriodLabel);
			holder.statusIcon = (ImageView) convertView.findViewById(R.id.couponStatus);
			holder.usedMoney = (TextView) convertView.findViewById(R.id.couponUsedMoney);
			holder.usedLimit = (TextView) convertView.findViewById(R.id.couponUsedLimit);
			holder.usedDate = (TextView) convertView.findViewById(R.id.couponUsedDate);
			convertView.setTag(holder) ;
		}else{
			holder = (VoucherViewHolder) convertView.getTag();
		}
		// Row fields are set on every call, including the shared reset below, because a recycled
		// row still shows the previous coupon's values.
		Voucher coupon = VoucherFragment.getCoupons(target).get(position);
		String status = coupon.getStatus();
		holder.titleLabel.setTextColor(target.getResources().getColor(R.color.dark_red));
		holder.subtitleLabel.setTextColor(target.getResources().getColor(R.color.dark_red));
		holder.couponMoney.setTextColor(target.getResources().getColor(R.color.dark_red));
		holder.couponName.setTextColor(target.getResources().getColor(R.color.dark_red));
		holder.activeCouponName.setTextColor(target.getResources().getColor(R.color.dark_red));
		holder.useLimit.setTextColor(target.getResources().getColor(R.color.dark_red));
		// The limit text embeds the value from getUseLimit; for example a limit of 100 gives
		// "满100元才可使用".
		holder.useLimit.setText("满"+coupon.getUseLimit()+"元才可使用");
		holder.validPeriod.setText(coupon.getValid_begin_time()+"-"+coupon.getValid_end_time());
		holder.couponMoney.setText(coupon.getCoupon_money());
		// Start from the unusedLayout state; status "1" switches it back to usedLayout.
		holder.usedLayout.setVisibility(View.GONE);
		holder.unusedLayout.setVisibility(View.VISIBLE);
		if("1".equals(status)){
			holder.usedLayout.setVisibility(View.VISIBLE);
			holder.unusedLayout.setVisibility(View.GONE);
			holder.activeCouponName.setText(coupon.getCoupon_name());
			holder.couponDescribe.setText(coupon.getDescribe());
			holder.usedMoney.setText(coupon.getCoupon_money());
			holder.usedLimit.setTextColor(target.getResources().getColor(R.color.dark_red));
			holder.usedLimit.setText("满"+coupon.getUseLimit()+"元才可使用");
			holder.usedDate.setText(coupon.getValid_begin_time()+"-"+coupon.getValid_end_time());
		}else if("2".equals(status)){
			holder.unusedLayout.setBackgroundDrawable(target.getResources().getDrawable(R.drawable.list_item_default_bg));
			holder.couponName.setText(coupon.getCoupon_name());
			holder.statusIcon.setVisibility(View.VISIBLE);
			holder.statusIcon.setImageDrawable(target.getResources().getDrawable(R.drawable.used_e2e2e2));
		}else{
			holder.couponName.setText(coupon.getCoupon_name());
			holder.unusedLayout.setBackgroundDrawable(target.getResources().getDrawable(R.drawable.list_item_default_bg));
			holder.statusIcon.setImageDrawable(target.getResources().getDrawable(R.drawable.due_e2e2e2));
			holder.statusIcon.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

}
