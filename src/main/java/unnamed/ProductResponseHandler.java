/*
 * Handles the JSON reply to a ProductFragment product request. On status_code 10000 it broadcasts
 * advance_size through the host activity, parses every entry of array into ProductInfo, and only
 * then swaps the parsed list into fragment.products and notifies the adapter. Other status codes
 * and JSONExceptions log the reply and show an error toast, and a failed request only ends the
 * refresh.
 */
package unnamed;

import android.content.Intent;

import com.ixvovan.market.fragments.ProductFragment;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductResponseHandler extends JsonHttpResponseHandler{
	final ProductFragment fragment;

	public ProductResponseHandler(ProductFragment instance) {
		fragment = instance;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		ProductFragment.getRefreshView(fragment).finishRefresh();
		LogUtils.i("devlog", "product response:" + response.toString());
		try {
			if (response.getInt("status_code") == 10000) {
				// The broadcast goes out before the array is parsed, so it is sent even when
				// parsing later fails; optInt sends 0 when advance_size is absent.
				Intent roughAdvISize = new Intent(
						"com.jucatcat.market.foreshow");
				roughAdvISize.putExtra("advance_size",
						response.optInt("advance_size"));
				ProductFragment.getHostActivity(fragment).sendBroadcast(roughAdvISize);

				// Parsing into a separate list means a JSONException leaves fragment.products and
				// the shown rows unchanged.
				List<ProductInfo> parsed = new ArrayList<ProductInfo>();
				JSONArray content = response.getJSONArray("array");

				for (int i = 0; i < content.length(); i++) {
					JSONObject product = content.getJSONObject(i);
					// Here the period comes from the period key, and experience_amount and
					// float_rate are required; trade_status_id and product_type_id fall back to 0
					// through optInt.
					ProductInfo data = new ProductInfo(
							product.getString("product_id"),
							product.getInt("product_series_id"),
							product.getString("series"),
							product.getString("product_name"),
							product.getDouble("annual_rate"),
							product.getInt("period"),
							product.getString("repayment_type"),
							new BigDecimal(product.get("starting_amount")
									.toString()), product
									.getString("operation_tag"), product
									.optInt("trade_status_id"), product
									.optInt("product_type_id"), product
									.getInt("experience_amount"), product
									.getDouble("float_rate"));
					parsed.add(data);
				}
				fragment.products.clear();
				fragment.products.addAll(parsed);
				fragment.adapter.notifyDataSetChanged();
			} else {
				ProductFragment.getLogger(fragment).e(
						"服务器出现错误，请稍后重试:" + response.toString());
				CommonUtil.getToast("服务器出现错误，请稍后重试", 
						ProductFragment.getHostActivity(fragment));
			}

		} catch (JSONException e) {
			ProductFragment.getLogger(fragment).e("服务器出现错误，请稍后重试:" + response.toString());
			e.printStackTrace();
			CommonUtil.getToast("服务器出现错误，请稍后重试",
					ProductFragment.getHostActivity(fragment));
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable e,
			JSONObject errorResponse) {
		// A failed request only ends the refresh; no log or toast is shown.
		ProductFragment.getRefreshView(fragment).finishRefresh();
	}

}
