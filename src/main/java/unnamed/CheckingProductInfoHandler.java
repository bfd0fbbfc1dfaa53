/*
 * Applies a product-detail reply to CheckingProductActivity through that activity's static views
 * and fields. On status 10000 it stores the "map" object as the shared requestData and fills the
 * labels. It then computes the sold percentage and sets the submit button from the trade status,
 * and for status 5 it starts a per-second countdown to the planned sale time. Last, it restarts
 * the progress animation toward the sold percentage. CheckingProductMessageHandler runs the
 * countdown on message 1 and the progress bar on message 0, using the retry count, step and count
 * set here. Every path ends the pull-to-refresh view.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;

import com.ixvovan.market.activitys.CheckingProductActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.math.BigDecimal;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public final class CheckingProductInfoHandler extends JsonHttpResponseHandler {

    @SuppressLint("UseValueOf")
    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

        try {

            if (response.getInt("status_code") == 10000) {

                // Each of the three paths finishes the refresh first, so the indicator stops
                // whether or not the reply can be used.
                CheckingProductActivity.getRefreshView().finishRefresh(false);

                // requestData is replaced before any label is set. If a later field is missing,
                // the catch leaves requestData holding the new map with the labels only partly
                // updated.
                CheckingProductActivity.requestData = response.getJSONObject("map");
                // The map is also kept as a string; CheckingProductPurchaseHandler later passes
                // that string on as the "map" extra.
                CheckingProductActivity.setAmount(CheckingProductActivity.requestData.toString());

                CheckingProductActivity.getStockText().setText(
                        CheckingProductActivity.requestData.getString("starting_amount"));
                CheckingProductActivity.getStatusText().setText(
                        CheckingProductActivity.requestData.getString("interest_date"));
                CheckingProductActivity.getNameText()
                        .setText(
                                NumberFormatUtil.rate2(CheckingProductActivity.requestData
                                        .getDouble("annual_rate")) + "%");
                CheckingProductActivity.getLimitText().setText(
                        CheckingProductActivity.requestData.getString("person_amount"));
                CheckingProductActivity.getTitleText().setText(
                        CheckingProductActivity.requestData.getString("repayment_type"));
                CheckingProductActivity.getRateText().setText(
                        CheckingProductActivity.requestData.getString("million_profit"));
                CheckingProductActivity.getPeriodText().setText(
                        CheckingProductActivity.requestData.getString("repayment_date"));
                CheckingProductActivity.getHintText().setText(
                        CheckingProductActivity.requestData.getString("quota"));

                // The value goes through toString into BigDecimal, so the field is read the same
                // way whether the JSON holds a number or a string.
                BigDecimal amountRaised = new BigDecimal(
                        CheckingProductActivity.requestData.get("amount_raised").toString());

                double percent;

                // A raised amount of 0.01 or less counts as nothing sold, which also keeps the
                // division below from dividing by zero.
                if (amountRaised.doubleValue() <= 0.01) {

                    percent = 0;

                } else {

                    BigDecimal sellingAmount = new BigDecimal(
                            CheckingProductActivity.requestData.get("selling_amount").toString());

                    // The sold share is 1 − selling/raised. For example, raised 100000 and selling
                    // 25000 give 1 − 0.25 = 0.75, which the next step turns into 75.
                    percent = 1 - sellingAmount.doubleValue() / amountRaised.doubleValue();

                }

                percent = percent * 100;

                String result = NumberFormatUtil
                        .rate2KSeparatorPoint2(percent + "");

                CheckingProductActivity.getSoldText().setText(result + "%");
                CheckingProductActivity.getBalanceText()
                        .setText(
                                CheckingProductActivity.requestData.getString("project_summary"));
                CheckingProductActivity.getPriceText()
                        .setText(
                                NumberFormatUtil
                                        .rate2KSeparator(CheckingProductActivity.requestData
                                                .getString("selling_amount")));
                CheckingProductActivity.getSubmitButton().setText(
                        CheckingProductActivity.requestData.getString("button_title"));
                // The countdown layout is hidden by default and is shown again only in the status
                // 5 branch when the sale time is still ahead.
                CheckingProductActivity.getContentLayout().setVisibility(View.GONE);

                // Status 1 enables the submit button and 3, 4 and 5 disable it. Any other value
                // leaves the button's enabled state as it was.
                switch (CheckingProductActivity.requestData.getInt("trade_status_id")) {
                    case 1:
                        CheckingProductActivity.getSubmitButton().setEnabled(true);
                        break;
                    case 3:
                        CheckingProductActivity.getSubmitButton().setEnabled(false);
                        break;
                    case 4:
                        CheckingProductActivity.getSubmitButton().setEnabled(false);
                        break;
                    case 5:
                        CheckingProductActivity.getSubmitButton().setEnabled(false);

                        String planSellTimeStr = CheckingProductActivity.requestData.optString("plan_sell_time");

                        String curServerTimeStr = CheckingProductActivity.requestData.optString("cur_server_time");
                        if (planSellTimeStr != null && !"".equals(planSellTimeStr)
                                && curServerTimeStr != null
                                && !"".equals(curServerTimeStr)) {
                            // The gap is the planned sale time minus the server's current time,
                            // both parsed by CommonUtil.getStringToDate, so the device clock plays
                            // no part.
                            CheckingProductActivity.setLastClickTime(CommonUtil
                                    .getStringToDate(planSellTimeStr)
                                    - CommonUtil
                                    .getStringToDate(curServerTimeStr));
                            // Dividing by 1000 and truncating gives the count the countdown ticks
                            // down; for example, a gap of 90500 becomes 90.
                            CheckingProductActivity.setRetryCount(new Long(CheckingProductActivity.getLastClickTime() / 1000).intValue());

                            if (CheckingProductActivity.getLastClickTime() > 0) {

                                CheckingProductActivity.getContentLayout().setVisibility(View.VISIBLE);

                                // Pending message 1 is removed before sending a new one, so a
                                // repeated refresh never runs two countdown chains at once.
                                CheckingProductActivity.messageHandler.removeMessages(1);

                                CheckingProductActivity.messageHandler.sendEmptyMessage(1);

                            } else {

                                CheckingProductActivity.getContentLayout().setVisibility(View.GONE);

                            }
                        }

                        break;
                    default:
                        break;
                }

                // The target step is truncated to a whole percent, for example 75.6 becomes 75.
                // Resetting count to 0 makes the bar animate from zero again.
                CheckingProductActivity.setStep((int) (percent));

                CheckingProductActivity.count = 0;

                // As with message 1, removing first keeps only one progress chain queued.
                CheckingProductActivity.messageHandler.removeMessages(0);

                CheckingProductActivity.messageHandler.sendEmptyMessage(0);

            } else {

                // Any status other than 10000 leaves requestData and every label as they were and
                // only shows the error toast.
                CheckingProductActivity.getRefreshView().finishRefresh(false);

                CommonUtil.getToast("服务器出现错误，请稍后重试",
                        CheckingProductActivity.getInstance());

            }

        } catch (JSONException e) {

            CheckingProductActivity.getRefreshView().finishRefresh(false);

            e.printStackTrace();

            CommonUtil.getToast("服务器出现错误，请稍后重试",
                    CheckingProductActivity.getInstance());

        }

    }

}
