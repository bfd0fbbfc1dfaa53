/*
 * Drives the home tab. On each resume it requests bulletins, the user's VIP status and the
 * featured product, and separate handler and listener classes call back into it through the static
 * accessors to fill the views. bindHomeData picks the fixed-product or current-product layout,
 * fills tags and the buy button, may start a pre-sale countdown and may trigger the banner
 * request, whose result bindBanners turns into pager pages and indicator dots. One Handler,
 * countdownHandler, carries message codes 0 to 3, so each sender first removes pending messages of
 * its code. onActivityResult routes the login, buy and balance-account results by request code.
 */
package com.ixvovan.market.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.BalanceRegisterActivity;
import com.ixvovan.market.activitys.UsableBalanceActivity;
import com.ixvovan.market.activitys.WebViewActivity;
import com.ixvovan.market.widget.ChildViewPager;
import com.ixvovan.market.widget.RoundProgressBar;
import com.ixvovan.market.widget.ScrollRefreshableView;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.UmengRegistrar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.AppHttpApiClient;
import unnamed.HomeBannerClickListener;
import unnamed.HomeBannerPagerAdapter;
import unnamed.HomeBuyClickListener;
import unnamed.HomeBulletinHandler;
import unnamed.HomeBulletinHideRunnable;
import unnamed.HomeDetailPurchaseResponseHandler;
import unnamed.HomeDialogDismissListener;
import unnamed.HomeHideClickListener;
import unnamed.HomeInfoResponseHandler;
import unnamed.HomePageChangeListener;
import unnamed.HomePhoneNumberClickListener;
import unnamed.HomeProductListResponseHandler;
import unnamed.HomePurchaseResponseHandler;
import unnamed.HomeRefreshRunnable;
import unnamed.HomeTimerHandler;
import unnamed.HomeWebViewClickListener;
import unnamed.DsLogger;
import unnamed.NumberFormatUtil;
import unnamed.OnScrollRefreshableViewListener;
import unnamed.ProductDetailClickListener;
import unnamed.CommonUtil;
import unnamed.VipStatusResponseHandler;

/**
 * Acts as the scroll view's refresh listener and as the banner pager's first page-change listener;
 * bindBanners later replaces that listener with a HomePageChangeListener.
 */
@SuppressLint("UseValueOf")
public class HomeFragment extends Fragment implements
		OnScrollRefreshableViewListener, ViewPager.OnPageChangeListener {

	/**
	 * Public so other classes can reach the bulletin strip directly; nothing in this class fills
	 * it.
	 */
	public RelativeLayout bottomLayout;
	public TextView bottomText;

	private DsLogger logger = DsLogger.getLogger(getClass().getSimpleName());
	private Activity hostActivity;
	private Dialog noticeDialog;
	private Dialog loadingDialog;
	private Button loginButton;
	private ViewGroup indicatorLayout;
	private ImageView indicatorImage1, indicatorImage2;

	private ChildViewPager bannerPager;

	private RoundProgressBar fixedProgressBar, currentProgressBar;

	public Button buyButton;
	private LinearLayout countdownLayout;

	private RelativeLayout fixedRateLayout, currentRateLayout;
	private TextView fixedRateText, fixedProductName, experienceText,
			remainText;

	private TextView noticeText;

	private TextView amountText, balanceText, incomeText, profitText, dateText;

	/**
	 * Static, so it is shared by every instance and outlives the fragment; onActivityResult
	 * request 2 reads product_type_id and restriction from it, but nothing in this class writes
	 * it.
	 */
	public static JSONObject productInfo = new JSONObject();

	/**
	 * While this stays empty, every bindHomeData call reloads the banners; once an outside
	 * callback sets it through setUserCodeValue, those reloads stop.
	 */
	private String userCode = "";
	private ScrollRefreshableView refreshView;
	private Handler refreshHandler = new Handler();
	/**
	 * Posted by scheduleRefresh one second after a pull-to-refresh.
	 */
	private final Runnable refreshTask = new HomeRefreshRunnable(this);

	/**
	 * Banner pager position, kept in step by outside classes through setPageIndex and
	 * nextScrollPosition.
	 */
	private int scrollPosition = 0;
	/**
	 * Read only in onActivityResult request 3, where the value 1 opens balance registration; this
	 * class never assigns it.
	 */
	int balanceRegisterState = 0;
	/**
	 * Share of the product already sold, computed in bindHomeData and read by other classes
	 * through getRaisedPercent.
	 */
	private int raisedPercent = 0;

	public int productType = 0;

	/**
	 * Exposed to other classes through getTickInterval.
	 */
	private int tickInterval = 1000;
	/**
	 * Exposed to other classes through getPageMultiplier.
	 */
	private int progressInterval = 10;

	/**
	 * Milliseconds from the server's current time to the planned sale time, as set in
	 * bindHomeData.
	 */
	private long remainingMillis;
	/**
	 * Whole seconds left before sale starts; outside classes count it down through
	 * decrementCountdownSeconds.
	 */
	private int countdownSeconds;

	/**
	 * Receives message 0 after a current product is bound, 1 for the sale countdown, 2 for banner
	 * auto-scroll and 3 after a fixed product is bound.
	 */
	@SuppressLint("HandlerLeak")
	private Handler countdownHandler = new HomeTimerHandler(this);

	/**
	 * How many banners the last bindBanners call filtered out; the indicator count subtracts it.
	 */
	private int bannerSkipCount = 0;
	private Handler autoScrollHandler = new Handler();
	/**
	 * Reached by other classes through getAutoScrollHandler and getAutoScrollTask; onDestroyView
	 * removes it so it cannot run after the views are gone.
	 */
	private Runnable autoScrollTask = new HomeBulletinHideRunnable(this);
	/**
	 * One listener shared by every banner image; each image's tag holds its own JSON object, so
	 * the listener can tell which banner was tapped.
	 */
	private View.OnClickListener bannerClickListener = new HomeBannerClickListener(
			this);

	TextView currentProductName;
	TextView operationTagText;
	TextView currentRateText;
	TextView currentAmountText;
	TextView tag1Text;
	TextView tag2Text;
	TextView tag3Text;
	TextView activityTagText;
	ImageView tagImage1;
	ImageView tagImage2;
	ImageView tagImage3;

	// 供外部回调类访问内部状态
	public static String getUserCode(HomeFragment fragment) {
		return fragment.userCode;
	}

	public static ViewGroup getIndicatorLayout(HomeFragment fragment) {
		return fragment.indicatorLayout;
	}

	public static Runnable getAutoScrollTask(HomeFragment fragment) {
		return fragment.autoScrollTask;
	}

	public static Handler getAutoScrollHandler(HomeFragment fragment) {
		return fragment.autoScrollHandler;
	}

	public static Dialog getLoadingDialog(HomeFragment fragment) {
		return fragment.loadingDialog;
	}

	/**
	 * Returns the value it stores, so a caller can assign and use the position in one expression.
	 */
	public static int setPageIndex(HomeFragment fragment, int position) {
		fragment.scrollPosition = position;
		return position;
	}

	public static String setUserCodeValue(HomeFragment fragment, String code) {
		fragment.userCode = code;
		return code;
	}

	public static void loadHomeProduct(HomeFragment fragment) {
		fragment.loadHomeProduct();
	}

	public static void buildIndicators(HomeFragment fragment, int count,
			int current) {
		fragment.buildIndicators(count, current);
	}

	public static void scheduleAutoScroll(HomeFragment fragment, long delay) {
		fragment.scheduleAutoScroll(delay);
	}

	public static void bindHomeData(HomeFragment fragment, JSONObject data,
			int fixedPageJumpActivtyTagId) throws JSONException {
		fragment.bindHomeData(data, fixedPageJumpActivtyTagId);
	}

	public static void loadBulletins(HomeFragment fragment) {
		fragment.loadBulletins();
	}

	public static void bindBanners(HomeFragment fragment, String result) {
		fragment.bindBanners(result);
	}

	public static void checkUserVip(HomeFragment fragment) {
		fragment.checkUserVip();
	}

	public static int getRaisedPercent(HomeFragment fragment) {
		return fragment.raisedPercent;
	}

	public static Handler getCountdownHandler(HomeFragment fragment) {
		return fragment.countdownHandler;
	}

	public static int getPageMultiplier(HomeFragment fragment) {
		return fragment.progressInterval;
	}

	public static RoundProgressBar getCurrentProgressBar(HomeFragment fragment) {
		return fragment.currentProgressBar;
	}

	public static int getCountdownSeconds(HomeFragment fragment) {
		return fragment.countdownSeconds;
	}

	public static int getTickInterval(HomeFragment fragment) {
		return fragment.tickInterval;
	}

	public static TextView getAmountText(HomeFragment fragment) {
		return fragment.amountText;
	}

	public static TextView getBalanceText(HomeFragment fragment) {
		return fragment.balanceText;
	}

	public static TextView getIncomeText(HomeFragment fragment) {
		return fragment.incomeText;
	}

	public static TextView getProfitText(HomeFragment fragment) {
		return fragment.profitText;
	}

	public static TextView getDateText(HomeFragment fragment) {
		return fragment.dateText;
	}

	public static TextView getRemainText(HomeFragment fragment) {
		return fragment.remainText;
	}

	public static LinearLayout getCountdownLayout(HomeFragment fragment) {
		return fragment.countdownLayout;
	}

	/**
	 * Post-decrement: when the field is 10 this returns 10 and leaves 9.
	 */
	public static int decrementCountdownSeconds(HomeFragment fragment) {
		return fragment.countdownSeconds--;
	}

	public static ChildViewPager getBannerPager(HomeFragment fragment) {
		return fragment.bannerPager;
	}

	/**
	 * Post-increment: returns the current position, then advances the field by one.
	 */
	public static int nextScrollPosition(HomeFragment fragment) {
		return fragment.scrollPosition++;
	}

	public static int getScrollPosition(HomeFragment fragment) {
		return fragment.scrollPosition;
	}

	public static RoundProgressBar getFixedProgressBar(HomeFragment fragment) {
		return fragment.fixedProgressBar;
	}

	public static Activity getHostActivity(HomeFragment fragment) {
		return fragment.hostActivity;
	}

	public static Dialog getNoticeDialog(HomeFragment fragment) {
		return fragment.noticeDialog;
	}

	public static DsLogger getLogger(HomeFragment fragment) {
		return fragment.logger;
	}

	public static ScrollRefreshableView getRefreshView(HomeFragment fragment) {
		return fragment.refreshView;
	}

	public static TextView getNoticeText(HomeFragment fragment) {
		return fragment.noticeText;
	}

	@Override
	public void onResume() {
		// Login state is re-read on every resume, so the login button hides as soon as another
		// screen marks the user as logged in.
		if (hostActivity.getSharedPreferences("USER_DATA",
				Context.MODE_PRIVATE).getBoolean("USER_IS_LOGIN", false)) {
			loginButton.setVisibility(View.GONE);

		} else {
			loginButton.setVisibility(View.VISIBLE);
		}

		// Falls back to the push registration id only when no device id has been set yet.
		if (AppConfig.getDeviceId() == null) {
			AppConfig.setDeviceId(UmengRegistrar.getRegistrationId(hostActivity));
		}
		// These three requests run on every resume; their responses arrive asynchronously through
		// the handler classes, so the views may still show old data for a while.
		loadBulletins();
		checkUserVip();
		loadHomeProduct();
		MobclickAgent.onPageStart("HomeFragment");
		super.onResume();
	}

	@Override
	public void onPause() {

		super.onPause();
		MobclickAgent.onPageEnd("HomeFragment");
	}

	public void startAutoScroll() {
		// Banners advance after five seconds.
		scheduleAutoScroll(5000);
	}

	private void scheduleAutoScroll(long delay) {
		// Removing first keeps at most one message 2 pending, so repeated calls restart the delay
		// instead of stacking several scrolls.
		countdownHandler.removeMessages(2);
		countdownHandler.sendEmptyMessageDelayed(2, delay);
	}

	@Override
	public void onDestroyView() {
		// Clears the pending auto-scroll message and task so neither touches the pager after its
		// view is destroyed.
		countdownHandler.removeMessages(2);
		autoScrollHandler.removeCallbacks(autoScrollTask);
		super.onDestroyView();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_first_layout,
				container, false);
		// Captured here and used by onResume and the request methods, so those rely on
		// onCreateView having already run.
		this.hostActivity = getActivity();

		TextView headerTitle = (TextView) rootView
				.findViewById(R.id.header_nv_lefttv);
		headerTitle.setText("首页");
		loadingDialog = CommonUtil.getDialog(hostActivity);
		Button rightBtn = (Button) rootView
				.findViewById(R.id.header_nv_righttv);
		rightBtn.setVisibility(View.GONE);

		currentProgressBar = (RoundProgressBar) rootView
				.findViewById(R.id.home_current_progressbar);
		fixedProgressBar = (RoundProgressBar) rootView
				.findViewById(R.id.home_fixed_progressbar);

		amountText = (TextView) rootView
				.findViewById(R.id.home_account_amount);
		balanceText = (TextView) rootView
				.findViewById(R.id.home_account_balance);
		incomeText = (TextView) rootView
				.findViewById(R.id.home_yesterday_income);
		profitText = (TextView) rootView
				.findViewById(R.id.home_total_income);
		dateText = (TextView) rootView
				.findViewById(R.id.home_income_update_time);
		remainText = (TextView) rootView
				.findViewById(R.id.home_fixed_remaintime);

		currentProductName = (TextView) rootView.findViewById(
				R.id.home_current_pruduct_name);
		operationTagText = (TextView) rootView
				.findViewById(R.id.home_product_operation_tag);
		countdownLayout = (LinearLayout) rootView
				.findViewById(R.id.home_product_buy_countdown_layout);
		currentRateText = (TextView) rootView
				.findViewById(R.id.home_current_product_rate);
		currentAmountText = (TextView) rootView
				.findViewById(R.id.home_current_product_surplus_amount);

		fixedProductName = (TextView) rootView.findViewById(
				R.id.home_product_name);
		fixedRateText = (TextView) rootView
				.findViewById(R.id.home_product_annual_rate);
		experienceText = (TextView) rootView
				.findViewById(R.id.home_product_experience_amount);

		tag1Text = (TextView) rootView.findViewById(
				R.id.home_standard_tag_first_text);
		tag2Text = (TextView) rootView.findViewById(
				R.id.home_standard_tag_second_text);
		tag3Text = (TextView) rootView.findViewById(
				R.id.home_standard_tag_third_text);

		fixedRateLayout = (RelativeLayout) rootView.findViewById(
				R.id.home_fixed_product_layout);
		currentRateLayout = (RelativeLayout) rootView.findViewById(
				R.id.home_current_pruduct_layout);

		tagImage1 = (ImageView) rootView.findViewById(
				R.id.home_standard_tag_first_imageview);
		tagImage2 = (ImageView) rootView.findViewById(
				R.id.home_standard_tag_second_imageview);
		tagImage3 = (ImageView) rootView.findViewById(
				R.id.home_standard_tag_third_imageview);

		activityTagText = (TextView) rootView
				.findViewById(R.id.home_product_tag_peroid);

		TextView productTraitText = (TextView) rootView
				.findViewById(R.id.home_product_trait);

		productTraitText.setOnClickListener(new HomeWebViewClickListener(this));

		bannerPager = (ChildViewPager) rootView
				.findViewById(R.id.home_banner_pager);
		indicatorImage1 = (ImageView) rootView
				.findViewById(R.id.home_indicator_image1);
		indicatorImage2 = (ImageView) rootView
				.findViewById(R.id.home_indicator_image2);

		// Built once and reused for error notices, both by bindHomeData and by outside classes
		// through getNoticeDialog and getNoticeText.
		noticeDialog = new Dialog(hostActivity, R.style.text_dialog);
		noticeDialog.setContentView(R.layout.common_notice_dialog);
		noticeText = (TextView) noticeDialog
				.findViewById(R.id.common_notice_dialog_text);
		Button acceptBtn = (Button) noticeDialog
				.findViewById(R.id.common_notice_dialog_button);
		acceptBtn.setOnClickListener(new HomeDialogDismissListener(this));
		// Only the accept button can close it.
		noticeDialog.setCanceledOnTouchOutside(false);

		indicatorLayout = (ViewGroup) rootView
				.findViewById(R.id.home_indicator_layout);

		// Needs bannerPager assigned first; it gives the pager an empty adapter until banners
		// arrive.
		this.setupBannerPager();

		loginButton = (Button) rootView
				.findViewById(R.id.nav_item_action);
		loginButton.setText("登录");
		loginButton.setTextColor(getResources().getColor(R.color.lable_green));
		loginButton.setOnClickListener(new HomePhoneNumberClickListener(this));

		refreshView = (ScrollRefreshableView) rootView
				.findViewById(R.id.home_scroll_refresh_view);
		refreshView.setRefreshListener(this);

		buyButton = (Button) rootView.findViewById(
				R.id.home_product_subscribe_buy_button);
		// Stays disabled until bindHomeData receives a valid product that is not waiting for its
		// sale time.
		buyButton.setEnabled(false);
		buyButton.setOnClickListener(new HomeBuyClickListener(this));

		bottomLayout = (RelativeLayout) rootView.findViewById(
				R.id.home_bulletin_layout);
		bottomText = (TextView) rootView
				.findViewById(R.id.home_bulletin_text);

		ImageButton hideBtn = (ImageButton) rootView.findViewById(
				R.id.home_hide_bulletin_button);
		hideBtn.setOnClickListener(new HomeHideClickListener(this));

		ViewGroup detailBox = (ViewGroup) rootView.findViewById(
				R.id.home_detail_account_layout);
		detailBox.setOnClickListener(new ProductDetailClickListener(this));
		return rootView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Stops messages 1 and 0 before routing the result; only request 2 can lead to a flow that
		// restarts work.
		countdownHandler.removeMessages(1);
		countdownHandler.removeMessages(0);

		SharedPreferences user = getActivity().getSharedPreferences("USER_DATA",
				Context.MODE_PRIVATE);
		int userId = user.getInt("USER_ID", 0);
		if (user.getBoolean("USER_IS_LOGIN", false)) {

			loginButton.setVisibility(View.GONE);

			// Request codes: 1 follows a configured link, 2 continues a purchase and 3 opens the
			// balance account flow.
			switch (requestCode) {
				case 1:
					// Only one of the two settings may be non-empty. A non-empty defaultText opens
					// the in-app web view with the user and market ids appended, so a base B
					// becomes B?user_id=42&app_market_id=3. A non-empty defaultTitle alone is
					// handed to an external viewer. When both or neither are set, nothing opens.
					if ("".equals(AppConfig.defaultTitle)
							&& !"".equals(AppConfig.defaultText)) {
						Intent intent = new Intent(hostActivity,
								WebViewActivity.class);
						intent.putExtra("page", 13);
						intent.putExtra(
								"url",
								AppConfig.defaultText + String.format(
										"?user_id=%d&app_market_id=%d",
										userId,
										AppConfig.getAppMarketId()));
						startActivity(intent);
					} else if (!"".equals(AppConfig.defaultTitle)
							&& "".equals(AppConfig.defaultText)) {
						Uri uri = Uri.parse(AppConfig.defaultTitle);
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(intent);
					}
					break;
				case 2:

					try {
						// Product type 9 goes to balance verification with the stored ID card, and
						// every other type goes to the VIP check. A missing key in productInfo is
						// caught and only printed.
						if (productInfo.getInt("product_type_id") == 9) {
							String id_card = user.getString("USER_ID_CARD", "");
							verifyBalance(userId, id_card);
						} else {
							buyCheckUserIsVIP(userId,
									productInfo.getString("restriction"));
						}

					} catch (Exception e) {
						e.printStackTrace();
					}

					break;
				case 3:

					AppConfig.setBalanceTitle("开通余额账户");
					// Process id 5 or above, except 7, opens the usable balance screen.
					if (AppConfig.getUserProcessId() >= 5
							&& AppConfig.getUserProcessId() != 7) {
						Intent intent = new Intent(hostActivity,
								UsableBalanceActivity.class);
						startActivity(intent);
					} else if (AppConfig.getUserProcessId() == 7) {
						CommonUtil.getToast("您的余额账户正在开通中", hostActivity);
					} else {
						// Below process id 5 the registration screen opens only when
						// balanceRegisterState is 1; otherwise nothing happens.
						if (balanceRegisterState == 1) {
							Intent intent = new Intent(hostActivity,
									BalanceRegisterActivity.class);
							startActivity(intent);
						}
					}
					break;
			}
		} else {

			// Reached whenever the user is still logged out after any returned request.
			loginButton.setVisibility(View.VISIBLE);
			CommonUtil.getToast("登录失败，请重试", hostActivity);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int page) {
		// Only positions 0 and 1 update the two fixed indicator images; any other position leaves
		// them unchanged.
		switch (page) {
			case 0:
				indicatorImage1.setImageResource(R.drawable.icon_indicator_bg);
				indicatorImage2.setImageResource(R.drawable.icon_no_indicat_down);
				break;

			case 1:
				indicatorImage1.setImageResource(R.drawable.icon_no_indicat_down);
				indicatorImage2.setImageResource(R.drawable.icon_indicator_bg);
				break;

		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	private void checkUserVip() {
		SharedPreferences preference = hostActivity.getSharedPreferences(
				"USER_DATA", Activity.MODE_PRIVATE);
		boolean isLogined = preference.getBoolean("USER_IS_LOGIN", false);

		// Skipped when logged out, so the VIP handler only ever sees a real user id.
		if (isLogined) {
			int id = preference.getInt("USER_ID", 0);
			RequestParams param = new RequestParams("user_id", id);
			AppHttpApiClient.userIsVipPost(param, new VipStatusResponseHandler(this));
		}
	}
	
	/**
	 * Writes USER_CODE into the shared preferences only and leaves the userCode field unchanged;
	 * commit writes synchronously.
	 */
	public void setUserCode(String code){
		SharedPreferences.Editor edit = this.hostActivity.getSharedPreferences(
				"USER_DATA", Context.MODE_PRIVATE).edit();
		edit.putString("USER_CODE", code);
		edit.commit();
	}
	
	private void loadHomeProduct() {
		SharedPreferences preference = hostActivity
				.getSharedPreferences("USER_DATA",
						Activity.MODE_PRIVATE);
		RequestParams params = new RequestParams("app_version_id", AppConfig.getAppVersionId());
		int id = preference.getInt("USER_ID", 0);
		// A stored id of 0 means no logged-in user, so an empty user_id is sent instead.
		if (id == 0) {
			params.put("user_id", "");
		} else {
			params.put("user_id", id);
		}

		AppHttpApiClient.productHomePagePost(params, new HomeInfoResponseHandler(this));
	}
	
	/**
	 * A negative fixedPageJumpActivtyTagId takes the error branch. Tags and tag images come as
	 * "&"-separated strings, matched by index to the three tag slots.
	 */
	private void bindHomeData(JSONObject data, int fixedPageJumpActivtyTagId) throws JSONException{
		JSONObject json = data;
		int id = fixedPageJumpActivtyTagId;
		String[] tags = json.getString("standard_tag").split("&");
		String[] images = json.getString("standard_tag_images").split("&");

		if (id >= 0) {
			buyButton.setEnabled(true);
			productType = 0;
			// Example: amount_raised 10000 and selling_amount 2500 give units of 100 and a percent
			// of (10000 - 2500) / 100 = 75. Any amount_raised below 100 gives 0 units, and the
			// check then returns 0 instead of dividing by zero.
			int raisedUnits = json.optInt("amount_raised") / 100;
			raisedPercent = raisedUnits == 0 ? 0 : (json.optInt("amount_raised") - json
					.optInt("selling_amount"))
					/ raisedUnits;

			// restriction 1 shows the fixed layout and starts message 3; any other value shows the
			// current layout and starts message 0.
			if (json.getInt("restriction") == 1) {

				fixedRateLayout.setVisibility(View.VISIBLE);
				currentRateLayout.setVisibility(View.GONE);

				fixedProductName.setText(json.getString("product_name"));
				fixedRateText.setText(NumberFormatUtil.rate2(json
						.getDouble("annual_rate")));
				experienceText.setText(json
						.getString("experience_amount"));
				operationTagText.setBackgroundResource(R.drawable.icon_non_checkbox);

				fixedProgressBar.setMax(100);
				countdownHandler.removeMessages(3);
				countdownHandler.sendEmptyMessage(3);

			} else {

				fixedRateLayout.setVisibility(View.GONE);
				currentRateLayout.setVisibility(View.VISIBLE);

				currentProductName.setText(json.getString("product_name"));

				currentRateText.setText(NumberFormatUtil.rate2(json
						.getDouble("annual_rate")));
				currentAmountText.setText(NumberFormatUtil
						.rate2KSeparator(json.getString("selling_amount")));
				operationTagText.setBackgroundResource(R.drawable.icon_subscribe_tag);
				operationTagText.setTextSize(10);
				currentProgressBar.setMax(100);
				countdownHandler.removeMessages(0);
				countdownHandler.sendEmptyMessage(0);

				String productTags = json.optString("activity_tag");
				// The marker NO_ACTIVITY shows the financial period in days instead of an activity
				// label.
				if (productTags.equals("NO_ACTIVITY")) {
					activityTagText.setText("期限"
							+ json.optString("financial_period") + "天");
				} else {
					activityTagText.setText(productTags);
				}

			}

			operationTagText.setText(json
					.getString("operation_tag"));

			// With fewer than three tags, the slots before the missing index are still set and the
			// rest keep their old text.
			try {
				tag1Text.setText(tags[0]);
				tag2Text.setText(tags[1]);
				tag3Text.setText(tags[2]);
			} catch (Exception e) {
				e.printStackTrace();
			}

			buyButton.setText(json.getString("button_title"));

			try {
				ImageLoader.getInstance().displayImage(images[0], tagImage1);
				ImageLoader.getInstance().displayImage(images[1], tagImage2);
				ImageLoader.getInstance().displayImage(images[2], tagImage3);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Reloads banners on each product load until userCode is set.
			if ("".equals(userCode)) {
				loadBanners();
			}

			// 未开售时显示开售倒计时
			if (json.getInt("trade_status_id") == 5) {
				buyButton.setEnabled(false);
				String planSellTime = json.optString("plan_sell_time");
				String curServerTime = json
						.optString("cur_server_time");
				if (planSellTime != null && !"".equals(planSellTime)
						&& curServerTime != null
						&& !"".equals(curServerTime)) {
					// Example: a planned time 30 seconds after the server time gives 30000 ms and
					// 30 seconds, and message 1 starts. If either time is empty the button stays
					// disabled and the countdown's visibility is left as it was.
					long date = CommonUtil.getStringToDate(planSellTime)
							- CommonUtil.getStringToDate(curServerTime);
					remainingMillis = date;
					// Integer division truncates, so 1999 ms becomes 1 second.
					int datePerSecond = new Long(date / 1000l).intValue();
					countdownSeconds = datePerSecond;
					if (date > 0) {
						countdownLayout.setVisibility(View.VISIBLE);
						countdownHandler.removeMessages(1);
						countdownHandler.sendEmptyMessage(1);
					} else {
						countdownLayout.setVisibility(View.GONE);
					}
				}
			} else {
				countdownLayout.setVisibility(View.GONE);
			}
	
		} else {
			// On error, the refresh finishes as failed, the notice dialog explains it and buying
			// is blocked.
			countdownLayout.setVisibility(View.GONE);
			refreshView.finishRefresh(false);
			noticeText.setText("抱歉，服务器出现错误，请稍后重试");
			noticeDialog.show();
			buyButton.setEnabled(false);
		}
	}

	private void loadBanners() {
		// Resets the pager to an empty adapter first, so old pages are not shown while the request
		// is pending.
		setupBannerPager();

		RequestParams params = new RequestParams();
		params.put("app_version_id", AppConfig.getAppVersionId());
		params.put("app_market_id", AppConfig.getAppMarketId());
		params.put("app_platform_id", AppConfig.getAppPlatformId());

		AppHttpApiClient.bannerListPost(params, new HomeProductListResponseHandler(this));
	}

	private boolean isAnniversaryUrl(String url) {
		// Banners whose wap_url contains this fixed marker are left out of the pager.
		return (url.contains("jccAnniversary2015818"));
	}

	private void bindBanners(String result) {
		JSONArray array = null;
		try {
			array = new JSONArray(result);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		LayoutInflater inflater = LayoutInflater.from(this.hostActivity);
		ArrayList<View> views = new ArrayList<View>();
		bannerSkipCount = 0;

		// Each kept banner gets its own inflated page; each skipped banner only increases
		// bannerSkipCount.
		for (int i = 0; i < array.length(); i++) {
			JSONObject object = null;
			try {
				object = array.getJSONObject(i);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String url = object.optString("picture_url");
			if (!isAnniversaryUrl(object.optString("wap_url"))) {
				View bannerView = inflater.inflate(R.layout.home_page_pager,
						null);
				ImageView image = (ImageView) bannerView
						.findViewById(R.id.home_page_sub_image);
				ImageLoader.getInstance().displayImage(url, image);
				image.setTag(object);
				image.setOnClickListener(bannerClickListener);
				views.add(bannerView);
			} else {
				bannerSkipCount++;
			}
		}

		HomeBannerPagerAdapter adapter = new HomeBannerPagerAdapter(this, views);
		bannerPager.setAdapter(adapter);
		// The dot count is the number of kept banners, with the first dot highlighted.
		this.buildIndicators(array.length() - bannerSkipCount, 0);

		HomePageChangeListener listener = new HomePageChangeListener(this,
				views);
		bannerPager.setOnPageChangeListener(listener);
		bannerPager.setAdapter(adapter);
		// The count here includes skipped banners. Example: 3 entries start at item 30 and
		// auto-scroll begins; a single entry gets neither.
		if (array.length() > 1) {
			bannerPager.setCurrentItem((array.length() * 10));
			this.startAutoScroll();
		}
	}

	private void loadBulletins() {
		AppHttpApiClient.homeBulletinPost(new RequestParams(), new HomeBulletinHandler(this));
	}

	private void buildIndicators(int count, int current) {
		LayoutInflater inflater = LayoutInflater.from(hostActivity);
		// Old dots are removed first, so repeated calls never accumulate; a count of 0 or less
		// leaves the layout empty.
		indicatorLayout.removeAllViews();

		for (int i = 0; i < count; i++) {
			View indicator = inflater.inflate(R.layout.home_indicator_image,
					null);
			indicatorLayout.addView(indicator);

			// Only the dot at index current gets the highlighted image; the others keep the
			// layout's default.
			if (current == i) {
				ImageView img = (ImageView) indicator.findViewById(
						R.id.home_indicator_image1);
				img.setImageResource(R.drawable.icon_indicator_bg);
			}
		}
	}

	private void setupBannerPager() {
		ArrayList<View> views = new ArrayList<View>();

		HomeBannerPagerAdapter adapter = new HomeBannerPagerAdapter(this, views);
		bannerPager.setAdapter(adapter);
		// Points page changes back to this fragment's two-image indicator handling.
		bannerPager.setOnPageChangeListener(this);
	}

	@Override
	public void onRefresh(ScrollRefreshableView view) {
		scheduleRefresh();
	}

	private void scheduleRefresh() {
		// Debounces pull-to-refresh: several pulls within a second run refreshTask once.
		refreshHandler.removeCallbacks(refreshTask);
		refreshHandler.postDelayed(refreshTask, 1000);
	}

	@Override
	public void onStop() {
		// Stops the sale countdown and message 0 and cancels outstanding requests, so callbacks do
		// not arrive while stopped; messages 2 and 3 are left alone.
		countdownHandler.removeMessages(1);
		countdownHandler.removeMessages(0);
		AppHttpApiClient.cancelAllRequest(true);

		noticeDialog.dismiss();
		super.onStop();
	}

	public void buyCheckUserIsVIP(int userId, String restriction) {
		// This class never dismisses the loading dialog; it stays reachable through
		// getLoadingDialog.
		loadingDialog.show();
		CommonUtil.imageAnimation(hostActivity, loadingDialog);
		RequestParams params = new RequestParams("user_id", userId);
		params.put("restriction", restriction);
		AppHttpApiClient.buyCheckUserIsVIPPost(params, new HomePurchaseResponseHandler(this));
	}

	public void verifyBalance(int userId, String idCard) {
		loadingDialog.show();
		CommonUtil.imageAnimation(hostActivity, loadingDialog);
	
		RequestParams params = new RequestParams("user_id",userId);
		params.put("id_card", idCard);

		AppHttpApiClient.verifyBalancePost(params, new HomeDetailPurchaseResponseHandler(this));
	}
}
