/*
 * Shows the detail screen for one holding. onCreate reads the user id from the USER_DATA
 * preferences and a JSON string from the "MAP" intent extra. It then shows or hides table rows by
 * product type and coupon amount, fills the text views, builds an empty bank-card list, and wires
 * the back, contract and transaction-record clicks to listener objects. It ends with
 * requestAssetDetail, which clears the shared lists, shows the loading dialog and posts product_id
 * and user_id with a handler bound to this activity. The public lists, adapter and dialog,
 * together with the static accessors, hold the state that the listener and handler objects are
 * given.
 */
package com.ixvovan.market.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TableRow;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.AppHttpApiClient;
import unnamed.AssetDetailBackListener;
import unnamed.AssetDetailProductListener;
import unnamed.AssetDetailResponseHandler;
import unnamed.AssetDetailWebViewListener;
import unnamed.CommonUtil;
import unnamed.DsLogger;
import unnamed.NumberFormatUtil;

public class AssetDetailActivity extends BaseActivity {
    /**
     * Named after the simple class name; getLogger returns it from an instance.
     */
    private DsLogger logger3 = DsLogger.getLogger(this.getClass()
            .getSimpleName());
    private Activity activity;
    private TableRow profitRow;
    private TableRow repaymentRow;
    private TableRow repaymentTimeRow;
    private TableRow capitalRow;
    private TableRow profitDetailRow;
    private TableRow couponRow;
    private TableRow actualPaymentRow;
    private TextView actualPaymentText;

    private ListView bankCardListView;
    public SimpleAdapter bankCardAdapter;
    /**
     * Stays "0" if parsing stops before product_id is read, and requestAssetDetail then sends "0".
     */
    public String productId = "0";//产品Id
    /**
     * 0 when USER_ID was never stored in USER_DATA.
     */
    public int userId;//用户id
    public Dialog loadingDialog;// 进度条
    /**
     * 9 selects the repayment-at-maturity layout; stays 0 if parsing stops before it is read.
     */
    private int productTypeId;
    private String productName;
    // 标题
    String title = "资产详情";
    private String expireProfit;
    // 资产标签
    public List<Map<String, Object>> detailList = new ArrayList<Map<String, Object>>();
    // 银行卡标签
    public List<Map<String, Object>> bankCardList = new ArrayList<Map<String, Object>>();
    // 银行图片id
    public int[] bankLogoResourceIds = AppConfig.getBankLogoResourceId();

    /**
     * These static accessors take the instance as an argument and return its private fields, so
     * code outside the class can read them without the fields being public.
     */
    public static Activity getActivity(AssetDetailActivity activity) {
        return activity.activity;
    }

    public static int getProductTypeId(AssetDetailActivity activity) {
        return activity.productTypeId;
    }

    public static String getProductName(AssetDetailActivity activity) {
        return activity.productName;
    }

    public static DsLogger getLogger(AssetDetailActivity activity) {
        return activity.logger3;
    }

    public static ListView getBankCardListView(AssetDetailActivity activity) {
        return activity.bankCardListView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_detail);
        activity = this;
        loadingDialog = CommonUtil.getDialog(activity);

        // 初始化用户数据
        SharedPreferences preferences = activity.getSharedPreferences(
                "USER_DATA", Context.MODE_PRIVATE);
        // Read before requestAssetDetail, which sends it as user_id.
        userId = preferences.getInt("USER_ID", 0);
        // 预期收益
        profitRow = (TableRow) findViewById(R.id.profit_row);
        // 到期还款
        repaymentRow = (TableRow) findViewById(R.id.repayment_row);
        // 还款时间
        repaymentTimeRow = (TableRow) findViewById(R.id.reapyment_time_row);
        // 已投本金
        capitalRow = (TableRow) findViewById(R.id.capital_row);
        // 预期收益详情
        profitDetailRow = (TableRow) findViewById(R.id.profit_detail_row);
        // 优惠券
        couponRow = (TableRow) findViewById(R.id.coupon_row);
        // 实际投资额
        actualPaymentRow = (TableRow) findViewById(R.id.actual_payment_row);
        // 实际投资额
        actualPaymentText = (TextView) findViewById(R.id.actual_payment);
        // 优惠券
        TextView couponText = (TextView) findViewById(R.id.coupon);
        // 已投本金
        String holdingCapital = "0.00";
        // 到期收益话
        String holdingProfit = "0.00";
        // 还款状态
        String repaymentStatus = "待还款";
        // 还款时间
        String repaymnetTime = "";
        // Starts as an empty object, so map is never null even if the parse below throws.
        JSONObject map = new JSONObject();
        // The activity must be started with extras holding the holding as JSON under "MAP".
        String beanString = getIntent().getExtras().getString("MAP");
        // Each get throws JSONException on a missing key and jumps to the catch. Values read after
        // that key keep their defaults. For example, if "holding_profit" is missing,
        // holdingCapital is already set, the repayment status stays "待还款", and no row visibility
        // is changed.
        try {
            map = new JSONObject(beanString);
            productName = map.getString("product_name");
            productId = map.getString("product_id");
            holdingCapital = map.getString("holding_capital");
            holdingProfit = map.getString("holding_profit");
            repaymentStatus = map.getString("repayment_status");
            repaymnetTime = map.getString("fake_repayment_time");
            productTypeId = map.getInt("product_type_id");
            // Type 9 shows the repayment status and time rows and hides the profit, capital and
            // profit-detail rows. Every other type does the reverse.
            if (productTypeId == 9) {// 到期还款
                profitRow.setVisibility(View.GONE);
                repaymentRow.setVisibility(View.VISIBLE);
                repaymentTimeRow.setVisibility(View.VISIBLE);
                capitalRow.setVisibility(View.GONE);
                profitDetailRow.setVisibility(View.GONE);
            } else {
                // The coupon rows appear only when coupon_money parses above zero. For example,
                // "5.00" shows the coupon and actual-payment rows, while "0" takes the else
                // branch.
                String couponMoney = map.getString("coupon_money");
                if (Double.parseDouble(couponMoney) > 0) {
                    couponRow.setVisibility(View.VISIBLE);
                    actualPaymentRow.setVisibility(View.VISIBLE);
                    couponText.setText(NumberFormatUtil.rate2KSeparatorPoint2
                            (couponMoney));
                    // actual_payment_amount is read only when there is a coupon.
                    actualPaymentText.setText(NumberFormatUtil.rate2KSeparatorPoint2
                            (map.getString("actual_payment_amount")));
                } else {
                    couponRow.setVisibility(View.GONE);
                    actualPaymentText.setVisibility(View.GONE);
                }
                // expire_profit is read only for products that are not type 9.
                expireProfit = map.getString("expire_profit");
                TextView expTv = (TextView) findViewById(R.id
                        .expire_profit_text);
                expTv.setText(NumberFormatUtil.rate2KSeparatorPoint2(expireProfit));
                profitRow.setVisibility(View.VISIBLE);
                repaymentRow.setVisibility(View.GONE);
                repaymentTimeRow.setVisibility(View.GONE);
                capitalRow.setVisibility(View.VISIBLE);
                profitDetailRow.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e1) {
            // A parse error is only printed, so the screen still opens with whatever was set
            // before the failure.
            e1.printStackTrace();
        }
        // 增加标题
        ((TextView) findViewById(R.id.title_text)).setText(title);
        // 返回按钮
        ((Button) findViewById(R.id.backBtn))
                .setOnClickListener(new AssetDetailBackListener(this));
        ((Button) findViewById(R.id.tailBtn)).setVisibility(View.GONE);
        // 当前投资
        TextView capitalText = (TextView) findViewById(R.id.capital_text);
        // Shows "0.00" whenever holding_capital was not parsed.
        capitalText.setText(NumberFormatUtil.rate2KSeparatorPoint2(holdingCapital));
        // 预期收益
        TextView profitText = (TextView) findViewById(R.id.profit_text);
        profitText.setText(NumberFormatUtil.rate2KSeparatorPoint2(holdingProfit));
        // 还款状态
        TextView repaymentView = (TextView) findViewById(R.id.repayment_text);
        repaymentView.setText(repaymentStatus);
        // 还款时间
        TextView repaymentTimeText = (TextView) findViewById(R.id
                .repayment_time_text);
        repaymentTimeText.setText(repaymnetTime);
        bankCardListView = (ListView) findViewById(R.id.bank_card_list);
        // The adapter wraps bankCardList itself. The five keys map in order to the five row view
        // ids, so "amount" fills the amount view and so on. Rows added to the list later show up
        // once the adapter is notified.
        bankCardAdapter = new SimpleAdapter(this, bankCardList,
                R.layout.fragment_asset_detail_bank_row, new String[]{
                "amount", "capital", "profit", "bank_card_logo",
                "bank_card_number"}, new int[]{
                R.id.fragment_asset_detail_bank_amount,
                R.id.fragment_asset_detail_bank_capital,
                R.id.fragment_asset_detail_bank_profit,
                R.id.fragment_asset_detail_bank_logo,
                R.id.fragment_asset_detail_bank_number});
        // The list is still empty here; bank-card rows come only through bankCardList.
        bankCardListView.setAdapter(bankCardAdapter);
        // 根据item对listview高度设置
        CommonUtil.setListViewHeightBasedOnChildren(bankCardListView);
        // 合同
        ViewGroup assetPact = (ViewGroup) findViewById(R.id.asset_pact);
        // The listeners receive this activity and reach its state through the static accessors and
        // public fields.
        assetPact.setOnClickListener(new AssetDetailWebViewListener(this));
        // 交易记录
        ViewGroup assetTransaction = (ViewGroup) findViewById(R.id
                .asset_transaction);
        assetTransaction.setOnClickListener(new AssetDetailProductListener
                (this));

        // Called last so productId and userId are already set from the intent and preferences.
        requestAssetDetail();
    }

    /**
     * 资产明细
     */
    private void requestAssetDetail() {
        // 清空以前的数据
        detailList.clear();
        // Both lists are cleared so a repeated request does not add to earlier rows; the adapter
        // is not notified here.
        bankCardList.clear();
        // The dialog is shown before imageAnimation is applied to it.
        loadingDialog.show();
        CommonUtil.imageAnimation(activity, loadingDialog);
        RequestParams params = new RequestParams();
        // productId is sent as the string parsed from MAP, and userId as an int.
        params.put("product_id", productId);
        params.put("user_id", userId);
        AppHttpApiClient.userAssetDetailPost(params,
                new AssetDetailResponseHandler(this));
    }

    @Override
    protected void onStop() {
        // Dismissing in onStop keeps the loading dialog from staying up after the screen is left.
        super.onStop();
        // 加载图消失
        loadingDialog.dismiss();
    }

}
