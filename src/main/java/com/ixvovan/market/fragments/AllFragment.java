/*
 * Shows the account's purchased assets in a pull-to-refresh list and opens a detail screen for a
 * tapped row. onCreateView builds the list with an adapter over an empty product list and reads
 * the account id from the host activity. A pull calls loadData, which shows the loading dialog and
 * posts the request with an AllFragmentResponseHandler holding this fragment. The static accessors
 * expose the dialog, products, adapter and refresh stop to outside classes such as that handler
 * and AllFragmentHandler. loadData must not run before onCreateView, which creates the dialog it
 * shows.
 */
package com.ixvovan.market.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.AccountAssetActivity;
import com.ixvovan.market.activitys.AssetDeDetailActivity;
import com.ixvovan.market.activitys.CurrentDetailActivity;
import com.ixvovan.market.activitys.DeAssetDetailActivity;
import com.ixvovan.market.widget.XListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.AllFragmentHandler;
import unnamed.AllFragmentResponseHandler;
import unnamed.AppConfig;
import unnamed.AppHttpApiClient;
import unnamed.ProductListAdapter;
import unnamed.ProductBean;
import unnamed.XListViewListener;
import unnamed.CommonUtil;

/**
 * 全部资产
 */
public class AllFragment extends Fragment implements XListViewListener, AdapterView.OnItemClickListener{
	
	private int accountId;
	protected View rootView;
	protected XListView listView;
	private List<ProductBean> products;
	private Dialog loadingDialog;
	private ProductListAdapter productAdapter;
	
	/**
	 * Receives a message 0 each time the fragment becomes visible to the user; what that message
	 * triggers is decided by AllFragmentHandler.
	 */
	private Handler handler = new AllFragmentHandler(this);

	// 供回调和监听类访问的方法
	public static Dialog getLoadingDialog(AllFragment fragment) {
		return fragment.loadingDialog;
	}

	/**
	 * Replaces only the list that onItemClick reads; the adapter was given the list created in
	 * onCreateView, so the new reference does not reach the adapter through this call.
	 */
	public static List setProducts(AllFragment fragment, List products) {
		fragment.products = products;
		return products;
	}

	public static void stopListRefresh(AllFragment fragment) {
		fragment.stopListRefresh();
	}

	public static List getProducts(AllFragment fragment) {
		return fragment.products;
	}

	public static ProductListAdapter getProductAdapter(AllFragment fragment) {
		return fragment.productAdapter;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_all, container,false);
		loadingDialog = CommonUtil.getDialog(getActivity());
		listView = (XListView) rootView.findViewById(R.id.listView_all);
		listView.setPullRefreshEnable(true);
		// Load-more is switched off, which is why onLoadMore below has no body.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		// The host must be an AccountAssetActivity or this cast throws; the id is read once per
		// view creation and sent as user_id by loadData.
		AccountAssetActivity aaa = (AccountAssetActivity) getActivity();
		accountId = aaa.userId;
		products = new ArrayList<ProductBean>();
		productAdapter = new ProductListAdapter(products, getActivity());
		listView.setAdapter(productAdapter);
		listView.setOnItemClickListener(this);
		return rootView;
	}

	@Override
	public void onRefresh() {
		loadData();
	}

	@Override
	public void onLoadMore() {
	}
	
	/**
	 * Shows the loading dialog before the request goes out; this method never dismisses it or
	 * stops the list refresh, so that is left to the code that gets this fragment.
	 */
	public void loadData() {
		loadingDialog.show();
		CommonUtil.imageAnimation(getActivity(), loadingDialog);
		// Sends the app version id, this account's id and type "1".
		RequestParams params = new RequestParams("app_version_id", AppConfig.getAppVersionId());
		params.put("user_id", accountId);
		params.put("type", "1");
		
		AppHttpApiClient.buyedAssetAllPost(params,
				new AllFragmentResponseHandler(this));
	}
	
	/**
	 * 停止刷新动画
	 */
	private void stopListRefresh() {
		// Guards calls that arrive before onCreateView has set listView.
		if (null != listView) {
			listView.stopRefresh();
			listView.stopLoadMore();
		}
	}
	
	@Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back after super stores it, so only a switch to visible queues the
        // message, 300 ms later; each such switch queues another.
        if (getUserVisibleHint()) {
            handler.sendEmptyMessageDelayed(0, 300);
        }
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// An empty or null product list, or a tap on row 0, opens nothing.
		if(products !=null && products.size()>0 && position > 0){
			Intent intent = null;
			// Row positions run one ahead of products, so position 0 (the header row) is
			// skipped by the check above.
			ProductBean productBean = products.get(position - 1);
			// Type 9 goes to CurrentDetailActivity, type 6 to DeAssetDetailActivity and every other
			// type to AssetDeDetailActivity; the bean is passed as "info", which the two detail
			// screens read.
			if(productBean.getProduct_type_id() == 9){
				intent = new Intent(getActivity(), CurrentDetailActivity.class);  //活期详情
			}else if(productBean.getProduct_type_id() == 6){
				intent = new Intent(getActivity(), DeAssetDetailActivity.class);
			}else{
				intent = new Intent(getActivity(), AssetDeDetailActivity.class);
			}
			Bundle b = new Bundle();
			b.putSerializable("info", productBean);
			intent.putExtras(b);
			startActivity(intent);
		}
	}

	/**
	 * Both counters required by XListViewListener report 0 here.
	 */
	@Override
	public int getCoutitm() {
		return 0;
	}

	@Override
	public int getArrList() {
		return 0;
	}

}
