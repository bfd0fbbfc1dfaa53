/*
 * Handles the JSON reply to a bank-detail query made from BankDetailActivity. Every reply first
 * dismisses that activity's loading dialog. Status code 10000 then opens OpeningBankActivity with
 * the branch location and with the bank card extras copied from the activity's own launch intent.
 * Any other code shows the server's status message in the activity's bank dialog, and a reply
 * missing an expected field shows a fixed message in the same dialog. A failed request shows a
 * toast instead.
 */
package unnamed;

import android.content.Intent;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.BankDetailActivity;
import com.ixvovan.market.activitys.OpeningBankActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class BankDetailQueryHandler extends JsonHttpResponseHandler {

  /**
   * The activity whose static accessors supply the dialogs, the context and the launch intent used
   * below.
   */
  final BankDetailActivity activity;

  public BankDetailQueryHandler(BankDetailActivity activity) {

    this.activity = activity;

  }

  @Override

  public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

    // The dialog is dismissed before parsing, so it closes on every success path, including a
    // JSONException.
    BankDetailActivity.getLoadingDialog(activity).dismiss();

    try {

      // Status 12001 and any other code besides 10000 take the same path. Both read
      // status_message, so a reply without status_message falls into the catch below.
      if (response.getInt("status_code") == 12001) {
        BankDetailActivity.getDialogText(activity).setText(
            response.getString("status_message"));
        BankDetailActivity.getBankDialog(activity).show();
      }

      else if (response.getInt("status_code") == 10000) {

        // optString yields an empty string rather than throwing when a key is absent, so a missing
        // location never reaches the catch.
        String city = response.optString("city");

        String province = response.optString("province");

        String branch = response.optString("branch");

        Intent intent = new Intent(BankDetailActivity.getActivity(activity),
            OpeningBankActivity.class);

        // The three values are passed only as a set. If any one is empty, all three extras become
        // empty strings; for example, city "A", province "" and branch "B" give three empty
        // extras.
        if (!"".equals(city) && !"".equals(province) && !"".equals(branch)) {

          intent.putExtra("city", city);
          intent.putExtra("province", province);
          intent.putExtra("branch", branch);

        } else {

          intent.putExtra("city", "");
          intent.putExtra("province", "");
          intent.putExtra("branch", "");

        }

        // The card identifiers are forwarded unchanged from the intent that started
        // BankDetailActivity. An extra that intent lacks is passed on as null.
        intent.putExtra("bank_card_id", activity.getIntent().getStringExtra("bank_card_id"));
        intent.putExtra("bank_id", activity.getIntent().getStringExtra("bank_id"));
        intent.putExtra("bank_card_number", activity.getIntent().getStringExtra("bank_card_number"));
        intent.putExtra("other", "BankDetailActivity");
        activity.startActivity(intent);

      } else {

        BankDetailActivity.getDialogText(activity).setText(
            response.getString("status_message"));

        BankDetailActivity.getBankDialog(activity).show();
      }

    } catch (JSONException e) {

      // A reply that lacks status_code or status_message ends here with a fixed message instead of
      // the server's.
      e.printStackTrace();

      BankDetailActivity.getDialogText(activity).setText("喵~服务器开小差了,稍后请重试");

      BankDetailActivity.getBankDialog(activity).show();

    }

  }

  @Override

  public void onFailure(int statusCode, Header[] headers, Throwable error,
                        JSONObject errorResponse) {

    // The failure path also dismisses the dialog before the toast, so the loading dialog never
    // stays open after a request ends.
    BankDetailActivity.getLoadingDialog(activity).dismiss();

    CommonUtil.getToast(
        BankDetailActivity.getActivity(activity).getString(R.string.server_error),
        BankDetailActivity.getActivity(activity));

  }

}
