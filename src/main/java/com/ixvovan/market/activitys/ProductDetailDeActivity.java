/*
 * Shows a product's details and drives its buy flow. onCreate takes productId, productName and
 * term from the launching Intent, binds the views and attaches click listeners, with the buy
 * button disabled. Each onResume sends a detail request, and the response handler is given this
 * activity. bindProduct, reachable from outside through triggerBindProduct, fills the views from
 * the product field, so product must be set before it runs. The public static accessors let the
 * listener, runnable and Handler classes read and change private state such as product,
 * remainingSeconds and the countdown views. onActivityResult continues a purchase by reading login
 * state and the shared planData and then sending the VIP check.
 */
package com.ixvovan.market.activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityLauncher;
import unnamed.AwardDeClickListener;
import unnamed.BuyDialog;
import unnamed.CancelListener;
import unnamed.CountdownRunnable;
import unnamed.AppHttpApiClient;
import unnamed.GoListener;
import unnamed.DsLogger;
import unnamed.NumberFormatUtil;
import unnamed.OnScrollRefreshableViewListener;
import unnamed.ProductDetailBorrowerClickListener;
import unnamed.ProductDetailBuyClickListener;
import unnamed.ProductDetailCloseClickListener;
import unnamed.ProductDetailCountdownHandler;
import unnamed.ProductInfo;
import unnamed.ProductDetailGuaranteeClickListener;
import unnamed.ProductDetailPhoneWebClickListener;
import unnamed.ProductDetailProjectClickListener;
import unnamed.ProductDetailResponseHandler2;
import unnamed.ProgressRunnable;
import unnamed.ProgressSenderRunnable;
import unnamed.PurchaseDeResponseHandler;
import unnamed.CommonUtil;

/*
 *
 * 活期 定期产品详情
 */
public class ProductDetailDeActivity extends BaseActivity implements OnScrollRefreshableViewListener,View.OnClickListener{

	/** 记录进来所在页面 */
	private final int mode = 2;
	/**
	 * Starts as "0" but is replaced in onCreate by the "productId" extra, which is null when the
	 * Intent lacks it; loadDetail, the analytics event and getProductId all use that value.
	 */
	private String productId = "0";
	private String productName;
	private String term;

	/**
	 * Logger tagged with the runtime simple class name; bindProduct uses it to log the promotion
	 * image URL.
	 */
	private DsLogger logger = DsLogger.getLogger(this.getClass().getSimpleName());
	private ScrollRefreshableView refreshView;
	private int pageNumber = 1;
	/**
	 * Stays null until set through setProduct; onClick and openRepayPlan check it, but bindProduct
	 * dereferences it directly.
	 */
	private ProductInfo product = null;
	/** 产品id **/
	private String loadedProductId;
	/** 是否为自动刷新 **/
	private boolean isAutoRefresh = true;

	/** 起息日 */
	private TextView valueDateView;
	/** 起息日的父layout */
	private RelativeLayout subscribeRow;
	/** 到期日 */
	private TextView dueDateView;
	/** 到账日 */
	private TextView repaymentDateView;
	/** 投资按钮 */
	private Button buyButton;
	/** 购买者layout */
	private LinearLayout buyLayout;
	/** 认购按钮的父View */
	private LinearLayout subscribeLayout;
	private ImageView promoteImage;
	private ImageView soldOutImage;
	private TextView repaidView, annualRateView, periodView, startingAmountView,
			personAmountView, repaymentDescView, guaranteeView,
			projectSummaryView, borrowerSummaryView, activityLabel,
			activityDetailView;
	private TextView amountRaisedView;
	private ProgressBar progressBar;
	/** 销售进度 */
	private TextView discountRateView;
	/** 可售金额 */
	private TextView sellingAmountView;
	/** 年利与奖励 */
	private TextView rateDescView;

	private ViewGroup activityContainer;

	private LinearLayout investLayout;

	/**
	 * Holds this activity itself; the analytics call, the SharedPreferences lookup and the toasts
	 * go through it, and getHostActivity exposes it.
	 */
	private Activity hostActivity;
	/**
	 * Whole-number sales progress from bindProduct, truncated toward zero: a rate of 0.756 becomes
	 * 75. It is exposed through getDiscountPercent.
	 */
	private int discountPercent;
	/**
	 * Created at most once, in bindProduct, so the progress runnable is not restarted on every
	 * refresh; setPollThread can replace it from outside.
	 */
	private Thread pollThread;
	private LinearLayout countdownLayout;
	private TextView countdownDays, countdownHours, countdownMinutes,
			countdownSeconds, countdownSubSeconds, countdownTail;
	/**
	 * Seconds until the sale opens, computed in bindProduct for status 5 and then lowered through
	 * reduceRemainingSeconds.
	 */
	private int remainingSeconds;
	/**
	 * Milliseconds from the server's current time to the planned sale time; the countdown is shown
	 * only when it is positive.
	 */
	private long countdownMillis = 0;
	/**
	 * Static, so one JSON object is shared by every instance of this activity. bindProduct reads
	 * plan_sell_time and cur_server_time from it, and onActivityResult reads restriction.
	 */
	public static JSONObject planData = new JSONObject();

	/* 供外部的监听器、任务和Handler访问 */

	public static int reduceRemainingSeconds(ProductDetailDeActivity activity, int seconds) {
		// The compound assignment returns the new value: with 90 seconds left and seconds = 1, the
		// field becomes 89 and 89 is returned.
		return activity.remainingSeconds -= seconds;
	}

	/**
	 * Stores the product and returns the same reference; it does not refresh the views, which
	 * needs triggerBindProduct.
	 */
	public static ProductInfo setProduct(ProductDetailDeActivity activity, ProductInfo product) {
		activity.product = product;
		return product;
	}

	public static String setLoadedProductId(ProductDetailDeActivity activity, String loadedProductId) {
		activity.loadedProductId = loadedProductId;
		return loadedProductId;
	}

	public static Thread setPollThread(ProductDetailDeActivity activity, Thread pollThread) {
		activity.pollThread = pollThread;
		return pollThread;
	}

	/**
	 * Sends a fresh detail request for the current productId and term, the same request onResume
	 * sends.
	 */
	public static void triggerLoadDetail(ProductDetailDeActivity activity) {
		activity.loadDetail();
	}

	public static boolean setAutoRefresh(ProductDetailDeActivity activity, boolean autoRefresh) {
		activity.isAutoRefresh = autoRefresh;
		return autoRefresh;
	}

	public static TextView getCountdownDays(ProductDetailDeActivity activity) {
		return activity.countdownDays;
	}

	public static String formatDateOf(ProductDetailDeActivity activity, String date) {
		return activity.formatDate(date);
	}

	public static TextView getCountdownHours(ProductDetailDeActivity activity) {
		return activity.countdownHours;
	}

	public static void openRepayPlanOf(ProductDetailDeActivity activity, String amount) {
		activity.openRepayPlan(amount);
	}

	public static TextView getCountdownMinutes(ProductDetailDeActivity activity) {
		return activity.countdownMinutes;
	}

	public static TextView getCountdownSeconds(ProductDetailDeActivity activity) {
		return activity.countdownSeconds;
	}

	public static TextView getCountdownSubSeconds(ProductDetailDeActivity activity) {
		return activity.countdownSubSeconds;
	}

	public static TextView getCountdownTail(ProductDetailDeActivity activity) {
		return activity.countdownTail;
	}

	public static LinearLayout getCountdownLayout(ProductDetailDeActivity activity) {
		return activity.countdownLayout;
	}

	public static ProgressBar getProgressBar(ProductDetailDeActivity activity) {
		return activity.progressBar;
	}

	public static Activity getHostActivity(ProductDetailDeActivity activity) {
		return activity.hostActivity;
	}

	public static String getProductId(ProductDetailDeActivity activity) {
		return activity.productId;
	}

	public static int getPageNumber(ProductDetailDeActivity activity) {
		return activity.pageNumber;
	}

	public static ScrollRefreshableView getRefreshView(ProductDetailDeActivity activity) {
		return activity.refreshView;
	}

	public static void triggerBindProduct(ProductDetailDeActivity activity) {
		activity.bindProduct();
	}

	public static DsLogger getLogger(ProductDetailDeActivity activity) {
		return activity.logger;
	}

	public static int getDiscountPercent(ProductDetailDeActivity activity) {
		return activity.discountPercent;
	}

	public static boolean isAutoRefresh(ProductDetailDeActivity activity) {
		return activity.isAutoRefresh;
	}

	public static int getRemainingSeconds(ProductDetailDeActivity activity) {
		return activity.remainingSeconds;
	}

	public static String getLoadedProductId(ProductDetailDeActivity activity) {
		return activity.loadedProductId;
	}

	@Override
	public void onResume() {
		// The detail is requested on every resume, before super.onResume, so returning to the page
		// reloads the data.
		loadDetail();
		super.onResume();
		MobclickAgent.onResume(this);
		// 友盟 自定义事件分析
		HashMap<String, String> map = new HashMap<String, String>();
		// productId is whatever onCreate read from the Intent, null included.
		map.put("产品ID", productId);
		MobclickAgent.onEvent(hostActivity, "productDetail", map);
	}
	@Override
	protected void onStop() {
		super.onStop();
	}


	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_detail_de);
		hostActivity = this;
		// These three extras feed every later request: productId and term go into loadDetail, and
		// productName becomes the navigation title.
		productId = this.getIntent().getStringExtra("productId");
		productName = this.getIntent().getStringExtra("productName");
		term = this.getIntent().getStringExtra("term");

		rateDescView = (TextView) findViewById(R.id.year_rate_award);
		subscribeRow = (RelativeLayout) findViewById(R.id.subscribeRow);
		subscribeRow.setOnClickListener(this);

		repaymentDateView = (TextView) findViewById(R.id.repayment_date);

		subscribeLayout = (LinearLayout) findViewById(R.id.subscribe_layout);
		subscribeLayout.setOnClickListener(this);

		//设置可购买
		amountRaisedView = (TextView) findViewById(R.id.raise_money);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		discountRateView = (TextView) findViewById(R.id.discount_rate);
		sellingAmountView = (TextView) findViewById(R.id.discount_money);
		buyLayout = (LinearLayout) findViewById(R.id.rightLayout);

		//设置已兑付
		repaidView = (TextView) findViewById(R.id.repaidText);
		soldOutImage = (ImageView) findViewById(R.id.soldout_image);

		annualRateView = (TextView) findViewById(R.id.annual_rate);
		periodView = (TextView) findViewById(R.id.period);
		startingAmountView = (TextView) findViewById(R.id.starting_amount);
		countdownLayout = (LinearLayout) findViewById(R.id.countdown_layout);
		countdownDays = (TextView) findViewById(R.id.countdown_days);
		countdownHours = (TextView) findViewById(R.id.countdown_hours);
		countdownMinutes = (TextView) findViewById(R.id.countdown_minutes);
		countdownSeconds = (TextView) findViewById(R.id.countdown_seconds);
		countdownSubSeconds = (TextView) findViewById(R.id.countdown_sub_seconds);
		countdownTail = (TextView) findViewById(R.id.countdown_tail);

		personAmountView = (TextView) findViewById(R.id.person_amount);
		repaymentDescView = (TextView) findViewById(R.id.repayment_mode);
		guaranteeView = (TextView) findViewById(R.id.guarantee_content);
		projectSummaryView = (TextView) findViewById(R.id.project_content);
		borrowerSummaryView = (TextView) findViewById(R.id.borrower_content);

		valueDateView = (TextView) findViewById(R.id.valueDate);
		dueDateView = (TextView) findViewById(R.id.dueDate);
		investLayout = (LinearLayout) findViewById(R.id.visible_layout); //布局父框

		promoteImage = (ImageView) findViewById(R.id.promote_image);

		activityLabel = (TextView) findViewById(R.id.tv_award_title);

		activityDetailView = (TextView) findViewById(R.id.activity_detail); //活动详情
		activityContainer = (ViewGroup) findViewById(R.id.activity_container); //活动详情 父框

		refreshView = (ScrollRefreshableView) findViewById(R.id.product_detail_scroll_view); //刷新控件
		refreshView.setRefreshListener(this);

		//点击移动设备下载网站
		((RelativeLayout) this.findViewById(R.id.move_device_down))
				.setOnClickListener(new ProductDetailPhoneWebClickListener(this));
		//点击 担保条款
		((RelativeLayout) this.findViewById(R.id.guarantee_terms))
				.setOnClickListener(new ProductDetailGuaranteeClickListener(this));
		//点击 项目描述
		((RelativeLayout) this.findViewById(R.id.layout_target_desc))
				.setOnClickListener(new ProductDetailProjectClickListener(this));
		//点击 融资企业描述
		((RelativeLayout) this.findViewById(R.id.layout_company_desc))
				.setOnClickListener(new ProductDetailBorrowerClickListener(this));
		
		TextView titleText = (TextView) findViewById(R.id.navi_title_label);
		titleText.setText(productName);

		//点击 关闭
		Button closeButton = (Button) findViewById(R.id.navi_left_button);
		closeButton.setOnClickListener(new ProductDetailCloseClickListener(this));

		Button naviRightButton = (Button) findViewById(R.id.navi_right_button);
		naviRightButton.setText("刷新");
		// The right navigation button is labelled but hidden; refreshing is done by pulling
		// refreshView instead.
		naviRightButton.setVisibility(View.GONE);

		//活期 投资按钮
		buyButton = (Button) findViewById(R.id.submit_button);
		/** 5|待售  4|售罄 3|还款成功 2|还款中 1|销售中*/
		buyButton.setEnabled(false); //不可点击
		// The button starts disabled; only trade status 1 in bindProduct enables it.
		buyButton.setOnClickListener(new ProductDetailBuyClickListener(this));	
		
		//底部，悬浮在屏幕
		ImageButton actionButton = (ImageButton) this.findViewById(R.id.actionButton); 
		// The floating button goes to onClick, which opens the buy dialog only after a product has
		// loaded.
		actionButton.setOnClickListener(this);

	}


	/** 加载产品详情 */
	private void loadDetail() {
		RequestParams params = new RequestParams();
		// Both parameters come straight from the Intent extras; the result arrives asynchronously
		// through ProductDetailResponseHandler2.
		params.put("product_id", productId);
		params.put("term", term);
		AppHttpApiClient.deProductDetailPost(params, new ProductDetailResponseHandler2(this));
	}

	/** 绑定产品 */
	@SuppressLint("UseValueOf") private void bindProduct() {
		//销售进度
		double rate = 0;
		// A raised amount of 0.01 or less counts as no progress, which also avoids dividing by
		// zero or a tiny value. Otherwise progress is the sold share: raised 100000 and selling
		// 25000 give 1 - 0.25 = 0.75.
		if (product.getAmountRaised().doubleValue() <= 0.01) {
			rate = 0;
		} else {
			rate = 1 - product.getSellingAmount().doubleValue()
					/ product.getAmountRaised().doubleValue();
		}

		discountPercent = (int) (rate * 100);
		// The percentage goes to the formatter as text, for example "75.0" for a rate of 0.75.
		String rateStr = NumberFormatUtil.rate2KSeparatorPoint2(rate * 100 + "");
		amountRaisedView.setText(NumberFormatUtil.rate2KSeparator(product
				.getAmountRaised())); //格式化
		// The progress thread starts only on the first bind; later rebinds reuse the thread
		// already running.
		if (this.pollThread == null) {
			this.pollThread = new Thread(new ProgressSenderRunnable(this));
			this.pollThread.start();
		}
		this.discountRateView.setText(rateStr + "%");
		this.sellingAmountView.setText(NumberFormatUtil.rate2KSeparator(product
				.getSellingAmount()));
		this.annualRateView.setText(NumberFormatUtil.rate2(product
				.getAnnualRate()) + "%");
		this.periodView.setText(product.getFinancialPeriod() + "期");

		//年利与奖励
		String content = "如投资10,000元,分" + product.getFinancialPeriod()
				+ "期,每期本息收益" + product.getBenefitsFor() + "元,查看详情 >"; //10,000为投资金额
		// Span bounds come from markers in the sentence: the per-period income lies after the
		// first "益" and before the last "元", and the link text starts at "查看". With income 850.5,
		// only "850.5" gets the rate colour.
		int index1 = content.indexOf("益"); 
		int index2 = content.lastIndexOf("元");
		int index3 = content.indexOf("查看");
		SpannableStringBuilder builder1 = new SpannableStringBuilder(content);
		//针对利息颜色改变
		ForegroundColorSpan span = new ForegroundColorSpan(this
				.getResources().getColor(R.color.product_item_rate_color));
		// The income figure is coloured here, and the "查看详情 >" tail up to the end of the text gets
		// the second colour.
		builder1.setSpan(span, index1 + 1, index2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		builder1.setSpan(
				new ForegroundColorSpan(this.getResources().getColor(
						R.color.nearby_item_address_color)), index3,
				content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		this.rateDescView.setText(builder1);

		this.startingAmountView.setText(NumberFormatUtil.rate2KSeparator(product
				.getStartingAmount()));
		this.personAmountView.setText(product.getPersonAmount() + "");
		this.repaymentDescView.setText(product.getRepaymentdescName());
		this.guaranteeView.setText(product.getGuaranteeSummary());
		this.projectSummaryView.setText(product.getProjectSummary());
		this.borrowerSummaryView.setText(product.getBorrowerSummary());
		this.buyButton.setText(product.getButtonTitle());

		//活动产品的日期
		this.valueDateView.setText("起息日:" + product.getValueDate());
		this.dueDateView.setText("到期日:" + product.getLatsDate());
		this.repaymentDateView.setText("还款日:" + product.getRepaymentTime());

		String aurl = product.getPromoteImageUrl();
		// The image is loaded only for a non-empty URL that is not the text "null" and contains
		// "http"; otherwise promoteImage keeps its current visibility.
		if (aurl != null && !aurl.equals("") && !aurl.equals("null")
				&& aurl.contains("http")) {
			logger.d("setImage, imageURL is:" + aurl);
			ImageLoader.getInstance()
					.displayImage(product.getPromoteImageUrl(), promoteImage);
			promoteImage.setVisibility(View.VISIBLE);
		}
		String aTitle = product.getActivityDetail(); //活动标题名称
		// "NO_DETAIL" and "NO_LINK" are sentinel values. No detail hides the activity row; detail
		// without a link shows the text, but the row gets no click listener and no pressed
		// background.
		if (aTitle.equals("NO_DETAIL")) {
			activityLabel.setVisibility(View.GONE);
			activityContainer.setVisibility(View.GONE);
		} else {
			activityLabel.setVisibility(View.VISIBLE);
			activityContainer.setVisibility(View.VISIBLE);
			this.activityDetailView.setText(aTitle);
			String alink = product.getActivityLink();
			if (!alink.equals("NO_LINK")) {
				activityContainer
						.setOnClickListener(new AwardDeClickListener(
								this, alink));
				activityContainer.setBackgroundResource(R.drawable.list_item_bg); //为此有图标的有灰色点击样式					
			} else {
				activityContainer.setBackgroundResource(0); //为此无图标的无灰色点击样式
			}
		}
		//倒计时 先让它隐藏
		countdownLayout.setVisibility(View.GONE);
		
		//移动端展示状态（购买者）
		switch (product.getTradeStatusId()) {
		case 5: // 待售
			buyButton.setEnabled(false);
			String now = ""; //当前时间	 	
			String nextPlanDate = ""; //销售时间
			// optString returns "" when a key is missing, so the empty checks skip the countdown
			// if either time is absent.
			nextPlanDate = planData.optString("plan_sell_time");
            now = planData.optString("cur_server_time");
			if (nextPlanDate != null && !"".equals(nextPlanDate) && now != null  && !"".equals(now)) {
				long nextPlanMillis = CommonUtil.getStringToDate(nextPlanDate); 
				long nowMillis = CommonUtil.getStringToDate(now); 
				countdownMillis = nextPlanMillis - nowMillis; 
				// Integer division drops the remainder: a gap of 90500 ms gives 90 seconds.
				remainingSeconds = new Long(countdownMillis / 1000).intValue();
				if (countdownMillis > 0 ) {
					//加载布局
					countdownLayout.setVisibility(View.VISIBLE);
					// Like pollThread, the countdown thread starts only once per activity, even
					// when bindProduct runs again.
					if (this.countdownThread == null) {
						this.countdownThread = new Thread(new CountdownRunnable(this));
						this.countdownThread.start();
					}
				} else {
					countdownLayout.setVisibility(View.GONE);
				}
			}
			buyLayout.setVisibility(View.VISIBLE);
			investLayout.setVisibility(View.VISIBLE);
			repaidView.setVisibility(View.GONE);
			soldOutImage.setVisibility(View.GONE);

			break;  	
		case 4: // 售罄
			buyButton.setEnabled(false);
			buyLayout.setVisibility(View.GONE);
			repaidView.setVisibility(View.GONE);
			soldOutImage.setVisibility(View.VISIBLE);
			break;
		case 3: // 还款成功
		case 2: // 还款中
			buyButton.setEnabled(false);
			buyLayout.setVisibility(View.GONE);
			repaidView.setVisibility(View.VISIBLE);
			soldOutImage.setVisibility(View.GONE);
			// Both repayment states show the repaid label, and the green icon is added only when
			// the repayment status is 2.
			if (2 == product
					.getRepaymentStatusId()) {
				repaidView.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.icon_green32, 0, 0, 0);
			}
			break;
		case 1: // 销售中
			buyButton.setEnabled(true);
			buyLayout.setVisibility(View.VISIBLE);
			investLayout.setVisibility(View.VISIBLE);
			repaidView.setVisibility(View.GONE);
			soldOutImage.setVisibility(View.GONE);
			break;
	    // Other status codes leave the button and layouts as they were.
	    default:
	    	break;
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,Intent intent) {
		// The result is handled the same whatever requestCode and resultCode are; only the stored
		// login flag decides the outcome.
		SharedPreferences userPreferences = hostActivity. 
				getSharedPreferences("USER_DATA", Context.MODE_PRIVATE);
		boolean isLogin = userPreferences.getBoolean("USER_IS_LOGIN", false);
		if (isLogin) {
			// A missing USER_ID falls back to 0, which is then sent as user_id.
			int userId = userPreferences.getInt("USER_ID", 0);
			try {
				// getString throws JSONException when planData has no "restriction", and the user
				// then sees the server-busy toast instead of the purchase request.
				String restriction =  planData.getString("restriction");

				buyCheckUserIsVIP(userId, restriction);
			} catch (JSONException e) {
				e.printStackTrace();
				CommonUtil.getToast("服务器繁忙，请稍后再试", hostActivity);
			}

		} else {
			// 登录失败
			CommonUtil.getToast("登录失败，请重试", hostActivity);
		}
	}


	@SuppressLint("SimpleDateFormat") private String formatDate(String date) {
		// Turns "yyyy-MM-dd" text into the "yyyy年MM月dd日" form; if parsing fails, the exception is
		// printed and an empty string is returned.
		String newDate = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy年MM月dd日");
		try {
			Date fDate = sdf.parse(date);
			newDate = sdf1.format(fDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return newDate;
	}

	@Override
	public void onRefresh(ScrollRefreshableView view) {
		scheduleRefresh();
	}

	private Handler uiHandler = new Handler(); // 创建Handler来处理延后的任务
	private final Runnable refreshTask = new ProgressRunnable(this);

	/** 
	 * 安排刷新
	 * */
	private void scheduleRefresh() {
		// Removing the pending task first debounces the pull: several pulls within a second give a
		// single refresh, one second after the last pull.
		uiHandler.removeCallbacks(refreshTask); // 如果存在，中断前一个任务
		uiHandler.postDelayed(refreshTask, 1000); // 在1000毫秒后执行任务
	}


	/** 
	 * 倒计时定时器 
	 */
	@SuppressLint("HandlerLeak")
	public Handler tickHandler = new ProductDetailCountdownHandler(this);
	/**
	 * Stays null until bindProduct sees status 5 with a future sale time.
	 */
	private Thread countdownThread = null;



	@Override
	protected void onDestroy() {
		// Only the delayed refresh is removed from uiHandler here.
		uiHandler.removeCallbacks(refreshTask);
		super.onDestroy();
	}
	
	/**
	 * 点击购买第一步
	 * @param userId
	 * @param restriction
	 */
	public void buyCheckUserIsVIP(int userId, String restriction){
		// The first step of buying sends the user id and the plan restriction, and
		// PurchaseDeResponseHandler handles the reply with this activity.
		RequestParams params = new RequestParams("user_id", userId);
		params.put("restriction",restriction);
		AppHttpApiClient.buyCheckUserIsVIPPost(params, new PurchaseDeResponseHandler(this));
		
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionButton:
			if (this.product != null) {
				this.showBuyDialog();
			}
			break;
		case R.id.subscribeRow:
			// Both the start-date row and the subscribe layout open the repayment plan for a fixed
			// amount of 10000.
			this.openRepayPlan("10000");
			break;
		case R.id.subscribe_layout:
			this.openRepayPlan("10000");
			break;
		default:
			break;
		}
	}
	
	/** 
	 * 显示购买dialog
	 */
	private void showBuyDialog(){
		BuyDialog dialog = new BuyDialog(this, 
				R.style.BuyDialogTheme, "10000",""+product.getAnnualRate(),
				""+product.getFinancialPeriod());
		// Touching outside does not close the dialog; the cancel listener or the go listener ends
		// it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOkCancleListener(new CancelListener(this,dialog), new GoListener(this));
		dialog.show();
	}
	
	
	/** 打开还款计划动态页面. */
	private void openRepayPlan(String amount) {
		// Before the detail has loaded, a toast asks the user to wait instead of opening the plan
		// with no data.
		if (this.product == null) {
			CommonUtil.showToast(this,
					this.getString(R.string.toast_please_wait_while_data_loading));
		} else {
			Bundle data = new Bundle();
			data.putString("rate", "" + product.getAnnualRate());
			data.putString("term", "" + product.getFinancialPeriod());
			data.putString("money", amount);
			data.putString("product_id", product.getProductId());   
			ActivityLauncher.startActivity(this, RepayPlanActivity.class, data,false);
		}
	}


	

}
