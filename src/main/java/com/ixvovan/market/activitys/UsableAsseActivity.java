/*
 * Shows the signed-in user's account assets. onCreate sets up the title bar, a help dialog that
 * explains how the total is made up, and click targets that open asset lists. Each onResume posts
 * an accountAsset query for the stored USER_CODE. The reply goes to UsableAsseResponseHandler,
 * which receives this activity and can reach its dialogs and text views through the static
 * accessors at the bottom. Because the query runs in onResume, coming back from any page opened
 * here starts a fresh query.
 */
package com.ixvovan.market.activitys;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.loopj.android.http.RequestParams;

import unnamed.UsableAsseDismissListener;
import unnamed.UsableAsseCloseListener;
import unnamed.UsableAsseQueryListener;
import unnamed.UsableAsseShowListener;
import unnamed.AssetListOpenListener;
import unnamed.CurrentAssetListOpenListener;
import unnamed.AccumulativeOpenListener;
import unnamed.UsableAsseResponseHandler;
import unnamed.AppHttpApiClient;
import unnamed.CommonUtil;

/**
 * 可用资产列表
 * 
 */
public class UsableAsseActivity extends BaseActivity{
	private SharedPreferences preferences;
	private TextView accountAssetsText;
	private Dialog loadingDialog;
	/**
	 * Same object as this. It is set in onCreate and exposed through getActivity for helpers that
	 * need the activity.
	 */
	private UsableAsseActivity activity;
	private TextView totalAssetsText;
	private TextView totalProfitText;
	private Dialog helpDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usable_account);
		activity = UsableAsseActivity.this;
		loadingDialog = CommonUtil.getDialog(activity);
		helpDialog = CommonUtil.getHelpDialog(activity);
		
		Button btnClose = (Button) helpDialog.findViewById(R.id.dialog_dismiss);
		btnClose.setOnClickListener(new UsableAsseDismissListener(this));
		
		TextView txtContent = (TextView) helpDialog.findViewById(R.id.dialog_txt1);
		// Help text: total assets equal the account balance, plus the principal and interest of
		// held fixed-term products, plus that of held demand products.
		txtContent.setText("总资产=账户余额+持有定期产品本息+持有活期产品本息");
		// Kept as a field because onResume reads USER_CODE from this preference file again on
		// every resume.
		preferences = activity.getSharedPreferences("USER_DATA", MODE_PRIVATE);
		TextView txttitle = (TextView) findViewById(R.id.Title_txt);
		txttitle.setText("账户资产");
		accountAssetsText = (TextView) findViewById(R.id.usable_money_txt);
		Button finish = (Button) findViewById(R.id.backBtn);
		finish.setOnClickListener(new UsableAsseCloseListener(this));
		Button reload = (Button) findViewById(R.id.nextBtn);
		reload.setText("刷新");
		reload.setOnClickListener(new UsableAsseQueryListener(this));
		
		TextView help = (TextView) findViewById(R.id.clickhelp);
		help.setOnClickListener(new UsableAsseShowListener(this));
		totalAssetsText = (TextView) findViewById(R.id.total_txt);
		totalProfitText = (TextView) findViewById(R.id.second_txt);
		TextView sumProfit = (TextView) findViewById(R.id.first_txt);
		// The cumulative profit shown here comes only from the launching intent and is not part of
		// the asset query.
		sumProfit.setText(getIntent().getStringExtra("sumProfit"));
		
		RelativeLayout total = (RelativeLayout) findViewById(R.id.layout_total);
		RelativeLayout second = (RelativeLayout) findViewById(R.id.layout_second);
		total.setOnClickListener(new AssetListOpenListener(this));
		second.setOnClickListener(new CurrentAssetListOpenListener(this));
		RelativeLayout plan = (RelativeLayout) findViewById(R.id.layout_third);
		plan.setOnClickListener(new AccumulativeOpenListener(this));
	}

	@Override
	protected void onResume() {
		// An empty string is the fallback when no USER_CODE is stored, and the query is still sent
		// with it.
		String usercode = preferences.getString("USER_CODE", "");
		sinaAccountAssets(usercode);
		super.onResume();
	}

	/**
	 * The loading dialog and its animation start before the post, so they are visible while the
	 * request is in flight. The request body is user_code plus target=accountAsset.
	 */
	public void sinaAccountAssets(String usercode) {
		loadingDialog.show();
		CommonUtil.imageAnimation(activity, loadingDialog);
		RequestParams params = new RequestParams("user_code", usercode);
		params.put("target", "accountAsset");
		AppHttpApiClient.sinaAccountAssetsPost(params, new UsableAsseResponseHandler(this));
	}

	// accessors for the listeners and handlers split out into unnamed
	public static TextView getAccountAssetsText(UsableAsseActivity a) { return a.accountAssetsText; }
	public static UsableAsseActivity getActivity(UsableAsseActivity a) { return a.activity; }
	public static Dialog getHelpDialog(UsableAsseActivity a) { return a.helpDialog; }
	public static Dialog getLoadingDialog(UsableAsseActivity a) { return a.loadingDialog; }
	public static SharedPreferences getPreferences(UsableAsseActivity a) { return a.preferences; }
	public static TextView getTotalAssetsText(UsableAsseActivity a) { return a.totalAssetsText; }
	public static TextView getTotalProfitText(UsableAsseActivity a) { return a.totalProfitText; }
}
