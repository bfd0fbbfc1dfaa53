/*
 * Lists the signed-in user's assets. onCreate reads USER_ID from USER_DATA, binds a SimpleAdapter
 * over the public assetList, and attaches back and item-click listener objects. Each onResume
 * reloads the list through requestAssetList, which empties it, shows the loading dialog and posts
 * user_id with a handler bound to this activity. onStop dismisses the dialog.
 */
package com.ixvovan.market.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
import unnamed.AssetListBackListener;
import unnamed.AssetListItemClickListener;
import unnamed.AssetListResponseHandler;
import unnamed.CommonUtil;
import unnamed.DsLogger;

/**
 * 资产明细
 */
public class AssetListActivity extends BaseActivity {
    /**
     * Returned by getLogger for code that holds the instance.
     */
    private DsLogger logger4 = DsLogger.getLogger(this.getClass()
            .getSimpleName());
    private Activity activity;
    public SimpleAdapter listAdapter;
    /**
     * 0 when USER_ID was never stored.
     */
    private int userId;//用户id
    public Dialog loadingDialog;// 进度条
    public List<Map<String, Object>> assetList = new ArrayList<Map<String,
            Object>>();

    public static Activity getActivity(AssetListActivity activity) {
        return activity.activity;
    }

    public static DsLogger getLogger(AssetListActivity activity) {
        return activity.logger4;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_list);
        ((TextView) findViewById(R.id.title_text)).setText("资产明细");
        // 返回按钮增加监听事件
        ((Button) findViewById(R.id.backBtn))
                .setOnClickListener(new AssetListBackListener(this));
        // 隐藏右侧按钮
        ((Button) findViewById(R.id.tailBtn)).setVisibility(View.GONE);
        // 初始化界面
        activity = this;
        // 初始化用户数据
        SharedPreferences preferences = activity.getSharedPreferences(
                "USER_DATA", Context.MODE_PRIVATE);
        userId = preferences.getInt("USER_ID", 0);
        loadingDialog = CommonUtil.getDialog(activity);
        ListView mListView = (ListView) findViewById(R.id.asset_List);
        // The adapter wraps assetList itself. The keys map by position to the row ids, so
        // "demand_ioc" goes to the image view and "repayment_display" to the repayment view.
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
        mListView.setOnItemClickListener(new AssetListItemClickListener(this));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading in onResume rather than onCreate refetches every time the screen comes back,
        // such as after a detail page closes.
        requestAssetList();
    }

    /**
     * 资产列表
     */
    private void requestAssetList() {
        // The list is emptied and the adapter notified first, so old rows disappear while the new
        // request is pending.
        assetList.clear();
        listAdapter.notifyDataSetChanged();
        loadingDialog.show();
        CommonUtil.imageAnimation(activity, loadingDialog);
        // The single-pair constructor sets user_id as the only parameter.
        RequestParams params = new RequestParams("user_id", userId);
        AppHttpApiClient.userAssetListPost(params,
                new AssetListResponseHandler(this));
    }

    @Override
    protected void onStop() {
        // 加载图消失
        loadingDialog.dismiss();
        // The dialog is dismissed before super.onStop.
        super.onStop();
    }
}
