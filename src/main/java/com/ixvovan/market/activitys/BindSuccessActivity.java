/*
 * Shows the result screen after a card is bound: two hint lines and a button leading to a product.
 * onCreate splits the app_hint extra on '&' into the hint texts plus a product id and name. If
 * that parsing fails, it takes the product_id and product_name extras instead. The close and
 * product buttons get listener objects holding this activity. Analytics is told of every resume
 * and pause.
 */
package com.ixvovan.market.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.umeng.analytics.MobclickAgent;

import unnamed.BindSuccessFinishListener;
import unnamed.BindSuccessProductListener;
import unnamed.DsLogger;

/**
 * 绑卡成功
 *
 */
public class BindSuccessActivity extends BaseActivity {

	/**
	 * Equals this once onCreate has run; getActivity exposes it to the listener classes.
	 */
	private Activity activity;

	public static Activity getActivity(final BindSuccessActivity mInstance) {
		return mInstance.activity;
	}

	// productId 和 productName 默认值：id = 0, name = ""
	// 优先解析 app_hint 中的 productId、productName，解析失败时取 intent 传入的值
	public String productId = "0";
	public String productName = "";
	
	private DsLogger logger9 = DsLogger.getLogger(getClass().getSimpleName());

	@Override
	public void onResume() {
		super.onResume();
		// MobclickAgent.onResume and onPause are called in matching pairs so the analytics library
		// can time each visit.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_success);
		activity = this;

		// 解析app_hint，包含提示语及productId，productName
		String appHint = getIntent().getStringExtra("app_hint");

		final TextView hintA = (TextView) findViewById(R.id.bind_success_hintA);
		final TextView hintB = (TextView) findViewById(R.id.bind_success_hintB);
		try {
			// The expected form has four parts. For example, "first&second&12&Name" gives hint
			// lines "first" and "second", productId "12" and productName "Name". A null extra or
			// fewer than four parts throws. With two or three parts the hint lines are already set
			// when the exception hits, so they stay while the product values come from the intent.
			String[] hint = appHint.split("&");
			hintA.setText(hint[0]);
			hintB.setText(hint[1]);
			productId = hint[2];
			productName = hint[3];
		} catch (Exception e) {
			// 解析失效则采用intent传过来的参数
			productId = getIntent().getStringExtra("product_id");
			productName = getIntent().getStringExtra("product_name");
		}
		logger9.v("productId:"+productId+", productName:"+productName);
		final Button cancelButton = (Button) findViewById(R.id.title_finish);
		cancelButton.setOnClickListener(new BindSuccessFinishListener(this));
		// 设置刷新隐藏
		final Button refreshButton = (Button) findViewById(R.id.title_refresh);
		refreshButton.setVisibility(View.GONE);
		final Button productJump = (Button) findViewById(R.id.btn_bind_success_product);
		productJump.setOnClickListener(new BindSuccessProductListener(this));
	}

}
