/*
 * Handles the product detail refresh. Exactly status_code 10000 counts as success; there the
 * returned map is stored as the detail map, kept as server time info and cached as JSON text. The
 * map is then turned into a ProductInfo, which is installed before the views are bound. Every
 * path, whether success, error status, parse failure or network failure, ends the pull-to-refresh
 * with finishRefresh(false).
 */
package unnamed;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.ProductDetailActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.math.BigDecimal;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProductDetailResponseHandler extends JsonHttpResponseHandler {

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject data) {
        LogUtils.i("xiao", "detail response:" + data.toString());
        try {
            // Unlike the other handlers, which accept any positive status, this one requires the
            // specific code 10000.
            if (data.getInt("status_code") == 10000) {
                ProductDetailActivity.getRefreshLayout().finishRefresh(false);
                JSONObject map = data.getJSONObject("map");
                ProductDetailActivity.setDetailMap(map);
                ProductDetailActivity.serverTimeInfo = map;
                // The cached text is the raw map, saved before parsing, so a map that later fails
                // to parse is still cached.
                ProductDetailActivity.cacheDetailJson(map.toString());

                // Amounts pass through toString into BigDecimal so their decimal text is kept
                // without going through double. Keys read with get… throw JSONException when
                // absent and abort the update. Keys read with opt… fall back to "" or 0.
                ProductInfo info = new ProductInfo(
                        map.getString("product_id"), map.getString("product_name"),
                        new BigDecimal(map.get("amount_raised").toString()), new BigDecimal(map.get("selling_amount").toString()),
                        map.getDouble("annual_rate"), new BigDecimal(map.get("starting_amount").toString()),
                        map.getString("standard_tag"), map.getInt("person_amount"),
                        map.getString("guarantee_summary"), map.getString("project_summary"),
                        map.getString("borrower_summary"), map.getString("button_title"),
                        map.getInt("financial_period"), map.getString("repayment_type"),
                        new BigDecimal(map.get("accumulative_amount").toString()), map.getInt("experience_amount"),
                        ProductDetailActivity.parseDate(map.getString("value_date")),
                        ProductDetailActivity.parseDate(map.getString("fake_repayment_time")),
                        map.getInt("trade_status_id"), map.optString("promote_image_url"),
                        map.optString("standard_tag_images"), map.optString("activity_tag"),
                        map.optString("activity_detail"), map.optString("activity_link"),
                        map.optInt("repayment_status_id"), map.optString("repayment_desc"),
                        map.getString("restriction"), map.getDouble("float_rate"),
                        map.getString("button_grey")
                );
                // The product must be set before bindProductView runs, because binding and the
                // interest calculator read it through getProduct.
                ProductDetailActivity.setProduct(info);
                ProductDetailActivity.bindProductView();
            } else {
                ProductDetailActivity.getRefreshLayout().finishRefresh(false);
                CommonUtil.getToast("服务器出现错误，请稍后重试", ProductDetailActivity.getContext());
            }
        } catch (JSONException e) {
            ProductDetailActivity.getRefreshLayout().finishRefresh(false);
            e.printStackTrace();
            CommonUtil.getToast("服务器出现错误，请稍后重试", ProductDetailActivity.getContext());
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        ProductDetailActivity.getRefreshLayout().finishRefresh(false);
        CommonUtil.getToast(ProductDetailActivity.getContext().getString(R.string.request_error_prompt), ProductDetailActivity.getContext());
    }
}
