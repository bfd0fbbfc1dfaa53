/*
 * Validates the two trade-password fields on click and, only when every check passes, sends the
 * stored password and both trimmed entries to callRequestSetPaymentPassword, whose reply
 * DealPasswordResponseHandler handles. The checks run in order, and the first one that fails shows
 * its toast and stops: empty first field, first field shorter than six characters, empty
 * confirmation, then a mismatch between the two.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.ixvovan.market.activitys.DealPasswordActivity;

public class DealPasswordSubmitListener implements android.view.View.OnClickListener {
    final DealPasswordActivity activity;
    final EditText input;
    final EditText confirmInput;
    /**
     * Given at construction and passed unchanged as the first argument of the request.
     */
    final String password;

    public DealPasswordSubmitListener(DealPasswordActivity activity, EditText input, EditText confirmInput, String password) {
        this.activity = activity;
        this.input = input;
        this.confirmInput = confirmInput;
        this.password = password;
    }

    @Override
    public void onClick(View v) {
        if ("".equals(input.getText().toString())) {
            CommonUtil.getToast("请输入交易密码", DealPasswordActivity.getActivity(activity));
        } else if (input.getText().toString().length() < 6) {
            CommonUtil.getToast("请输入大于6个以上字符密码", DealPasswordActivity.getActivity(activity));
        } else if ("".equals(confirmInput.getText().toString())) {
            CommonUtil.getToast("请再次输入交易密码", DealPasswordActivity.getActivity(activity));
        } else if (!input.getText().toString().equals(confirmInput.getText().toString())) {
            CommonUtil.getToast("两次输入不一致，请核对后再输", DealPasswordActivity.getActivity(activity));
        } else {
            DealPasswordActivity.callRequestSetPaymentPassword(activity, password,input.getText().toString().trim(), confirmInput.getText().toString().trim());
        }
    }

}
