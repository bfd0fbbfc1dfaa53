/*
 * Shows vouchers in three tabs. initViews builds a ViewPager over three VoucherFragment pages,
 * created with the type strings "1", "2" and "3", and places a tab label and an indicator image
 * above each page. Each label gets a TabClickListener with index 0, 1 or 2, in the same order the
 * fragments were added. A TabPageChangeListener follows page changes. Both listener types receive
 * this activity and reach the pager, labels and indicators through the static accessors.
 */
package com.ixvovan.market.activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.ixvovan.market.bean.FragmentViewPagerAdapter;
import com.ixvovan.market.fragments.VoucherFragment;

import java.util.ArrayList;

import unnamed.FinishClickListener2;
import unnamed.TabPageChangeListener;
import unnamed.TabClickListener;

/**
 * 代金券界面
 *
 */
public class VoucherActivity extends BaseActivity {

    private ViewPager viewPager;

    private TextView textOne;
    private TextView textTwo;
    private TextView textThree;

    /**
     * Filled once in initViews. The order of the adds sets the page order.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    private VoucherActivity activity;

    private ImageView indicatorTwo;

    private ImageView indicatorThree;

    private ImageView indicatorOne;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voucher_main);
        activity = VoucherActivity.this;
        initViews();
    }

    private void initViews(){
        TextView title = (TextView) findViewById(R.id.Title_txt);
        title.setText("代金券");
        Button backBtn = (Button) findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new FinishClickListener2(this));
        Button nextBtn = (Button) findViewById(R.id.nextBtn);
        nextBtn.setVisibility(View.GONE);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        // Each page is a VoucherFragment that differs only in the string passed to its
        // constructor.
        fragments.add(new VoucherFragment("1"));
        fragments.add(new VoucherFragment("2"));
        fragments.add(new VoucherFragment("3"));

        // The adapter receives the fragment manager, the pager and the fragment list. This
        // activity keeps no reference to it.
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(activity.getSupportFragmentManager(), viewPager, fragments);

        textOne = (TextView) findViewById(R.id.tab_textone);
        textOne.setOnClickListener(new TabClickListener(this,0));
        indicatorOne = (ImageView) findViewById(R.id.tab_cursora);

        textTwo = (TextView) findViewById(R.id.tab_texttwo);
        textTwo.setOnClickListener(new TabClickListener(this,1));
        indicatorTwo = (ImageView) findViewById(R.id.tab_cursorb);

        textThree = (TextView) findViewById(R.id.tab_textthree);
        textThree.setOnClickListener(new TabClickListener(this,2));
        indicatorThree = (ImageView) findViewById(R.id.tab_cursorc);

        // The initial state selects page 0, its label and its indicator together. Tabs two and
        // three start unselected.
        viewPager.setCurrentItem(0);//0开始
        textOne.setSelected(true);
        indicatorOne.setSelected(true);

        // Registered last, after the initial selection is already in place.
        viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
    }

    // accessors for the listeners and handlers split out into unnamed
    public static ViewPager getViewPager(VoucherActivity a) { return a.viewPager; }
    public static ImageView getTabIndicatorOne(VoucherActivity a) { return a.indicatorOne; }
    public static TextView getTabTextOne(VoucherActivity a) { return a.textOne; }
    public static ImageView getTabIndicatorTwo(VoucherActivity a) { return a.indicatorTwo; }
    public static TextView getTabTextTwo(VoucherActivity a) { return a.textTwo; }
    public static ImageView getTabIndicatorThree(VoucherActivity a) { return a.indicatorThree; }
    public static TextView getTabTextThree(VoucherActivity a) { return a.textThree; }
}
