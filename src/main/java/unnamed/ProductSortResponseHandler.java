/*
 * Turns a product-list reply into rows for ProductSortActivity. A successful call dismisses the
 * loading dialog and records page_all_number. On status 10000 it parses every array element into a
 * ProductInfo and stages them in extraList, then appends them to productList and notifies the
 * adapter. Other statuses and parse errors show the sort dialog with an error message, and a
 * failed request shows a network toast.
 */
package unnamed;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.ProductSortActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.math.BigDecimal;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductSortResponseHandler extends JsonHttpResponseHandler {

	final ProductSortActivity activity;

	public ProductSortResponseHandler(ProductSortActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		ProductSortActivity.getLoadingDialog(this.activity).dismiss();
		try {
			int status = response.getInt("status_code");
			// This is recorded before the status is checked, so the paging limit changes even when
			// the reply reports an error.
			ProductSortActivity.setArrListSize(response
					.getInt("page_all_number"));
			if (status == 10000) {
				// The reload task sets the first-load flag and the next-page task clears it, so
				// pages either replace the list or accumulate.
				if (ProductSortActivity.isFirstLoad()) {
					activity.productList.clear();
				}
				ProductSortActivity.setJsonArray(this.activity,
						response.getJSONArray("array"));
				// Staging in extraList means a JSONException partway through the array adds none
				// of that page's products.
				activity.extraList.clear();
				for (int i = 0; i < ProductSortActivity.getJsonArray(
						this.activity).length(); i++) {
					JSONObject json = ProductSortActivity.getJsonArray(
							this.activity).getJSONObject(i);
					// trade_status_id and product_type_id default to 0 when absent, which the
					// adapter and the item click listener treat as their fallback cases.
					ProductInfo product = new ProductInfo(
							json.getString("product_id"),
							json.getInt("product_series_id"),
							json.getString("series"),
							json.getString("product_name"),
							json.getDouble("annual_rate"),
							json.getInt("period"),
							json.getString("repayment_type"),
							new BigDecimal(json.get("starting_amount")
									.toString()),
							json.getString("operation_tag"),
							json.optInt("trade_status_id"),
							json.optInt("product_type_id"));
					activity.extraList.add(product);
				}
				activity.productList.addAll(activity.extraList);
				ProductSortActivity.getAdapter(this.activity)
						.notifyDataSetChanged();
			} else {
				ProductSortActivity.getLogger(this.activity).e(
						"服务器出现错误，请稍后重试:" + response.toString());
				ProductSortActivity.getDialogText(this.activity).setText(
						"未知错误，请稍后重试。");
				ProductSortActivity.getSortDialog(this.activity).show();
			}
		} catch (JSONException e) {
			// Notifying here keeps the list in step with productList, which a first load may
			// already have emptied.
			ProductSortActivity.getAdapter(this.activity).notifyDataSetChanged();
			ProductSortActivity.getLogger(this.activity).e(
					"服务器出现错误，请稍后重试:" + response.toString());
			e.printStackTrace();
			ProductSortActivity.getDialogText(this.activity).setText(
					"服务器错误，请稍后重试。");
			ProductSortActivity.getSortDialog(this.activity).show();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse) {
		ProductSortActivity.getLoadingDialog(this.activity).dismiss();
		CommonUtil.getToast(ProductSortActivity.getSelf(this.activity)
				.getString(R.string.hint_network_not_connected),
				ProductSortActivity.getSelf(this.activity));
	}
}
