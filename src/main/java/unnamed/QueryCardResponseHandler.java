/*
 * Handles the bank lookup reply for a card number. On ret_code 0000 the returned bank name is
 * mapped to a bank id through BankNames, and that id back to a display name, which goes into the
 * bank picker field. Submit is then enabled only if every form field looks complete. Other codes
 * show ret_msg in the error dialog, and parse errors or transport failures end in a toast.
 */
package unnamed;

import com.ixvovan.market.R;

import android.util.Log;

import com.ixvovan.market.activitys.BankCardBoundActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class QueryCardResponseHandler extends JsonHttpResponseHandler {
    final BankCardBoundActivity bankCardActivity;

    public QueryCardResponseHandler(BankCardBoundActivity bankCardActivity) {
        this.bankCardActivity = bankCardActivity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        bankCardActivity.loadingDialog.dismiss();
        Log.d("QUERY_CARD:", response.toString());
        try {
            String retCode = response.getString("ret_code");
            if ("0000".equals(retCode)) {
                String bankName = response.getString("bank_name");
                // The picker shows the name BankNames maps the id back to, not the raw server
                // text, and the stored id is later used by the submit request and the success
                // screen.
                BankCardBoundActivity.setBankId(bankCardActivity, BankNames.getIDByBankName(bankName));
                BankCardBoundActivity.getBankPickerInput(bankCardActivity).setText(BankNames.getBankNameByID(BankCardBoundActivity.getBankId(bankCardActivity)));

                String bankPickerInput = CommonUtil.getString(BankCardBoundActivity.getBankPickerInput(bankCardActivity));
                // An unknown result, or any of four listed banks, is replaced by the
                // unsupported-bank text, which the check below treats as blocking submit.
                if ("unknown".equalsIgnoreCase(bankPickerInput)
                        || "九江银行".equals(bankPickerInput)
                        || "广东农村信用社".equals(bankPickerInput)
                        || "海南省农村信用社".equals(bankPickerInput)
                        || "深圳农村商业银行".equals(bankPickerInput)) {
                    BankCardBoundActivity.getBankPickerInput(bankCardActivity).setText("不支持该银行");
                }

                String phoneInputedText = CommonUtil.getString(BankCardBoundActivity.getPhoneInput(bankCardActivity));
                String bankCardOkText = CommonUtil.getString(BankCardBoundActivity.getCardNumberInput(bankCardActivity));
                BankCardBoundActivity.getCardNumberInput(bankCardActivity).clearFocus();
                String nameInputedText = CommonUtil.getString(BankCardBoundActivity.getNameInput(bankCardActivity));
                String idCardInputedText = CommonUtil.getString(BankCardBoundActivity.getIdCardInput(bankCardActivity));

                // Submit needs an 11-character phone, a card number, a non-empty bank name from
                // the server, a supported bank, a name and an ID of at least 15 characters. For
                // example, a 10-digit phone keeps the button disabled.
                if (phoneInputedText.length() == 11 && !"".equals(bankCardOkText) && !"".equals(bankName) && !"不支持该银行".equals(CommonUtil.getString(BankCardBoundActivity.getBankPickerInput(bankCardActivity))) && !"".equals(nameInputedText) && idCardInputedText.length() >= 15) {
                    BankCardBoundActivity.getSubmitButton(bankCardActivity).setEnabled(true);
                } else {
                    BankCardBoundActivity.getSubmitButton(bankCardActivity).setEnabled(false);
                }
            } else {
                String retMessage = response.getString("ret_msg");
                BankCardBoundActivity.getErrorMessageView(bankCardActivity).setText(retMessage);
                // Any exception from showing the dialog is only logged, together with the status
                // code and message.
                try {
                    BankCardBoundActivity.getErrorDialog(bankCardActivity).show();
                } catch (Exception e) {
                    BankCardBoundActivity.getLogger(bankCardActivity).e("onSuccess, alertDialog.show fail! statusCode：" + statusCode + ", retMessage:" + retMessage);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            BankCardBoundActivity.getLogger(bankCardActivity).e("服务器出现错误，请稍后重试:" + response.toString());
            CommonUtil.getToast("查询银行失败！", bankCardActivity.activity);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        bankCardActivity.loadingDialog.dismiss();
        CommonUtil.getToast(bankCardActivity.activity.getString(R.string.hint_network_not_connected), bankCardActivity.activity);
    }
}
