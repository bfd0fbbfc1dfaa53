/*
 * Runs the account-opening steps as fragments in a ViewPager. onCreate registers a broadcast
 * receiver, adds the password fragment and sets the title from AppConfig. It then picks the
 * starting step from AppConfig's process id: 3 for password, 4 for bank card, 5 for amount. For
 * that step it chooses the step image by whether the title is "充值", adds the step's fragment and
 * selects a page. The fragments list is shared with the pager adapter, so each change is followed
 * by notifyDataSetChanged. The back key goes through getIndex using currentIndex, page changes go
 * to a listener object, the tail button opens a notes dialog, and onDestroy unregisters the
 * receiver.
 */
package com.ixvovan.market.activitys;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.ixvovan.market.bean.FragmentViewPagerAdapter;
import com.ixvovan.market.fragments.BalanceBankFragemet;
import com.ixvovan.market.fragments.RechargeMoneyFragemet;
import com.ixvovan.market.fragments.SetPassWordFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.BalanceRegisterPageListener;
import unnamed.BalanceRegisterTabClickListener;
import unnamed.BalanceRegisterTabReceiver;
import unnamed.DialogCancelListener3;

/**
 * 开户流程
 */
public class BalanceRegisterActivity extends BaseActivity implements View
        .OnClickListener {
    // 当前Activity
    private BalanceRegisterActivity activity;
    // 手势
    private ViewPager viewPager;
    // 手势适配器
    private FragmentViewPagerAdapter pagerAdapter;
    // 进行哪一步的流程了
    private ImageView stepImage;
    /**
     * A new password fragment is created on each onCreate and is always the first entry added to
     * fragments.
     */
    private SetPassWordFragment setPasswordFragment;// 定义设置密码Fragmeng对
    // 象
    public List<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Null until registerBalanceReceiver runs, and reset to null once unregistered.
     */
    private BroadcastReceiver balanceReceiver = null;
    /**
     * Stays null unless the process id is 4.
     */
    public BalanceBankFragemet bankFragment = null;// 银行卡页面
    /**
     * Stays null unless the process id is 5.
     */
    public RechargeMoneyFragemet rechargeFragment = null;// 充值金额页面
    /**
     * Read by onKeyDown. While it is 0, back finishes the activity; a value n moves to page n-1.
     */
    public int currentIndex = 0;
    public int selectedPage = 0;

    public static FragmentViewPagerAdapter getPagerAdapter(BalanceRegisterActivity activity) {
        return activity.pagerAdapter;
    }

    public static SetPassWordFragment getSetPasswordFragment(BalanceRegisterActivity activity) {
        return activity.setPasswordFragment;
    }

    public static ImageView getStepImage(BalanceRegisterActivity activity) {
        return activity.stepImage;
    }

    public static BalanceRegisterActivity getActivity(BalanceRegisterActivity activity) {
        return activity.activity;
    }

    public static ViewPager getViewPager(BalanceRegisterActivity activity) {
        return activity.viewPager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_register);
        // 初始化
        activity = this;
        // 注册广播
        registerBalanceReceiver();
        viewPager = (ViewPager) findViewById(R.id.balance_viewer);
        stepImage = (ImageView) findViewById(R.id.balance_step_image);
        // 设置密码
        setPasswordFragment = new SetPassWordFragment();
        // 第一步密码
        fragments.add(setPasswordFragment);
        TextView mTitle = (TextView) findViewById(R.id.title_text);
        mTitle.setText(AppConfig.getBalanceTitle());
        // 返回按钮增加监听事件
        ((Button) findViewById(R.id.backBtn))
                .setOnClickListener(new BalanceRegisterTabClickListener(this));
        // 右上角说明按钮
        Button button = (Button) findViewById(R.id.tailBtn);
        Button tailBtn = (Button) findViewById(R.id.tailBtn);
        // Turns the tail button into an orange "说明" button whose clicks reach onClick below.
        tailBtn.setTextColor(getResources().getColor(R.color.normal_orange));
        tailBtn.setText("说明");
        tailBtn.setOnClickListener(this);
        // The adapter holds the same fragments list, so later add and remove calls change what it
        // shows.
        pagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager
                (), viewPager, fragments);
        // -1 means no step is set; it is replaced with 3 so the switch starts at the password
        // step.
        if (AppConfig.getUserProcessId() == -1) {
            AppConfig.setUserProcess(3);
        }
        switch (AppConfig.getUserProcessId()) {
            case 3:
                //密码
                // 判断属于充值 还是取现
                if ("充值".equals(AppConfig.getBalanceTitle())) {
                    // 设置密码
                    stepImage
                            .setImageResource(R.drawable
                                    .fragment_asset_profit_balance_img1);
                } else {
                    // 设置支付密码
                    stepImage
                            .setImageResource(R.drawable
                                    .fragment_asset_profit_balance_img4);
                }
                // 设置当前页面
                viewPager.setCurrentItem(0);
                selectedPage = 0;
                break;
            case 4:
                //银行卡
                // 第一步密码界面置换成第二步银行卡
                fragments.remove(0);
                // The adapter is notified right after the removal and again after the add, so it
                // sees each change.
                pagerAdapter.notifyDataSetChanged();
                // 设置当前进展
                if ("充值".equals(AppConfig.getBalanceTitle())) {
                    // 绑定银行卡
                    stepImage
                            .setImageResource(R.drawable
                                    .fragment_asset_profit_balance_img2);
                } else {
                    // 绑定提现卡
                    stepImage
                            .setImageResource(R.drawable
                                    .fragment_asset_profit_balance_img5);
                }
                // In this case the password fragment is replaced, leaving the bank fragment as the
                // only entry in fragments.
                bankFragment = new BalanceBankFragemet();
                fragments.add(bankFragment);
                pagerAdapter.notifyDataSetChanged();
                viewPager.setCurrentItem(1);
                selectedPage = 0;
                break;
            case 5:
                //充值金额
                // 判断属于充值 还是取现
                if ("充值".equals(AppConfig.getBalanceTitle())) {
                    // 充值金额
                    stepImage
                            .setImageResource(R.drawable
                                    .fragment_asset_profit_balance_img3);
                } else {
                    // 设置提现金额
                    stepImage
                            .setImageResource(R.drawable
                                    .fragment_asset_profit_balance_img6);
                }
                // Unlike case 4, the password fragment is kept and the recharge fragment is
                // appended after it.
                rechargeFragment = new RechargeMoneyFragemet();
                fragments.add(rechargeFragment);
                pagerAdapter.notifyDataSetChanged();
                viewPager.setCurrentItem(2);
                selectedPage = 0;
                break;
            // Any other process id leaves only the password fragment and sets no step image.
            default:
                break;
        }
        // 切换监听
        pagerAdapter.setOnExtraPageChangeListener
                (new BalanceRegisterPageListener(this));
    }

    private void registerBalanceReceiver() {
        // 监听广播
        IntentFilter intentFilter = new IntentFilter("com.jucatcat.market.balance");
        balanceReceiver = new BalanceRegisterTabReceiver(this);
        activity.registerReceiver(balanceReceiver, intentFilter);
    }

    /**
     * 各个页面间的联系
     *
     * @param index 界面位置
     */
    public void getIndex(int index) {
        // Maps a step to the page before it, for example index 2 goes to page 1. Index 0 closes
        // the flow instead.
        if (0 == index) {
            finish();
        } else {
            viewPager.setCurrentItem(index - 1);
        }
    }

    /**
     * 键盘返回值
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 返回上一页
            getIndex(currentIndex);
            // super.onKeyDown is skipped for the back key, so the default back handling does not
            // run and getIndex alone decides what happens.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // 注销广播
        if (null != balanceReceiver) {
            // The receiver is unregistered through the same reference used to register it; nulling
            // it prevents a second unregister.
            activity.unregisterReceiver(balanceReceiver);
            balanceReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Only the tail button is routed here, since this activity registers itself as that
        // button's click listener.
        switch (v.getId()) {
            case R.id.tailBtn:
                // 增加右上角按钮提示信息对话框
                final Dialog notifyDialog = new Dialog(activity,
                        R.style.product_detail_dialog_style);
                View contentView = View.inflate(this, R.layout
                        .dialog_balance_register_notify, null);
                contentView.findViewById(R.id.ok).setOnClickListener(new
                        DialogCancelListener3(this, notifyDialog));
                notifyDialog.setContentView(contentView);
                notifyDialog.show();
                break;
        }
    }
}
