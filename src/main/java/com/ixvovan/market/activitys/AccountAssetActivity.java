/*
 * Shows three swipeable pages of a user's purchased assets, with a row of three tabs (a text and
 * an indicator image each) that stay highlighted in step with the ViewPager. A tap on a tab moves
 * the pager, and a swipe reports the new page through onPageSelected; both paths end in
 * updateTabs, which keeps exactly one tab selected. The fragment list built in initViews fixes
 * which fragment sits at which page index, and the screen opens on the middle one. A broadcast
 * receiver is registered while the views are built and unregistered in onDestroy. Static accessors
 * let outside helpers reach the pager and change the highlight.
 */
package com.ixvovan.market.activitys;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.ixvovan.market.bean.FragmentViewPagerAdapter;
import com.ixvovan.market.fragments.DeFragment;
import com.ixvovan.market.fragments.DieFragment;
import com.ixvovan.market.fragments.Livefragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountReceiver;
import unnamed.AppConfig;

public class AccountAssetActivity extends BaseActivity implements
                ViewPager.OnPageChangeListener,
                View.OnClickListener {//资产明细
  private ImageView firstTabIndicator, secondTabIndicator, thirdTabIndicator;
  private ViewPager viewPager;
  /**
   * Order of insertion is the page order: index 0, 1 and 2 map to the first, second and third tab
   * in updateTabs and onClick.
   */
  private List<Fragment> fragments = new ArrayList<Fragment>();
  private DieFragment dieFragment;
  private DeFragment deFragment;
  private Livefragment liveFragment;

  private TextView firstTabText, secondTabText, thirdTabText;

  public static int defaultTabOne = -2;
  public static int defaultTabTwo = -2;
  public static int defaultTabThree = -2;
  /**
   * Filled from the "user_id" intent extra in initViews; Bundle.getInt yields 0 when the key is
   * absent.
   */
  public int userId;

  private AccountAssetActivity thisActivity;
  private BroadcastReceiver accountReceiver;
  private Button actionButton;
  
  
  /**
   * Static access to the pager for code that holds an instance, since the field is private.
   */
  public static ViewPager getViewPager(AccountAssetActivity activity){
    return activity.viewPager;
  }
  
  /**
   * Changes only the tab highlight; it does not move the pager, so callers that want both must
   * also set the pager's item.
   */
  public static void selectTab(AccountAssetActivity activity,int position){
    activity.updateTabs(position);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    thisActivity = this;
    AppConfig.setIsOther(true);
    initViews();
  }

  private void initViews() {
    setContentView(R.layout.activity_deposit_account_asset);
    View closeButton = findViewById(R.id.close_button);
    //添加返回
    closeButton.setOnClickListener(this);
    TextView title = (TextView)findViewById(R.id.title_text);
    title.setText("已购资产明细");

    actionButton = (Button)findViewById(R.id.action_button);
    actionButton.setVisibility(View.GONE);

    // The launching intent must carry extras, because getExtras() returns null otherwise and the
    // next line would throw.
    Bundle bundle = this.getIntent().getExtras();
    userId = bundle.getInt("user_id");

    firstTabText = (TextView) findViewById(R.id.first_tab_text);
    secondTabText = (TextView) findViewById(R.id.second_tab_text);
    thirdTabText = (TextView) findViewById(R.id.third_tab_text);
    firstTabText.setOnClickListener(this);
    secondTabText.setOnClickListener(this);
    thirdTabText.setOnClickListener(this);
    firstTabIndicator = (ImageView) findViewById(R.id.first_tab_indicator);
    secondTabIndicator =
                    (ImageView) findViewById(R.id.second_tab_indicator);
    thirdTabIndicator =
                    (ImageView) findViewById(R.id.third_tab_indicator);
    viewPager = (ViewPager) findViewById(R.id.view_pager);

    dieFragment = new DieFragment();
    deFragment = new DeFragment();
    liveFragment = new Livefragment();
    // Pages are die, live, de, in that order, which differs from the field order above: the second
    // tab shows liveFragment.
    fragments.add(dieFragment);
    fragments.add(liveFragment);
    fragments.add(deFragment);
    // The adapter instance is not kept in a field; the pager and the fragment list are handed to
    // its constructor.
    new FragmentViewPagerAdapter(thisActivity.getSupportFragmentManager(),
                    viewPager, fragments);
    //初始显示第二页
    viewPager.setCurrentItem(1);
    viewPager.setOnPageChangeListener(this);
    updateTabs(1);
    //添加更新资产明细的广播监听
    registerAccountReceiver();
  }

  @Override
  public void onPageScrollStateChanged(int positon) {

  }

  @Override
  public void onClick(View view) {
    // Each tab sets its highlight first and then moves the pager; if the page actually changes,
    // onPageSelected repeats updateTabs with the same index, which is harmless.
    switch (view.getId()) {
      case R.id.close_button:
        finish();
        break;
      case R.id.first_tab_text:
        updateTabs(0);
        viewPager.setCurrentItem(0);
        break;
      case R.id.second_tab_text:
        updateTabs(1);
        viewPager.setCurrentItem(1);
        break;
      case R.id.third_tab_text:
        updateTabs(2);
        viewPager.setCurrentItem(2);
        break;
      default:
        break;
    }
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int position) {
    // Only positions 0 to 2 exist; any other value leaves the highlight unchanged.
    switch (position) {
      case 0:
        updateTabs(0);
        break;
      case 1:
        updateTabs(1);
        break;
      case 2:
        updateTabs(2);
        break;
      default:
        break;
    }
  }
  /**
   * 添加更新资产明细的广播监听
   */
  private void registerAccountReceiver() {
    // Listens for the account-update action; the receiver is given this activity so it can act on
    // the screen when such a broadcast arrives.
    IntentFilter filter = new IntentFilter("com.jucatcat.market.accout");
    accountReceiver = new AccountReceiver(this);
    thisActivity.registerReceiver(accountReceiver, filter);
  }

  @Override
  protected void onDestroy() {
    //销毁时 移除广播
    if (accountReceiver != null) {
      thisActivity.unregisterReceiver(accountReceiver);
      accountReceiver = null;
    }
    super.onDestroy();
  }
  /**
   * 更新tab选中状态
   * @param currentId 选中的tab序号
   */
  private void updateTabs(int currentId) {
    // All six views are cleared first so that only one tab remains selected. Example:
    // updateTabs(2) selects just the third text and indicator; an index outside 0 to 2 leaves
    // every tab unselected.
    secondTabText.setSelected(false);
    secondTabIndicator.setSelected(false);
    firstTabText.setSelected(false);
    firstTabIndicator.setSelected(false);
    thirdTabText.setSelected(false);
    thirdTabIndicator.setSelected(false);
    switch (currentId) {
      case 0:
        firstTabText.setSelected(true);
        firstTabIndicator.setSelected(true);
        break;
      case 1:
        secondTabText.setSelected(true);
        secondTabIndicator.setSelected(true);
        break;
      case 2:
        thirdTabText.setSelected(true);
        thirdTabIndicator.setSelected(true);
        break;
      default:
        break;
    }
  }
}
