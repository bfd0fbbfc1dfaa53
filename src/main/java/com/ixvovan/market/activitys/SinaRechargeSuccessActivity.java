/*
 * Shows the outcome of a deposit or a purchase payment. onCreate fills the bank name and the
 * formatted amount from intent extras, reads the user id and code from USER_DATA, and picks a mode
 * from the gosuccess extra. Purchase mode checks a purchase_order and also posts the
 * first-purchase query. Deposit mode checks a deposit_order and hides the third section.
 * checkOrder shows the loading dialog and posts the check, and requestOrderCheck plus the static
 * getters let code outside the class run it again and update the private status views.
 */
package com.ixvovan.market.activitys;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.loopj.android.http.RequestParams;

import java.util.Timer;

import unnamed.AppHttpApiClient;
import unnamed.CommonUtil;
import unnamed.NumberFormatUtil;
import unnamed.SinaRechargeResultResponseHandler;
import unnamed.SinaRechargeStatusResponseHandler;
import unnamed.SinaRechargeSuccessCloseListener;
import unnamed.SinaRechargeSuccessOrderListener;
import unnamed.SinaRechargeSuccessWebViewListener;

public class SinaRechargeSuccessActivity extends BaseActivity implements View.OnClickListener{

    private SinaRechargeSuccessActivity activity;
    private Dialog loadingDialog;
    private LinearLayout contentLayout;
    private String bankName;
    private TextView bankNameText;
    private TextView moneyText;
    public Button bottomButton;
    private Button closeButton;
    private ImageView statusIcon;
    private TextView statusText, orderNoText, depositText, tipText;
    private String userCode;
    /**
     * Read from USER_ID, defaulting to 0, in onCreate before either request is sent.
     * UserPurchaseIsFirster sends it.
     */
    private int userId;
    /**
     * Cancelled in onDestroy so no task queued on it outlives the activity.
     */
    final Timer timer = new Timer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sina_recharge_success);
        activity = this;

        loadingDialog = CommonUtil.getDialog(this);
        contentLayout = (LinearLayout)findViewById(R.id.second_layout);
        bankName = getIntent().getStringExtra("bankName");
        bankNameText = (TextView)findViewById(R.id.recharge_bank_name);
        moneyText = (TextView)findViewById(R.id.money_text);
        bankNameText.setText(bankName);
        // The money extra is passed through NumberFormatUtil.rate2KSeparatorPoint2 and prefixed
        // with ¥.
        moneyText.setText("¥" + NumberFormatUtil.rate2KSeparatorPoint2(getIntent().getStringExtra("money")));

        closeButton = (Button)findViewById(R.id.close_button);
        closeButton.setOnClickListener(this);

        // Preferences are read before the mode branch below, because UserPurchaseIsFirster sends
        // userId.
        SharedPreferences preferences = activity.getSharedPreferences("USER_DATA", MODE_PRIVATE);
        userId = preferences.getInt("USER_ID", 0);
        userCode = preferences.getString("USER_CODE", "");

        final TextView title = (TextView)findViewById(R.id.title);
        title.setText("结果");

        Button button_close = (Button) findViewById(R.id.button_close);
        button_close.setOnClickListener(new SinaRechargeSuccessCloseListener(this));

        tipText = (TextView)findViewById(R.id.deposit_tip_text);
        depositText = (TextView)findViewById(R.id.deposit_text);
        Button button_message = (Button) this.findViewById(R.id.button_message);
        button_message.setVisibility(View.GONE);
        LinearLayout thirdLayout = (LinearLayout)findViewById(R.id.third_layout);
        statusText = (TextView)findViewById(R.id.deposit_status_text) ;
        statusIcon = (ImageView)findViewById(R.id.deposit_icon);
        bottomButton = (Button)findViewById(R.id.purchase_order_button);
        orderNoText = (TextView)findViewById(R.id.order_no_text);
        bottomButton.setOnClickListener(new SinaRechargeSuccessOrderListener(this));

        final Button layoutButton = (Button) findViewById(R.id.layout_button);
        layoutButton.setOnClickListener(new SinaRechargeSuccessWebViewListener(this));


        // Purchase mode applies only when gosuccess is exactly PurchaseActivity; a missing extra
        // falls into deposit mode. Both modes send the deposit_code extra as the order code.
        if ("PurchaseActivity".equals(getIntent().getStringExtra("gosuccess"))) {
            layoutButton.setText("查看购买记录");
            checkOrder("purchase_order", getIntent().getStringExtra("deposit_code"));
            UserPurchaseIsFirster();
        } else {
            // When the screen is reached from BalanceCodeActivity, the finish broadcast is also
            // sent. Other deposit callers skip it.
            if("BalanceCodeActivity".equals(getIntent().getStringExtra("activity"))){
                Intent intent0 = new Intent("com.jucatcat.market.finish");
                activity.sendBroadcast(intent0);
            }


            layoutButton.setText("查看充值记录");
            checkOrder("deposit_order", getIntent().getStringExtra("deposit_code"));
            // The third section is hidden only in deposit mode.
            thirdLayout.setVisibility(View.GONE);

        }
    }

    /**
     * Shows and animates the loading dialog, then posts check_type and deposit_code.
     * SinaRechargeStatusResponseHandler is given this activity to act on the answer.
     */
    private void  checkOrder(String type, String code) {
        // 检查充值单状态
        loadingDialog.show();
        CommonUtil.imageAnimation(activity, loadingDialog);
        RequestParams params = new RequestParams();
        params.put("check_type", type);
        params.put("deposit_code", code);
        AppHttpApiClient.sinaCheckOrderPost(params, new SinaRechargeStatusResponseHandler(this));
    }

    public static SinaRechargeSuccessActivity getActivity(SinaRechargeSuccessActivity sinaRechargeSuccessActivity) {
        return sinaRechargeSuccessActivity.activity;
    }

    /**
     * Lets code outside the class run the private checkOrder, for example with a different type or
     * code.
     */
    public static void requestOrderCheck(SinaRechargeSuccessActivity sinaRechargeSuccessActivity, String orderType,String dpCode) {
        sinaRechargeSuccessActivity.checkOrder(orderType, dpCode);
    }


    public static int getUserId(SinaRechargeSuccessActivity sinaRechargeSuccessActivity) {
        return sinaRechargeSuccessActivity.userId;
    }


    public static String getUserCode(SinaRechargeSuccessActivity sinaRechargeSuccessActivity) {
        return sinaRechargeSuccessActivity.userCode;
    }


    public static Dialog getLoadingDialog(SinaRechargeSuccessActivity sinaRechargeSuccessActivity) {
        return sinaRechargeSuccessActivity.loadingDialog;
    }


    public static TextView getStatusText(SinaRechargeSuccessActivity sinaRechargeSuccessActivity) {
        return sinaRechargeSuccessActivity.statusText;
    }


    public static ImageView getStatusIcon(SinaRechargeSuccessActivity sinaRechargeSuccessActivity) {
        return sinaRechargeSuccessActivity.statusIcon;
    }


    public static LinearLayout getContentLayout(SinaRechargeSuccessActivity sinaRechargeSuccessActivity) {
        return sinaRechargeSuccessActivity.contentLayout;
    }


    public static Button getCloseButton(SinaRechargeSuccessActivity sinaRechargeSuccessActivity) {
        return sinaRechargeSuccessActivity.closeButton;
    }


    public static TextView getOrderNoText(SinaRechargeSuccessActivity sinaRechargeSuccessActivity) {
        return sinaRechargeSuccessActivity.orderNoText;
    }


    public static TextView getDepositText(SinaRechargeSuccessActivity sinaRechargeSuccessActivity) {
        return sinaRechargeSuccessActivity.depositText;
    }


    /**
     * Posts the stored userId, which is 0 if none was saved, with
     * SinaRechargeResultResponseHandler as the callback. onCreate calls it only in purchase mode.
     */
    public void UserPurchaseIsFirster(){
        RequestParams params = new RequestParams();
        params.put("userId",userId);
       AppHttpApiClient.UserPurchaseIsFirsterServletPost(params,new SinaRechargeResultResponseHandler(this));
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only close_button is routed here; the header close button and the other buttons use
        // their own listeners.
        if (id == R.id.close_button){
                finish();
        }

    }

}
