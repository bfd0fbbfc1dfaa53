/*
 * Confirms a successful card binding. On creation it sends the finish broadcast, then fills the
 * header and a congratulation message built from the masked bankNumber extra. The close and back
 * buttons are handled by their own listener classes.
 */
package com.ixvovan.market.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixvovan.market.R;

import unnamed.BankCardUtils;
import unnamed.SinaBankSuccessBackListener;
import unnamed.SinaBankSuccessCloseListener;

public class SinaBankSuccessActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sina_bank_success);

        // Any receiver registered for this action is notified as soon as this screen is created.
        Intent intent0 = new Intent("com.jucatcat.market.finish");
        sendBroadcast(intent0);

        // back
        Button button_close = (Button) findViewById(R.id.button_close);
        button_close.setOnClickListener(new SinaBankSuccessCloseListener(this));

        TextView title = (TextView) findViewById(R.id.title);
        title.setText("绑卡成功");

        Button button_message = (Button) this.findViewById(R.id.button_message);
        button_message.setVisibility(View.GONE);

        String bankNumber = getIntent().getStringExtra("bankNumber");
        TextView bankNumberText = (TextView) findViewById(R.id.success_bank_number);
        // Only the masked form of the card number is shown.
        bankNumberText.setText("恭喜您," + BankCardUtils.maskBankCardNumber(bankNumber) + "的银行卡绑卡成功。");

        Button backButton = (Button) findViewById(R.id.back_button);
        backButton.setOnClickListener(new SinaBankSuccessBackListener(this));
    }
}
