/*
 * Caches the child views of one coupon row so VoucherAdapter looks them up once per inflated row
 * instead of on every bind; the fields are package-private so the adapter can fill and read them.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class VoucherViewHolder{
	RelativeLayout unusedLayout ;
	RelativeLayout usedLayout ;
	TextView titleLabel ;
	TextView subtitleLabel ;
	TextView couponMoney ;
	TextView couponName ;
	TextView activeCouponName ;
	TextView couponDescribe ;
	TextView useLimit ;
	TextView validPeriod ;
	TextView usedMoney ;
	TextView usedLimit ;
	TextView usedDate ;
	ImageView statusIcon ;

	VoucherViewHolder(){}
}
