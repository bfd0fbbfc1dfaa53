/*
 * Static supported-banks screen: it sets the title, hides the right header button and closes
 * through HelpCloseListener, while the content comes from the activity_help layout.
 */
package com.ixvovan.market.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixvovan.market.R;

import unnamed.HelpCloseListener;

public class HelpActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);

		TextView titleText = (TextView) findViewById(R.id.text_title);
		titleText.setText("支持银行");
		Button rightButton = (Button) findViewById(R.id.button_right);
		rightButton.setVisibility(View.GONE);
		Button closeButton = (Button) findViewById(R.id.button_close);
		closeButton.setOnClickListener(new HelpCloseListener(this));
	}
}
