/*
 * Shows the user's designated bank card. On creation it reads USER_CODE from the USER_DATA
 * preferences and immediately posts a lookup for that code, with the loading dialog shown first.
 * The activity itself never fills the logo and bank-name views; the static getters expose them,
 * the dialog and the activity to code outside the class, and the response handler is given this
 * activity.
 */
package com.ixvovan.market.activitys;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.loopj.android.http.RequestParams;

import unnamed.AppConfig;
import unnamed.AppHttpApiClient;
import unnamed.BankCardInfoResponseHandler2;
import unnamed.CommonUtil;
import unnamed.ShowSafetyCloseListener;

public class ShowSafetyActivity extends BaseActivity{

    private ShowSafetyActivity activity;
    private Dialog loadingDialog;
    /**
     * Bank logo drawable ids taken from AppConfig. The field is public, and nothing in this class
     * reads it.
     */
    public int[] bankLogoResIds = AppConfig.getBankLogoResourceId();
    private ImageView bankLogoView;
    private TextView bankNameText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_safety);
        activity = this;

        loadingDialog = CommonUtil.getDialog(this);

        final TextView title = (TextView)findViewById(R.id.title);
        title.setText("托管专卡");

        Button button_close = (Button) findViewById(R.id.button_close);
        button_close.setOnClickListener(new ShowSafetyCloseListener(this));

        Button button_add = (Button) findViewById(R.id.button_message);
        button_add.setVisibility(View.GONE);


        bankLogoView = (ImageView) findViewById(R.id.bank_logo);
        bankNameText = (TextView) findViewById(R.id.bank_name);

        SharedPreferences preferences = activity.getSharedPreferences("USER_DATA", MODE_PRIVATE);
        // A missing USER_CODE is sent as an empty string; the request goes out either way.
        String userCode = preferences.getString("USER_CODE", "");
        sinaUserSafeCard(userCode);

    }



    //新浪银行卡安全卡查询信息
    public void sinaUserSafeCard(String userCode){
        // Shows and animates the loading dialog before posting user_code.
        // BankCardInfoResponseHandler2 is given this activity to act on the reply.
        loadingDialog.show();
        CommonUtil.imageAnimation(activity, loadingDialog);
        RequestParams params = new RequestParams("user_code", userCode);
        AppHttpApiClient.sinaUserSafeCardPost(params, new BankCardInfoResponseHandler2(this));
    }


    public static Dialog getLoadingDialog(ShowSafetyActivity showSafetyActivity) {
        return showSafetyActivity.loadingDialog;
    }


    public static ImageView getBankLogoView(ShowSafetyActivity showSafetyActivity) {
        return showSafetyActivity.bankLogoView;
    }


    public static TextView getBankNameText(ShowSafetyActivity showSafetyActivity) {
        return showSafetyActivity.bankNameText;
    }

    public static ShowSafetyActivity getActivity(ShowSafetyActivity showSafetyActivity) {
        return showSafetyActivity.activity;
    }
}
