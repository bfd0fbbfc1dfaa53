/*
 * Lists a user's account transaction records and swaps in an empty-state layout when there are
 * none. Every onResume, including the first one after onCreate, posts the stored user code and the
 * intent's "target" extra through AppHttpApiClient with AccumulativeResponseHandler, and shows the
 * loading dialog first. The adapter is bound to the activity's own items list. Static getters
 * expose that list, the adapter, the dialog and the empty-state refresh, so the response handler
 * can fill the list and update the views.
 */
package com.ixvovan.market.activitys;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccumulativeBackListener;
import unnamed.AccumulativeRecord;
import unnamed.AccumulativeResponseHandler;
import unnamed.AppHttpApiClient;
import unnamed.RecordListAdapter;
import unnamed.CommonUtil;

/**
 * 账户交易明细
 */
public class AccumulativeActivity extends BaseActivity {
  ListView listView;
  /**
   * The adapter is constructed around this same list instance, so any records added must go into
   * this list for the ListView to show them.
   */
  private List<AccumulativeRecord> items = new ArrayList<AccumulativeRecord>();
  private RecordListAdapter adapter;
  private LinearLayout emptyLayout;
  private Dialog loadingDialog;
  private SharedPreferences userPrefs;
  private AccumulativeActivity thisActivity;

  /**
   * Static entry point to the private empty-state toggle, for use after the items list has been
   * changed.
   */
  public static void refreshEmptyState(AccumulativeActivity activity){
    activity.updateEmptyState();
  }

  public static Dialog getLoadingDialog(AccumulativeActivity activity){
    return activity.loadingDialog;
  }
  /**
   * Returns the live list backing the adapter, typed as a raw List, so callers can add to it
   * directly.
   */
  public static List getItems(AccumulativeActivity activity){
    return activity.items;
  }

  public static RecordListAdapter getAdapter(AccumulativeActivity activity){
    return activity.adapter;
  }

  public static AccumulativeActivity getActivity(
          AccumulativeActivity activity) {
    return activity.thisActivity;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.accumulative_activity);
    thisActivity = this;
    loadingDialog = CommonUtil.getDialog(thisActivity);
    userPrefs = thisActivity.getSharedPreferences("USER_DATA", Context.MODE_PRIVATE);
    TextView title = (TextView) findViewById(R.id.title_text);
    title.setText("账户交易明细");
    Button backButton = (Button) findViewById(R.id.close_button);
    backButton.setOnClickListener(new AccumulativeBackListener(this));
    emptyLayout = (LinearLayout) findViewById(
            R.id.no_investment_record_item);
    Button actionButton = (Button) findViewById(R.id.action_button);
    actionButton.setVisibility(View.GONE);
    listView = (ListView) findViewById(R.id.list_view);
    adapter = new RecordListAdapter(items, thisActivity, false);
    listView.setAdapter(adapter);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs the request on every resume, which reloads the records each time the screen comes back.
    // The user code defaults to an empty string, and target is null when the extra is missing.
    String userCode = userPrefs.getString("USER_CODE", "");
    String target = getIntent().getStringExtra("target");
    sinaAccountAssets(userCode, target);
  }
  /**
   * 获取用户账户资产
   * @param userCode 用户编码
   * @param target 查询目标
   */
  public void sinaAccountAssets(String userCode, String target) {
    // The dialog is shown before the post, so it is up for the whole request.
    loadingDialog.show();
    CommonUtil.imageAnimation(thisActivity, loadingDialog);
    RequestParams params = new RequestParams("user_code", userCode);
    params.put("target", target);
    AppHttpApiClient.sinaAccountAssetsPost(params,
                    new AccumulativeResponseHandler(this));
  }
  /*列表为空时显示提示*/
  private void updateEmptyState() {
    // Exactly one of the two views is visible: the list when there is at least one record,
    // otherwise the empty-state layout.
    if (items.size() > 0) {
      //隐藏空列表提示
      emptyLayout.setVisibility(View.GONE);
      //显示列表
      listView.setVisibility(View.VISIBLE);
    } else {
      emptyLayout.setVisibility(View.VISIBLE);
      listView.setVisibility(View.GONE);
    }
  }
}
