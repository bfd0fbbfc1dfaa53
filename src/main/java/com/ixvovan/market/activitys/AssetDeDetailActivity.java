/*
 * Shows the detail of one purchased product, passed in as a serializable ProductBean under the
 * "info" extra. onCreate fills a table of rows from the product's fields, formats amounts with
 * NumberFormatUtil, and chooses which rows to show depending on the coupon amount, the experience
 * amounts and the product type. After the views and the bank-card adapter exist, it posts the
 * product id and the stored user id through AppHttpApiClient with AssetDeDetailResponseHandler.
 * That handler reaches the activity's public lists, dialogs and the static getters. Tapping the
 * purchase-info area opens WebViewActivity with the purchase id.
 */
package com.ixvovan.market.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TableRow;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AppConfig;
import unnamed.LogUtils;
import unnamed.AssetDeDetailBackListener;
import unnamed.AssetDeDetailDismissListener;
import unnamed.AssetDeDetailProductListener;
import unnamed.AssetDeDetailResponseHandler;
import unnamed.AssetDeDetailWebViewListener;
import unnamed.DateUtils;
import unnamed.AppHttpApiClient;
import unnamed.DsLogger;
import unnamed.NumberFormatUtil;
import unnamed.ProductBean;
import unnamed.CommonUtil;

/*资产详情*/
public class AssetDeDetailActivity extends BaseActivity
                implements View.OnClickListener {
  /**
   * The logger is named after the runtime class's simple name.
   */
  private DsLogger logger2 = DsLogger.getLogger(getClass().getSimpleName());
  /**
   * Starts as "0" and is replaced in onCreate by the product's id before the request sends it.
   */
  public String productId = "0";
  public int userId;
  String title = "资产详情";
  /**
   * Both lists are cleared at the start of each request; bankCardItems is the data source of
   * bankCardAdapter.
   */
  public List<Map<String, Object>> detailItems =
                  new ArrayList<Map<String, Object>>();
  public List<Map<String, Object>> bankCardItems =
                  new ArrayList<Map<String, Object>>();
  public SimpleAdapter bankCardAdapter;
  public Dialog loadingDialog;
  private Dialog detailDialog;
  private TextView dialogTitle;
  private ListView bankCardList;
  private Activity activity;
  private TableRow headerRow, experienceRow, experienceCapitalRow, profitRow,
                  ownProfitRow, expireProfitRow, capitalRow, expireRow,
                  couponRow, actualPaymentRow;
  private TextView actualPaymentText;
  private RelativeLayout purchaseInfoLayout;
  private String productName;
  private String purchaseId;
  private String expireProfit;
  private int productTypeId;
  private ImageView logoView;
  /**
   * Drawable resource ids read once from AppConfig when the activity object is created; the field
   * is public.
   */
  public int[] bankLogoResIds =
                  AppConfig.getBankLogoResourceId();

  public static Activity getActivity(AssetDeDetailActivity activity){
    return activity.activity;
  }

  public static Dialog getDetailDialog(AssetDeDetailActivity activity){
    return activity.detailDialog;
  }

  public static ListView getBankCardList(AssetDeDetailActivity activity){
    return activity.bankCardList;
  }

  public static String getProductName(AssetDeDetailActivity activity){
    return activity.productName;
  }

  public static DsLogger getLogger(AssetDeDetailActivity activity){
    return activity.logger2;
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_asset_detail_de);
    activity = this;
    // A loading dialog built here directly from its style and layout; it is shown when the detail
    // request starts and dismissed in onStop.
    loadingDialog = new Dialog(activity, R.style.LoadingDialogStyle);
    loadingDialog.setContentView(R.layout.loading_dialog_content);
    //提示弹出框
    detailDialog = new Dialog(activity, R.style.BottomDialogStyle);
    detailDialog.setContentView(R.layout.account_asset_exception_dialog);
    dialogTitle = (TextView)detailDialog.findViewById(R.id.dialog_title);
    Button button = (Button)detailDialog.findViewById(
                    R.id.dialog_button);
    button.setOnClickListener(new AssetDeDetailDismissListener(this));
    detailDialog.setCanceledOnTouchOutside(false);
    headerRow = (TableRow)(findViewById(R.id.linearLayout1));
    purchaseInfoLayout = (RelativeLayout)findViewById(
                    R.id.purchase_info_layout);
    purchaseInfoLayout.setOnClickListener(this);
    SharedPreferences preferences = activity
                    .getSharedPreferences("USER_DATA", Context.MODE_PRIVATE);
    // The user id is 0 when "USER_ID" was never stored, and that 0 is then sent with the request.
    userId = preferences.getInt("USER_ID", 0);
    //本金
    capitalRow = (TableRow)findViewById(R.id.capital_row);
    //用户收益
    profitRow = (TableRow)findViewById(R.id.profit_row);
    ownProfitRow = (TableRow)findViewById(R.id.own_profit_row);
    expireProfitRow = (TableRow)findViewById(R.id.expired_profit_row);
    experienceCapitalRow = (TableRow)findViewById(
                    R.id.experience_capital_row);
    experienceRow = (TableRow)findViewById(R.id.experience_row);
    expireRow = (TableRow)findViewById(R.id.expire_row);
    couponRow = (TableRow)findViewById(R.id.coupon_row);
    actualPaymentRow = (TableRow)findViewById(R.id.actual_payment_row);
    actualPaymentText = (TextView)findViewById(R.id.actual_payment);
    TextView couponAmountText =
                    (TextView)findViewById(R.id.coupon_amount);
    logoView = (ImageView)findViewById(R.id.logo_image_view);
    // The intent must carry extras with a ProductBean under "info"; a missing bundle throws
    // NullPointerException, and a value of another type throws ClassCastException.
    ProductBean product = (ProductBean)getIntent().
                    getExtras().getSerializable("info");
    LogUtils.i("xiao", "buyinfo:" + product);
    productName = product.getProduct_name();
    //产品id
    productId = product.getProduct_id();
    //持有本金
    String holdingCapital = product.getHolding_capital();
    //持有收益
    String holdingProfit = product.getHolding_profit();
    String experienceAmount = product.getExperience_amount();
    String experienceProfit = product.getExperience_profit();
    String ownProfit = product.getOwning_profit();
    //还款状态
    String repaymentStatus = product.getRepayment_status();
    product.getFake_repayment_time();
    //产品类型id
    productTypeId = product.getProduct_type_id();
    //产品购买id
    purchaseId = product.getPurchase_id();
    //获取红包金额
    String couponAmount = product.getCoupon_money();
    // parseDouble throws on a null or non-numeric string. Example: "5.00" is greater than 0, so
    // the coupon and actual-payment rows appear with formatted amounts; "0" or "0.00" takes the
    // else branch.
    if (Double.parseDouble(couponAmount) > 0) {
      //红包显示
      couponRow.setVisibility(View.VISIBLE);
      //实际付款显示
      actualPaymentRow.setVisibility(View.VISIBLE);
      //设置红包金额
      couponAmountText.setText(NumberFormatUtil.rate2KSeparatorPoint2(couponAmount));
      //设置实际支付金额
      actualPaymentText.setText(NumberFormatUtil.rate2KSeparatorPoint2(product.getActual_payment_amount()));
    } else {
      //红包隐藏
      couponRow.setVisibility(View.GONE);
      //实际支付金额隐藏
      actualPaymentText.setVisibility(View.GONE);
    }
    //设置到期收益
    expireProfit = product.getExpire_profit();
    TextView expectedProfitText = (TextView)findViewById(
                    R.id.expected_profit);
    expectedProfitText
                    .setText(NumberFormatUtil.rate2KSeparatorPoint2(expireProfit));
    // 显示持有数据
    capitalRow.setVisibility(View.VISIBLE);
    profitRow.setVisibility(View.GONE);
    ownProfitRow.setVisibility(View.GONE);
    expireProfitRow.setVisibility(View.VISIBLE);
    expireRow.setVisibility(View.VISIBLE);
    TextView titleText = (TextView)findViewById(R.id.title_text);
    titleText.setText(title);
    Button closeButton = (Button)findViewById(R.id.close_button);
    // 添加返回事件
    closeButton.setOnClickListener(new AssetDeDetailBackListener(this));
    Button actionButton = (Button)findViewById(R.id.action_button);
    actionButton.setVisibility(View.GONE);
    TextView capitalText =
                    (TextView)findViewById(R.id.capital);
    TextView profitAccumulatedText =
                    (TextView)findViewById(R.id.settled_profit);
    TextView repaymentText =
                    (TextView)findViewById(R.id.repayment_status);
    TextView expireText =
                    (TextView)findViewById(R.id.expire_date_text);

    TextView experienceCapitalText =
                    (TextView)findViewById(R.id.experience_capital);
    TextView experienceProfitText =
                    (TextView)findViewById(R.id.experience_profit);
    capitalText.setText(NumberFormatUtil.rate2KSeparatorPoint2(holdingCapital));
    repaymentText.setText(repaymentStatus);
    // The test compares formatted strings. Only when both experience amounts format to exactly
    // "0.00" are the experience rows hidden and the settled profit taken from holdingProfit;
    // otherwise the experience rows are shown and settled profit comes from ownProfit.
    if ("0.00".equals(
                    NumberFormatUtil.rate2KSeparatorPoint2(experienceAmount))
                    && "0.00".equals(
                    NumberFormatUtil.rate2KSeparatorPoint2(experienceProfit))
                    ) {
      experienceRow.setVisibility(View.GONE);
      experienceCapitalRow.setVisibility(View.GONE);
      profitAccumulatedText
                      .setText(NumberFormatUtil.rate2KSeparatorPoint2(holdingProfit));
    } else {
      experienceRow.setVisibility(View.VISIBLE);
      experienceCapitalRow.setVisibility(View.VISIBLE);
      experienceProfitText
                      .setText(NumberFormatUtil.rate2KSeparatorPoint2(experienceProfit));
      experienceCapitalText
                      .setText(NumberFormatUtil.rate2KSeparatorPoint2(holdingCapital));
      //显示实际持有收益金额
      profitAccumulatedText
                      .setText(NumberFormatUtil.rate2KSeparatorPoint2(ownProfit));
    }
    /*到期日显示*/
    if (productTypeId != 6) {
      expireText.setText(DateUtils.getStringByFormat(product
                      .getFake_repayment_time(), "yyyy-MM-dd"));
    } else {
      //产品类型6显示还款说明
      expireText.setText(product.getRepayment_display());
    }
    //银行卡列表
    bankCardList = (ListView)findViewById(R.id.bank_card_list_view);
    // The five keys map in order to the five view ids, so each map added to bankCardItems must use
    // the keys amount, capital, profit, bank_card_logo and bank_card_number.
    bankCardAdapter =
                    new SimpleAdapter(this, bankCardItems,
                                    R.layout.asset_detail_bank_card_item, new String[]{
                                    "amount", "capital", "profit",
                                    "bank_card_logo", "bank_card_number"}, new int[]{
                                    R.id.total_amounts, R.id.principal,
                                    R.id.profit, R.id.bank_logo,
                                    R.id.bank_card_number});
    bankCardList.setAdapter(bankCardAdapter);
    CommonUtil.setListViewHeightBasedOnChildren(bankCardList);

    ViewGroup questionLayout1 =
                    (ViewGroup)findViewById(R.id.expire_profit_question_button);
    // The two question areas open further pages through their own listeners, each of which
    // receives this activity.
    questionLayout1.setOnClickListener(
                    new AssetDeDetailWebViewListener(this));
    ViewGroup questionGroup2 =
                    (ViewGroup)findViewById(R.id.question_button2);
    questionGroup2.setOnClickListener(new AssetDeDetailProductListener(this));
    // The request is sent last, so the lists, the adapter and the dialogs already exist when the
    // response handler uses them.
    requestAssetDetail();
  }

  /**
   * 请求数据并显示详情。
   */
  private void requestAssetDetail() {
    // Clearing first means a repeated request replaces earlier rows and does not append to them.
    detailItems.clear();
    bankCardItems.clear();
    loadingDialog.show();
    RequestParams params = new RequestParams();
    //设置产品id
    params.put("product_id", productId);
    //设置用户id
    params.put("user_id", userId);
    AppHttpApiClient.userAssetDetailPost(params,
                    new AssetDeDetailResponseHandler(this));
  }

  @Override
  protected void onStop() {
    // Both dialogs are dismissed when the screen stops, so neither remains open over a hidden
    // activity.
    super.onStop();
    //停止时关闭弹窗
    loadingDialog.dismiss();
    detailDialog.dismiss();
  }

  @Override
  public void onClick(View view) {
    // Only the purchase-info layout is registered with this listener. It opens WebViewActivity
    // with page 35 and the purchase id as extras.
    switch (view.getId()) {
      case R.id.purchase_info_layout:
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("page", 35);
        intent.putExtra("purchase_id", purchaseId);
        startActivity(intent);
        break;
      default:
        break;
    }
  }
}
