/*
 * Renders a countdown carried in message arguments onto six single-digit views of the product
 * detail screen and updates its progress bar. Message 1 carries the remaining seconds in arg1,
 * split into hours, minutes and seconds of two digits each; message 2 carries a progress value in
 * arg2.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ixvovan.market.activitys.ProductDetailDeActivity;

public class ProductDetailCountdownHandler extends Handler {

	final ProductDetailDeActivity activity;

	public ProductDetailCountdownHandler(ProductDetailDeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			StringBuilder sb = new StringBuilder("");
			// Each pair of views takes one two-digit number: two digits are split across both, a
			// single digit gets a leading 0. For arg1 3725 the views read 0 1, 0 2, 0 5, that is 1
			// hour, 2 minutes and 5 seconds.
			sb.append(msg.arg1 / 3600);
			if (sb.length() == 2) {
				ProductDetailDeActivity.getCountdownDays(activity).setText(
						sb.charAt(0) + "");
				ProductDetailDeActivity.getCountdownHours(activity).setText(
						sb.charAt(1) + "");
			} else {
				ProductDetailDeActivity.getCountdownDays(activity).setText("0");
				ProductDetailDeActivity.getCountdownHours(activity).setText(
						sb.charAt(0) + "");
			}
			sb.delete(0, sb.length());
			sb.append((msg.arg1 % 3600) / 60);
			if (sb.length() == 2) {
				ProductDetailDeActivity.getCountdownMinutes(activity).setText(
						sb.charAt(0) + "");
				ProductDetailDeActivity.getCountdownSeconds(activity).setText(
						sb.charAt(1) + "");
			} else {
				ProductDetailDeActivity.getCountdownMinutes(activity).setText(
						"0");
				ProductDetailDeActivity.getCountdownSeconds(activity).setText(
						sb.charAt(0) + "");
			}
			sb.delete(0, sb.length());
			sb.append((msg.arg1 % 3600) % 60);
			if (sb.length() == 2) {
				ProductDetailDeActivity.getCountdownSubSeconds(activity)
						.setText(sb.charAt(0) + "");
				ProductDetailDeActivity.getCountdownTail(activity).setText(
						sb.charAt(1) + "");
			} else {
				ProductDetailDeActivity.getCountdownSubSeconds(activity)
						.setText("0");
				ProductDetailDeActivity.getCountdownTail(activity).setText(
						sb.charAt(0) + "");
			}
			// Once the count reaches zero the countdown is hidden, auto refresh is turned off and
			// the detail is loaded again.
			if (msg.arg1 <= 0) {
				ProductDetailDeActivity.getCountdownLayout(activity)
						.setVisibility(View.GONE);
				ProductDetailDeActivity.setAutoRefresh(activity, false);
				ProductDetailDeActivity.triggerLoadDetail(activity);
			}
			break;
		case 2: {
			ProductDetailDeActivity.getProgressBar(activity).setProgress(
					msg.arg2);
			break;
		}
		}
	}
}
