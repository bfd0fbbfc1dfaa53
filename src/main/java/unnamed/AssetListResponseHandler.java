/*
 * Fills AssetListActivity's asset list from the JSON reply to the holdings request, one map per
 * array element, and then notifies the list adapter. The success path and both failure callbacks
 * dismiss the loading dialog first. A status other than 10000, or a parse error, is logged and
 * shown as a toast.
 */
package unnamed;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.AssetListActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AssetListResponseHandler extends JsonHttpResponseHandler {
	final AssetListActivity assetList;

	public AssetListResponseHandler(AssetListActivity assetList) {
		this.assetList = assetList;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
	                      JSONObject response) {
		AssetListActivity.getLogger(assetList).v("onSuccess:" + response.toString());
		assetList.loadingDialog.dismiss();
		try {
			if (10000 == response.getInt("status_code")) {
				JSONArray array = response.getJSONArray("array");
				for (int i = 0; i < array.length(); i++) {
					JSONObject cmp = array.getJSONObject(i);

					Map<String, Object> item = new HashMap<>();
					// Fields read with get, getString or getInt are required and throw
					// JSONException when absent. Fields read with opt fall back to an empty string
					// or 0.
					item.put("product_id", cmp.getString("product_id"));
					item.put("product_name", cmp.getString("product_name"));
					item.put("holding_capital", cmp.get("holding_capital").toString());
					item.put("holding_profit", cmp.get("holding_profit").toString());
					item.put("repayment_status", cmp.getString("repayment_status"));
					item.put("repayment_status_id", cmp.getInt("repayment_status_id"));
					item.put("fake_repayment_time", cmp.getString("fake_repayment_time"));
					item.put("repayment_display", cmp.optString("repayment_display"));
					// product_type_id is stored as an Integer, which AssetListItemClickListener
					// casts back to int to pick the detail screen.
					item.put("product_type_id", cmp.optInt("product_type_id"));
					item.put("expire_profit", cmp.optString("expire_profit"));
					item.put("experience_amount", cmp.getInt("experience_amount"));
					item.put("experience_Fit", cmp.getString("experience_Fit"));

					// Type 9 rows get a fixed numeric value under demand_ioc. Every other type
					// gets coupon_money and actual_payment_amount instead, so a row holds one set
					// or the other.
					if (cmp.optInt("product_type_id") == 9) {
						item.put("demand_ioc", 2130837667);
					} else {
						item.put("coupon_money", cmp.optString("coupon_money"));
						item.put("actual_payment_amount", cmp.optString("actual_payment_amount"));
					}

					// Rows are appended without clearing the list first.
					assetList.assetList.add(item);
				}
				assetList.listAdapter.notifyDataSetChanged();
			} else {
				AssetListActivity.getLogger(assetList).e("服务器出现错误，请稍后重试:" + response.toString());
				CommonUtil.getToast("服务器出现错误，请稍后重试", AssetListActivity.getActivity(assetList));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Rows added before the parse error stay in the list, so the adapter is still notified
			// to show them.
			assetList.listAdapter.notifyDataSetChanged();
			AssetListActivity.getLogger(assetList).e("服务器出现错误，请稍后重试:" + response.toString());
			CommonUtil.getToast("服务器出现错误，请稍后重试", AssetListActivity.getActivity(assetList));
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
	                      Throwable throwable, JSONObject errorResponse) {
		assetList.loadingDialog.dismiss();
		CommonUtil.getToast(assetList.getString(R.string.hint_network_not_connected), AssetListActivity.getActivity(assetList));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		// Failure replies that are not JSON reuse the handler above. The cast selects its
		// JSONObject overload, because a bare null would also match the JSONArray one.
		onFailure(statusCode, headers, throwable, (JSONObject) null);
	}
}
