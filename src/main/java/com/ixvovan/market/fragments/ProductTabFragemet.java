/*
 * Builds a three-page product screen: it inflates the tab layout, puts three child fragments into
 * a ViewPager through FragmentViewPagerAdapter, and marks the first tab label and its indicator as
 * selected. The page-change and click listener classes each receive this fragment and reach its
 * views through the static getters, so those getters return null until onCreateView has run. A
 * receiver for the "foreshow" broadcast action is registered on the host activity when the view is
 * built and unregistered in onDestroy.
 */
package com.ixvovan.market.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.ixvovan.market.bean.FragmentViewPagerAdapter;

import java.util.ArrayList;

import unnamed.ProductAllTabClickListener;
import unnamed.ProductCurrTabClickListener;
import unnamed.ProductDeTabClickListener;
import unnamed.ProductTabPageListener;
import unnamed.AdvanceSizeReceiver;

public class ProductTabFragemet extends Fragment {

	private TextView tabOneLabel, tabTwoLabel, tabThreeLabel;

	private ImageView tabTwoIndicatorLeft, tabTwoIndicatorRight, tabThreeIndicator;

	/**
	 * 页面
	 */
	private ViewPager viewPager;

	/**
	 * List order fixes each page's index: productFragment is page 0, productCurrFragment page 1
	 * and productDeFragment page 2.
	 */
	private ArrayList<Fragment> tabOneIndicator;

	/**
	 * The three child fragments are made once at field initialisation, so the same instances are
	 * put back into the list if the view is built again.
	 */
	private ProductFragment productFragment = new ProductFragment();

	private ProductCurrFragment productCurrFragment = new ProductCurrFragment();
	
	private ProductDeFragment productDeFragment = new ProductDeFragment();
	
	private FragmentActivity hostActivity;
	/**
	 * Null means no receiver is registered; onDestroy sets it back to null after unregistering.
	 */
	private BroadcastReceiver foreshowReceiver = null;

	private TextView footerLabel;

	private TextView headerLabel;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.tab_product, container, false);
		hostActivity = getActivity();

		// onCreateView can run more than once for one fragment instance, and without this guard a
		// second receiver would replace the field while the first stayed registered.
		if (foreshowReceiver == null) {
			registerForeshowReceiver();
		}
		tabThreeLabel = (TextView) view.findViewById(R.id.tab_three_label);
		// 揭示条
		tabThreeIndicator = (ImageView) view.findViewById(R.id.tab_three_indicator);
		
		headerLabel = (TextView) view.findViewById(R.id.alert_tip);
		
		// 页面标题和按钮
		TextView titleView
		= (TextView) view.findViewById(R.id.tite_view);
		Button backButton
		= (Button) view.findViewById(R.id.back_button);
		Button reloadButton
		= (Button) view.findViewById(R.id.reload_button);
		
		tabOneLabel = (TextView) view.findViewById(R.id.tab_one_label);
		tabTwoLabel = (TextView) view.findViewById(R.id.tab_two_label);
		// 揭示条
		tabTwoIndicatorLeft = (ImageView) view.findViewById(R.id.tab_two_indicator_left);
		tabTwoIndicatorRight = (ImageView) view.findViewById(R.id.tab_two_indicator_right);
		
		footerLabel = (TextView) view.findViewById(R.id.goTop_label);
		
		titleView.setText("产品列表");
		backButton.setVisibility(View.GONE);
		reloadButton.setText("刷新");
		reloadButton.setVisibility(View.GONE);

		viewPager = (ViewPager) view.findViewById(R.id.tab_one_pager);

		// 一排三选项的集合
		tabOneIndicator = new ArrayList<Fragment>();
		tabOneIndicator.add(productFragment);
		tabOneIndicator.add(productCurrFragment);
		tabOneIndicator.add(productDeFragment);

		// 绑定选项的fragment
		new FragmentViewPagerAdapter(hostActivity.getSupportFragmentManager(),
				viewPager, tabOneIndicator);

		// Page 0, tabOneLabel and tabTwoIndicatorLeft are set together so the initial tab
		// highlight matches the page shown.
		viewPager.setCurrentItem(0);// 设置选中的页面
		// 设置选中的标题
		tabOneLabel.setSelected(true);
		tabTwoIndicatorLeft.setSelected(true);

		// 滑动页面监听器
		viewPager.setOnPageChangeListener(new ProductTabPageListener(this));

		tabOneLabel.setOnClickListener(new ProductAllTabClickListener(this));
        
		tabTwoLabel.setOnClickListener(new ProductCurrTabClickListener(this));

		tabThreeLabel.setOnClickListener(new ProductDeTabClickListener(this));

		return view;
	}

	private void registerForeshowReceiver() {
		// Only broadcasts sent with exactly this action string reach AdvanceSizeReceiver.
		IntentFilter filter = new IntentFilter("com.jucatcat.market.foreshow");
		foreshowReceiver = new AdvanceSizeReceiver(this);
		hostActivity.registerReceiver(foreshowReceiver, filter);
	}

	@Override
	public void onDestroy() {
		if(foreshowReceiver != null){
			// Unregisters from the same activity it was registered on, and clears the field so the
			// receiver is never unregistered twice.
			hostActivity.unregisterReceiver(foreshowReceiver);
			foreshowReceiver = null;
		}
		super.onDestroy();
	}
	
	
	/**
	 * The static getters let outside listener classes read private views; each returns null before
	 * onCreateView.
	 */
	public static TextView getTabOneLabel(ProductTabFragemet productTab) {
		return productTab.tabOneLabel;
	}

	public static TextView getTabTwoLabel(ProductTabFragemet productTab) {
		return productTab.tabTwoLabel;
	}

	public static TextView getTabThreeLabel(ProductTabFragemet productTab) {
		return productTab.tabThreeLabel;
	}
	
	public static ImageView getTabThreeIndicator(ProductTabFragemet productTab) {
		return productTab.tabThreeIndicator;
	}
	
	/**
	 * Returns tabTwoIndicatorLeft, the indicator that is selected together with tab one when the
	 * view is built.
	 */
	public static ImageView getTabOneIndicator(ProductTabFragemet productTab) {
		return productTab.tabTwoIndicatorLeft;
	}
	
	public static ImageView getTabTwoIndicatorRight(ProductTabFragemet productTab) {
		return productTab.tabTwoIndicatorRight;
	}
		
	public static TextView getFooterLabel(ProductTabFragemet productTab){
		return productTab.footerLabel;
	}
	
	public static TextView getHeaderLabel(ProductTabFragemet productTab){
	    return productTab.headerLabel;	
	}
	
	public static ViewPager getViewPager(ProductTabFragemet productTab){
		return productTab.viewPager;
	}
	
	public static FragmentActivity getHostActivityRef(ProductTabFragemet productTab){
		return productTab.hostActivity;
	}
}
