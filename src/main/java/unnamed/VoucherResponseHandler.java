/*
 * Fills a VoucherFragment's coupon list from the server reply and refreshes its adapter. On a
 * positive code from JsonUtils.getCode, the list is rebuilt from the array entries, keeping only
 * coupons whose status equals the fragment's coupon type. The empty view is shown when no coupons
 * remain. Both callbacks dismiss the loading dialog first; an HTTP failure only shows the shared
 * network error toast.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.R;
import com.ixvovan.market.fragments.VoucherFragment;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class VoucherResponseHandler extends JsonHttpResponseHandler{

	final VoucherFragment target;
	public VoucherResponseHandler(VoucherFragment target){
		this.target = target;
	
	}
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject json) {

		VoucherFragment.getLoadingDialog(target).dismiss();
		try{
			// A code of zero or below leaves the list, the empty view and the adapter untouched.
			if(JsonUtils.getCode(json.toString())>0){
				// The list is cleared before parsing. If parsing throws partway, the list keeps
				// only the items added so far, the adapter is still notified, and the busy toast
				// is shown.
				VoucherFragment.getCoupons(target).clear();
				JSONArray array = json.getJSONArray("array");
				for(int i = 0;i < array.length();i++){
					JSONObject temp = array.getJSONObject(i);
					Voucher coupon = new Voucher(temp.getString("valid_end_time"), temp.getInt("use_limit"), temp.getString("coupon_money"), temp.getString("valid_begin_time")
							, temp.getString("status"), temp.getString("applicable_products"), temp.getString("coupon_name")
							, temp.getString("describe"),temp.getString("coupon_id"));
					// Every entry is parsed before this filter, so a malformed entry of another
					// status still stops the loop; for example with type "2", entries with status
					// 1, 2 and 3 keep only the middle one.
					if(VoucherFragment.getCouponType(target).equals(temp.getString("status"))){
						VoucherFragment.getCoupons(target).add(coupon);
					}	
				}
				if(VoucherFragment.getCoupons(target).size()==0){
					VoucherFragment.getEmptyView(target).setVisibility(View.VISIBLE);
				}else{
					VoucherFragment.getEmptyView(target).setVisibility(View.GONE);
				}
				VoucherFragment.getCouponAdapter(target).notifyDataSetChanged();
			}
		}catch(Exception e){
			VoucherFragment.getCouponAdapter(target).notifyDataSetChanged();
			CommonUtil.getToast("服务器繁忙，请稍后再试", VoucherFragment.getHostActivityRef(target));
		}
	}
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONObject errorResponse) {
		VoucherFragment.getLoadingDialog(target).dismiss();
		CommonUtil.getToast(VoucherFragment.getHostActivityRef(target).getString(R.string.http_json_exception), VoucherFragment.getHostActivityRef(target));
	}

}
