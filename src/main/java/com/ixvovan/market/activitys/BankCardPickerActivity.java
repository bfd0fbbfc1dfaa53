/*
 * Lists the user's bank cards for selection from a JSON array passed in the intent's map extra,
 * and holds the purchase and coupon extras for the listener classes. buildCardList turns each card
 * into a row with a logo, a masked title and limit text. The row whose index matches the bankIndex
 * extra also gets a check mark. Whether a footer row is added depends on the source screen and the
 * card count. Item clicks and the back button go to listener classes that read this activity's
 * state through the static accessors.
 */
package com.ixvovan.market.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.ixvovan.market.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.BankCardPickerCloseListener;
import unnamed.BankCardPickerItemClickListener;
import unnamed.BankCardUtils;
import unnamed.CommonUtil;

public class BankCardPickerActivity extends BaseActivity {
	
	private List<Map<String, Object>> cardList;
	private Intent pendingIntent;
	public String sourceActivity;
	/**
	 * Public and starts at -1; nothing in this class changes it.
	 */
	public int selectedIndex=-1;
	
	private String productId;
	private String productName;
	private String amount;
	
	private String couponAmount;
	private String couponId;
	private String couponCode;
	private String couponKey;
	
	private BankCardPickerActivity selfActivity;
	
	/**
	 * Both tables are indexed by each card's bank_id, so every bank_id in the JSON has to be a
	 * valid index into them.
	 */
	int[] bankLogoIds = AppConfig.getBankLogoResourceId();
	String[] bankNames = AppConfig.getBankNames();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bank_card_picker_tester);
		selfActivity = this;
		pendingIntent=getIntent();
		sourceActivity=pendingIntent.getStringExtra("SOURCE_ACTIVITY");
		((TextView)findViewById(R.id.header_label)).setText("选择银行卡");
		((Button)findViewById(R.id.btn_back)).setOnClickListener(new BankCardPickerCloseListener(this));
		((Button)findViewById(R.id.btn_help)).setVisibility(View.GONE);
		
		//初始化listview
		ListView bankListView=(ListView)findViewById(R.id.bank_card_list);
		View footerLayout = View.inflate(this, R.layout.bank_picker_footer, null);
		
		cardList = buildCardList();
		
		// From PurchaseActivity the footer is always added with its text left as laid out, and the
		// purchase and coupon extras are kept for the listeners.
		if( "PurchaseActivity".equals(sourceActivity) ){
			bankListView.addFooterView(footerLayout);
			productId = pendingIntent.getStringExtra("product_id");
			productName = pendingIntent.getStringExtra("product_name");
			amount = pendingIntent.getStringExtra("amount");
			
			couponAmount = pendingIntent.getStringExtra("coupon_amount");
			couponId = pendingIntent.getStringExtra("coupon_id");
			couponCode = pendingIntent.getStringExtra("coupon_code");
			couponKey = pendingIntent.getStringExtra("coupon_key");
		}
		//卡数少于5张时显示添加银行卡键，否则不显示
		else if(cardList.size()<5){
			TextView bankFooterView = (TextView)footerLayout.findViewById(R.id.footer_add_card);
			bankFooterView.setText("添加银行卡");
			bankListView.addFooterView(footerLayout);
		}
		// buildCardList runs a second time here, so the adapter holds a different list object from
		// cardList, though with the same contents for the same intent.
		SimpleAdapter adapter = new SimpleAdapter(this, buildCardList()
				, R.layout.bank_card_picker_item, new String[]{"bank_logo","bank_title","bank_check","pay_money_limit"}
		, new int[]{R.id.bank_icon,R.id.bank_name,R.id.bank_selector,R.id.limit_info});
		bankListView.setAdapter(adapter);
		
		bankListView.setOnItemClickListener(new BankCardPickerItemClickListener(this));
		
	}
	/**
	 * Only the PurchaseActivity and BalanceBankFragemet sources are parsed; any other source gets
	 * an empty list.
	 */
	private List<Map<String, Object>> buildCardList(){
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		if( "PurchaseActivity".equals(sourceActivity) || "BalanceBankFragemet".equals(sourceActivity) ){
			String json=pendingIntent.getStringExtra("map");
			try {
				JSONArray jsonArray=new JSONArray(json);
				
				for(int i=0;i<jsonArray.length();i++){
					JSONObject cardJson=jsonArray.getJSONObject(i);
					String bankCardNumberMasked=cardJson.getString("bank_card_number");
					Map<String, Object> item = new HashMap<String, Object>();
					item.put("bank_logo", bankLogoIds[cardJson.getInt("bank_id")]);
					item.put("bank_title", bankNames[cardJson.getInt("bank_id")]+"("+BankCardUtils.maskBankCardNumber(bankCardNumberMasked)+")");
					item.put("pay_money_limit", "单笔限额"+CommonUtil.getStrMoney(cardJson.getString("per_purchase_limit"))+",单日限额"+CommonUtil.getStrMoney(cardJson.getString("per_day_limit")));
					// bankIndex defaults to 0, so without that extra the first card is checked;
					// all other rows get no bank_check entry.
					if(i==pendingIntent.getIntExtra("bankIndex", 0)){
						item.put("bank_check", R.drawable.radio_button_checked);
					}
					
					list.add(item);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
		return list;
	}
	
	

	// accessors for the listeners and handlers split out into unnamed
	public static String getAmount(BankCardPickerActivity a) { return a.amount; }
	public static String getCouponAmount(BankCardPickerActivity a) { return a.couponAmount; }
	public static String getCouponCode(BankCardPickerActivity a) { return a.couponCode; }
	public static String getCouponId(BankCardPickerActivity a) { return a.couponId; }
	public static String getCouponKey(BankCardPickerActivity a) { return a.couponKey; }
	public static Intent getPendingIntent(BankCardPickerActivity a) { return a.pendingIntent; }
	public static String getProductId(BankCardPickerActivity a) { return a.productId; }
	public static String getProductName(BankCardPickerActivity a) { return a.productName; }
	public static BankCardPickerActivity getSelfActivity(BankCardPickerActivity a) { return a.selfActivity; }
	public static List<Map<String, Object>> getPickerCardList(BankCardPickerActivity a) { return a.cardList; }
}
