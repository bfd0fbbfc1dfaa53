/*
 * Handles the try-money detail response. The loading dialog is dismissed on every outcome. A
 * positive status_code shows the try-money dialog, stores the returned map on
 * ProductDetailActivity, and fills the experience amount, tip, profit, starting amount and period
 * views from it.
 */
package unnamed;

import com.ixvovan.market.activitys.ProductDetailActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public final class DetailInfoResponseHandler extends JsonHttpResponseHandler {

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        ProductDetailActivity.getLoadingDialog().dismiss();
        try {
            if (response.getInt("status_code") > 0) {
                // The dialog is shown before its fields are filled, so a missing key leaves it
                // visible with partly updated text while the toast below appears.
                ProductDetailActivity.getTryMoneyDialog().show();
                // The map is stored first; each following line reads it back through getDetailMap
                // rather than through the local response.
                ProductDetailActivity.setDetailMap(response.getJSONObject("map"));
                ProductDetailActivity.getExperienceAmountView().setText(ProductDetailActivity.getDetailMap().getString("experience_amount")+"元");
                ProductDetailActivity.getExperienceTipView().setText("赠送的"+ProductDetailActivity.getDetailMap().getString("experience_amount")+"元体验金将在购买新手标时自动使用。");
                ProductDetailActivity.getProfitView().setText(ProductDetailActivity.getDetailMap().getString("profit")+"元");
                ProductDetailActivity.getStartingAmountView().setText(ProductDetailActivity.getDetailMap().getString("purchase_starting_amount")+"元");
                ProductDetailActivity.getPeriodView().setText(ProductDetailActivity.getDetailMap().getString("period")+"天");
            } else {
                // A non-positive status shows the server's ret_msg; the try-money dialog stays
                // hidden.
                CommonUtil.getToast(response.getString("ret_msg"), ProductDetailActivity.getContext());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            CommonUtil.getToast("服务器繁忙，请稍后再试", ProductDetailActivity.getContext());
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        ProductDetailActivity.getLoadingDialog().dismiss();
        CommonUtil.getToast("服务器繁忙，请稍后再试", ProductDetailActivity.getContext());
    }
}
