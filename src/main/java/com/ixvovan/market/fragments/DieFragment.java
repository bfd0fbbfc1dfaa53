/*
 * Lists the user's purchased assets of type "2" in a pull-to-refresh list. onCreateView binds an
 * empty list to the adapter and posts the asset request at once, and each pull-to-refresh posts it
 * again. The response goes to DieAccountListHandler, which receives this fragment. Static
 * accessors let other code replace assetList, read the adapter, dialog and empty-text view, or
 * stop the refresh. Becoming visible posts message 0 to DieFragmentHandler after 300 ms, and
 * tapping a row opens AssetDeDetailActivity with that row's ProductBean.
 */
package com.ixvovan.market.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.AccountAssetActivity;
import com.ixvovan.market.activitys.AssetDeDetailActivity;
import com.ixvovan.market.widget.XListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.ProductListAdapter;
import unnamed.ProductBean;
import unnamed.DieFragmentHandler;
import unnamed.DieAccountListHandler;
import unnamed.AppHttpApiClient;
import unnamed.AppConfig;
import unnamed.CommonUtil;
import unnamed.XListViewListener;

public class DieFragment extends Fragment implements XListViewListener, AdapterView.OnItemClickListener {
    protected View rootView;

    protected XListView listView;

    private FragmentActivity activity;
    /**
     * onItemClick indexes this field, so it must match the rows shown on screen.
     */
    private List<ProductBean> assetList;

    private ProductListAdapter assetAdapter;
    private int userId;
    private Dialog loadingDialog;
    private TextView emptyText;
    /**
     * Built with the fragment object, before any view exists, because setUserVisibleHint may post
     * to it first.
     */
    private Handler handler = new DieFragmentHandler(DieFragment.this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.uafragment_class, container, false);
        activity = getActivity();
        // The empty-state view is forzen_no_asset_text in uafragment_class, not the view
        // DeFragment uses.
        emptyText = (TextView) rootView.findViewById(R.id.forzen_no_asset_text);

        loadingDialog = CommonUtil.getDialog(getActivity());

        listView = (XListView) rootView.findViewById(R.id.pull_refresh_list);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        // The cast requires AccountAssetActivity as host. userId is fixed for this view's
        // lifetime.
        userId = ((AccountAssetActivity) getActivity()).userId;
        assetList = new ArrayList<ProductBean>();
        assetAdapter = new ProductListAdapter(assetList, getActivity());
        listView.setAdapter(assetAdapter);
        listView.setOnItemClickListener(this);
        // Each view creation posts a fresh request.
        loadAssetList();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onRefresh() {
        // Posts the request, then clears the AppConfig "other" flag.
        loadAssetList();
        AppConfig.setIsOther(false);
    }


    @Override
    public void onLoadMore() {


    }


    /**
     * Returns 0, as does getArrList below.
     */
    @Override
    public int getCoutitm() {
        return 0;
    }

    @Override
    public int getArrList() {
        return 0;
    }

    public void loadAssetList() {
        loadingDialog.show();
        CommonUtil.imageAnimation(getActivity(), loadingDialog);

        RequestParams rp = new RequestParams("app_version_id", AppConfig.getAppVersionId());
        rp.put("user_id", userId);
        // Type "2" is the only parameter that differs from DeFragment's request to the same
        // endpoint.
        rp.put("type", "2");
        AppHttpApiClient.buyedAssetAllPost(rp, new DieAccountListHandler(DieFragment.this));

    }

    /**
     * The null check allows calls before the list view is bound, and both indicators are stopped.
     */
    private void stopListRefresh() {
        // stop refresh
        if (listView != null) {
            listView.stopRefresh();
            listView.stopLoadMore();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the hint becomes visible, message 0 is queued to arrive 300 ms later.
        if (getUserVisibleHint()) {
            handler.sendEmptyMessageDelayed(0, 300);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row positions start at 1, so position p opens assetList element p-1. Position 0 and any
        // position past the list size, such as a footer row, are ignored.
        if (assetList != null && position >= 1 && position <= assetList.size()) {
            ProductBean bean = assetList.get(position - 1);
            Intent intent = new Intent(getActivity(), AssetDeDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("info", bean);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    public static Dialog getLoadingDialog(DieFragment fragment) {
        return fragment.loadingDialog;
    }

    /**
     * Swaps the field for the given list and returns it. The adapter still holds the list it was
     * created with.
     */
    public static List setAssetList(DieFragment fragment, List assetList) {
        fragment.assetList = assetList;
        return assetList;
    }

    public static void stopListRefresh(DieFragment fragment) {
        fragment.stopListRefresh();
    }

    public static List getAssetList(DieFragment fragment) {
        return fragment.assetList;
    }

    public static ProductListAdapter getAssetAdapter(DieFragment fragment) {
        return fragment.assetAdapter;
    }

    public static TextView getEmptyText(DieFragment fragment) {
        return fragment.emptyText;
    }

    public static FragmentActivity getHostActivity(DieFragment fragment) {
        return fragment.activity;
    }

}
