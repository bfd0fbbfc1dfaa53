/*
 * Unbinds a bank card. onCreate reads the card code, user code and amount from the intent, shows
 * the amount formatted only when it is non-empty, and attaches back and submit listener objects.
 * The public unbind method shows the loading dialog and posts card_code, user_code and the payment
 * password currently typed, with a handler bound to this activity. The static accessors give code
 * holding the instance access to the activity, the dialog and the password field.
 */
package com.ixvovan.market.activitys;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.loopj.android.http.RequestParams;

import unnamed.AppHttpApiClient;
import unnamed.BalanceUnbindCloseListener;
import unnamed.BalanceUnbindResponseHandler;
import unnamed.BalanceUnbindSubmitListener;
import unnamed.CommonUtil;
import unnamed.NumberFormatUtil;

public class BalanceUnbindBankActivity extends BaseActivity {

    private BalanceUnbindBankActivity activity;// 当前Activity
    private Dialog loadingDialog;// 进度条
    private EditText paymentPwdInput;
    private Button submitButton;
    private String cardCode;
    private String userCode;
    private String amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_unbind);
        activity = this;
        // 进度条
        loadingDialog = CommonUtil.getDialog(activity);
        // 标题
        TextView mTitle = (TextView) findViewById(R.id.title_text);
        mTitle.setText("解绑银行卡");
        // 返回按钮
        Button backButton = ((Button) findViewById(R.id.backBtn));
        backButton.setOnClickListener(new BalanceUnbindCloseListener(this));
        // All three values come only from the intent and are null if the matching extras are
        // missing.
        cardCode = getIntent().getStringExtra("card_code");
        userCode = getIntent().getStringExtra("user_code");
        amount = getIntent().getStringExtra("money");
        // 隐藏按钮
        Button tailButton = ((Button) findViewById(R.id.tailBtn));
        tailButton.setVisibility(View.GONE);
        // 设置理财金额
        TextView amountTextview = (TextView) findViewById(R.id
                .balance_bank_money);
        // A null or empty amount leaves the text view with its layout text.
        if (null != amount && !"".equals(amount)) {
            amountTextview.setText(NumberFormatUtil.rate2KSeparatorPoint2(
                    amount));
        }
        //支付密码
        paymentPwdInput = (EditText) findViewById(R.id.payment_pwd_input);
        // 确认按钮
        submitButton = (Button) findViewById(R.id.next_button);
        submitButton.setOnClickListener(new BalanceUnbindSubmitListener
                (this));
    }

    /**
     * 解绑安全卡
     */
    public void sinaUnbindSafeCard() {
        loadingDialog.show();
        CommonUtil.imageAnimation(activity, loadingDialog);
        // The single-pair constructor sets card_code first; the other two values are added to it.
        RequestParams params = new RequestParams("card_code", cardCode);
        params.put("user_code", userCode);
        String paymentPwd = CommonUtil.getString(paymentPwdInput);
        params.put("payment_pwd", paymentPwd);
        AppHttpApiClient.sinaUnbindSafeCardPost(params,
                new BalanceUnbindResponseHandler(this));
    }

    public static BalanceUnbindBankActivity getActivity(BalanceUnbindBankActivity activity) {
        return activity.activity;
    }

    public static Dialog getLoadingDialog(BalanceUnbindBankActivity activity) {
        return activity.loadingDialog;
    }

    public static EditText getPaymentPwdInput(BalanceUnbindBankActivity activity) {
        return activity.paymentPwdInput;
    }
}
