package com.brinetec.android.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.View;

import com.brinetec.android.plugin.f.d;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the Brinetec card-payment plugin's entry activity (the plugin and its payment gateway
 * can't run here). It takes the order from extra "upPay.Req" (JSON with MerchOrderId, and Amount,
 * MerchantId, Version, ExtData when given) and shows it with a pay and a cancel button. It answers
 * the way the plugin does: a broadcast whose action is extra "Broadcast", with extra "upPay.Rsp"
 * holding the result JSON: respCode and Status "0000" when paid, respCode "W101" when the user
 * cancels (the cancel button or back). Its card page holds the card's expiry date field, picked
 * through the plugin's own date picker (f.d, with f.g as its listener). A payment is also reported
 * to the stand-in backend, as the gateway reports it to the merchant's server.
 */
public class BrinetecPluginLoadingActivity extends Activity {
	public static final String PAID = "0000";
	public static final String CANCELLED = "W101";

	private JSONObject request;
	private boolean answered;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			request = new JSONObject(getIntent().getStringExtra("upPay.Req"));
		} catch (JSONException e) {
			request = new JSONObject();
		}

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView order = new TextView(this);
		order.setText("订单号：" + request.optString("MerchOrderId") + "\n金额：" + request.optString("Amount"));
		layout.addView(order);
		final d expiryDate = new d();
		final TextView expiry = new TextView(this);
		expiry.setHint("有效期（月 / 年）");
		expiry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				expiryDate.a(BrinetecPluginLoadingActivity.this, expiry);
			}
		});
		layout.addView(expiry);
		Button pay = new Button(this);
		pay.setText("确认支付");
		pay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				answer(PAID, "交易成功");
			}
		});
		layout.addView(pay);
		Button cancel = new Button(this);
		cancel.setText("取消");
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				answer(CANCELLED, "用户取消支付");
			}
		});
		layout.addView(cancel);
		setContentView(layout);
	}

	@Override
	public void onBackPressed() {
		answer(CANCELLED, "用户取消支付");
	}

	/** Sends the result broadcast once and closes. */
	public void answer(String respCode, String respDesc) {
		if (answered) {
			return;
		}
		answered = true;
		Date now = new Date();
		JSONObject rsp = new JSONObject();
		try {
			rsp.put("respCode", respCode);
			rsp.put("respDesc", respDesc);
			rsp.put("Status", respCode);
			rsp.put("MerchOrderId", request.optString("MerchOrderId"));
			rsp.put("MerchantId", request.optString("MerchantId"));
			rsp.put("Amount", request.optString("Amount"));
			rsp.put("Version", request.optString("Version"));
			rsp.put("ExtData", request.optString("ExtData"));
			if (PAID.equals(respCode)) {
				rsp.put("OrderId", "P" + now.getTime());
				rsp.put("PayTime", new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(now));
				rsp.put("SettleDate", new SimpleDateFormat("yyyyMMdd", Locale.US).format(now));
				// the gateway tells the merchant's server (the stand-in backend) of the payment
				stub.server.PurchaseEndpoints.gatewayPaid(request.optString("MerchOrderId"));
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		Intent result = new Intent(getIntent().getStringExtra("Broadcast"));
		result.putExtra("upPay.Rsp", rsp.toString());
		sendBroadcast(result);
		finish();
	}
}
