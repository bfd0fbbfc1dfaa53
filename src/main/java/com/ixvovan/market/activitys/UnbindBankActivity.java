/*
 * Unbinds a bank card. onCreate shows the amount from the amounts extra and shows the
 * cannot-unbind notice for a safe card. It also reads the id-card number and user code from
 * USER_DATA and hands the amount view and the password field to UnbindBankConfirmListener.
 * bankCardUnbind disables the unbind button, shows the loading dialog and posts the card details
 * plus extras from the launching intent, with UnbindBankResponseHandler as the callback. The
 * static getters expose the id card, the activity, the dialog and the button to code outside the
 * class.
 */
package com.ixvovan.market.activitys;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.loopj.android.http.RequestParams;

import unnamed.AppHttpApiClient;
import unnamed.CommonUtil;
import unnamed.UnbindBankCloseListener;
import unnamed.UnbindBankConfirmListener;
import unnamed.UnbindBankResponseHandler;

public class UnbindBankActivity extends BaseActivity {

    private UnbindBankActivity activity;
    private Dialog loadingDialog;
    private Button unbindButton;

    private String userCode;
    private String userIdCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unbind_bank);
        activity = this;

        loadingDialog = CommonUtil.getDialog(this);

        final TextView title = (TextView)findViewById(R.id.title);
        title.setText("解绑");

        Button button_close = (Button) findViewById(R.id.button_close);
        TextView cantUnbindText=(TextView)findViewById(R.id.cant_unbind_text);

        //安全卡时显示提示
        String is_safe=getIntent().getStringExtra("is_safe_card");

        // Only an exact "Y" shows the notice. Any other value, including a missing extra, leaves
        // the layout's default visibility.
        if("Y".equals(is_safe)){

            cantUnbindText.setVisibility(View.VISIBLE);
        }

        button_close.setOnClickListener(new UnbindBankCloseListener(this));

        SharedPreferences preferences = activity.getSharedPreferences("USER_DATA", MODE_PRIVATE);
        // Missing values are read as empty strings.
        userIdCard = preferences.getString("USER_ID_CARD", "");
        userCode = preferences.getString("USER_CODE", "");

        Button button_add = (Button) findViewById(R.id.button_message);
        button_add.setVisibility(View.GONE);


        TextView money2Unbind = (TextView) findViewById(R.id.money_to_unbind);

        //从上个页面传过来的金额
        String account = getIntent().getStringExtra("amounts");
        // The amount is shown exactly as received, with no formatting.
        money2Unbind.setText(account);

        EditText payPassword = (EditText) findViewById(R.id.pay_password);
        unbindButton = (Button) findViewById(R.id.unbind_button);
        // The listener receives the views themselves rather than their current text.
        unbindButton.setOnClickListener(new UnbindBankConfirmListener(this,money2Unbind,payPassword));

    }

    public void bankCardUnbind(String bankCardId, String bankCardNumber, String bankNoAgree, String bankPhoneNumber, int userId, String idCard) {

        // Disabled before the request so repeated taps cannot send it again. This class does not
        // re-enable it; getUnbindButton exposes it to outside code.
        unbindButton.setEnabled(false);

        loadingDialog.show();
        CommonUtil.imageAnimation(activity, loadingDialog);

        // userId and idCard come from the caller and user_code comes from preferences.
        // is_safe_card and card_code are read from the launching intent at send time.
        RequestParams params = new RequestParams("user_id", userId);
        params.put("bank_card_id", bankCardId);
        params.put("bank_card_no_agree", bankNoAgree);
        params.put("bank_card_number", bankCardNumber);
        params.put("bank_card_phone_number", bankPhoneNumber);
        params.put("id_card", idCard);
        params.put("is_safe_card", getIntent().getStringExtra("is_safe_card"));
        params.put("user_code", userCode);
        params.put("card_code",getIntent().getStringExtra("card_code"));
        AppHttpApiClient.bankCardUnbindPost(params, new UnbindBankResponseHandler(this));
    }

    public static String getUserIdCard(UnbindBankActivity unbindBankActivity) {
        return unbindBankActivity.userIdCard;
    }

    public static UnbindBankActivity getActivity(UnbindBankActivity unbindBankActivity) {
        return unbindBankActivity.activity;
    }

    public static Dialog getLoadingDialog(UnbindBankActivity unbindBankActivity) {
        return unbindBankActivity.loadingDialog;
    }

    public static Button getUnbindButton(UnbindBankActivity unbindBankActivity) {
        return unbindBankActivity.unbindButton;
    }
}
