/*
 * Handles the JSON reply to a ProductDeFragment product request. It always ends the
 * pull-to-refresh; on status_code 10000 it fills the fragment's title text, link and title,
 * rebuilds fragment.products from the array and notifies the fragment's adapter. Any other status,
 * or a JSONException, logs the reply and shows an error toast, while a failed request only ends
 * the refresh.
 */
package unnamed;

import com.ixvovan.market.fragments.ProductDeFragment;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.math.BigDecimal;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeProductsResponseHandler extends JsonHttpResponseHandler{
	final ProductDeFragment fragment;
	
	public DeProductsResponseHandler(ProductDeFragment instance) {
		fragment = instance;
	}


	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		// Ending the refresh first stops the spinner on every outcome of onSuccess, including a
		// parse failure.
		ProductDeFragment.getRefreshView(fragment).finishRefresh();
		try {
			if (response.getInt("status_code") == 10000) {
				
				// The list is cleared before anything is parsed, so if a field is missing partway
				// the list keeps only the products parsed so far, and the catch block notifies the
				// adapter so the rows show that state.
				fragment.products.clear();
				
				JSONArray content = response.getJSONArray("array");
				ProductDeFragment.getTitleText(fragment).setText(response.getString("active"));
				ProductDeFragment.setUrl(fragment, response.getString("active_link"));
				ProductDeFragment.setTitle(fragment, response.getString("title"));
				
				for (int i = 0; i < content.length(); i++) {
	            	JSONObject product = content.getJSONObject(i);
	                // product_series_id, fixdDay, annual_rate and the string fields are required
	                // and throw JSONException when absent; trade_status_id and product_type_id use
	                // optInt and fall back to 0. starting_amount goes through toString into
	                // BigDecimal, so a JSON number or a numeric string both parse.
	                ProductInfo data = new ProductInfo(
	                        product.getString("product_id"),
	                        product.getInt("product_series_id"),
	                        product.getString("series"),
	                        product.getString("product_name"),
	                        product.getDouble("annual_rate"),
	                        product.getInt("fixdDay"),
	                        product.getString("repayment_type"),
	                        new BigDecimal(product.get("starting_amount")
	                                .toString()), product
	                                .getString("operation_tag"), product
	                                .optInt("trade_status_id"), product.optInt("product_type_id"));
	                fragment.products.add(data);
	            }
	            fragment.adapter.notifyDataSetChanged();
	        } else {
	            ProductDeFragment.getLogger(fragment).e("服务器出现错误，请稍后重试:" + response.toString());
	            CommonUtil.getToast("服务器出现错误，请稍后重试", ProductDeFragment.getHostActivity(fragment));
	        }

	    } catch (JSONException e) {
	    	fragment.adapter.notifyDataSetChanged();
	    	ProductDeFragment.getLogger(fragment).e("服务器出现错误，请稍后重试:" + response.toString());
	        e.printStackTrace();
	        CommonUtil.getToast("服务器出现错误，请稍后重试", ProductDeFragment.getHostActivity(fragment));
	    }
	}


	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable e,
			JSONObject errorResponse) {
		// A failed request only ends the refresh; no log or toast is shown.
		ProductDeFragment.getRefreshView(fragment).finishRefresh();
	}
	
}
