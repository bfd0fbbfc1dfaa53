/*
 * Shows one product's detail screen and keeps it in step with the server. onCreate finds the
 * views, builds the risk-tip, earnings-calculator and trial-money dialogs, and attaches the
 * listeners. Each onResume then posts product_id and user_id, and ProductDetailResponseHandler
 * receives the reply. bindProductInfo reads the static productInfo and serverTimeInfo to fill the
 * views, compute percentages and earnings, and choose what is visible from the trade status.
 * Views, product data and the countdown handler sit in static fields, shared with the listener and
 * handler classes through public static accessors, so bindProductInfo needs onCreate to have run
 * and setProduct to have been called.
 */
package com.ixvovan.market.activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.ixvovan.market.widget.ScrollRefreshableView;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;

import org.json.JSONObject;

import unnamed.ProductInfo;
import unnamed.AppHttpApiClient;
import unnamed.NumberFormatUtil;
import unnamed.CommonUtil;
import unnamed.LogUtils;
import unnamed.OnScrollRefreshableViewListener;
import unnamed.ProductDetailInitRunnable;
import unnamed.ClearAmountClickListener;
import unnamed.BuyClickListener;
import unnamed.EarningsCalcClickListener;
import unnamed.ProductDetailResponseHandler;
import unnamed.TryMoneyClickListener;
import unnamed.DismissClickListener3;
import unnamed.AwardClickListener;
import unnamed.CheckResponseHandler;
import unnamed.DetailInfoResponseHandler;
import unnamed.ProductIdWebClickListener;
import unnamed.GuaranteeClickListener;
import unnamed.ProjectClickListener;
import unnamed.BorrowerClickListener;
import unnamed.FinishClickListener4;
import unnamed.DismissFirstDialogClickListener;
import unnamed.DismissSecondDialogClickListener;
import unnamed.CalculateClickListener;
import unnamed.CountdownHandler4;

/**
 * 产品详情页面
 */
public class ProductDetailActivity extends BaseActivity implements
		OnScrollRefreshableViewListener {

	/**
	 * Views are held statically so the listener and handler classes can reach them through the
	 * getters below; each onCreate overwrites them with the newest instance's views, and all are
	 * null before the first onCreate.
	 */
	private static TextView amountRaisedText;
	private static ProgressBar progressBar;
	private static TextView percentText;
	private static TextView sellingAmountText;
	private static LinearLayout buyableLayout;
	private static TextView repayingText;
	private static ImageView finishedImage;
	private static TextView annualRateText;
	private static TextView periodText;
	private static TextView startingAmountText;
	private static LinearLayout countdownLayout;
	private static TextView expectedEarningsText;
	private static TextView rewardExampleText;
	private static TextView experienceText;
	private static TextView infoText1;
	private static TextView infoText2;
	private static TextView infoText3;
	private static TextView infoText4;
	private static TextView infoText5;
	private static TextView infoText6;
	private static TextView personAmountText;
	private static TextView repaymentDescText;
	private static TextView guaranteeText;
	private static TextView projectText;
	private static TextView borrowerText;
	private static TextView startDateText;
	private static TextView dueDateText;
	private static LinearLayout buyActionLayout;
	private static ImageView promoteImage;
	private static TextView activityLabel;
	private static TextView activityDetailText;
	private static ViewGroup activityContainer;
	private static ScrollRefreshableView scrollView;
	private static Button buyButton;
	
	private static TextView tryMoneyTitleText;
	private static TextView tryMoneyActionText;
	private static TextView tryMoneySubText;
	private static TextView tryMoneyInfoText1;
	private static TextView tryMoneyInfoText2;
	
	/**
	 * Trial-money dialog built in onCreate; its inner views are found inside the dialog, not in
	 * the activity layout.
	 */
	private static Dialog tryMoneyDialog;
	private static ImageView tryMoneyCloseImage;
	private static JSONObject detailJson;
	
	private static EditText periodInput;
	private static TextView earningsText;
	
	private static Dialog loadingDialog;
	
	private static Activity currentActivity;
	/**
	 * Stays null until setProduct is called; bindProductInfo and onActivityResult dereference it
	 * without a check.
	 */
	private static ProductInfo productInfo = null;
	/**
	 * Overwritten in onCreate from the "productId" intent extra, which becomes null if the extra
	 * is absent; it is sent as product_id in both detail and trial-money requests.
	 */
	public static String productId = "0";
	/**
	 * Case 5 of bindProductInfo reads plan_sell_time and cur_server_time from it with optString;
	 * while it lacks either key, no countdown is computed.
	 */
	public static JSONObject serverTimeInfo  = new JSONObject();
	/**
	 * Reset to 0 on every bind.
	 */
	public static int progress = 0;
	/**
	 * One handler shared by all instances; bindProductInfo queues messages 0 and 1 on it, and
	 * onActivityResult and onDestroy remove them.
	 */
	private static CountdownHandler4 countdownHandler = new CountdownHandler4();
	/**
	 * Start time minus current server time, each from CommonUtil.getStringToDate; it is positive
	 * only while the sale has not opened.
	 */
	public static long countdownMillis = 0;
	/**
	 * Set to countdownMillis / 1000, truncated toward zero, so a difference of 90500 gives 90;
	 * scheduleNextTick counts it down.
	 */
	private static int remainingSeconds;
	/**
	 * Whole-number percent of 1 - selling / raised, truncated; raised 200000 and selling 50000
	 * give 75, and it goes negative if selling exceeds raised.
	 */
	private static int discountPercent;
	private static String productDate;
	/**
	 * Always 1; it is read only through getLoginRequestCode.
	 */
	private int pageIndex = 1;
	
	private Dialog tipDialog;
	private TextView tipText;
	private Dialog calcDialog;
	
	/**
	 * Main-thread handler used only to delay the pull-to-refresh reload.
	 */
	private Handler handler = new Handler();
	private final Runnable initRunnable = new ProductDetailInitRunnable(this);
	
	/**
	 * Returns the title view of the trial-money dialog; this and the next four getters return
	 * views from that dialog.
	 */
	public static TextView getExperienceAmountView() {
		return tryMoneyTitleText;
	}
	
	/**
	 * Returns the dialog's action view, not periodText.
	 */
	public static TextView getPeriodView() {
		return tryMoneyActionText;
	}
	
	public static TextView getExperienceTipView() {
		return tryMoneySubText;
	}
	
	public static TextView getProfitView() {
		return tryMoneyInfoText1;
	}
	
	public static TextView getStartingAmountView() {
		return tryMoneyInfoText2;
	}
	
	public static ProductInfo setProduct(ProductInfo productInfo) {
		ProductDetailActivity.productInfo = productInfo;
		return ProductDetailActivity.productInfo;
	}
	
	public static Dialog getFirstDialog(ProductDetailActivity activity) {
		return activity.tipDialog;
	}
	
	/**
	 * Stores the string in productDate, which getProductMap later returns.
	 */
	public static String cacheDetailJson(String productDate) {
		ProductDetailActivity.productDate = productDate;
		return ProductDetailActivity.productDate;
	}
	
	public static JSONObject setDetailMap(JSONObject detailJson) {
		ProductDetailActivity.detailJson = detailJson;
		return ProductDetailActivity.detailJson;
	}
	
	public static Dialog getCalculatorDialog(ProductDetailActivity activity) {
		return activity.calcDialog;
	}
	
	/**
	 * Turns yyyy-MM-dd text into yyyy年MM月dd日 text, and returns an empty string when the input does
	 * not parse.
	 */
	public static String parseDate(String date) {
		return convertDateFormat(date);
	}
	
	public static TextView getErrorTextView(ProductDetailActivity activity) {
		return activity.tipText;
	}
	
	public static int getLoginRequestCode(ProductDetailActivity activity) {
		return activity.pageIndex;
	}
	
	/**
	 * Returns discountPercent from the last bind, or 0 before any bind.
	 */
	public static int getMaxProgress() {
		return discountPercent;
	}
	
	public static CountdownHandler4 getHandler() {
		return countdownHandler;
	}
	
	public static ProgressBar getProgressBar() {
		return progressBar;
	}
	
	public static int getRemainingSeconds() {
		return remainingSeconds;
	}
	
	/**
	 * These six getters return info_text1 through info_text6, in that order.
	 */
	public static TextView getHourTensView() {
		return infoText1;
	}
	
	public static TextView getHourOnesView() {
		return infoText2;
	}
	
	public static TextView getMinuteTensView() {
		return infoText3;
	}
	
	public static TextView getMinuteOnesView() {
		return infoText4;
	}
	
	public static TextView getSecondTensView() {
		return infoText5;
	}
	
	public static TextView getSecondOnesView() {
		return infoText6;
	}
	
	public static LinearLayout getCountdownLayout() {
		return countdownLayout;
	}
	
	// 返回递减前的剩余秒数
	public static int scheduleNextTick() {
		// Post-decrement, so with 3 seconds left it returns 3 and leaves 2.
		return remainingSeconds--;
	}
	
	public static Dialog getLoadingDialog() {
		return loadingDialog;
	}
	
	public static Activity getContext() {
		return currentActivity;
	}
	
	/**
	 * Returns whatever cacheDetailJson stored last.
	 */
	public static String getProductMap() {
		return productDate;
	}
	
	public static EditText getTermInput() {
		return periodInput;
	}
	
	public static ProductInfo getProduct() {
		return productInfo;
	}
	
	public static TextView getEarningsView() {
		return earningsText;
	}
	
	public static ScrollRefreshableView getRefreshLayout() {
		return scrollView;
	}
	
	public static void bindProductView() {
		bindProductInfo();
	}
	
	public static Dialog getTryMoneyDialog() {
		return tryMoneyDialog;
	}
	
	public static JSONObject getDetailMap() {
		return detailJson;
	}
	
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.activity_product_detail);
		
		// Must be set before the helpers below and before requestProductDetail, all of which use
		// currentActivity.
		ProductDetailActivity.currentActivity = this;
		// 显示加载动画的dialog
		loadingDialog = CommonUtil.getDialog(currentActivity);
		
		ProductDetailActivity.productId = getIntent().getStringExtra("productId");
		String productName = getIntent().getStringExtra("productName");
		
		amountRaisedText = (TextView) findViewById(R.id.amount_raised);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		percentText = (TextView) findViewById(R.id.pregress_percent);
		sellingAmountText = (TextView) findViewById(R.id.selling_amount);
		buyableLayout = (LinearLayout) findViewById(R.id.buyable_layout);
		repayingText = (TextView) findViewById(R.id.repaying_text);
		finishedImage = (ImageView) findViewById(R.id.finished_image);
		annualRateText = (TextView) findViewById(R.id.annual_rate);
		periodText = (TextView) findViewById(R.id.period);
		startingAmountText = (TextView) findViewById(R.id.starting_amount);
		countdownLayout = (LinearLayout) findViewById(R.id.countdown_layout);
		expectedEarningsText = (TextView) findViewById(R.id.expected_earning);
		rewardExampleText = (TextView) findViewById(R.id.reward_example);
		experienceText = (TextView) findViewById(R.id.experience_money);
		
		//点击试体验金表情按钮之后,弹出的dialog(带有体验金界面的)
		tryMoneyDialog = CommonUtil.getTryMoneyDialog(currentActivity);
		// These views are looked up in tryMoneyDialog, so they exist only because the dialog was
		// built on the line above.
		tryMoneyCloseImage = (ImageView) tryMoneyDialog.findViewById(R.id.trymoney_close);
		tryMoneyTitleText = (TextView) tryMoneyDialog.findViewById(R.id.trymoney_info_title);
		tryMoneySubText = (TextView) tryMoneyDialog.findViewById(R.id.trymoney_info_sub);
		tryMoneyInfoText1 = (TextView) tryMoneyDialog.findViewById(R.id.trymoney_info_text1);
		tryMoneyInfoText2 = (TextView) tryMoneyDialog.findViewById(R.id.trymoney_info_text2);
		tryMoneyActionText = (TextView) tryMoneyDialog.findViewById(R.id.trymoney_action);
		// The main-layout text views that the digit getters expose.
		infoText1 = (TextView) findViewById(R.id.info_text1);
		infoText2 = (TextView) findViewById(R.id.info_text2);
		infoText3 = (TextView) findViewById(R.id.info_text3);
		infoText4 = (TextView) findViewById(R.id.info_text4);
		infoText5 = (TextView) findViewById(R.id.info_text5);
		infoText6 = (TextView) findViewById(R.id.info_text6);
		personAmountText = (TextView) findViewById(R.id.personamount_text);
		repaymentDescText = (TextView) findViewById(R.id.repaymentdesc_text);
		guaranteeText = (TextView) findViewById(R.id.guarantee_text);
		projectText = (TextView) findViewById(R.id.project_text);
		borrowerText = (TextView) findViewById(R.id.borrower_text);
		startDateText = (TextView) findViewById(R.id.start_date);
		dueDateText = (TextView) findViewById(R.id.due_date);
		buyActionLayout = (LinearLayout) findViewById(R.id.to_buy_layout);
		promoteImage = (ImageView) findViewById(R.id.promote_image);
		activityLabel = (TextView) findViewById(R.id.label_activity_detail);
		activityDetailText = (TextView) findViewById(R.id.activity_detail);
		activityContainer = (ViewGroup) findViewById(R.id.layout_activity_detail);
		scrollView = (ScrollRefreshableView) findViewById(R.id.layout_content);
		// A pull on the scroll view calls onRefresh, which schedules initRunnable after a delay.
		scrollView.setRefreshListener(this);
		RelativeLayout layoutProductId = (RelativeLayout) findViewById(R.id.layout_product_id);
		// Each detail row gets a listener that holds this activity.
		layoutProductId.setOnClickListener(new ProductIdWebClickListener(this));
		RelativeLayout layoutGuarantee = (RelativeLayout) findViewById(R.id.layout_guarantee);
		layoutGuarantee.setOnClickListener(new GuaranteeClickListener(this));
		RelativeLayout layoutProject = (RelativeLayout) findViewById(R.id.layout_project);
		layoutProject.setOnClickListener(new ProjectClickListener(this));
		RelativeLayout layoutBorrower = (RelativeLayout) findViewById(R.id.layout_borrower);
		layoutBorrower.setOnClickListener(new BorrowerClickListener(this));
		
		// 显示动态名字：精品XXXX期
		TextView currentTopic = (TextView) findViewById(R.id.title_text);
		currentTopic.setText(productName);
		
		// 动态加载返回箭头调到上一界面
		Button finishButton = (Button) findViewById(R.id.btn_back);
		finishButton.setOnClickListener(new FinishClickListener4(this));
		//单独显示购买提示信息(风险提示)
		tipDialog = new Dialog(currentActivity, R.style.dialog);
		tipDialog.setContentView(R.layout.dialog_msg);
		// 显示风险提示的内容
		tipText = (TextView) tipDialog.findViewById(R.id.tip_content);
		Button ok = (Button) tipDialog.findViewById(R.id.ok_button);
		ok.setOnClickListener(new DismissFirstDialogClickListener(this));
		// Only the OK button, wired to DismissFirstDialogClickListener, closes it, because touches
		// outside are ignored.
		tipDialog.setCanceledOnTouchOutside(false);
		//收益计算器Dialog
		calcDialog = new Dialog(currentActivity, R.style.dialog);
		calcDialog.setContentView(R.layout.dialog_earnings_calc);
		ImageView closeImage = (ImageView) calcDialog.findViewById(R.id.close_image);
		closeImage.setOnClickListener(new DismissSecondDialogClickListener(this));
		Button calcButton = (Button) calcDialog.findViewById(R.id.confirm_button);
		ImageButton clearButton = (ImageButton) calcDialog.findViewById(R.id.clear_button);
		earningsText = (TextView) calcDialog.findViewById(R.id.earnings_text);
		EditText amountInput = (EditText) calcDialog.findViewById(R.id.input_amount);
		periodInput = (EditText) calcDialog.findViewById(R.id.input_period);
		
		// The calculate, clear and calculator-open listeners share one amountInput, so all three
		// act on the same field.
		calcButton.setOnClickListener(new CalculateClickListener(this,amountInput));
		clearButton.setOnClickListener(new ClearAmountClickListener(this,amountInput));
		
		// 刷新按钮默认隐藏
		Button reloadButton = (Button) findViewById(R.id.btn_booster);
		reloadButton.setText("刷新");
		// The reload button is created but hidden, so the screen refreshes only by pulling.
		reloadButton.setVisibility(View.GONE);
		
		// 点击购买按钮出现
		buyButton = (Button) findViewById(R.id.btn_to_buy);
		// Buying stays disabled until bindProductInfo enables it for trade status 1.
		buyButton.setEnabled(false);
		buyButton.setOnClickListener(new BuyClickListener(this));
		ImageButton earningsCalcButton = (ImageButton) findViewById(R.id.btn_calc);
		earningsCalcButton.setOnClickListener(new EarningsCalcClickListener(this,amountInput));
	}
	
	@Override
	public void onResume() {
		// A fresh detail request goes out on every resume, so returning from login or another
		// screen reloads the product.
		ProductDetailActivity.reloadProductDetail();
		super.onResume();
		MobclickAgent.onResume(this);
		// Sends an analytics event tagged with the product id.
		HashMap<String, String>  map = new HashMap<String,String>();
		map.put("产品ID", ProductDetailActivity.productId);
		MobclickAgent.onEvent(currentActivity,"productDetail",map);
	}
	
	@Override
	protected void onStop() {
		// Both dialogs are closed when the activity stops, so neither is still showing when it
		// comes back.
		tipDialog.dismiss();
		calcDialog.dismiss();
		super.onStop();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	//重新加载产品详情页面
	public static void reloadProductDetail() {
		requestProductDetail();
	}
	
	private static void requestProductDetail() {
		// Uses the static currentActivity, so it needs onCreate to have run at least once.
		SharedPreferences settings = currentActivity.getSharedPreferences("USER_DATA", MODE_PRIVATE);
		RequestParams params = new RequestParams("product_id", productId);

		// USER_ID defaults to 0 when never stored, which the code treats as logged out.
		int user_id = settings.getInt("USER_ID", 0);
		// 如果user_id为0，则还没有登录，传一个空字符串给服务器。否则传入实际的user_id
		if (user_id == 0) {
			params.put("user_id", "");
		} else {
			params.put("user_id", user_id);
		}
		LogUtils.i("xiao","product_id" + productId);
		LogUtils.i("xiao","user_id" + user_id);
		// The request is asynchronous; the reply goes to a new ProductDetailResponseHandler.
		AppHttpApiClient.productDetailPost(params, new ProductDetailResponseHandler());
	}
	
	@SuppressLint("UseValueOf")
	private static void bindProductInfo() {
		// Every successful bind sets progress back to zero.
		ProductDetailActivity.progress = 0;
		// Stays 0 unless amount raised exceeds 0.01, which keeps a zero or tiny total out of the
		// division.
		double discountRate = 0;
		if(ProductDetailActivity.productInfo.getAmountRaised().doubleValue() > 0.01D) {
			discountRate = 1.0 - ProductDetailActivity.productInfo.getSellingAmount().doubleValue() / ProductDetailActivity.productInfo.getAmountRaised().doubleValue();
		}
		
		// 折扣率
		discountPercent = (int) (discountRate * 100);
		// 折扣百分比
        String discountPercentStr = NumberFormatUtil.rate2KSeparatorPoint2(discountRate * 100 + "");
		
        // 募集总额
        amountRaisedText.setText(NumberFormatUtil.rate2KSeparator(ProductDetailActivity.productInfo.getAmountRaised()));
        // The pending message 0 is removed first, so repeated binds leave only one fresh message 0
        // queued.
        countdownHandler.removeMessages(0);
        countdownHandler.sendEmptyMessage(0);
        // 折扣百分比显示在ProgressBar上
        percentText.setText(discountPercentStr + "%");
        // 已抢金额，NumberFormatUtil.rate2KSeparator千分位分隔符
        sellingAmountText.setText(NumberFormatUtil.rate2KSeparator(ProductDetailActivity.productInfo.getSellingAmount()));
        // 投入1万预计收益(参数：10000)
        BigDecimal bigDecimalExpect = new BigDecimal((ProductDetailActivity.productInfo.getAnnualRate() * ProductDetailActivity.productInfo.getFinancialPeriod() * (ProductDetailActivity.productInfo.getExperienceAmount() + 10000) / 365D)).setScale(2,BigDecimal.ROUND_HALF_EVEN);
        expectedEarningsText.setText(bigDecimalExpect + "");
        // 基本利率
        double baseAnnualRate = ProductDetailActivity.productInfo.getAnnualRate() - ProductDetailActivity.productInfo.getFloatRate();
        annualRateText.setText(NumberFormatUtil.rate2(baseAnnualRate) + "%");
        
        // Only a restriction of exactly "1" shows the experience offer; any other value, null
        // included, hides it.
        if (!"1".equals(ProductDetailActivity.productInfo.getRestriction())) {
        	experienceText.setVisibility(View.GONE);
        	//体验不可选，默认1w元
        	rewardExampleText.setText("收益举例：投资10,000元，到期收益");
        }else{
        	// 显示体验金
    		experienceText.setVisibility(View.VISIBLE);
			experienceText.setText("送" + ProductDetailActivity.productInfo.getExperienceAmount() + "元体验金");
			//体验金可选，默认1w元
			rewardExampleText.setText("收益举例：投资10,000元，加体验金后到期收益");
		}
        //给button设置监听试用金的对话框
        experienceText.setOnClickListener(new TryMoneyClickListener());
		// 关闭按钮
		tryMoneyCloseImage.setOnClickListener(new DismissClickListener3());
        periodText.setText("期限" + ProductDetailActivity.productInfo.getFinancialPeriod() + "天");
        // 起投金额
        startingAmountText.setText(NumberFormatUtil.rate2KSeparator(ProductDetailActivity.productInfo.getStartingAmount()));
        // 每人限额
        personAmountText.setText(ProductDetailActivity.productInfo.getPersonAmount() + "");
        // 还款方式
        repaymentDescText.setText(ProductDetailActivity.productInfo.getRepaymentdescName());
        // 保障措施
        guaranteeText.setText(ProductDetailActivity.productInfo.getGuaranteeSummary());
        // 项目介绍
        projectText.setText(ProductDetailActivity.productInfo.getProjectSummary());
        // 借款方信息
        borrowerText.setText(ProductDetailActivity.productInfo.getBorrowerSummary());
        // The button label comes from the server on every bind.
        buyButton.setText(ProductDetailActivity.productInfo.getButtonTitle());
        startDateText.setText(String.format("起息日:%s", ProductDetailActivity.productInfo.getValueDate()));
        // 到期日
        dueDateText.setText(String.format("到期日:%s", ProductDetailActivity.productInfo.getFakeRepaymentTime()));
        // 收益计算器中的期号(后边跟着天)
        periodInput.setText(ProductDetailActivity.productInfo.getFinancialPeriod() + "");
        // 收益计算器中计算收益的逻辑（预期年化收益*(天数)*本金/365）
        BigDecimal bigDecimalEarnings = new BigDecimal((ProductDetailActivity.productInfo.getAnnualRate() * ProductDetailActivity.productInfo.getFinancialPeriod() * (double)10000 / 365D)).setScale(2,BigDecimal.ROUND_HALF_EVEN);
        earningsText.setText(bigDecimalEarnings + "元");
       
        // 显示推广图片
        String promoteImageUrl = ProductDetailActivity.productInfo.getPromoteImageUrl();
        // The image is shown only for a non-empty URL that is not the text "null" and contains
        // "http"; otherwise its visibility is left as it was.
        if (promoteImageUrl != null && !promoteImageUrl.equals("")
				&& !promoteImageUrl.equals("null")
				&& promoteImageUrl.contains("http")) {
			ImageLoader.getInstance().displayImage(ProductDetailActivity.productInfo.getPromoteImageUrl(), promoteImage);
			promoteImage.setVisibility(View.VISIBLE);
		}
        // 显示活动详情
        String restDetail = ProductDetailActivity.productInfo.getActivityDetail();
        // "NO_DETAIL" is the marker for no activity, and it hides both the label and the
        // container.
        if (restDetail.equals("NO_DETAIL")) {
			activityLabel.setVisibility(View.GONE);
			activityContainer.setVisibility(View.GONE);
		} else {
			activityLabel.setVisibility(View.VISIBLE);
			activityContainer.setVisibility(View.VISIBLE);
			activityDetailText.setText(restDetail);
			String activityLink = ProductDetailActivity.productInfo.getActivityLink();
			// With "NO_LINK" the container loses its background; otherwise it becomes clickable
			// and gets a rounded button background.
			if (activityLink.equals("NO_LINK")) {
				activityContainer.setBackgroundResource(0);
			} else {
				activityContainer.setOnClickListener(new AwardClickListener(activityLink));
				activityContainer.setBackgroundResource(R.drawable.button_bg_with_corners);
			}
		}
       //隐藏倒计时
       countdownLayout.setVisibility(View.GONE);
       // Status 1 is open for sale, 2 and 3 show repaying text, 4 shows the finished image, and 5
       // waits for sale start; any other value leaves these views as they were.
       switch(ProductDetailActivity.productInfo.getTradeStatusId()) {
	       case 1:
	    	   	buyButton.setEnabled(true);
	    	   	//按钮灰色
	    	   	if ("1".equals(ProductDetailActivity.productInfo.getButtonGrey())) {
	    	   		buyButton.setEnabled(false);
				}
	    	   	buyableLayout.setVisibility(View.VISIBLE);
	    	   	buyActionLayout.setVisibility(View.VISIBLE);
	    	   	repayingText.setVisibility(View.GONE);
	    	   	finishedImage.setVisibility(View.GONE);
	       break;
	       case 2:
	       case 3:
	    	    buyButton.setEnabled(false);
	    	   	buyableLayout.setVisibility(View.GONE);
	    	   	repayingText.setVisibility(View.VISIBLE);
	    	   	finishedImage.setVisibility(View.GONE);
	    	   	// A repayment status of 2 swaps in the repaid icon.
	    	   	if (2 == productInfo.getRepaymentStatusId()) {
					repayingText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_have_repayed, 0, 0, 0);
				}
	       break;
	       case 4:
	    	   	buyButton.setEnabled(false);
	    	   	buyableLayout.setVisibility(View.GONE);
	    	   	repayingText.setVisibility(View.GONE);
	    	   	finishedImage.setVisibility(View.VISIBLE);
	       break;
	       case 5:{
    	   	buyButton.setEnabled(false);
			// 当前时间与开抢时间的毫秒差
			String planSellTime = serverTimeInfo.optString("plan_sell_time");
			String curServerTime = serverTimeInfo.optString("cur_server_time");
			// Both times must be present and non-empty; otherwise countdownMillis and
			// remainingSeconds keep their previous values.
			if (planSellTime != null && !"".equals(planSellTime) && curServerTime != null && !"".equals(curServerTime)) {
			ProductDetailActivity.countdownMillis = CommonUtil.getStringToDate(planSellTime) - CommonUtil
			.getStringToDate(curServerTime);
				ProductDetailActivity.remainingSeconds = new Long(ProductDetailActivity.countdownMillis / 1000)
				.intValue();
				if (ProductDetailActivity.countdownMillis > 0) {
					// 刷新上次的倒计时
						countdownHandler.removeMessages(1);
						countdownLayout.setVisibility(View.VISIBLE);
						countdownHandler.sendEmptyMessage(1);
			    }else{
			    	countdownLayout.setVisibility(View.GONE);
			    }
			}
			// During the wait the buy area stays visible, but the button was disabled above.
			buyableLayout.setVisibility(View.VISIBLE);
    	   	buyActionLayout.setVisibility(View.VISIBLE);
    	   	repayingText.setVisibility(View.GONE);
    	   	finishedImage.setVisibility(View.GONE);
	       }break;
	      default:
	    	  break;
       }
    }
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Countdown messages are stopped whatever requestCode or resultCode arrived.
		if (remainingSeconds > 0) {
			countdownHandler.removeMessages(1);
		}
		countdownHandler.removeMessages(0);
		SharedPreferences settings = getSharedPreferences("USER_DATA", MODE_PRIVATE);
		// The stored login flag decides the outcome: if it is set, the VIP check runs with the
		// product's restriction; otherwise a failure toast is shown.
		if (settings.getBoolean("USER_IS_LOGIN", false)) {
			buyCheckUserIsVIP(settings.getInt("USER_ID", 0),ProductDetailActivity.productInfo.getRestriction());
		} else {
			CommonUtil.getToast("登录失败，请重试", currentActivity);
		}
	}
	
	@SuppressLint("SimpleDateFormat")
	private static String convertDateFormat(String startTime){
		String stopTime = "";
		SimpleDateFormat sf1 = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat sf2 = new SimpleDateFormat("yyyy年MM月dd日");
		java.util.Date stopDat;
		try {
			stopDat = sf1.parse(startTime);
			stopTime = sf2.format(stopDat);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return stopTime;
	}
	@Override
	public void onRefresh(ScrollRefreshableView view) {
		scheduleInitData();
	}
	
	/**
	 * Removing the pending runnable first means several pulls within one second trigger a single
	 * run.
	 */
	private void scheduleInitData() {
		handler.removeCallbacks(initRunnable);
		handler.postDelayed(initRunnable, 1000);
	}
	
	@Override
	protected void onDestroy() {
		// 停止倒计时消息
		countdownHandler.removeMessages(1);
		countdownHandler.removeMessages(0);
		handler.removeCallbacks(initRunnable);
		super.onDestroy();
	}
	
	//购买前的风险提示
	public void buyCheckUserIsVIP(int userId,String restriction) {
		loadingDialog.show();
		CommonUtil.imageAnimation(currentActivity, loadingDialog);
		RequestParams params = new RequestParams("user_id", userId);
		params.put("restriction", restriction);
		AppHttpApiClient.buyCheckUserIsVIPPost(params,new CheckResponseHandler(this));
	}
	
	// 加载体验金对话框数据
	public static void tryMoneyDialogData() {
		loadingDialog.show();
		CommonUtil.imageAnimation(currentActivity, loadingDialog);
		RequestParams params = new RequestParams("product_id", productId);
		AppHttpApiClient.tryMoneyDialogDataPost(params, new DetailInfoResponseHandler());
	}

	/**
	 * Returns the same calculator dialog as getCalculatorDialog.
	 */
	public static Dialog getSecondDialog(ProductDetailActivity activity) { return activity.calcDialog; }
	public static TextView getResultView() { return earningsText; }
	/**
	 * Both entry points re-request the detail exactly as reloadProductDetail does.
	 */
	public static void initProductDetail() { requestProductDetail(); }
	public static void onCountdownFinished() { requestProductDetail(); }
}
