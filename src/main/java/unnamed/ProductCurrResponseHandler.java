/*
 * Handles the current-products HTTP response, and every outcome first finishes the pull-to-refresh
 * view. On status_code 10000 it broadcasts the advance_size count, then rebuilds the fragment's
 * products list from the array field and notifies the adapter. Other codes log and toast a server
 * error and leave the list untouched. The JSON-error failure overload only finishes the refresh
 * and shows no toast.
 */
package unnamed;

import android.content.Intent;

import com.ixvovan.market.fragments.ProductCurrFragment;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.math.BigDecimal;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductCurrResponseHandler extends JsonHttpResponseHandler {
    final ProductCurrFragment productCurrFragment;

    public ProductCurrResponseHandler(ProductCurrFragment productCurrFragment) {
        this.productCurrFragment = productCurrFragment;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        ProductCurrFragment.getRefreshView(productCurrFragment).finishRefresh();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        ProductCurrFragment.getRefreshView(productCurrFragment).finishRefresh();
        ProductCurrFragment.getLogger(productCurrFragment).v("onSuccess:" + response.toString());
        try {
            // A missing status_code throws here and jumps to the catch before the list is cleared,
            // so the old products stay shown.
            int status_code = response.getInt("status_code");
            if (status_code == 10000) {

                //发送广播，头部有提前期信息
                Intent intent = new Intent("com.jucatcat.market.foreshow");
                // optInt yields 0 when advance_size is missing, so the broadcast is still sent.
                intent.putExtra("advance_size", response.optInt("advance_size"));
                ProductCurrFragment.getHostActivity(productCurrFragment).sendBroadcast(intent);

                // A JSONException part-way leaves products holding only the entries parsed so far;
                // the adapter is notified in the catch block.
                productCurrFragment.products.clear();
                JSONArray array = response.getJSONArray("array");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    // product_id, product_series_id, series, product_name and annual_rate are
                    // required and throw JSONException if absent. trade_status_desc, person_amount
                    // and trade_status_id fall back to an empty string or 0. Amounts go through
                    // toString into BigDecimal, so a value such as 1000.5 keeps its decimal text
                    // instead of passing through a double. A non-numeric amount throws
                    // NumberFormatException, which the JSONException catch does not handle.
                    ProductInfo info = new ProductInfo(object.getString("product_id"),
                            object.getInt("product_series_id"),
                            object.getString("series"),
                            object.getString("product_name"),
                            object.optString("trade_status_desc"),
                            new BigDecimal(object.get("amount_raised").toString()),
                            new BigDecimal(object.get("selling_amount").toString()),
                            object.getDouble("annual_rate"),
                            object.optInt("person_amount"),
                            new BigDecimal(object.get("starting_amount").toString()),
                            object.optInt("trade_status_id"));
                    productCurrFragment.products.add(info);
                }

                productCurrFragment.adapter.notifyDataSetChanged();
            } else {
                ProductCurrFragment.getLogger(productCurrFragment).e("服务器出现错误，请稍后重试:" + response.toString());
                CommonUtil.getToast("服务器出现错误，请稍后重试", ProductCurrFragment.getHostActivity(productCurrFragment));
            }
        } catch (JSONException e) {
            productCurrFragment.adapter.notifyDataSetChanged();
            ProductCurrFragment.getLogger(productCurrFragment).e("服务器出现错误，请稍后重试:" + response.toString());
            e.printStackTrace();
            CommonUtil.getToast("服务器出现错误，请稍后重试", ProductCurrFragment.getHostActivity(productCurrFragment));
        }
    }
}
