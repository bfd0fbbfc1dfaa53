/*
 * Shows the user's bank cards in a list and reloads them from the server on every resume, unless
 * the inherited isLocked flag is set, in which case the screen closes. onCreate connects the
 * header buttons, the list and the add-card controls to listener classes that receive this
 * activity. loadCardList shows the loading dialog and posts user_id to
 * AppHttpApiClient.bankCardListPost with a BankCardListResponseHandler2. The static accessors give
 * those classes the card list, the user id, the logger, and the refresh and save steps.
 */
package com.ixvovan.market.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import unnamed.AppHttpApiClient;
import unnamed.BankCardListAdapter;
import unnamed.BankCardListResponseHandler2;
import unnamed.BankCardManageAddListener;
import unnamed.BankCardManageCloseListener;
import unnamed.BankCardManageHelpListener;
import unnamed.BankCardManageItemClickListener;
import unnamed.BankCardManageReloadListener;
import unnamed.CommonUtil;
import unnamed.DsLogger;

public class BankCardManageActivity extends BaseActivity {
	
	private DsLogger logger7 = DsLogger.getLogger(this.getClass().getSimpleName());
	
	private ImageView bankLogoView;
	public TextView emptyView;
	public TextView addCardView;
	
	private Activity activity = null;
	/**
	 * Created once and never replaced in this class, so getCardList always returns this same list
	 * object.
	 */
	private List<Map<String, Object>> cardList = new ArrayList<Map<String, Object>>();
	
	public BankCardListAdapter adapter;
	
	public Dialog loadingDialog;
	
	/**
	 * HTML with two colour runs: grey for the notice and blue for the change-card phrase. In this
	 * class it is only a string and is not rendered here.
	 */
	public String tipHtml = "<html><font color=\"#666666\">资金为同卡进出，产品到期前请勿注销银行卡"+
			"如需换卡请点击</font><font color=\"#007aff\">更换银行卡</font></html>";
	
	private int userId;
	
	/**
	 * Starts as an empty array; it is public, so code outside the class can read or replace it.
	 */
	public JSONArray cardsJson = new JSONArray();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bank_card_manage_tester);
		((TextView)findViewById(R.id.header_label)).setText("银行卡管理");
		((Button)findViewById(R.id.btn_back)).setOnClickListener(new BankCardManageCloseListener(this));
		Button optionBtn=(Button)findViewById(R.id.btn_help);
		// The help button is relabelled and reused as a refresh button.
		optionBtn.setText("刷新");
		optionBtn.setOnClickListener(new BankCardManageReloadListener(this));
		activity = this;
		bankLogoView=(ImageView)findViewById(R.id.bank_logo);
		
		addCardView = (TextView)findViewById(R.id.add_card);
		addCardView.setOnClickListener(new BankCardManageHelpListener(this));
		
		emptyView = (TextView)findViewById(R.id.empty_message);
		
		// A missing USER_ID yields 0, and that 0 is then sent as user_id in every list request.
		userId=activity.getSharedPreferences("USER_DATA", Context.MODE_PRIVATE).getInt("USER_ID", 0);
		//初始化dialog
		loadingDialog = CommonUtil.getDialog(this);
		
		//初始化listview
		ListView cardListView=(ListView)findViewById(R.id.bank_list);
		adapter=new BankCardListAdapter(this, this);
		cardListView.setAdapter(adapter);
		
		cardListView.setOnItemClickListener(new BankCardManageItemClickListener(this));
		
		((Button)findViewById(R.id.submitButton)).setOnClickListener(new BankCardManageAddListener(this));
		
	}
	
	@Override
	public void onResume(){
		super.onResume();
		// isLocked comes from BaseActivity. When it is true the activity finishes without
		// reloading the list or reporting the resume to MobclickAgent.
		if(isLocked){
			finish();
		}
		else{
			MobclickAgent.onResume(this);
			loadCardList();
		}
	}
	@Override
	public void onPause(){
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	
	private void loadCardList(){	
		loadingDialog.show();
		CommonUtil.imageAnimation(activity, loadingDialog);
		// The request carries only the user id; for a stored id of 42, the body is user_id=42.
		RequestParams params = new RequestParams("user_id",userId);
		AppHttpApiClient.bankCardListPost(params, new BankCardListResponseHandler2(this));
	}
	
	//存储用户实名信息
	private void saveUserBankInfo(String idCard,String name){
		SharedPreferences prefs=activity.getSharedPreferences("USER_DATA", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=prefs.edit();
		editor.putString("USER_ID_CARD", idCard);
		editor.putString("USER_AUTHENTIC_NAME", name);
		editor.commit();
	}
	
	@Override
	protected void onStop(){
		loadingDialog.dismiss();
		super.onStop();
	}
	

	// accessors for the listeners and handlers split out into unnamed
	public static Activity getActivity(BankCardManageActivity a) { return a.activity; }
	public static ImageView getBankLogoView(BankCardManageActivity a) { return a.bankLogoView; }
	public static List<Map<String, Object>> getCardList(BankCardManageActivity a) { return a.cardList; }
	public static int getUserId(BankCardManageActivity a) { return a.userId; }
	public static DsLogger getManageLogger(BankCardManageActivity a) { return a.logger7; }
	public static void invokeRefresh(BankCardManageActivity a) { a.loadCardList(); }
	public static void saveBankInfo(BankCardManageActivity a, String idCard, String name) { a.saveUserBankInfo(idCard, name); }
}
