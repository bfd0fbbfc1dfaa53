/*
 * Lists the products that the coupon named by the "coupon_id" intent extra applies to, fetching
 * them once from onCreate. The list view is bound to a ProductListAdapter2, and item taps go to
 * ProductItemClickListener2. The HTTP response goes to a ProductListResponseHandler that receives
 * this activity. The static accessors expose the adapter and the empty-state text view to other
 * classes.
 */
package com.ixvovan.market.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.ProductInfo;
import unnamed.AppHttpApiClient;
import unnamed.ApplyBackClickListener;
import unnamed.ProductItemClickListener2;
import unnamed.ProductListResponseHandler;
import unnamed.ProductListAdapter2;

public class ProductApplyActicity extends BaseActivity {
	private ProductApplyActicity activity;
	private ListView listView;
	private TextView emptyView;
	private  ProductListAdapter2 adapter;
	/**
	 * Public and starts empty.
	 */
	public List<ProductInfo> products = new ArrayList<ProductInfo>();
	
	public static ProductApplyActicity getActivity(ProductApplyActicity obj) {
		return obj.activity;
	}
	public static TextView getEmptyView(ProductApplyActicity obj) {
		return obj.emptyView;
	}
	public static ProductListAdapter2 getAdapter(ProductApplyActicity obj) {
		return obj.adapter;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_product_list);
		this.activity = this;
		listView = (ListView)findViewById(R.id.coupon_product_listview);
	    emptyView = (TextView)findViewById(R.id.empty_coupon_product_list_tips);
	    // Only the text is set here; the view is not attached to the list with setEmptyView in
	    // this class.
	    emptyView.setText("暂无符合条件的产品,请稍后再次查看");
	    TextView pageTitleTextView = (TextView)findViewById(R.id.page_title);
		pageTitleTextView.setText("适用产品");
		Button closePageBtn = (Button)findViewById(R.id.close_page_button);
	    closePageBtn.setOnClickListener(new ApplyBackClickListener(this));
	    adapter = new ProductListAdapter2(this);
		listView.setAdapter(adapter);
		// Add OnItemClickListener for the product list;
		listView.setOnItemClickListener(new ProductItemClickListener2(this));
		
		Button messageCenter = (Button)findViewById(R.id.message_center_link);
		messageCenter.setVisibility(View.GONE);
		// Called last, so the adapter and listeners are in place before the request is sent.
		CouponProductServlet();
	}

	public void CouponProductServlet(){
		// A missing extra gives null here; nothing checks it before the request is built.
		String couponId = getIntent().getStringExtra("coupon_id");
		RequestParams requestParams = new RequestParams("coupon_id", couponId);
		// Prints the parameters to standard output, which Android routes to the log.
		System.out.println(requestParams.toString());
		AppHttpApiClient.CouponProductServletPost(requestParams, new ProductListResponseHandler(this));
	}
}
