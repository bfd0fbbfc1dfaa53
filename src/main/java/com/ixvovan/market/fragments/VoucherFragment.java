/*
 * Shows the user's vouchers in a list and fetches them from the coupon endpoint every time the
 * fragment resumes. onCreateView builds the list, adapter, empty-text view, loading dialog and a
 * separate range dialog, then hands this fragment to VoucherAdapter, the item-click and close
 * listeners and VoucherResponseHandler, which reach those objects through the static getters. The
 * voucher type stored in the arguments chooses the empty-list text.
 */
package com.ixvovan.market.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.Voucher;
import unnamed.VoucherItemClickListener;
import unnamed.VoucherCancelListener;
import unnamed.VoucherResponseHandler;
import unnamed.VoucherAdapter;
import unnamed.AppHttpApiClient;
import unnamed.CommonUtil;

/**
 * The lint check on fragment constructors is suppressed because the type is passed through this
 * constructor, which keeps it in the arguments; the system re-creates the fragment through the
 * empty one.
 */
@SuppressLint("ValidFragment")
public class VoucherFragment extends Fragment {

	private FragmentActivity hostActivity;

	private String couponType;

	private VoucherAdapter couponAdapter;

	/**
	 * Replaced with a new empty list each time the view is created.
	 */
	private List<Voucher> coupons;

	private TextView emptyView;

	private ImageButton closeButton;

	
	private TextView rangeTitle;

	private Dialog rangeDialog;

	private Dialog loadingDialog;
	
	public VoucherFragment() {
	}

	/**
	 * The type, read back into couponType when the view is made, decides which empty-list text is
	 * shown.
	 */
	public VoucherFragment(String type) {
		Bundle arguments = new Bundle();
		arguments.putString("coupon_type", type);
		setArguments(arguments);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, 
			Bundle savedInstanceState) {
		hostActivity = getActivity();
		// Needs arguments to be set, as the one-argument constructor does; with no arguments
		// getArguments() returns null.
		couponType = getArguments().getString("coupon_type");
	    loadingDialog = CommonUtil.getDialog(hostActivity);
		View view = inflater.inflate(R.layout.fragment_voucher_layout, container, false);
		emptyView = (TextView) view.findViewById(R.id.empty_item_voucher);
		coupons = new ArrayList<Voucher>();
		ListView couponList = (ListView) view.findViewById(R.id.voucher_list);
		rangeDialog = CommonUtil.getVoucherRangDialog(hostActivity);
		// The close button and title are looked up in the range dialog, not in the fragment's own
		// view.
		closeButton = (ImageButton) rangeDialog.findViewById(R.id.pay_confirm);
		rangeTitle = (TextView) rangeDialog.findViewById(R.id.product_title);
		couponAdapter = new VoucherAdapter(this);
		couponList.setAdapter(couponAdapter);
		couponList.setOnItemClickListener(new VoucherItemClickListener(this));
		closeButton.setOnClickListener(new VoucherCancelListener(this));
		// Only a type of exactly "1" gets the first text; any other value, including null, gets
		// the second.
		if("1".equals(couponType)){
			emptyView.setText("暂无代金券信息");
		}else{
			emptyView.setText("暂无符合条件代金券");
		}
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, including the first one after onCreateView, so the list is fetched
		// again whenever the screen comes back.
		couponServlet();
	}

	@SuppressWarnings("deprecation")
	public void couponServlet() {
		loadingDialog.show();
		CommonUtil.imageAnimation(hostActivity, loadingDialog);
		SharedPreferences prefs 
		= hostActivity.getSharedPreferences("USER_DATA", Activity.MODE_PRIVATE);
		RequestParams params 
		= new RequestParams("user_id", prefs.getInt("USER_ID", 0));
		AppHttpApiClient.couponServletPost(params, 
				new VoucherResponseHandler(this));
	}
	
	
	public static String getCouponType(VoucherFragment voucher) {
		return voucher.couponType;
	}

	
	public static FragmentActivity getHostActivityRef(VoucherFragment voucher) {
		return voucher.hostActivity;
	}

	
	public static List<Voucher> getCoupons(VoucherFragment voucher) {
		return voucher.coupons;
	}

	
	public static Dialog getRangeDialog(VoucherFragment voucher) {
		return voucher.rangeDialog;
	}

	
	public static Dialog getLoadingDialog(VoucherFragment voucher) {
		return voucher.loadingDialog;
	}

	
	public static TextView getEmptyView(VoucherFragment voucher) {
		return voucher.emptyView;
	}

	
	public static VoucherAdapter getCouponAdapter(VoucherFragment voucher) {
		return voucher.couponAdapter;
	}
}
