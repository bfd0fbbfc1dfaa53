/*
 * One click listener class serves several controls of CheckingProductActivity, and the mode given
 * at construction picks the action. Mode 0 records an analytics buy event, then checks the balance
 * or asks for login. Modes 1 to 3 and 6 open WebViewActivity on a fixed page. Mode 4 fills the
 * price field from the product data. Mode 5 computes an expected return from the price and day
 * fields. Modes 4 and 5 read the static requestData that CheckingProductInfoHandler stores, so
 * they depend on a product reply having arrived.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.activitys.CheckingProductActivity;
import com.ixvovan.market.activitys.PhoneNumberActivity;
import com.ixvovan.market.activitys.WebViewActivity;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.HashMap;

import org.json.JSONException;

public class CheckingProductActionListener implements View.OnClickListener {

    final CheckingProductActivity activity;

    /**
     * Selects the action in onClick. Values 0 to 6 each have a branch, and any other value makes a
     * click do nothing.
     */
    private int mode;

    public CheckingProductActionListener(CheckingProductActivity activity, int mode) {

        this.activity = activity;
        this.mode = mode;

    }

    @Override
    public void onClick(View v) {

        // The checks are separate ifs rather than else-if, but mode is never reassigned after
        // construction, so only one branch runs per click.
        if (mode == 0) {

            HashMap<String, String> buyMap = new HashMap<String, String>();

            buyMap.put("产品ID", CheckingProductActivity.getProductId());

            MobclickAgent.onEvent(CheckingProductActivity.getInstance(),
                    "productDetailBuy", buyMap);

            // Login state is read from the USER_DATA preferences. A logged-in user goes to
            // verifyBalance; anyone else is sent to PhoneNumberActivity with request code 1.
            if (CheckingProductActivity.getInstance()
                    .getSharedPreferences("USER_DATA", 0)
                    .getBoolean("USER_IS_LOGIN", false)) {

                activity.verifyBalance();

            } else {

                Intent intent = new Intent(CheckingProductActivity.getInstance(),
                        PhoneNumberActivity.class);
                activity.startActivityForResult(intent, 1);
            }

        }

        if (mode == 1) {

            Intent intent = new Intent(CheckingProductActivity.getInstance(),
                    WebViewActivity.class);

            intent.putExtra("page", 22);
            activity.startActivity(intent);

        }

        if (mode == 2) {

            Intent intent = new Intent(CheckingProductActivity.getInstance(),
                    WebViewActivity.class);
            intent.putExtra("page", 23);
            activity.startActivity(intent);

        }

        if (mode == 3) {

            Intent intent = new Intent(CheckingProductActivity.getInstance(),
                    WebViewActivity.class);
            intent.putExtra("page", 24);
            activity.startActivity(intent);

        }

        if (mode == 4) {

            try {

                // Copies ceil_amount from the last product reply into the price field. If
                // requestData lacks that key, the exception is only logged and the info dialog is
                // not shown.
                CheckingProductActivity.getPriceEdit(activity).setText(""
                        + CheckingProductActivity.requestData.getString("ceil_amount"));

                CheckingProductActivity.getInfoDialog(activity).show();

            } catch (JSONException e) {

                e.printStackTrace();

            }

        }

        if (mode == 5) {

            MobclickAgent.onEvent(CheckingProductActivity.getInstance(),
                    "calculator");

            String strPrice = CheckingProductActivity.getPriceEdit(activity).getText().toString().trim();
            String strDay = CheckingProductActivity.getQuantityEdit(activity).getText().toString().trim();

            // Both inputs are capped at 8 characters before parsing. For plain digits this keeps
            // the price below 100,000,000, and the largest day count, 99,999,999, fits in an int.
            if (strDay.length() > 8) {

                CommonUtil.getToast("您输入天数不符合要求",
                        CheckingProductActivity.getInstance());
                return;

            }

            if (strPrice.length() > 8) {

                CommonUtil.getToast("请输入小于100,000,000的金额",
                        CheckingProductActivity.getInstance());
                return;

            }

            if (Validator.isNonEmptyString(strPrice)
                    && Validator.isNonEmptyString(strDay)) {

                double price;
                int day;

                try {

                    // Text that is non-empty but not a number, such as "12a", is caught here and
                    // shown in the same alert as empty input.
                    price = Double.parseDouble(strPrice);
                    day = Integer.parseInt(strDay);

                } catch (NumberFormatException e) {

                    CheckingProductActivity.getAlertText(activity).setText("请输入正确的数据");
                    CheckingProductActivity.getAlertDialog(activity).show();
                    return;

                }

                try {

                    double rate = CheckingProductActivity.requestData.getDouble("annual_rate");

                    // The result is simple daily interest, day × annual_rate × price / 365,
                    // rounded half-even to two decimals. For example, price 10000, day 30 and rate
                    // 0.05 give 41.0958…, shown as "41.10元".
                    CheckingProductActivity.getDialogTextView(activity).setText(
                            new BigDecimal(day * rate * price / 365).setScale(2,
                                    BigDecimal.ROUND_HALF_EVEN)
                                    + "元");

                } catch (JSONException e) {

                    e.printStackTrace();

                }

            } else {

                CheckingProductActivity.getAlertText(activity).setText("请输入正确的数据");
                CheckingProductActivity.getAlertDialog(activity).show();

            }

        }

        if (mode == 6) {

            Intent intent = new Intent(CheckingProductActivity.getInstance(),
                    WebViewActivity.class);
            // page_tag and product_id go with page 4, so WebViewActivity receives the current
            // product as well as the page number.
            intent.putExtra("page_tag", "project");
            intent.putExtra("page", 4);
            intent.putExtra("product_id",
                    CheckingProductActivity.getProductId());
            activity.startActivity(intent);

        }

    }

}
