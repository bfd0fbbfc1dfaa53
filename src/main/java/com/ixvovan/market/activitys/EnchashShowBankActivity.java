/*
 * Lets the user pick one bank card for a withdrawal. onCreate reads productId, take_amount, the
 * two withdrawal counters and a JSON array of cards from the intent. getData turns each card into
 * a map of logo, name with masked number, and principal, which backs a SimpleAdapter. An item
 * click listener constructed with this activity handles the choice, and otherEnchash forwards the
 * chosen card and values to EnchashmentActivity, then finishes this page.
 */
package com.ixvovan.market.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.ixvovan.market.R;

import unnamed.AppConfig;
import unnamed.BankCardUtils;
import unnamed.EnchashShowBankCloseListener;
import unnamed.EnchashShowBankItemClickListener;
import unnamed.CommonUtil;

/**
 * 多卡提现 显示银行卡列表
 * 
 */

public class EnchashShowBankActivity extends BaseActivity {
	private ListView bankListView;
	private EnchashShowBankActivity activity;
	private SimpleAdapter bankAdapter;
	// 银行卡集合
	private List<Map<String, Object>> bankItems = new ArrayList<Map<String, Object>>();

	// 数据
	private JSONArray bankArray;// 银行卡数据
	private String productId = "0";// 获取产品id
	private double takeAmount;

	/**
	 * Both arrays are indexed by a card's bank_id, so a bank_id picks the logo and the name at the
	 * same position.
	 */
	int[] bankLogoIds = AppConfig.getBankLogoResourceId();
	// 银行名称
	String[] bankNames = AppConfig.getBankNames();
	private int withdrawalAllTimes;
	private int withdrawalTimes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.enchash_show_bank);
		activity = this;

		/** 点击关闭 */
		Button back = (Button) findViewById(R.id.back_button);
		back.setOnClickListener(new EnchashShowBankCloseListener(this));
		Button notShowconfirmButton = (Button) findViewById(R.id.confirm_button);
		notShowconfirmButton.setVisibility(View.GONE);

		TextView pageTitle = (TextView) findViewById(R.id.page_title);
		productId = getIntent().getStringExtra("productId");
		// take_amount must arrive as a string extra: "100.50" gives 100.5, while a missing extra
		// makes parseDouble throw.
		takeAmount = Double.parseDouble(getIntent()
				.getStringExtra("take_amount"));
		pageTitle.setText("选择银行卡");

		bankListView = (ListView) findViewById(R.id.enchash_show_bank_lv);
		bankListView = (ListView) findViewById(R.id.enchash_show_bank_lv);
		Intent intent = getIntent(); // 获取intent对象
		// Both counters default to 0 when absent.
		withdrawalAllTimes = intent.getIntExtra("withdrawalAllTimes", 0);
		withdrawalTimes = intent.getIntExtra("withdrawalTimes", 0);

		bankListView
				.setOnItemClickListener(new EnchashShowBankItemClickListener(this));
		// 创建适配器
		bankAdapter = new SimpleAdapter(activity, bankItems,
				R.layout.enchash_listitem, new String[] { "bank_logo",
						"bank_title", "current_principal" }, new int[] {
						R.id.bank_logo, R.id.bank_title, R.id.card_number });
		// 在列表显示适配器数据
		bankListView.setAdapter(bankAdapter);
		// Measured while bankItems is still empty; it is measured again after parsing below.
		CommonUtil.setListViewHeightBasedOnChildren(bankListView);

		String data = getIntent().getStringExtra("array");

		// If the JSON cannot be parsed, a toast is shown and the list stays empty.
		try {

			bankArray = new JSONArray(data);
			this.getData(bankArray);
			// getData fills the adapter's backing list directly, so the adapter must be notified
			// before the height is recomputed.
			bankAdapter.notifyDataSetChanged();
			// 设置高度
			CommonUtil.setListViewHeightBasedOnChildren(bankListView);
		} catch (JSONException e1) {
			e1.printStackTrace();
			CommonUtil.getToast("页面木有加载出来" , this);
		}
	}

	/**
	 * 解析银行卡数据
	 *
	 */
	public List<Map<String, Object>> getData(JSONArray bankArray) {
		// 函数参数为JSONArray类型
		if (bankArray != null) { // 判断此JSONArray是否为null
			// 将此JSONArray转换为HashMap所存储的List
			try {
				// A JSONException stops the loop midway; cards already added stay in the list.
				for (int i = 0; i < bankArray.length(); i++) {
					JSONObject bank = bankArray.getJSONObject(i);
					String cardNumber = bank.getString("card_number");
					// 创建集合
					Map<String, Object> item = new HashMap<String, Object>();

					// bank_id must be a valid index into both arrays; an index outside them throws
					// ArrayIndexOutOfBoundsException, which the JSONException catch does not
					// handle.
					item.put("bank_logo", bankLogoIds[bank.getInt("bank_id")]);

					// Title is the bank name followed by the masked card number in parentheses,
					// e.g. name N and masked number M give "N(M)".
					item.put(
							"bank_title",
							bankNames[bank.getInt("bank_id")]
									+ "("
									+ BankCardUtils
											.maskBankCardNumber(cardNumber)
									+ ")");

					// Stored under current_principal but shown in the card_number view, according
					// to the adapter mapping.
					item.put("current_principal",
							bank.getString("current_principal"));

					// 添加集合
					bankItems.add(item);

				}

			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		// Returns the field itself, so repeated calls keep accumulating entries.
		return bankItems;
	}

	/**
	 * position indexes bankArray, and an invalid index makes getJSONObject throw. finish removes
	 * this list page, so going back from the withdrawal page skips it.
	 */
	public void otherEnchash(int position, JSONArray bankArray,
			int withdrawalAllTimes, int withdrawalTimes, double takeAmount,
			String productId) throws JSONException {
		String data = bankArray.getJSONObject(position).toString();

		Intent intent = new Intent(activity, EnchashmentActivity.class);
		intent.putExtra("arrMap", data);
		intent.putExtra("withdrawalAllTimes", withdrawalAllTimes);
		intent.putExtra("withdrawalTimes", withdrawalTimes);
		intent.putExtra("take_amount", takeAmount);
		intent.putExtra("productId", productId);
		startActivity(intent);
		finish();
	}

	/**
	 * Accessor names differ from the fields: getEnchashMessage returns withdrawalAllTimes,
	 * getEnchashAmount returns withdrawalTimes, getPrincipal returns takeAmount and
	 * getSourceActivity returns productId.
	 */
	public static JSONArray getBankData(EnchashShowBankActivity enchashShowBankActivity) {
		return enchashShowBankActivity.bankArray;
	}

	public static int getEnchashMessage(EnchashShowBankActivity enchashShowBankActivity) {
		return enchashShowBankActivity.withdrawalAllTimes;
	}

	public static int getEnchashAmount(EnchashShowBankActivity enchashShowBankActivity) {
		return enchashShowBankActivity.withdrawalTimes;
	}

	public static double getPrincipal(EnchashShowBankActivity enchashShowBankActivity) {
		return enchashShowBankActivity.takeAmount;
	}

	public static String getSourceActivity(EnchashShowBankActivity enchashShowBankActivity) {
		return enchashShowBankActivity.productId;
	}
	
}
