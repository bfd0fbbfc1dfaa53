/*
 * Shows a purchase's status timeline by parsing the JSON array in the intent extra "arry" into
 * PurchaseStatus entries and listing them through PurchaseDetailsAdapter. The title comes from the
 * "isPuchase" extra, and the block with amount, bank name and card number is shown only when
 * "isOut" equals "OUT".
 */
package com.ixvovan.market.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvovan.market.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PurchaseDetailsAdapter;
import unnamed.PurchaseDetailsBackListener;
import unnamed.PurchaseDetailsCloseListener;
import unnamed.PurchaseStatus;

public class PurchaseDetailsActivity extends BaseActivity {

	/**
	 * Filled once in onCreate before the adapter is created over it.
	 */
	private List<PurchaseStatus> statusList = new ArrayList<PurchaseStatus>();
	private PurchaseDetailsActivity self;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.purchase_details);
		self = this;
		LinearLayout llout=(LinearLayout) findViewById(R.id.re_exchange);
		TextView bankName=(TextView) findViewById(R.id.bank_name1);
		TextView bankNumber=(TextView) findViewById(R.id.bank_number1);
		TextView  amountNumber=(TextView)findViewById(R.id.card_purchase_amount);
		
		TextView title = (TextView) findViewById(R.id.stock_sort);
		Intent intent = this.getIntent();
		String isPuchase = intent.getStringExtra("isPuchase");
		title.setText(isPuchase);
		
		Button stockSortRefresh = (Button) findViewById(R.id.my_stock_refresh);

		Button closeBtn = (Button) findViewById(R.id.my_stock_back);

		// The refresh button is hidden; the top close button and the lower back button each get
		// their own listener.
		stockSortRefresh.setVisibility(View.GONE);
		closeBtn.setOnClickListener(new PurchaseDetailsCloseListener(this));
		Button backBtn = (Button) findViewById(R.id.backbtn);
		backBtn.setOnClickListener(new PurchaseDetailsBackListener(this));
		String arry = intent.getStringExtra("arry");
		
		// Comparing from the constant means a missing "isOut" extra falls to the else branch
		// instead of throwing.
		if("OUT".equals(intent.getStringExtra("isOut"))){
			llout.setVisibility(View.VISIBLE);
			// The amount string gets the yuan sign appended, so "500" shows as "500元".
			amountNumber.setText(intent.getStringExtra("amount")+"元");
			bankName.setText(intent.getStringExtra("bankName"));
			bankNumber.setText(intent.getStringExtra("bankNumber"));
		}else{
			llout.setVisibility(View.GONE);
		}
		
		try {
			// Each element needs status_name, status_time, is_complete and an integer ico_tag; a
			// missing key throws JSONException, which ends the loop while keeping entries already
			// added, and the list is still shown.
			JSONArray jsonArray = new JSONArray(arry);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				PurchaseStatus statusBean = new PurchaseStatus(
						jsonObject.getString("status_name"),
						jsonObject.getString("status_time"),
						jsonObject.getInt("ico_tag"),
						jsonObject.getString("is_complete"));
				statusList.add(statusBean);

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		ListView listView = (ListView) findViewById(R.id.purchase_details_list);
		PurchaseDetailsAdapter statusAdapter = new PurchaseDetailsAdapter(this,
				statusList);
		listView.setAdapter(statusAdapter);

	}

	public static PurchaseDetailsActivity getSelf(
			PurchaseDetailsActivity self) {
		return self.self;
	}
}
