/*
 * Builds the "my assets" screen: login state, masked name and phone, asset totals, VIP hint and
 * the account-open and recharge actions. onCreateView finds every view, sets the host activity and
 * loading dialog, and gives each click listener this fragment. Those listeners and the response
 * handlers reach the private fields through the static accessors. onResume rereads the login flag
 * from the USER_DATA preferences each time. When logged in it fills the user text and calls
 * loadAssets; otherwise it shows only the login button. A first visit while logged out opens
 * PhoneNumberActivity, and onActivityResult loads assets once that page reports a login.
 * Pull-to-refresh is debounced through refreshHandler, which runs AssetRefreshTask. onCreateView
 * must run before onResume and onActivityResult, because both use the views and hostActivity it
 * sets.
 */
package com.ixvovan.market.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.BalanceRegisterActivity;
import com.ixvovan.market.activitys.PhoneNumberActivity;
import com.ixvovan.market.activitys.SettingActivity;
import com.ixvovan.market.activitys.WebViewActivity;
import com.ixvovan.market.widget.ScrollRefreshableView;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import unnamed.AccountCentreClickListener;
import unnamed.AccountCentreClickListenerAlt;
import unnamed.AccountOpenResponseHandler;
import unnamed.AccountingRecordsClickListener;
import unnamed.AccumulatedIncomeClickListener;
import unnamed.AppConfig;
import unnamed.AssetActionClickListener;
import unnamed.AssetCountdownHandler;
import unnamed.AssetInfoResponseHandler;
import unnamed.AssetRefreshTask;
import unnamed.BankCardUtils;
import unnamed.BuyButtonClickListener;
import unnamed.AppHttpApiClient;
import unnamed.DismissDialogClickListener;
import unnamed.DsLogger;
import unnamed.OnScrollRefreshableViewListener;
import unnamed.OpenBalanceAccountClickListener2;
import unnamed.OpenBalanceAccountClickListenerAlt;
import unnamed.OpenBankCardClickListener;
import unnamed.PurchaseHistoryClickListener;
import unnamed.RechargeClickListener;
import unnamed.CommonUtil;
import unnamed.TotalAssetClickListener;
import unnamed.VipClickListener;
import unnamed.VoucherClickListener;
import unnamed.WebPageClickListener;
import unnamed.WebPageClickListener2;

/**
 * 我的资产界面 Fragment
 */
public class AssetFragmentNew extends Fragment implements
        OnScrollRefreshableViewListener {
    private DsLogger logger = DsLogger.getLogger(getClass().getSimpleName());
    private TextView totalAssetText;
    private TextView availableText;
    private TextView frozenText;
    private TextView rechargeText;
    private RelativeLayout balanceLayout;
    private LinearLayout optionsLayout;
    private RelativeLayout vipLayout;
    /**
     * Set by submitProcess; the same value is also handed to that call's
     * AccountOpenResponseHandler.
     */
    String processType;
    /**
     * otherAction opens nothing for a non-recharge title while this stays -1; a value up to 2
     * opens the web page and any higher value opens BalanceRegisterActivity.
     */
    public int assetType = -1;//默认无资产
    private ImageView infoIcon;
    private TextView detailText1;
    private TextView detailText2;
    private Button tipConfirmButton;
    private ImageView toggleIcon;
    private TextView tipText;
    private ImageView settingsIcon;
    private ImageView vipHintLayout;
    private LinearLayout vipHintLayout2;
    private SharedPreferences userPrefs;
    private boolean isLoggedIn;
    private String phoneNumber;
    private Button rechargeButton;
    private Button loginButton;
    private TextView bottomNameText;
    private ViewGroup overlayLayout;
    private TextView userInfoText;
    private TextView headerText;
    private Dialog tipDialog;
    private ScrollRefreshableView refreshView;
    private int userId;
    /**
     * Starts as "N" and is read and replaced only through getBuyFlag and setOpenState.
     */
    private String openState = "N";
    private Activity hostActivity;
    /**
     * Request code for PhoneNumberActivity; onActivityResult loads assets only for this code.
     */
    private int phoneRequestCode = 0;
    private Handler refreshHandler = new Handler();
    /**
     * Starts at -1 and is reached only through getPendingRequest and setPendingRequest.
     */
    private int pendingRequest = -1;
    /**
     * onActivityResult treats this request code with result code 10 as a case that shows the login
     * button.
     */
    public int rechargeRequestCode = 1;
    /**
     * scheduleRefresh uses its own literal 1000 ms; this field reaches other classes through
     * getRefreshDelay.
     */
    private int refreshDelay = 1000;
    public int pageSize = 4;
    /**
     * Final, so scheduleRefresh can remove exactly the instance it posted earlier.
     */
    private final Runnable refreshRunnable = new AssetRefreshTask(this);
    @SuppressLint("HandlerLeak")
    private Handler eventHandler = new AssetCountdownHandler(this);
    /**
     * Stays null until onCreateView creates it, which is why onDestroy checks it.
     */
    private Dialog loadingDialog = null;

    // 供回调和监听类访问的方法
    public static LinearLayout getVipHintLayout(AssetFragmentNew fragment) {
        return fragment.vipHintLayout2;
    }

    public static ViewGroup getOverlayLayout(AssetFragmentNew fragment) {
        return fragment.overlayLayout;
    }

    public static TextView getHeaderText(AssetFragmentNew fragment) {
        return fragment.headerText;
    }

    public static DsLogger getLogger(AssetFragmentNew fragment) {
        return fragment.logger;
    }

    public static Dialog getLoadingDialog(AssetFragmentNew fragment) {
        return fragment.loadingDialog;
    }

    public static int setPendingRequest(AssetFragmentNew fragment, int pendingRequest) {
        fragment.pendingRequest = pendingRequest;
        return pendingRequest;
    }

    public static ScrollRefreshableView getRefreshView(AssetFragmentNew fragment) {
        return fragment.refreshView;
    }

    public static String setOpenState(AssetFragmentNew fragment, String openState) {
        fragment.openState = openState;
        return openState;
    }

    public static void submitProcess(AssetFragmentNew fragment, String processType, int userId, String phoneNumber) {
        fragment.submitProcess(processType, userId, phoneNumber);
    }

    public static void loadAssets(AssetFragmentNew fragment) {
        fragment.loadAssets();
    }

    public static Handler getEventHandler(AssetFragmentNew fragment) {
        return fragment.eventHandler;
    }

    public static void markOneOpenUsable(AssetFragmentNew fragment) {
        fragment.markOneOpenUsable();
    }

    public static ImageView getToggleIcon(AssetFragmentNew fragment) {
        return fragment.toggleIcon;
    }

    public static int getRefreshDelay(AssetFragmentNew fragment) {
        return fragment.refreshDelay;
    }

    public static int getUserId(AssetFragmentNew fragment) {
        return fragment.userId;
    }

    public static String getPhoneNumber(AssetFragmentNew fragment) {
        return fragment.phoneNumber;
    }

    public static Activity getHostActivity(AssetFragmentNew fragment) {
        return fragment.hostActivity;
    }

    /**
     * Returns openState, the same field setOpenState writes.
     */
    public static String getBuyFlag(AssetFragmentNew fragment) {
        return fragment.openState;
    }

    public static Dialog getTipDialog(AssetFragmentNew fragment) {
        return fragment.tipDialog;
    }

    public static int getPendingRequest(AssetFragmentNew fragment) {
        return fragment.pendingRequest;
    }

    public static TextView getTipText(AssetFragmentNew fragment) {
        return fragment.tipText;
    }

    public static Button getTipConfirmButton(AssetFragmentNew fragment) {
        return fragment.tipConfirmButton;
    }

    public static void openPhoneNumberPage(AssetFragmentNew fragment) {
        fragment.openPhoneNumberPage();
    }

    public static SharedPreferences getUserPrefs(AssetFragmentNew fragment) {
        return fragment.userPrefs;
    }

    public static TextView getTotalAssetText(AssetFragmentNew fragment) {
        return fragment.totalAssetText;
    }

    public static TextView getAvailableText(AssetFragmentNew fragment) {
        return fragment.availableText;
    }

    public static TextView getFrozenText(AssetFragmentNew fragment) {
        return fragment.frozenText;
    }

    public static TextView getRechargeText(AssetFragmentNew fragment) {
        return fragment.rechargeText;
    }

    public static RelativeLayout getBalanceLayout(AssetFragmentNew fragment) {
        return fragment.balanceLayout;
    }

    public static LinearLayout getOptionsLayout(AssetFragmentNew fragment) {
        return fragment.optionsLayout;
    }

    public static ImageView getInfoIcon(AssetFragmentNew fragment) {
        return fragment.infoIcon;
    }

    public static TextView getDetailText1(AssetFragmentNew fragment) {
        return fragment.detailText1;
    }

    public static TextView getDetailText2(AssetFragmentNew fragment) {
        return fragment.detailText2;
    }

    public static RelativeLayout getVipLayout(AssetFragmentNew fragment) {
        return fragment.vipLayout;
    }

    /**
     * 打开手机号页面
     * 输入手机号获取userId
     */
    private void openPhoneNumberPage() {
        // The result comes back to onActivityResult with request code 0, where USER_ID is read and
        // assets are loaded if the preferences now show a login.
        startActivityForResult(
                new Intent(hostActivity, PhoneNumberActivity.class),
                phoneRequestCode);
    }

    @Override
    public void onResume() {
        // Reads the preferences again on every resume, so a login or logout made on another screen
        // shows up when the user returns.
        super.onResume();
        // 统计页面
        MobclickAgent.onPageStart("AssetFragmentNew");
        // 获取登陆状态
        userPrefs = hostActivity.getSharedPreferences("USER_DATA", 0);
        isLoggedIn = userPrefs.getBoolean("USER_IS_LOGIN", false);
        if (isLoggedIn) {
            String authenticName = userPrefs.getString("USER_AUTHENTIC_NAME", "");
            phoneNumber = userPrefs.getString("PHONE_NUMBER", "");
            // The same masked "name   (phone)" text goes into both the header and the bottom view;
            // missing values fall back to empty strings.
            userInfoText.setText(BankCardUtils.maskName(authenticName) + "   ("
                    + BankCardUtils.maskPhoneNumber(phoneNumber) + ")");
            bottomNameText.setText(BankCardUtils.maskName(authenticName) + "   ("
                    + BankCardUtils.maskPhoneNumber(phoneNumber) + ")");
            // userId must be set before loadAssets, which sends it as user_id; a missing entry
            // gives 0.
            userId = userPrefs.getInt("USER_ID", 0);
            rechargeButton.setVisibility(View.VISIBLE);
            loginButton.setVisibility(View.GONE);
            refreshView.setVisibility(View.VISIBLE);

            loadAssets();
        } else {
            rechargeButton.setVisibility(View.GONE);
            loginButton.setVisibility(View.VISIBLE);
            refreshView.setVisibility(View.GONE);
        }

        // Exactly one of the VIP layout and the VIP hint is visible after this check.
        if (SettingActivity.isVip(getActivity())) {
            vipLayout.setVisibility(View.VISIBLE);
            vipHintLayout2.setVisibility(View.GONE);
        } else {
            vipLayout.setVisibility(View.GONE);
            vipHintLayout2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 统计页面
        MobclickAgent.onPageEnd("AssetFragmentNew");
    }

    @Override
    public void onDestroy() {
        // Dismisses the dialog so it is not left showing after the fragment is destroyed.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_asset_new, container,
                false);
        toggleIcon = (ImageView) rootView
                .findViewById(R.id.fragment_account_asset_account_info_toggle_icon);
        toggleIcon.setOnClickListener(new OpenBalanceAccountClickListener2(this));
        settingsIcon = (ImageView) rootView
                .findViewById(R.id.fragment_account_asset_account_info_setting_icon);
        ImageView accountIcon = (ImageView) rootView
                .findViewById(R.id.fragment_account_asset_account_info_icon);
        vipHintLayout2 = (LinearLayout) rootView
                .findViewById(R.id.fragment_account_asset_vip_hint_layout2);
        vipLayout = (RelativeLayout) rootView
                .findViewById(R.id.vip_layout);

        LinearLayout item_ll = (LinearLayout) rootView
                .findViewById(R.id.normal_asset_bottom_account_ll);
        rechargeText = (TextView) rootView.findViewById(R.id.normal_asset_bottom_recharge_tv);

        // Must be set before the loading and tip dialogs below, which are built with this
        // activity.
        hostActivity = getActivity();
        // 添加加载dialog
        loadingDialog = CommonUtil.getDialog(hostActivity);

        item_ll.setOnClickListener(new OpenBalanceAccountClickListenerAlt(this));
        settingsIcon.setOnClickListener(new AccountCentreClickListener(this));
        accountIcon.setOnClickListener(new AccountCentreClickListenerAlt(this));

        totalAssetText = (TextView) rootView
                .findViewById(R.id.normal_asset_bottom_total_asset);
        availableText = (TextView) rootView.findViewById(R.id.normal_asset_bottom_available);
        frozenText = (TextView) rootView.findViewById(R.id.normal_asset_bottom_frozen);

        balanceLayout = (RelativeLayout) rootView
                .findViewById(R.id.fragment_account_asset_balance_register_layout);
        balanceLayout.setOnClickListener(new BuyButtonClickListener(this));
        TextView noMoneyToast = (TextView) rootView
                .findViewById(R.id.fragment_account_asset_nomonet_toast);
        noMoneyToast.setOnClickListener(new WebPageClickListener2(this));
        RelativeLayout bottomContainer = (RelativeLayout) rootView
                .findViewById(R.id.normal_asset_bottom_container);
        bottomContainer.setOnClickListener(new VoucherClickListener(this));
        userInfoText = (TextView) rootView.findViewById(R.id.normal_asset_info);
        bottomNameText = (TextView) rootView.findViewById(R.id.bottom_name_text);
        TextView titleText = (TextView) rootView.findViewById(R.id.header_title);
        titleText.setText("我的资产");
        RelativeLayout protocolContainer = (RelativeLayout) rootView
                .findViewById(R.id.fragment_asset_new_protocol_container);
        protocolContainer
                .setOnClickListener(new OpenBankCardClickListener(this));
        // 返回按钮
        Button backButton = (Button) rootView
                .findViewById(R.id.header_back_btn);
        backButton.setVisibility(View.GONE);
        rechargeButton = (Button) rootView.findViewById(R.id.header_right_text);
        rechargeButton.setVisibility(View.VISIBLE);
        rechargeButton.setText("充值");
        rechargeButton.setTextColor(hostActivity.getResources().getColor(
                R.color.white));
        rechargeButton.setOnClickListener(new RechargeClickListener(this));
        // Built once per view creation; its text and confirm button are exposed through getTipText
        // and getTipConfirmButton, and an outside touch does not close it.
        tipDialog = new Dialog(hostActivity, R.style.MyDialog);
        tipDialog.setContentView(R.layout.dialog_hint_pop_window);
        tipText = (TextView) tipDialog
                .findViewById(R.id.dialog_hint_pop_window_text);
        tipConfirmButton = (Button) tipDialog
                .findViewById(R.id.dialog_hint_pop_window_btn);
        tipConfirmButton.setOnClickListener(new DismissDialogClickListener(this));
        tipDialog.setCanceledOnTouchOutside(false);

        refreshView = (ScrollRefreshableView) rootView
                .findViewById(R.id.fragment_asset_new_scroll_refresh);
        // A pull on this view calls onRefresh, which goes through scheduleRefresh.
        refreshView.setRefreshListener(this);

        infoIcon = (ImageView) rootView
                .findViewById(R.id.fragment_asset_new_info_setting_icon);
        detailText1 = (TextView) rootView
                .findViewById(R.id.fragment_asset_new_detail_text1);
        detailText2 = (TextView) rootView
                .findViewById(R.id.fragment_asset_new_detail_text2);
        optionsLayout = (LinearLayout) rootView
                .findViewById(R.id.fragment_asset_new_info_setting_container);
        vipHintLayout = (ImageView) rootView
                .findViewById(R.id.fragment_account_asset_vip_hint_layout);
        vipHintLayout.setOnClickListener(new VipClickListener(this));
        Button viewOpenRecord = (Button) rootView
                .findViewById(R.id.fragment_asset_new_view_open_record);
        viewOpenRecord.setVisibility(View.GONE);
        LinearLayout btn1Container = (LinearLayout) rootView
                .findViewById(R.id.option_btn_layout1);
        btn1Container.setOnClickListener(new TotalAssetClickListener(this));
        LinearLayout btn2Container = (LinearLayout) rootView
                .findViewById(R.id.option_btn_layout2);
        btn2Container
                .setOnClickListener(new AccumulatedIncomeClickListener(this));
        RelativeLayout btn3Container = (RelativeLayout) rootView
                .findViewById(R.id.buyHistory_btn);
        btn3Container.setOnClickListener(new PurchaseHistoryClickListener(this));
        RelativeLayout btn4Container = (RelativeLayout) rootView
                .findViewById(R.id.accounting_records_btn);
        btn4Container.setOnClickListener(new AccountingRecordsClickListener(this));
        loginButton = (Button) rootView
                .findViewById(R.id.fragment_account_asset_login_btn);
        loginButton.setOnClickListener(new AssetActionClickListener(this));
        overlayLayout = (ViewGroup) rootView
                .findViewById(R.id.fragment_account_asset_header_hint_layout);
        // Hidden at creation; the fragment never shows it, so only outside code can make it
        // visible.
        overlayLayout.setVisibility(View.GONE);
        overlayLayout.setOnClickListener(new WebPageClickListener(this));

        headerText = (TextView) rootView
                .findViewById(R.id.fragment_appointment_header_info);
        userPrefs = hostActivity.getSharedPreferences("USER_DATA", 0);
        isLoggedIn = userPrefs.getBoolean("USER_IS_LOGIN", false);
        // The phone page opens only when logged out and while AppConfig.ENABLED is true.
        if (!isLoggedIn && AppConfig.ENABLED) {
            // 首次进入页面 且未登录 打开输入手机号页面
            openPhoneNumberPage();
        }
        // Cleared after every view creation, so only the first creation after the flag is set can
        // open the phone page.
        AppConfig.ENABLED = false;
        return rootView;
    }

    private void loadAssets() {
        // Takes user_code from userPrefs and user_id from the field, so both must be loaded first,
        // as onResume and onActivityResult do; target is sent empty.
        RequestParams params = new RequestParams("user_code",
                userPrefs.getString("USER_CODE", ""));
        params.put("user_id", userId);
        params.put("target", "");
        AppHttpApiClient.userAssetNewPost(params, new AssetInfoResponseHandler(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Rereads the login flag, since the returning page may have changed it.
        SharedPreferences sharedPreferences = hostActivity.getSharedPreferences(
                "USER_DATA", 0);
        isLoggedIn = sharedPreferences.getBoolean("USER_IS_LOGIN", false);
        // Recharge request code 1 with result code 10 shows the login button and hides the
        // content, whatever the login flag says.
        if (requestCode == rechargeRequestCode
                && resultCode == 10) {
            loginButton.setVisibility(View.VISIBLE);
            refreshView.setVisibility(View.GONE);

        } else if (isLoggedIn) {
            String authenticName = sharedPreferences.getString(
                    "USER_AUTHENTIC_NAME", "");
            String phone = sharedPreferences.getString("PHONE_NUMBER", "");
            logger.i("phoneNumber:" + phone);
            userInfoText.setText(BankCardUtils.maskName(authenticName) + "("
                    + BankCardUtils.maskPhoneNumber(phone) + ")");
            // When logged in, any other request code only refreshes the user text; only the phone
            // request sets userId and loads assets.
            if (requestCode == phoneRequestCode) {
                userId = sharedPreferences.getInt("USER_ID", 0);
                loginButton.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);

                loadAssets();
            }
        } else {
            // Reached for any result while logged out, including leaving the phone page without
            // logging in.
            CommonUtil.getToast("用户登录失败，请重试。", hostActivity);
        }
    }

    @Override
    public void onRefresh(ScrollRefreshableView view) {
        scheduleRefresh();
    }

    /**
     * 调度刷新
     */
    private void scheduleRefresh() {
        // Removing the pending run first makes repeated pulls restart the wait: pulls at 0 ms and
        // 500 ms give a single AssetRefreshTask run at 1500 ms.
        refreshHandler.removeCallbacks(refreshRunnable);
        refreshHandler.postDelayed(refreshRunnable, 1000L);
    }

    @Override
    public void onStop() {
        // 退出Fragment时取消所有请求
        AppHttpApiClient.cancelAllRequest(true);
        tipDialog.dismiss();
        super.onStop();
    }


    /**
     * 标记一元开户记录可用
     */
    private void markOneOpenUsable() {
        // Writes "Y" under IS_ONE_OPEN_USABLE in the USER_OPEN preferences; commit writes
        // synchronously before returning.
        SharedPreferences prefs = hostActivity.getSharedPreferences(
                "USER_OPEN", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("IS_ONE_OPEN_USABLE", "Y");
        editor.commit();
    }

    /**
     * 余额存管开户流程接口
     */

    private void submitProcess(String processType, int user_id, String phoneNumber) {
        // The user_id parameter is sent as given and does not replace the userId field.
        this.processType = processType;
        String userCode = hostActivity.getSharedPreferences("USER_DATA", 0).getString("USER_CODE", "");
        // The dialog is shown here and not dismissed in this method, so that is left to the
        // response side.
        loadingDialog.show();
        CommonUtil.imageAnimation(hostActivity, loadingDialog);
        RequestParams params = new RequestParams("user_code", userCode);
        params.put("phone_number", phoneNumber);
        params.put("user_id", user_id);
        AppHttpApiClient.userProcessPost(params, new AccountOpenResponseHandler(this, processType));
    }

    public void otherAction(String title) {
        // The title is stored before any routing, even when no screen is opened.
        AppConfig.setBalanceTitle(title);
        // "充值" always opens BalanceRegisterActivity, whatever assetType holds.
        if ("充值".equals(title)) {
            startActivity(new Intent(hostActivity, BalanceRegisterActivity.class));
        } else {
            // Examples: assetType 2 opens WebViewActivity with page 32, 3 opens
            // BalanceRegisterActivity, and -1 opens nothing.
            if (assetType != -1) {
                if (assetType <= 2) {
                    Intent intent = new Intent(hostActivity,
                            WebViewActivity.class);
                    intent.putExtra("page", 32);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(hostActivity, BalanceRegisterActivity.class));
                }
            }
        }
    }

    /**
     * Returns the same hostActivity as getHostActivity.
     */
    public static Activity getHostContext(AssetFragmentNew fragment) { return fragment.hostActivity; }
}
