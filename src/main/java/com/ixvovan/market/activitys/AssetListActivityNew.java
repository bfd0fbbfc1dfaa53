/*
 * Lists the user's assets, keyed by user code instead of numeric id. onCreate reads USER_CODE from
 * USER_DATA, binds a SimpleAdapter over the public assetList with the same row layout and keys as
 * the older list screen, and attaches back and item-click listener objects. Each onResume reads
 * the "is_curr" flag from the launching intent and calls requestAssetList. That method clears the
 * list, shows the loading dialog and posts user_code, plus target=current when the flag is set,
 * with a handler bound to this activity.
 */
package com.ixvovan.market.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AppHttpApiClient;
import unnamed.AssetListHandler;
import unnamed.AssetListNewBackListener;
import unnamed.AssetListNewItemClickListener;
import unnamed.CommonUtil;
import unnamed.DsLogger;

/**
 * 资产明细
 */
public class AssetListActivityNew extends BaseActivity {
    /**
     * Returned by getLogger for code that holds the instance.
     */
    private DsLogger logger5 = DsLogger.getLogger(this.getClass()
            .getSimpleName());
    private Activity activity;
    public SimpleAdapter listAdapter;
    /**
     * Empty string when USER_CODE was never stored, and that empty value is then sent.
     */
    private String userCode;//用户code
    public Dialog loadingDialog;// 进度条
    public List<Map<String, Object>> assetList = new ArrayList<Map<String,
            Object>>();

    public static Activity getActivity(AssetListActivityNew activityNew) {
        return activityNew.activity;
    }

    public static DsLogger getLogger(AssetListActivityNew activityNew) {
        return activityNew.logger5;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_list);
        ((TextView) findViewById(R.id.title_text)).setText("资产明细");
        // 返回按钮增加监听事件
        ((Button) findViewById(R.id.backBtn))
                .setOnClickListener(new AssetListNewBackListener(this));
        // 隐藏右侧按钮
        ((Button) findViewById(R.id.tailBtn)).setVisibility(View.GONE);
        // 初始化界面
        activity = this;
        // 初始化用户数据
        SharedPreferences preferences = activity.getSharedPreferences(
                "USER_DATA", Context.MODE_PRIVATE);
        userCode = preferences.getString("USER_CODE", "");
        loadingDialog = CommonUtil.getDialog(activity);
        ListView mListView = (ListView) findViewById(R.id.asset_List);
        // Wraps assetList itself. The five keys map by position to the five row view ids.
        listAdapter = new SimpleAdapter(this, assetList,
                R.layout.fragment_asset_list_row, new String[]{"demand_ioc",
                "product_name", "holding_capital", "holding_profit",
                "repayment_display"}, new int[]{
                R.id.fragment_asset_list_row_img,
                R.id.fragment_asset_list_row_name,
                R.id.fragment_asset_list_row_capital,
                R.id.fragment_asset_list_row_profit,
                R.id.fragment_asset_list_row_repayment});
        // 资产列表
        mListView.setAdapter(listAdapter);
        mListView.setOnItemClickListener(new AssetListNewItemClickListener
                (this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getIntent returns the launching intent, so the flag is the same on every resume unless
        // setIntent replaces it.
        Intent intent = getIntent();
        // Defaults to false when the extra is absent, which requests the list without a target.
        boolean isCurrent = intent.getBooleanExtra("is_curr", false);
        requestAssetList(isCurrent);
    }

    /**
     * 资产列表
     */
    private void requestAssetList(boolean isCurrent) {
        // The list is cleared and the adapter notified before the request, so stale rows are not
        // shown while waiting.
        assetList.clear();
        listAdapter.notifyDataSetChanged();
        loadingDialog.show();
        CommonUtil.imageAnimation(activity, loadingDialog);
        RequestParams params = new RequestParams("user_code", userCode);
        // Only a true flag adds target=current; otherwise no target parameter is sent.
        if (isCurrent) {
            params.put("target", "current");
        }
        AppHttpApiClient.userAssetListPost(params,
                new AssetListHandler(this));
    }

    @Override
    protected void onStop() {
        // 加载图消失
        loadingDialog.dismiss();
        // The dialog is dismissed before super.onStop.
        super.onStop();
    }
}
