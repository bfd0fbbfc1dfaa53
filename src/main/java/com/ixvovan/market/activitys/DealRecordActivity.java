/*
 * Lists the user's current-deposit investment records. onCreate builds a loading dialog and a
 * message dialog that closes only through its OK button. It then reads USER_ID, binds a
 * RecordListAdapter over the records list, attaches an item click listener and immediately
 * requests the records with a DealRecordFetchHandler holding this activity. The static accessors
 * return private fields, and several pairs return the same field under different names.
 */
package com.ixvovan.market.activitys;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccumulativeRecord;
import unnamed.DealRecordCloseListener;
import unnamed.DealRecordDismissListener;
import unnamed.DealRecordFetchHandler;
import unnamed.DealRecordItemClickListener;
import unnamed.AppHttpApiClient;
import unnamed.RecordListAdapter;
import unnamed.CommonUtil;

/**
 * <dl>
 * 投资记录界面
 * <dt>详细描述：显示投资记录。</dt>
 * </dl>
 */
public class DealRecordActivity extends BaseActivity {
	/** activity */
	private DealRecordActivity activity;
	/** 活期宝投资记录 */
	private List<AccumulativeRecord> records = new ArrayList<AccumulativeRecord>();
	/**
	 * Defaults to 0 when no USER_ID is stored.
	 */
	private int userId;
	private ListView recordListView;
	/**
	 * Built over the records field, which getRecords and getRecordList also return.
	 */
	private RecordListAdapter recordAdapter;
	private Dialog loadingDialog;
	/**
	 * The message dialog and its text view are reachable as getConfirmDialog/getAlertDialog and
	 * getAlertMessageView.
	 */
	private Dialog confirmDialog;
	private TextView confirmMessageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dealrecord_view);
		activity = this;
		loadingDialog = CommonUtil.getDialog(activity);
		confirmDialog = new Dialog(activity, R.style.Loading_Dialog);
		confirmDialog.setContentView(R.layout.loading_transparency_dialog);
		confirmMessageView = (TextView) confirmDialog.findViewById(R.id.confirm_text);
		Button confirmOkButton = (Button) confirmDialog.findViewById(R.id.confirm_text_ok);
		confirmOkButton.setOnClickListener(new DealRecordDismissListener(this));
		// Outside touches do not close the message dialog; only its OK button does.
		confirmDialog.setCanceledOnTouchOutside(false);

		/** 标题 */
		TextView pageTitle = (TextView) findViewById(R.id.page_title);
		pageTitle.setText("全部");

		Button notShowconfirmButton = (Button) findViewById(R.id.confirm_button);
		notShowconfirmButton.setVisibility(View.GONE);

		/** 返回按钮 */
		Button backButton = (Button) findViewById(R.id.back_button);
		backButton.setOnClickListener(new DealRecordCloseListener(this));

		/** 读取缓存获取用户id **/
		userId = activity.getSharedPreferences(
				"USER_DATA", Context.MODE_PRIVATE).getInt("USER_ID" , 0);

		recordListView = (ListView) findViewById(R.id.all_record);
		// 创建适配器
		recordAdapter = new RecordListAdapter(records , activity, true);
		recordListView.setAdapter(recordAdapter);
		
		recordListView.setOnItemClickListener(new DealRecordItemClickListener(this));// listView的点击事件
		// The request is made only in onCreate, so the list loads once per creation and is not
		// refreshed on resume.
		userCurrentDeposit(userId);

	}

	/**
	 * Public and driven by its argument, so the load can be repeated for any user id; it shows the
	 * loading dialog before posting user_id.
	 */
	public void userCurrentDeposit(int userId) {
		// 获取数据
		loadingDialog.show();
		CommonUtil.imageAnimation(activity, loadingDialog);
		RequestParams requestParams = new RequestParams("user_id", userId);
		AppHttpApiClient.userCurrentDepositPost(requestParams,
				new DealRecordFetchHandler(this));

	}

	public static Dialog getConfirmDialog(DealRecordActivity dealRecordActivity) {
		return dealRecordActivity.confirmDialog;
	}

	public static DealRecordActivity getActivity(DealRecordActivity dealRecordActivity) {
		return dealRecordActivity.activity;
	}

	public static List<AccumulativeRecord> getRecords(DealRecordActivity dealRecordActivity) {
		return dealRecordActivity.records;
	}

	public static Dialog getLoadingDialog(DealRecordActivity dealRecordActivity) {
		return dealRecordActivity.loadingDialog;
	}

	public static RecordListAdapter getRecordAdapter(DealRecordActivity dealRecordActivity) {
		return dealRecordActivity.recordAdapter;
	}

	public static TextView getAlertMessageView(DealRecordActivity dealRecordActivity) {
		return dealRecordActivity.confirmMessageView;
	}

	/**
	 * getAlertDialog, getContext and getRecordList return the same fields as getConfirmDialog,
	 * getActivity and getRecords.
	 */
	public static Dialog getAlertDialog(DealRecordActivity dealRecordActivity) { return dealRecordActivity.confirmDialog; }
	public static DealRecordActivity getContext(DealRecordActivity dealRecordActivity) { return dealRecordActivity.activity; }
	public static List<AccumulativeRecord> getRecordList(DealRecordActivity dealRecordActivity) { return dealRecordActivity.records; }
}
