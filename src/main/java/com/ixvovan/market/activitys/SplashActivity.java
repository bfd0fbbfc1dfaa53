/*
 * Runs the launch screen. It stores the push registration id, the channel from manifest meta-data
 * and version-based build flags in AppConfig and AppConfig2, then requests the home-page data with
 * SplashResponseHandler as the callback. toFailure is the failure path: it either retries against
 * other base URLs or schedules the delayed jump. otherActivity finally opens MainActivity or
 * ChangeActivity and finishes the splash. The static getters expose the handler, jump runnable,
 * views and logger to code outside the class.
 */
package com.ixvovan.market.activitys;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixvovan.market.R;
import com.loopj.android.http.RequestParams;
import com.umeng.message.UmengRegistrar;

import unnamed.AppConfig;
import unnamed.AppConfig2;
import unnamed.AppHttpApiClient;
import unnamed.AppUtils;
import unnamed.ChannelTable;
import unnamed.CommonUtil;
import unnamed.DsLogger;
import unnamed.ProductInfo;
import unnamed.SplashNavigationRunnable;
import unnamed.SplashResponseHandler;

public class SplashActivity extends Activity {



    private DsLogger logger = DsLogger.getLogger(this.getClass().getSimpleName());

    private RelativeLayout splashLayout;
    private ImageView splashImage;

    /**
     * Read from the isGuidePage flag in GUIDENEW. otherActivity opens ChangeActivity only when
     * this flag is true.
     */
    private boolean isGuidePageShown;

    /**
     * Counts the calls to toFailure on the notice path: 1 and 2 pick retry URLs, and 3 gives up
     * and navigates.
     */
    private int retryCount = 1;
    /**
     * Public and empty by default. While it is empty, otherActivity always goes to MainActivity.
     */
    public String changeUrl = "";

    private Handler handler = new Handler();
    /**
     * Posted on handler with a 2000 ms delay when a failure happens without showNotice.
     */
    private Runnable jumpRunnable = new SplashNavigationRunnable(this);


    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before content is set, so both calls come ahead of
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash);
        super.onCreate(savedInstanceState);

        AppConfig.setDeviceId(UmengRegistrar.getRegistrationId(this));

        splashLayout = (RelativeLayout) findViewById(R.id.splash_layout);
        splashImage = (ImageView)findViewById(R.id.splash_image);

        logger.i("getCheckUpdate:" + AppConfig.getCheckUpdate());

        //判断是否去启动引导界面
        android.content.SharedPreferences guidePage = getSharedPreferences(
                "GUIDENEW", MODE_PRIVATE);
        isGuidePageShown = guidePage.getBoolean(
                "isGuidePage", false);

        // Channel and version setup run before the home-page request is sent.
        setChannelFromManifest();
        initVersion();

        requestHomePage();

        //获取手机信息
        AppUtils.checkScreenData(this);
    }

    /**
     * Looks up the UMENG_CHANNEL meta-data value against column 2 of each ChannelTable.channels
     * row. The first matching row's column 0 is parsed as an int and stored as the channel id.
     * With no match, the channel id is left unchanged.
     */
    private void setChannelFromManifest() {
        try {
            ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            String channel = ai.metaData.getString("UMENG_CHANNEL");
            for (int i=0; i<ChannelTable.channels.length; i++) {
                if (channel.equals(ChannelTable.channels[i][2])) {
                    int channelId = Integer.parseInt(ChannelTable.channels[i][0]);
                    String channelName = ChannelTable.channels[i][1];
                    AppConfig.setChannelId(channelId);
                    break;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans the string returned by AppConfig.setAppVersionIdName. Any d or D turns
     * AppConfig2.isRelease off, and any v or V sets logLevel to 2; both can apply to one string. A
     * null string changes nothing.
     */
    private void initVersion(){
        String version = AppConfig.setAppVersionIdName(this);
        if(version != null){
            if(version.contains("d") || version.contains("D")){
                AppConfig2.isRelease = false;
            }
            if(version.contains("v") || version.contains("V")){
                AppConfig2.logLevel = 2;
            }

            logger.i("initVersion, isRelease:" + AppConfig2.isRelease + ", Constants.logLevel:" + AppConfig2.logLevel);
        }
    }

    /**
     * 跳转到其他的Activity
     */
    public void otherActivity() {

        // Example: an empty changeUrl leads to MainActivity even when the guide flag is set. A
        // non-empty URL with the flag true leads to ChangeActivity, with the URL passed as an
        // extra. Either way the splash finishes.
        if ("".equals(changeUrl) || !isGuidePageShown) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            Intent intent = new Intent(this, ChangeActivity.class);
            intent.putExtra("changeUrl", changeUrl);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Posts app_version_id. SplashResponseHandler is given this activity to act on the reply.
     */
    private void requestHomePage(){
        RequestParams params = new RequestParams("app_version_id", AppConfig.getAppVersionId());
        AppHttpApiClient.productHomePagePost(params, new SplashResponseHandler(this));
    }

    public void toFailure(){
        // With showNotice set, call 1 points apiBaseUrl at the market.api.retry1 system property,
        // or its built-in default, and requests again. Call 2 does the same with retry2. Call 3
        // shows the failure background and navigates. Later calls only raise the counter and clear
        // the cache.
        if(AppConfig.showNotice){
            AppConfig.broadcastAction = "com.merchant.demo.broadcast";
            AppConfig.channelCode = "01";
            CommonUtil.getToast("喵~正在玩命加载....",this);

            if(retryCount == 1){
                AppConfig.apiBaseUrl = System.getProperty("market.api.retry1", "http://203.0.113.10/jcc818/");

                requestHomePage();
            }else if(retryCount == 2){
                AppConfig.apiBaseUrl = System.getProperty("market.api.retry2", "http://backup.server.example/jcc818/");

                requestHomePage();
            }else if(retryCount == 3) {
                splashImage.setVisibility(View.GONE);
                splashLayout.setBackgroundResource(R.drawable.splash_fail);
                otherActivity();
            }

            retryCount++;

            // The cached product version and JSON are cleared after every failure on this path.
            ProductInfo.cacheVersion = -1;
            ProductInfo.cachedJson = null;

        } else {
            // Without showNotice there is no retry: the jump runs 2000 ms later through handler.
            AppConfig.broadcastAction = "com.merchant.broadcast";
            AppConfig.channelCode = "00";
            handler.postDelayed(jumpRunnable, 2000);
        }
    }

    /**
     * Returns the isGuidePage flag read in onCreate, the same flag otherActivity requires before
     * opening ChangeActivity.
     */
    public static boolean isChangeEnabled(SplashActivity splashActivity) {
        return splashActivity.isGuidePageShown;
    }

    public static RelativeLayout getSplashLayout(SplashActivity splashActivity) {
        return splashActivity.splashLayout;
    }

    public static Runnable getJumpRunnable(SplashActivity splashActivity) {
        return splashActivity.jumpRunnable;
    }

    public static Handler getHandler(SplashActivity splashActivity) {
        return splashActivity.handler;
    }

    public static ImageView getSplashImage(SplashActivity splashActivity) {
        return splashActivity.splashImage;
    }

    public static DsLogger getLogger(SplashActivity splashActivity) {
        return splashActivity.logger;
    }
}
