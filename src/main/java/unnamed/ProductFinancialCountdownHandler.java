/*
 * Drives the financial screen's countdown one tick per message 1, using the pending seconds held
 * by the activity; the financial response handler sets these before posting the first message.
 * Each tick queues the next one, shows the remaining time on six digit views and counts down by
 * one. Once the count is below zero, the next tick removes queued messages instead.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.ixvovan.market.activitys.ProductFinancialActivity;

public class ProductFinancialCountdownHandler extends Handler {
	final ProductFinancialActivity activity;

	public ProductFinancialCountdownHandler(ProductFinancialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (ProductFinancialActivity.getPendingSeconds(activity) >= 0) {
				// The next tick is queued before rendering, at the activity's refresh delay.
				ProductFinancialActivity.getTickHandler(activity)
						.sendEmptyMessageDelayed(1, ProductFinancialActivity.getRefreshDelay(activity));
				StringBuilder sb = new StringBuilder("");
				// Hours, minutes and seconds each fill two views, with a leading 0 for one digit;
				// 65 pending seconds shows 0 0, 0 1, 0 5.
				sb.append(ProductFinancialActivity.getPendingSeconds(activity) / 3600);
				if (sb.length() == 2) {
					ProductFinancialActivity.getCountdownDays(activity).setText(
							sb.charAt(0) + "");
					ProductFinancialActivity.getCountdownHours(activity).setText(
							sb.charAt(1) + "");
				} else {
					ProductFinancialActivity.getCountdownDays(activity).setText(
							"0");
					ProductFinancialActivity.getCountdownHours(activity).setText(
							sb.charAt(0) + "");
				}
				sb.delete(0, sb.length());
				sb.append((ProductFinancialActivity.getPendingSeconds(activity) % 3600) / 60);
				if (sb.length() == 2) {
					ProductFinancialActivity.getCountdownMinutes(activity).setText(
							sb.charAt(0) + "");
					ProductFinancialActivity.getCountdownSeconds(activity).setText(
							sb.charAt(1) + "");
				} else {
					ProductFinancialActivity.getCountdownMinutes(activity).setText(
							"0");
					ProductFinancialActivity.getCountdownSeconds(activity)
							.setText(sb.charAt(0) + "");
				}
				sb.delete(0, sb.length());
				sb.append((ProductFinancialActivity.getPendingSeconds(activity) % 3600) % 60);
				if (sb.length() == 2) {
					ProductFinancialActivity.getCountdownSubSeconds(activity)
							.setText(sb.charAt(0) + "");
					ProductFinancialActivity.getCountdownTail(activity).setText(
							sb.charAt(1) + "");
				} else {
					ProductFinancialActivity.getCountdownSubSeconds(activity)
							.setText("0");
					ProductFinancialActivity.getCountdownTail(activity).setText(
							sb.charAt(0) + "");
				}
				// At zero the count drops below zero so the loop can end, and the detail is reloaded.
				if (ProductFinancialActivity.getPendingSeconds(activity) <= 0) {
					ProductFinancialActivity.decrementPendingSeconds(activity);
					ProductFinancialActivity.triggerLoadDetail(activity);
				} else {
					ProductFinancialActivity.decrementPendingSeconds(activity);
				}
			} else {
				// Reached on the tick after zero, when the count is -1. No new tick is queued here
				// and any still waiting are removed, so the countdown stops until a reload posts
				// message 1 again.
				ProductFinancialActivity.getTickHandler(activity).removeMessages(1);
			}
			break;
		}
	}
}
