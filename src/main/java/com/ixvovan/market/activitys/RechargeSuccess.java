/*
 * Shows the recharge result screen: it sets the header, hides the right header button, and passes
 * the back and complete buttons to separate listener classes that each hold this activity.
 */
package com.ixvovan.market.activitys;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.ixvovan.market.R;

import unnamed.RechargeSuccessBackListener;
import unnamed.RechargeSuccessCloseListener;

public class RechargeSuccess extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_success);
        // 页面标题
        final TextView headText = (TextView) findViewById(R.id.headText);
        final Button backBtn = (Button) findViewById(R.id.leftBtn);
        backBtn.setOnClickListener(new RechargeSuccessCloseListener(this));
        Button rightBtn = (Button) findViewById(R.id.rightBtn);
        rightBtn.setVisibility(Button.GONE);
        Button completeBtn = (Button) findViewById(R.id.complete);
        completeBtn.setOnClickListener(new RechargeSuccessBackListener(this));
        headText.setText("\u5145\u503c");
    }
}
