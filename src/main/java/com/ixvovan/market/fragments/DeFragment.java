/*
 * Lists the user's purchased assets of type "4" in a pull-to-refresh list. onCreateView binds an
 * empty list to the adapter and posts the asset request at once, and each pull-to-refresh posts it
 * again. The response goes to DeAccountListHandler, which receives this fragment. Static accessors
 * expose the list, adapter, dialog, empty-text view and host activity, and can replace assetList
 * or stop the refresh. Becoming visible to the user posts message 0 to DeFragmentHandler after 300
 * ms, and tapping a row opens DeAssetDetailActivity with that row's ProductBean.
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
import com.ixvovan.market.activitys.DeAssetDetailActivity;
import com.ixvovan.market.widget.XListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.ProductListAdapter;
import unnamed.ProductBean;
import unnamed.DeFragmentHandler;
import unnamed.DeAccountListHandler;
import unnamed.AppHttpApiClient;
import unnamed.AppConfig;
import unnamed.CommonUtil;
import unnamed.LogUtils;
import unnamed.XListViewListener;

public class DeFragment extends Fragment implements XListViewListener, AdapterView.OnItemClickListener {
    protected View rootView;

    protected XListView listView;

    private FragmentActivity activity;
    /**
     * onItemClick indexes this field, so it must hold the same items, in the same order, as the
     * rows on screen.
     */
    private List<ProductBean> assetList;

    private ProductListAdapter assetAdapter;
    private int userId;
    private Dialog loadingDialog;
    private TextView emptyText;
    /**
     * Created when the fragment object is built, before onCreateView, so setUserVisibleHint can
     * post to it even before the view exists.
     */
    private Handler handler = new DeFragmentHandler(DeFragment.this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_type, container, false);
        activity = getActivity();
        emptyText = (TextView) rootView.findViewById(R.id.no_asset_text);

        loadingDialog = CommonUtil.getDialog(getActivity());

        listView = (XListView) rootView.findViewById(R.id.pull_refresh_list);
        listView.setPullRefreshEnable(true);
        // Load-more is off, which is why onLoadMore does nothing.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        // The host must be AccountAssetActivity, or this cast throws. The user ID is read once per
        // view creation.
        userId = ((AccountAssetActivity) getActivity()).userId;
        assetList = new ArrayList<ProductBean>();
        // The adapter is built on the same list object held in assetList.
        assetAdapter = new ProductListAdapter(assetList, getActivity());
        listView.setAdapter(assetAdapter);
        listView.setOnItemClickListener(this);
        // Posts the request on every view creation, not only the first.
        loadAssetList();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Posts the request and then clears the AppConfig "other" flag; the request's answer arrives
     * later through DeAccountListHandler.
     */
    @Override
    public void onRefresh() {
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

        // Sends the app version, the user ID from the host activity, and type "4"; DieFragment
        // posts to the same endpoint with type "2".
        RequestParams rp = new RequestParams("app_version_id", AppConfig.getAppVersionId());
        rp.put("user_id", userId);
        rp.put("type", "4");
        LogUtils.i("dev", "userId:" + userId + " type:4" + " app_version_id:" + AppConfig.getAppVersionId());
        AppHttpApiClient.buyedAssetAllPost(rp, new DeAccountListHandler(DeFragment.this));
    }


    /**
     * The null check allows calls before onCreateView has bound the list. Both stop calls run, so
     * either the refresh or the load-more indicator is cleared.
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
        if (getUserVisibleHint()) {
            handler.sendEmptyMessageDelayed(0, 300);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks on an empty list, the header row or the footer row are ignored. Click positions
        // run one ahead of assetList: position 1 opens element 0.
        if (assetList != null && position >= 1 && position <= assetList.size()) {
            ProductBean bean = assetList.get(position - 1);
            Intent intent = new Intent(getActivity(), DeAssetDetailActivity.class);
            Bundle bundle = new Bundle();
            // The bean travels as a Serializable extra under "info", so ProductBean must implement
            // Serializable.
            bundle.putSerializable("info", bean);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    public static Dialog getLoadingDialog(DeFragment fragment) {
        return fragment.loadingDialog;
    }

    /**
     * Replaces the field with the given list and returns it unchanged. The adapter keeps whatever
     * list it was built with, because this method does not touch it.
     */
    public static List setAssetList(DeFragment fragment, List assetList) {
        fragment.assetList = assetList;
        return assetList;
    }

    public static void stopListRefresh(DeFragment fragment) {
        fragment.stopListRefresh();
    }

    public static List getAssetList(DeFragment fragment) {
        return fragment.assetList;
    }

    public static ProductListAdapter getAssetAdapter(DeFragment fragment) {
        return fragment.assetAdapter;
    }

    public static TextView getEmptyText(DeFragment fragment) {
        return fragment.emptyText;
    }

    public static FragmentActivity getHostActivity(DeFragment fragment) {
        return fragment.activity;
    }

}
