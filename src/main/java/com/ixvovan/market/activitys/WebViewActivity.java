/*
 * Hosts one WebView whose address, title and toolbar buttons are chosen from the integer "page"
 * extra of the starting Intent. onCreate first wires the views, a JavaScript bridge and the chrome
 * and page clients, then builds the share popup through invitation(), then loads the URL for the
 * page. The listener and handler classes reach the activity's private state through the static
 * accessors at the end. shareUrl, currentUrl, shareDefaultContent and shareTitle are static, so
 * their values outlive one instance, and onCreate assigns them only for page 13. onActivityResult
 * resumes after a login screen returns: request code 1 opens the activity described by
 * pendingJson, and request code 2 shows the share popup.
 */
package com.ixvovan.market.activitys;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.BackClickListener;
import unnamed.CloseClickListener;
import unnamed.DismissClickListener;
import unnamed.JsBridge;
import unnamed.NetworkInfoClickListener;
import unnamed.NetworkInfoRetryClickListener;
import unnamed.QqShareListener;
import unnamed.QzoneShareListener;
import unnamed.ShareImageClickListener;
import unnamed.SmsShareListener;
import unnamed.WeiboShareListener;
import unnamed.WeChatFriendShareListener;
import unnamed.WeChatTimelineShareListener;
import unnamed.CommonUtil;
import unnamed.ApiUrls;
import unnamed.ProgressChromeClient;
import unnamed.BackKeyListener;
import unnamed.PageWebViewClient;

/**
 * 显示在该Activity上的WebView
 *
 **/
public class WebViewActivity extends BaseActivity implements IWeiboHandler.Response, IUiListener{

    private WebView webView;
    private ProgressBar progressBar;
    private LinearLayout errorLayout;
    private PopupWindow popupWindow;
    private TextView titleView;
    private Dialog loadingDialog;
    private SharedPreferences userPreferences;
    /**
     * Read from the "page" extra in onCreate; it indexes titles and selects the URL in the switch.
     */
    private int page;
    /**
     * Indexed directly by page when the title is set, so it needs an entry for every page number a
     * caller can pass.
     */
    String[] titles = AppConfig.getWebViewTitles();
    public static String shareUrl = "";
    public static String currentUrl = "";
    public static String shareDefaultContent = "示例应用默认分享内容";
    public static String shareTitle = "";
    public static Bitmap shareThumbnail = null;
    /**
     * Gates the share popup that onActivityResult shows for request code 2.
     */
    public static boolean showInvitationPopup = true;
    /**
     * JSON read only in onActivityResult for request code 1; it needs a "class_name" string and an
     * "array" of key and value objects.
     */
    public String pendingJson;
    /**
     * Joined to class_name to form the target class, e.g. "UsableBalanceActivity" becomes
     * "com.ixvovan.market.activitys.UsableBalanceActivity".
     */
    private String packagePrefix = "com.ixvovan.market.activitys.";
    private WebViewActivity activity;
    public IWXAPI weixinApi = null;
    public IWeiboShareAPI weiboApi = null;
    /**
     * When non-null, onActivityResult forwards every result to this handle before its own
     * handling; none of the three handles is assigned in this class.
     */
    public Tencent tencentApi = null;

    /**
     * Paired with onPause so the Umeng analytics agent can time this screen's session.
     */
    @Override
    public void onResume(){
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause(){
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Lint warning suppressed because JavaScript is switched on deliberately for the JsBridge
     * interface.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web_view);

        // Set before any helper that reads it through getActivity or uses it as a context.
        activity = this;

        loadingDialog = CommonUtil.getDialog(activity);
        userPreferences = activity.getSharedPreferences(
                "USER_DATA", 0);

        titleView = (TextView) findViewById(R.id.title);
        Button backKeyButton = (Button) findViewById(R.id.return_key);
        Button reload = (Button) findViewById(R.id.textview);
        webView = (WebView) findViewById(R.id.web_view);
        errorLayout = (LinearLayout) findViewById(R.id.errorLayout);
        Button updateButton = (Button) findViewById(R.id.update);
        updateButton.setOnClickListener(new BackClickListener(this));
        // Must run after webView and errorLayout are looked up, since it switches their
        // visibility.
        isNetworkInfo();

        progressBar = (ProgressBar) findViewById(R.id.progress);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);

        // JsBridge 是一个基于JS和Java交互的类
        webView.addJavascriptInterface(new JsBridge(this),
                "jsInterface");
        webView.setWebChromeClient(new ProgressChromeClient(this));
        webView.setWebViewClient(new PageWebViewClient(this));

        // 获得Intent中的page参数,根据page参数加载不同的Url
        Intent intent = this.getIntent();
        // Defaults to 0 when absent, which loads the app download link page.
        page = intent.getIntExtra("page", 0);

        ImageView backClose = (ImageView) findViewById(R.id.return_close);
        backClose.setOnClickListener(new CloseClickListener(this));
        // Page 13 shows the close image and hides the reload button; every other page relabels
        // that button instead.
        if (page == 13)
        {
            backClose.setVisibility(View.VISIBLE);
            reload.setVisibility(View.GONE);
        }
        else
        {
            reload.setText("刷新");
        }

        reload.setOnClickListener(new NetworkInfoClickListener(this));

        // Page 14 gives the back button a different listener and attaches no key listener to the
        // WebView.
        if (page != 14)
        {
            backKeyButton.setOnClickListener(new ShareImageClickListener(this));
            webView.setOnKeyListener(new BackKeyListener(this));
        }
        else
            backKeyButton.setOnClickListener(new NetworkInfoRetryClickListener(this));

        // Builds the popup before any URL loads, so onActivityResult and onDestroy find
        // popupWindow already set.
        invitation();
        settings.setDefaultTextEncodingName("UTF-8");

        // The default title from titles; pages 10, 13 and 36 overwrite it inside the switch.
        titleView.setText(titles[page]);
        // Missing int extras default to user id 0; a page value with no case leaves the WebView
        // without a URL.
        switch (page)
        {
            case 0:
                webView.loadUrl(ApiUrls.getAppDownloadLinkUrl());
                break;
            case 1:
                webView.loadUrl(ApiUrls.getBonusRuleUrl());
                break;
            case 2:
                reload.setVisibility(View.INVISIBLE);
                webView.loadUrl(ApiUrls.getContactUsUrl());
                break;
            case 3:
                webView.loadUrl(ApiUrls.getInvitationUrl());
                break;
            case 4:
                String productTag = intent.getStringExtra("page_tag");
                String detailProductId = intent.getStringExtra("product_id");
                webView.loadUrl(ApiUrls.getProductDetailMoreUrl(productTag, detailProductId));
                // Only the product detail page gets built-in zoom controls.
                settings.setBuiltInZoomControls(true);
                break;
            case 5:
                String purchPeopleProductId = intent.getStringExtra("product_id");
                String purchPeoplePhoneNumber = intent.getStringExtra("phone_number");
                webView.loadUrl(ApiUrls.getProductPurchasePeopleUrl(purchPeopleProductId, purchPeoplePhoneNumber));
                break;
            case 6:
                webView.loadUrl(ApiUrls.getRegisterUrl());
                break;
            case 7:
                String purchAgreementProductId = intent.getStringExtra("product_id");
                webView.loadUrl(ApiUrls.getUserAgreementPurchaseUrl(purchAgreementProductId));
                break;
            case 8:
                webView.loadUrl(ApiUrls.getUserAgreementRegisterUrl());
                break;
            case 9:
                int assetBonusUseId = getIntent().getIntExtra("user_id", 0);
                webView.loadUrl(ApiUrls.getUserAssetBonusUrl(assetBonusUseId));
                break;
            case 10:
                titleView.setText("收益明细");
                int assetDailyUserId = getIntent().getIntExtra("user_id", 0);
                webView.loadUrl(ApiUrls.getUserAssetDailyProfitUrl(assetDailyUserId));
                break;
            case 11:
                int assetPurchaseUserId = getIntent().getIntExtra("user_id", 0);
                webView.loadUrl(ApiUrls.getUserAssetPurchaseUrl(assetPurchaseUserId));
                break;
            case 12:
                int assetWithdrawalUserId = getIntent().getIntExtra("user_id", 0);
                webView.loadUrl(ApiUrls.getUserAssetWithdrawalUrl(assetWithdrawalUserId));
                break;
            case 14:
                int invitationUserId = getIntent().getIntExtra("user_id", 0);
                webView.loadUrl(ApiUrls.getUserInvitationListUrl(invitationUserId));
                break;
            case 15:
                webView.loadUrl(ApiUrls.getFAQUrl());
                break;
            case 16:
                int recentExpUserId = getIntent().getIntExtra("user_id", 0);
                webView.loadUrl(ApiUrls.getRecentExpireUrl(recentExpUserId));
                break;
            case 17:
                int contractUserId = getIntent().getIntExtra("user_id", 0);
                String contractProductId = getIntent().getStringExtra("product_id");
                webView.loadUrl(ApiUrls.getEContractUrl(contractUserId, contractProductId));
                break;
            case 18:
                int myRewardUserId = getIntent().getIntExtra("user_id", 0);
                webView.loadUrl(ApiUrls.getMyRewardUrl(myRewardUserId));
                break;
            case 19:
                int activityId = getIntent().getIntExtra("user_id", 0);
                webView.loadUrl(ApiUrls.getActivity(activityId));
                reload.setVisibility(View.GONE);
                break;
            case 20:
                webView.loadUrl(ApiUrls.getSafeness());
                break;
            case 21:
                webView.loadUrl(ApiUrls.getFaqSuportBank());
                break;
            case 22:
                // Pages 22 to 27, 29 and 30 read getWapUrls at page minus one (page 22 reads index
                // 21), while pages 32 to 34 read page minus two (page 32 reads index 30).
                webView.loadUrl(AppConfig.getWapUrls()[21]);
                break;
            case 23:
                webView.loadUrl(AppConfig.getWapUrls()[22]);
                break;
            case 24:
                webView.loadUrl(AppConfig.getWapUrls()[23]);
                    break;
            case 25:
                webView.loadUrl(AppConfig.getWapUrls()[24]);
                break;
            case 26:
                webView.loadUrl(AppConfig.getWapUrls()[25]);
                break;
            case 27:
                webView.loadUrl(AppConfig.getWapUrls()[26]);
                break;
            case 28:
                String code = intent.getStringExtra("user_code");
                webView.loadUrl(ApiUrls.getUserDepositListUrl(code));
                break;
            case 29:
                webView.loadUrl(AppConfig.getWapUrls()[28]);
                break;
            case 30:
                webView.loadUrl(AppConfig.getWapUrls()[29]);
                break;
            // Page 13 is the only case that sets the static share fields, so later share actions
            // use this article's URL, icon URL and text.
            case 13:
                String url = intent.getStringExtra("url");
                String shareTitleStr = AppConfig.latestNewsTitle;
                shareUrl = AppConfig.shareIconUrl;
                shareDefaultContent = AppConfig.shareTitle;
                currentUrl = url;
                // With an empty or null latest-news title, both shareTitle and the header keep
                // their previous values.
                if (shareTitleStr != null && !shareTitleStr.equals("")) {
                    shareTitle = shareTitleStr;
                    titleView.setText(shareTitleStr);
                }
                webView.loadUrl(url);
                break;
            case 31:
                String confirmUrl = intent.getStringExtra("url");
                webView.loadUrl(confirmUrl);
                break;
            case 32:
                webView.loadUrl(AppConfig.getWapUrls()[30]);
                break;
            case 33:
                webView.loadUrl(AppConfig.getWapUrls()[31]);
                break;
            case 34:
                webView.loadUrl(AppConfig.getWapUrls()[32]);
                break;
            case 35:
                String purchaseId = intent.getStringExtra("purchase_id");
                // The purchase id is appended directly to the base string, so it must already be
                // URL-safe.
                webView.loadUrl(AppConfig.GETLOOK_REPAY_DETAIL()+purchaseId);
                break;
            case 36:
                String actTitle = intent.getStringExtra("title");
                titleView.setText(actTitle);
                webView.loadUrl(intent.getStringExtra("url"));
                break;
        }
    }

    /**
     * Shows the WebView when the active network reports connected and the error layout otherwise,
     * including when there is no active network at all; it reloads in both branches.
     */
    public void isNetworkInfo() {

        ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            CommonUtil.getToast(AppConfig.getAppMarketId() + "", WebViewActivity.this);
            webView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        } else {
            webView.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
        }
        webView.reload();
    }

    /**
     * Dismissing here keeps the popup's window from outliving the activity that showed it.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (popupWindow != null )
            popupWindow.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarding to the Tencent handle lets QQ share results reach this activity's IUiListener
        // callbacks.
        if (null != this.tencentApi) {
            this.tencentApi.onActivityResult(requestCode, resultCode, data);
        }

        // Preferences are read again here because the login screen that just returned may have
        // changed the login flag.
        SharedPreferences userPreferences = activity.getSharedPreferences(
                "USER_DATA", 0);
        boolean isLogined = userPreferences.getBoolean(
                "USER_IS_LOGIN", false);
        // The login check covers all request codes, so any result that arrives while logged out
        // shows the failure toast.
        if (isLogined) { // 如果已经登录了
            if (requestCode == 1 ) {
                Intent intent = null;
                try {
                    if (!"".equals(pendingJson)) {
                        JSONObject json = new JSONObject(pendingJson);
                        if (!"".equals(json.getString("class_name"))) {
                            intent = new Intent();
                            intent.setClassName(activity, packagePrefix + json.getString("class_name"));
                            JSONArray jsonArray = json.getJSONArray("array");
                            if (jsonArray.length() > 0) {
                                // Items are consumed in pairs, each key stored under its own
                                // index; e.g. [{"0":"product_id"},{"1":"42"}] gives size 1 and
                                // putExtra("product_id","42"). An odd trailing item is ignored.
                                int size = jsonArray.length() / 2;
                                for (int i = 0; i < size; i++) {
                                    JSONObject arrayJsonObject1 = jsonArray.getJSONObject(i * 2);
                                    JSONObject arrayJsonObject2 = jsonArray.getJSONObject(i * 2 + 1);
                                    intent.putExtra(arrayJsonObject1.getString((i * 2) + ""),
                                            arrayJsonObject2.getString((i * 2 + 1) + ""));
                                }
                            }
                            // May replace the intent or return null; null means nothing is started
                            // and this activity stays open.
                            intent = otherActivity(json, intent);
                            if (intent != null) {
                                startActivity(intent);
                                // Finishing means Back from the new screen skips this page.
                                finish();
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any JSON or class error is only logged and the user stays on this page.
                    e.printStackTrace();
                }
            } else if (requestCode == 2 && showInvitationPopup) { // wap页面登录成功后分享
                // Needs popupWindow from invitation() and the invitation_main_window_web view in
                // this activity's layout.
                popupWindow.showAtLocation((View) activity
                                .findViewById(R.id.invitation_main_window_web),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        } else {
            CommonUtil.getToast("登录失败，请重试", activity);
        }
    }

    /**
     * Only class_name "BalanceRegisterActivity" is rerouted: process id 6 opens
     * UsableBalanceActivity without the extras built from the array, 7 shows a toast and returns
     * null, and 3 returns the given intent unchanged.
     */
    public Intent otherActivity(JSONObject json, Intent intent) {
        if ("BalanceRegisterActivity".equals(json.optString("class_name"))) {
            if (AppConfig.getUserProcessId() >= 5
                    && AppConfig.getUserProcessId() != 7) {
                intent = new Intent(activity, UsableBalanceActivity.class);
            } else if (AppConfig.getUserProcessId() == 7)
            {
                CommonUtil.getToast("您的余额账户正在开通中", activity);
                return null;
            }
        }
        return intent;
    }

    /**
     * Inflates the share popup and gives each button a listener holding this activity; the Weibo
     * and SMS buttons stay wired but hidden. The popup is only configured here, not shown.
     */
    public void invitation() {

        // 获取自定义布局文件的视图
        popupWindow = new PopupWindow(this);
        View popupWindow_view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.invitation_dialog, null);

        // 设置按钮的点击事件
        Button beginInvitation = (Button) popupWindow_view.findViewById(R.id.begin_invitation);
        beginInvitation.setOnClickListener(new DismissClickListener(this));

        ImageButton shareWeixinButton = (ImageButton) popupWindow_view.findViewById(R.id.share_weixin);
        shareWeixinButton.setOnClickListener(new WeChatFriendShareListener(this));

        ImageButton shareTimelineButton = (ImageButton) popupWindow_view.findViewById(R.id.share_weixin_timeline);
        shareTimelineButton.setOnClickListener(new WeChatTimelineShareListener(this));

        ImageButton shareOtherButton = (ImageButton) popupWindow_view.findViewById(R.id.share_other_list);
        shareOtherButton.setOnClickListener(new QqShareListener(this));

        ImageButton shareQzoneButton = (ImageButton) popupWindow_view.findViewById(R.id.share_qzone);
        shareQzoneButton.setOnClickListener(new QzoneShareListener(this));

        ImageButton shareWeiboButton = (ImageButton) popupWindow_view.findViewById(R.id.share_weibo);
        shareWeiboButton.setOnClickListener(new WeiboShareListener(this));
        // 隐藏新浪微博分享选项
        shareWeiboButton.setVisibility(View.GONE);

        ImageButton shareSMSButton = (ImageButton) popupWindow_view.findViewById(R.id.share_cellphone_message);
        shareSMSButton.setOnClickListener(new SmsShareListener(this));
        shareSMSButton.setVisibility(View.GONE);

        // 设置弹出窗体的View
        popupWindow.setContentView(popupWindow_view);
        // 设置弹出窗体的宽
        popupWindow.setWidth(LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体动画效果
        popupWindow.setAnimationStyle(R.style.AnimationPreview);
        popupWindow.setBackgroundDrawable(null);
    }

    //构建多媒体消息中的图片消息
    private ImageObject buildImageObject(String urlString) {
        // loadImageSync blocks the calling thread until the image is loaded or fails.
        ImageObject imageObject = new ImageObject();
        //加载网络图片
        imageObject.setImageObject(ImageLoader.getInstance().loadImageSync(urlString));
        return imageObject;
    }

    /**
     * 分享取消时回调
     */
    @Override
    public void onCancel() {
        CommonUtil.getToast("已取消分享", activity);
    }

    /**
     * 分享成功时回调
     */
    @Override
    public void onComplete(Object response) {
        CommonUtil.getToast("已分享",activity);
    }

    /**
     * 分享出现错误时回调
     */
    @Override
    public void onError(UiError error) {
        CommonUtil.getToast("分享失败",activity);
    }

    @Override
    public void onResponse(BaseResponse baseResp) {
        // Shows the same toast whatever status the Weibo response carries.
        CommonUtil.getToast("分享中",activity);
    }

    // accessors for the listeners and handlers split out into unnamed
    public static WebViewActivity getActivity(WebViewActivity a) { return a.activity; }
    /**
     * Static accessors taking an instance let the split-out listener and handler classes read this
     * activity's private fields.
     */
    public static Dialog getLoadingDialog(WebViewActivity a) { return a.loadingDialog; }
    public static String getPackagePrefix(WebViewActivity a) { return a.packagePrefix; }
    public static int getPage(WebViewActivity a) { return a.page; }
    public static PopupWindow getPopupWindow(WebViewActivity a) { return a.popupWindow; }
    public static ProgressBar getProgressBar(WebViewActivity a) { return a.progressBar; }
    public static TextView getTitleView(WebViewActivity a) { return a.titleView; }
    public static SharedPreferences getUserPreferences(WebViewActivity a) { return a.userPreferences; }
    public static WebView getWebView(WebViewActivity a) { return a.webView; }
    /**
     * Delegates to the private buildImageObject, so callers get the same blocking image load.
     */
    public static ImageObject createImageObject(WebViewActivity a, String urlString) { return a.buildImageObject(urlString); }
}
