/*
 * Fills the apply screen's product list from a JSON reply: when the reply code is positive it
 * replaces the activity's products with one ProductInfo per entry of array and refreshes the
 * adapter. Parse errors and network failures end in a toast.
 */
package unnamed;

import com.ixvovan.market.R;

import android.view.View;

import com.ixvovan.market.activitys.ProductApplyActicity;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.math.BigDecimal;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class ProductListResponseHandler extends JsonHttpResponseHandler {
	
	final ProductApplyActicity activity;
	
	public ProductListResponseHandler(ProductApplyActicity acticity) {
		activity = acticity;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
		LogUtils.i("lin", "responese:" + json.toString());
		try {
			// Nothing changes when the code is zero or less, so the old list stays on screen.
			int count = JsonUtils.getCode(json.toString());
			if (count > 0) {
				activity.products.clear();
				JSONArray array = json.getJSONArray("array");
				for (int i = 0; i < array.length(); i++) {
					JSONObject object = array.getJSONObject(i);
					// Required keys use get*, so a missing one throws and aborts the refresh; the
					// last four use opt* and fall back to 0, NaN or an empty string.
					ProductInfo info = new ProductInfo(
							object.getString("product_id"),
							object.getInt("product_series_id"),
							object.getString("series"),
							object.getString("product_name"),
							object.getDouble("annual_rate"),
							object.getInt("period"),
							object.getString("repayment_type"),
							new BigDecimal(object.get("starting_amount").toString()),
							object.getString("operation_tag"),
							object.optInt("trade_status_id"),
							object.optInt("product_type_id"),
							object.optDouble("floating_rate"),
							object.optString("term"));
					activity.products.add(info);
				}
				
				// This handler only ever shows the empty view; it never hides it again.
				if (activity.products.size() == 0) {
					ProductApplyActicity.getEmptyView(activity).setVisibility(View.VISIBLE);
				}
				ProductApplyActicity.getAdapter(activity).notifyDataSetChanged();
			}
		} catch (Exception e) {
			// Entries added before a failing one stay in the list, so the adapter is refreshed
			// before the error toast.
			ProductApplyActicity.getAdapter(activity).notifyDataSetChanged();
			CommonUtil.getToast("服务器出现错误，请稍后重试", ProductApplyActicity.getActivity(activity));
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONObject errorResponse) {
		CommonUtil.getToast(ProductApplyActicity.getActivity(activity).getString(R.string.hint_network_not_connected), ProductApplyActicity.getActivity(activity));
	}
}
