/*
 * Onboarding pager. Each image in guideImageIds becomes one full-screen ViewPager page, and the
 * last is wrapped in a RelativeLayout with a start button anchored bottom-centre, 90dp up. Page
 * selection moves the single enabled state along a row of indicator ImageViews taken from the
 * layout, with currentPage tracking which one is on. Clicking the outer layout finishes with a
 * fade, while the start button uses GuideStartListener.
 */
package com.ixvovan.market.activitys;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixvovan.market.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import unnamed.GuidePagerAdapter;
import unnamed.GuideStartListener;
import unnamed.DensityUtils;

public class GuideActivity extends BaseActivity implements
	OnPageChangeListener, OnClickListener {

	Button startButton;
	private ViewPager viewPager;
	/**
	 * The array length sets the number of pages and indicators, so the indicator layout needs at
	 * least that many ImageView children.
	 */
	private static final int[] guideImageIds = { R.drawable.guide_1,
												 R.drawable.guide_2,
												 R.drawable.guide_3,
												 R.drawable.guide_4 };

	private ImageView[] indicators;
	private int currentPage = 0;

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_guide_pager);

		ArrayList<View> views = new ArrayList<View>();
		startButton = new Button(this);
		RelativeLayout.LayoutParams vParams = new RelativeLayout.LayoutParams(
			LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		vParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		vParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// dip2px converts 90dp to pixels for the bottom margin.
		vParams.setMargins(0, 0, 0, DensityUtils.dip2px(this, 90));
		findViewById(R.id.guide_pager_layout).setOnClickListener(this);

		startButton.setLayoutParams(vParams);
		startButton.setBackgroundResource(R.drawable.guide_pager_btn_selecter);
		startButton.setOnClickListener(new GuideStartListener(this));

		// vParams is reassigned, but startButton keeps the earlier object it already stored. All
		// image views then share this match-parent instance.
		vParams = new RelativeLayout.LayoutParams(
			LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		// init view pager
		for (int i = 0; i < guideImageIds.length; i++) {
			ImageView iv = new ImageView(this);
			iv.setImageResource(guideImageIds[i]);
			iv.setScaleType(ScaleType.FIT_XY);
			iv.setLayoutParams(vParams);

			// Only the last page gets the start button.
			if (i == guideImageIds.length - 1) {
				RelativeLayout rl = new RelativeLayout(this);
				rl.addView(iv);
				rl.addView(startButton);
				views.add(rl);
			} else {
				views.add(iv);
			}
		}

		viewPager = (ViewPager) findViewById(R.id.guide_pager);
		GuidePagerAdapter pagerAdapter = new GuidePagerAdapter(this, views);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);

		initIndicators();
	}

	private void initIndicators() {
		LinearLayout indicatorsLayout = (LinearLayout) findViewById(R.id.guide_indicators_layout);
		indicators = new ImageView[guideImageIds.length];

		for (int i = 0; i < guideImageIds.length; i++) {
			// This assumes child i of the indicator layout is an ImageView.
			indicators[i] = (ImageView) indicatorsLayout.getChildAt(i);
			indicators[i].setEnabled(false);
			indicators[i].setTag(i);
		}

		// Page 0 starts as the only enabled indicator.
		currentPage = 0;
		indicators[currentPage].setEnabled(true);
	}

	private void setCurrentIndicator(int position) {
		// Out-of-range positions and the current page are ignored. Otherwise, a move from 0 to 2
		// enables indicator 2, disables 0 and records 2.
		if (position < 0 || position > guideImageIds.length - 1
				|| currentPage == position) {
			return;
		}

		indicators[position].setEnabled(true);
		indicators[currentPage].setEnabled(false);
		currentPage = position;
	}

	/**
	 * This and onPageScrollStateChanged are empty only to satisfy OnPageChangeListener.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageSelected(int position) {
		setCurrentIndicator(position);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.guide_pager_layout) {
			this.finish();
			// Called after finish so the exit uses the platform fade animations.
			this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		}
	}
}
