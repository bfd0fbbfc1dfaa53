/*
 * Shows a repayment plan. The rate, term, amount and product id arrive as intent extras; initData
 * builds the views and an empty list bound to RepaymentListAdapter. initView shows the loading
 * dialog and posts those four values, and RepayPlanResponseHandler fills the list through the
 * static accessors. initView uses the dialog that initData creates, so initData must run first.
 * Tapping a row toggles that row's detail flag and pushes the whole list back to the adapter.
 * refreshView collapses every row.
 */
package com.ixvovan.market.activitys;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.LogUtils;
import unnamed.DateUtils;
import unnamed.AppHttpApiClient;
import unnamed.NumberFormatUtil;
import unnamed.PlanDetail;
import unnamed.RepaymentListAdapter;
import unnamed.RepayPlanResponseHandler;

public class RepayPlanActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    private TextView dateView;
    private TextView moneyView;
    private TextView rateView;
    private TextView termView;
    private ListView planListView;
    private List<PlanDetail> planItems;
    private String annualRate;
    private String term;
    private String money;
    private String productId;
    private RepaymentListAdapter planAdapter;
    private Dialog loadingDialog;

    @Override
    protected void initData() {
        setContentView(R.layout.activity_replayplan);
        // The rate must be a number: Double.valueOf below throws if this extra is missing or
        // unparsable.
        annualRate = getIntent().getStringExtra("rate");
        term = getIntent().getStringExtra("term");
        money = getIntent().getStringExtra("money");
        productId = getIntent().getStringExtra("product_id");
        LogUtils.i("devlog", "money");
        findViewById(R.id.leftBtn).setOnClickListener(this);
        findViewById(R.id.rightBtn).setVisibility(View.INVISIBLE);

        // Built directly here with a custom style instead of CommonUtil.getDialog; a touch outside
        // cannot dismiss it while the request runs.
        loadingDialog = new Dialog(this,
                R.style.MyCustomDialog);
        loadingDialog.setContentView(R.layout.loading_process_dialog_anim);
        loadingDialog.setCanceledOnTouchOutside(false);

        moneyView = (TextView) findViewById(R.id.money);
        moneyView.setText(money);

        dateView = (TextView) findViewById(R.id.date);
        // The date shown is the device's current date, not a value from the plan.
        dateView.setText(DateUtils.getCurrentDate("MM\u6708dd\u65e5"));

        rateView = (TextView) findViewById(R.id.rate);
        rateView.setText(NumberFormatUtil.rate2(Double.valueOf(annualRate))
                + "%");

        termView = (TextView) findViewById(R.id.term);
        termView.setText(term);

        final TextView headText = (TextView) findViewById(R.id.headText);
        headText.setText("\u8fd8\u6b3e\u8ba1\u5212\u660e\u7ec6");

        planListView = (ListView) findViewById(R.id.listview);
        planListView.setOnItemClickListener(this);
        planItems = new ArrayList<PlanDetail>();
        // The adapter starts with the same list object that the handler later fills or replaces
        // through setPlanItems.
        planAdapter = new RepaymentListAdapter(this, planItems);
        planListView.setAdapter(planAdapter);
    }

    @Override
    protected void initView() {
        loadingDialog.show();
        RequestParams rp = new RequestParams();
        rp.add("annual_rate", annualRate);
        rp.add("term", term);
        rp.add("money", money);
        rp.add("product_id", productId);
        LogUtils.i("devlog", "rate:" + annualRate + " term:" + term
                + " money:" + money + " productId:" + productId);
        AppHttpApiClient.repayPlayPost(rp, new RepayPlanResponseHandler(this));

    }

    /**
     * Clears every row's detail flag; a null or empty list is left alone.
     */
    private void hideAllDetails() {
        if (planItems != null && planItems.size() > 0) {
            for (PlanDetail item : planItems) {
                item.setShowHide(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PlanDetail planDetail = planItems.get(position);
        if (planDetail.isShowHide()) {
            planDetail.setShowHide(false);
        } else {
            planDetail.setShowHide(true);
        }
        planAdapter.updateList(planItems);
    }

    // accessors for the listeners and handlers split out into unnamed
    public static Dialog getLoadingDialog(RepayPlanActivity a) { return a.loadingDialog; }
    public static RepaymentListAdapter getPlanAdapter(RepayPlanActivity a) { return a.planAdapter; }
    public static List<PlanDetail> getPlanItems(RepayPlanActivity a) { return a.planItems; }
    public static void setPlanItems(RepayPlanActivity a, List<PlanDetail> v) { a.planItems = v; }
    /**
     * Only collapses the rows; redrawing is left to the caller.
     */
    public static void refreshView(RepayPlanActivity a) { a.hideAllDetails(); }
}
