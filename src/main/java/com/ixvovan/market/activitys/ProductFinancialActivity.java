/*
 * Shows the details of a financial product and takes reservation input in a dialog. onCreate reads
 * productId and productName from the Intent, binds the detail views and builds confirmDialog once
 * with its amount and password fields. Its own code fills none of these views. Listener, handler
 * and task objects get the activity and reach its private views and state through the static
 * accessors. Each onResume requests the detail by product_id, and a pull on refreshView schedules
 * one debounced reload. onDestroy cancels the queued refresh, drops tick messages with what 1, and
 * dismisses the dialog.
 */
package com.ixvovan.market.activitys;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.ixvovan.market.widget.ScrollRefreshableView;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.json.JSONObject;

import unnamed.AppHttpApiClient;
import unnamed.OnScrollRefreshableViewListener;
import unnamed.ProductFinancialBuyClickListener;
import unnamed.ProductFinancialCalcListener;
import unnamed.ProductFinancialClearListener;
import unnamed.ProductFinancialCloseClickListener;
import unnamed.ProductFinancialCountdownHandler;
import unnamed.ProductFinancialDefaultListener;
import unnamed.ProductFinancialDismissClickListener;
import unnamed.ProductFinancialResponseHandler;
import unnamed.ProductFinancialStartTask;
import unnamed.ProductFinancialWebClickListener;

@SuppressLint("HandlerLeak")
public class ProductFinancialActivity extends BaseActivity implements
		OnScrollRefreshableViewListener {

	/** 下拉控件，实现下拉刷新 */
	private ScrollRefreshableView refreshView;

	/** 产品详情数据 */
	public static JSONObject detailJson = new JSONObject();

	/**
	 * Points to this activity itself; the dialog is built with it as context and the analytics
	 * event uses it.
	 */
	private ProductFinancialActivity selfActivity;

	private int pageNumber = 1;
	private String productId;//产品ID
	/**
	 * Built once in onCreate and reused; the dismiss, clear and calc buttons inside it are wired
	 * in onCreate.
	 */
	private Dialog confirmDialog;

	private TextView dialogTitleView;

	private EditText dialogAmountInput; // 预约金额输入框
	private EditText dialogPasswordInput; // 预约密码输入框
	private Button buyButton; // 立即投资

	private TextView periodView, annualRateView, startingAmountView, raisedView,
	remainingView, maxAmountView, limitView, lockedAmountView
	;

	private RelativeLayout repayRow;// 还款计划网站
	private TextView noticeView;
	private ImageButton buyImageButton;
	private TextView autoRepayNoticeView;

	private TextView countdownDays, countdownHours, countdownMinutes,
			countdownSeconds, countdownSubSeconds, countdownTail, infoView;

	/**
	 * Countdown seconds that other classes set and then decrement through the static accessors.
	 */
	private int pendingSeconds;

	/**
	 * Exposed through getRefreshDelay, but scheduleRefresh posts with its own literal 1000 ms.
	 */
	private int refreshDelay = 1000;

	/**
	 * Tick messages for the countdown are queued here; onDestroy removes those with what 1.
	 */
	private Handler tickHandler = new ProductFinancialCountdownHandler(this);
	private Handler refreshHandler = new Handler();
	// 下拉刷新的延时任务
	private final Runnable refreshTask = new ProductFinancialStartTask(this);

	/** 用户输入的金额 **/
	private String dialogAmount = "";

	/* 供外部的监听器、任务和Handler访问 */

	public static TextView getLockedAmountView(ProductFinancialActivity activity) {
		return activity.lockedAmountView;
	}

	public static RelativeLayout getRepayRow(ProductFinancialActivity activity) {
		return activity.repayRow;
	}

	public static TextView getNoticeView(ProductFinancialActivity activity) {
		return activity.noticeView;
	}

	public static Button getBuyButton(ProductFinancialActivity activity) {
		return activity.buyButton;
	}

	public static TextView getInfoView(ProductFinancialActivity activity) {
		return activity.infoView;
	}

	public static int getPendingSeconds(ProductFinancialActivity activity) {
		return activity.pendingSeconds;
	}

	public static int setPendingSeconds(ProductFinancialActivity activity, int pendingSeconds) {
		activity.pendingSeconds = pendingSeconds;
		return pendingSeconds;
	}

	public static String setDialogAmount(ProductFinancialActivity activity, String dialogAmount) {
		activity.dialogAmount = dialogAmount;
		return dialogAmount;
	}

	public static int getRefreshDelay(ProductFinancialActivity activity) {
		return activity.refreshDelay;
	}

	public static Handler getTickHandler(ProductFinancialActivity activity) {
		return activity.tickHandler;
	}

	public static TextView getCountdownDays(ProductFinancialActivity activity) {
		return activity.countdownDays;
	}

	public static TextView getCountdownHours(ProductFinancialActivity activity) {
		return activity.countdownHours;
	}

	public static TextView getCountdownMinutes(ProductFinancialActivity activity) {
		return activity.countdownMinutes;
	}

	public static TextView getCountdownSeconds(ProductFinancialActivity activity) {
		return activity.countdownSeconds;
	}

	public static TextView getCountdownSubSeconds(ProductFinancialActivity activity) {
		return activity.countdownSubSeconds;
	}

	public static TextView getCountdownTail(ProductFinancialActivity activity) {
		return activity.countdownTail;
	}

	public static void triggerLoadDetail(ProductFinancialActivity activity) {
		activity.loadDetail();
	}

	/** 返回递减前的秒数 */
	public static int decrementPendingSeconds(ProductFinancialActivity activity) {
		// Post-decrement: with pendingSeconds at 5, this returns 5 and leaves 4 in the field.
		return activity.pendingSeconds--;
	}

	public static ProductFinancialActivity getSelfActivity(ProductFinancialActivity activity) {
		return activity.selfActivity;
	}

	public static int getPageNumber(ProductFinancialActivity activity) {
		return activity.pageNumber;
	}

	public static String getDialogAmount(ProductFinancialActivity activity) {
		return activity.dialogAmount;
	}

	public static Dialog getConfirmDialog(ProductFinancialActivity activity) {
		return activity.confirmDialog;
	}

	public static EditText getDialogAmountInput(ProductFinancialActivity activity) {
		return activity.dialogAmountInput;
	}

	public static TextView getDialogTitleView(ProductFinancialActivity activity) {
		return activity.dialogTitleView;
	}

	public static EditText getDialogPasswordInput(ProductFinancialActivity activity) {
		return activity.dialogPasswordInput;
	}

	public static ScrollRefreshableView getRefreshView(ProductFinancialActivity activity) {
		return activity.refreshView;
	}

	public static TextView getPeriodView(ProductFinancialActivity activity) {
		return activity.periodView;
	}

	public static TextView getAnnualRateView(ProductFinancialActivity activity) {
		return activity.annualRateView;
	}

	public static TextView getStartingAmountView(ProductFinancialActivity activity) {
		return activity.startingAmountView;
	}

	public static TextView getRaisedView(ProductFinancialActivity activity) {
		return activity.raisedView;
	}

	public static TextView getRemainingView(ProductFinancialActivity activity) {
		return activity.remainingView;
	}

	public static TextView getMaxAmountView(ProductFinancialActivity activity) {
		return activity.maxAmountView;
	}

	public static TextView getLimitView(ProductFinancialActivity activity) {
		return activity.limitView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_detail_a);
		this.selfActivity = this;

		// 获取传递过来的产品id
		productId = this.getIntent().getStringExtra("productId");
		// 刷新列表的页面
		refreshView = (ScrollRefreshableView) this
				.findViewById(R.id.product_detail_scroll_view);
		refreshView.setRefreshListener(this);
		// 设置标题
		TextView titleText = (TextView) this
				.findViewById(R.id.navi_title_label);
		titleText.setText(this.getIntent().getStringExtra("productName"));
		// 导航关闭按钮
		Button closeButton = (Button) this.findViewById(R.id.navi_left_button);
		closeButton
				.setOnClickListener(new ProductFinancialCloseClickListener(this));

		Button naviRightButton = (Button) this
				.findViewById(R.id.navi_right_button);
		naviRightButton.setText("刷新");
		naviRightButton.setVisibility(View.GONE);

		periodView = (TextView) this.findViewById(R.id.period);
		annualRateView = (TextView) this.findViewById(R.id.annual_rate);
		startingAmountView = (TextView) this.findViewById(R.id.starting_amount);
		raisedView = (TextView) this.findViewById(R.id.history_amount);
		remainingView = (TextView) this.findViewById(R.id.remaining_amount);
		maxAmountView = (TextView) this.findViewById(R.id.max_amount);
		limitView = (TextView) this.findViewById(R.id.limit_amount);
		lockedAmountView = (TextView) this.findViewById(R.id.locked_amount);
		repayRow = (RelativeLayout) this.findViewById(R.id.repayment_row);

		// The repayment row cannot take focus, but it is still clickable once its listener is set
		// below.
		repayRow.setFocusable(false);

		// 立即购买按钮，点击事件显示弹窗
		buyButton = (Button) this.findViewById(R.id.submit_button);
		buyButton
				.setOnClickListener(new ProductFinancialBuyClickListener(this));

		this.countdownDays = (TextView) this.findViewById(R.id.countdown_days);
		this.countdownHours = (TextView) this
				.findViewById(R.id.countdown_hours);
		this.countdownMinutes = (TextView) this
				.findViewById(R.id.countdown_minutes);
		this.countdownSeconds = (TextView) this
				.findViewById(R.id.countdown_seconds);
		countdownSubSeconds = (TextView) this
				.findViewById(R.id.countdown_sub_seconds);
		countdownTail = (TextView) this.findViewById(R.id.countdown_tail);

		infoView = (TextView) this.findViewById(R.id.down_constent);

		repayRow.setOnClickListener(new ProductFinancialWebClickListener(this));
		noticeView = (TextView) this.findViewById(R.id.bottom_notice);

		autoRepayNoticeView = (TextView) this
				.findViewById(R.id.auto_repayment_notice);
		// This notice is fixed text, set here rather than from the loaded detail.
		autoRepayNoticeView.setText("到期后3个工作日内自动还款至扣款银行");

		// 弹窗页
		confirmDialog = new Dialog(selfActivity, R.style.MyDialogAlert);
		// The dialog content is set before any findViewById on it; in the other order, the lookups
		// below would find nothing.
		confirmDialog.setContentView(R.layout.dialog_reserve);

		// 弹窗左上角的关闭按钮
		ImageView dismissImage = (ImageView) confirmDialog
				.findViewById(R.id.dialog_dismiss_button);
		dismissImage
				.setOnClickListener(new ProductFinancialDismissClickListener(this));

		// 立即投资按钮
		buyImageButton = (ImageButton) this.findViewById(R.id.actionButton);
		buyImageButton
				.setOnClickListener(new ProductFinancialDefaultListener(this));

		// 弹窗中的确认按钮（购买按钮）
		Button calcButton = (Button) confirmDialog.findViewById(R.id.calc_button);
		// 弹窗中的“X”(关闭按钮) （关闭弹窗，弹窗数据清除）
		ImageButton clearButton = (ImageButton) confirmDialog.findViewById(R.id.clear_amount);
		// 弹窗标题
		dialogTitleView = (TextView) confirmDialog
				.findViewById(R.id.dialog_title);
		// 投资金额填写框
		dialogAmountInput = (EditText) confirmDialog
				.findViewById(R.id.amount_input);
		// 交易密码填写框
		dialogPasswordInput = (EditText) confirmDialog
				.findViewById(R.id.password_input);

		// 关闭按钮的点击事件
		clearButton.setOnClickListener(new ProductFinancialClearListener(this));
		// 确认按钮的点击事件
		calcButton.setOnClickListener(new ProductFinancialCalcListener(this));

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Unlike the other detail page, super.onResume runs before the reload here; both pages
		// reload on every resume.
		loadDetail();

		// 友盟 自定义事件分析
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("产品ID", productId);
		MobclickAgent.onEvent(selfActivity, "productDetail", map);
	}

	@Override
	public void onRefresh(ScrollRefreshableView view) {
		scheduleRefresh();
	}

	/** 安排刷新 */
	private void scheduleRefresh() {
		// Removing the task before posting means pulls within one second yield a single refresh,
		// one second after the last pull.
		refreshHandler.removeCallbacks(refreshTask); // 如果存在，中断前一个任务
		refreshHandler.postDelayed(refreshTask, 1000); // 在1000毫秒后执行任务
	}

	/** 加载产品详情 */
	private void loadDetail() {
		// Only product_id is sent; the result is handled by ProductFinancialResponseHandler with
		// this activity.
		AppHttpApiClient.productDetailForCareerPost(new RequestParams("product_id",
				productId), new ProductFinancialResponseHandler(this));
	}

	@Override
	protected void onDestroy() {
		// Only tick messages with what 1 are dropped. Other tick message codes stay queued; the
		// pending refresh task is removed.
		this.tickHandler.removeMessages(1);
		refreshHandler.removeCallbacks(refreshTask);
		// The dialog is dismissed before super.onDestroy so its window does not outlive the
		// activity.
		if (confirmDialog != null) {
			confirmDialog.dismiss();
		}
		super.onDestroy();
	}
}
