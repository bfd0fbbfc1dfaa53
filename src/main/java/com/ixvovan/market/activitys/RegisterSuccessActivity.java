/*
 * Shows the registration result. It displays the login phone number and password from the
 * launching intent, and it builds the voucher dialog and the loading dialog. It then asks the
 * server for the coupon granted on registration. The dialog views are looked up once in onCreate
 * and handed through the static accessors to RegisterSuccessCouponHandler, which fills them from
 * the reply. The close, back and bind-card actions live in outside listener classes that hold this
 * activity. onResume and onPause report the page session to Umeng analytics.
 */
package com.ixvovan.market.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import unnamed.AppHttpApiClient;
import unnamed.RegisterSuccessBindCardListener;
import unnamed.RegisterSuccessCouponHandler;
import unnamed.RegisterSuccessDismissListener;
import unnamed.RegisterSuccessFinishListener;
import unnamed.CommonUtil;

public class RegisterSuccessActivity extends BaseActivity {
    private Dialog voucherDialog;
    private Activity activity;
    private Dialog loadingDialog;
    private TextView subtitleView;
    private TextView titleView;

    /**
     * Umeng needs onResume and onPause in pairs to time the session, so both overrides must stay
     * together.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_success);
        activity = this;
        // The voucher dialog is built but not shown here; its title and content views are cached
        // so the coupon handler can fill and show it.
        voucherDialog = CommonUtil.getVoucherDialog(activity);
        loadingDialog = CommonUtil.getDialog(activity);
        titleView = (TextView) voucherDialog.findViewById(R.id.alert_title);
        subtitleView = (TextView) voucherDialog.findViewById(R.id.dialog_content);
        // 关闭对话框
        ImageView dismissButton = (ImageView) voucherDialog.findViewById(R.id.voucher_close);
        dismissButton.setOnClickListener(new RegisterSuccessDismissListener(this));
        // 获取手机号码
        String phoneNumber = getIntent().getStringExtra("phone_number");
        String loginPwd = getIntent().getStringExtra("pwd");
        // 显示用户名、密码
        TextView accountView = (TextView) findViewById(R.id.account_num);
        TextView accountPwd = (TextView) findViewById(R.id.account_pwd);
        accountView.setText("\u767b\u5f55\u8d26\u53f7\uff1a" + phoneNumber);
        accountPwd.setText("\u767b\u5f55\u5bc6\u7801\uff1a" + loginPwd);
        final TextView headText = (TextView) findViewById(R.id.headText);
        headText.setText("\u6ce8\u518c\u6210\u529f");
        Button leftBtn = (Button) findViewById(R.id.leftBtn);
        leftBtn.setOnClickListener(new RegisterSuccessFinishListener(this));
        Button rightBtn = (Button) findViewById(R.id.rightBtn);
        rightBtn.setVisibility(Button.GONE);
        // 绑定银行卡按钮
        Button bindButton = (Button) findViewById(R.id.has_pwd);
        // 给按钮设置监听器
        bindButton.setOnClickListener(new RegisterSuccessBindCardListener(this));
        // Called last, so the dialog views it depends on already exist.
        couponRegisterServlet();
    }

    /**
     * 注册成功 获取注册送卷信息
     */
    public void couponRegisterServlet() {
        loadingDialog.show();
        CommonUtil.imageAnimation(activity, loadingDialog);
        SharedPreferences sp = activity.getSharedPreferences("USER_DATA",
                RegisterSuccessActivity.MODE_PRIVATE);
        // An absent USER_ID defaults to 0 and is posted as is.
        int userId = sp.getInt("USER_ID", 0);
        RequestParams rp = new RequestParams("user_id", Integer.valueOf(userId));
        AppHttpApiClient.couponRegisterServletPost(rp, new RegisterSuccessCouponHandler(this));
    }

    // accessors for the listeners and handlers split out into unnamed
    public static Dialog getLoadingDialog(RegisterSuccessActivity a) { return a.loadingDialog; }
    public static TextView getSubtitleView(RegisterSuccessActivity a) { return a.subtitleView; }
    public static TextView getTitleView(RegisterSuccessActivity a) { return a.titleView; }
    public static Dialog getVoucherDialog(RegisterSuccessActivity a) { return a.voucherDialog; }
    public static Activity getContext(RegisterSuccessActivity a) { return a.activity; }
}
