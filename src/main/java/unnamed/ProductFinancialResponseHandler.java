/*
 * Handles the JSON reply to the financial product detail request and fills the financial screen
 * from it. On status_code 10000 the "map" object becomes the static detailJson used by the buy
 * listener, and its guarantee_summary becomes the dialog value the web listener opens. Its other
 * fields set the text views, the buy button and the countdown. trade_status_id picks the
 * countdown: status 5 counts to the sale start and status 1 to the end of the server's day. Both
 * set the activity's pending seconds and post message 1 to its tick handler. Error replies, JSON
 * errors and failed requests stop the refresh indicator and show a toast.
 */
package unnamed;

import android.annotation.SuppressLint;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.ProductFinancialActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductFinancialResponseHandler extends
		JsonHttpResponseHandler {

	final ProductFinancialActivity activity;

	public ProductFinancialResponseHandler(ProductFinancialActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("UseValueOf")
	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		try {
			if (response.getInt("status_code") == 10000) {
				ProductFinancialActivity.getRefreshView(activity)
						.finishRefresh(false);
				// Nothing on screen changes for a non-10000 status. From here on, a missing
				// required key throws JSONException part way, leaving the views set so far with
				// new text and the rest as before.
				JSONObject plan = response.getJSONObject("map");
				ProductFinancialActivity.detailJson = plan;
				ProductFinancialActivity.setDialogAmount(activity,
							plan.getString("guarantee_summary"));

					ProductFinancialActivity.getPeriodView(activity)
							.setText(
									"\u671f\u9650"
											+ plan
													.getString("financial_period")
											+ "\u5929");

					ProductFinancialActivity.getAnnualRateView(activity)
							.setText(
									NumberFormatUtil.rate2(plan
											.getDouble("annual_rate"))
											+ "%");

					ProductFinancialActivity.getStartingAmountView(activity)
							.setText(
									NumberFormatUtil.rate2KSeparator(
											plan.getString("starting_amount")));

					ProductFinancialActivity.getRaisedView(activity)
							.setText(
									"\u4e07\u5143\u6536\u76ca"
											+ plan.getString("million_profit")
											+ "\u5143/\u5929");

					ProductFinancialActivity.getRemainingView(activity).setText(
							plan.getString("BenefitsFor"));
					// person_amount must be readable as an int, or the JSONException branch runs.
					ProductFinancialActivity.getMaxAmountView(activity).setText(
							"" + plan.getInt("person_amount"));
					ProductFinancialActivity.getLimitView(activity).setText(
							plan.getString("value_date"));
					ProductFinancialActivity.getLockedAmountView(activity)
							.setText(plan.getString("fake_repayment_time"));
					ProductFinancialActivity.getRepayRow(activity).setFocusable(true);
					ProductFinancialActivity.getNoticeView(activity).setText(
							plan.getString("project_summary"));

					ProductFinancialActivity.getBuyButton(activity).setText(
							plan.getString("button_title"));

					// Only the first digit view gets the ongoing colour before the switch;
					// statuses other than 5 and 1 keep the other five views' previous colours.
					ProductFinancialActivity.getCountdownDays(activity)
							.setBackgroundColor(activity.getResources().
									getColor(R.color.bg_countdown_ongoing));
					// Statuses 3 and 4 only disable the buy button; any value outside 1, 3, 4 and
					// 5 leaves the button's enabled state as it was.
					switch(plan.getInt("trade_status_id")) {
						case 5: // future
							ProductFinancialActivity.getCountdownDays(activity)
									.setBackgroundColor(activity.getResources().
											getColor(R.color.bg_countdown_future));
							ProductFinancialActivity.getCountdownHours(activity)
									.setBackgroundColor(activity.getResources().
											getColor(R.color.bg_countdown_future));
							ProductFinancialActivity.getCountdownMinutes(activity)
									.setBackgroundColor(activity.getResources().
											getColor(R.color.bg_countdown_future));
							ProductFinancialActivity.getCountdownSeconds(activity)
									.setBackgroundColor(activity.getResources().
											getColor(R.color.bg_countdown_future));
							ProductFinancialActivity.getCountdownSubSeconds(activity)
									.setBackgroundColor(activity.getResources().
											getColor(R.color.bg_countdown_future));
							ProductFinancialActivity.getCountdownTail(activity)
									.setBackgroundColor(activity.getResources().
											getColor(R.color.bg_countdown_future));
							ProductFinancialActivity.getInfoView(activity)
									.setText("\u79d2\u540e\u5f00\u59cb");
							ProductFinancialActivity.getBuyButton(activity).
									setEnabled(false);
							// Missing times do not throw here, unlike the getString used for
							// cur_server_time under status 1.
							String plans = plan.optString("plan_sell_time");
							String servers = plan.optString("cur_server_time");
							// The difference of the two parsed times is divided by 1000 and cut to
							// an int; a difference of 90000 gives 90 pending seconds.
							long countdown = CommonUtil.getStringToDate(plans) -
									CommonUtil.getStringToDate(servers);
							ProductFinancialActivity.setPendingSeconds(activity, new Long(countdown / 1000).intValue());
							// Removing any queued message 1 first means a reload during a running
							// countdown restarts one tick sequence instead of adding a second that
							// would also requeue itself.
							ProductFinancialActivity.getTickHandler(activity).removeMessages(1);
							ProductFinancialActivity.getTickHandler(activity).sendEmptyMessage(
									1);
							break;
						case 1:
							ProductFinancialActivity.getCountdownDays(activity)
									.setBackgroundColor(activity.getResources().
										getColor(R.color.bg_countdown_ongoing));
							ProductFinancialActivity.getCountdownHours(activity)
									.setBackgroundColor(activity.getResources().
											getColor(R.color.bg_countdown_ongoing));
							ProductFinancialActivity.getCountdownMinutes(activity)
									.setBackgroundColor(activity.getResources().
											getColor(R.color.bg_countdown_ongoing));
							ProductFinancialActivity.getCountdownSeconds(activity)
									.setBackgroundColor(activity.getResources().
											getColor(R.color.bg_countdown_ongoing));
							ProductFinancialActivity.getCountdownSubSeconds(activity)
									.setBackgroundColor(activity.getResources().
											getColor(R.color.bg_countdown_ongoing));
							ProductFinancialActivity.getCountdownTail(activity)
									.setBackgroundColor(activity.getResources().
											getColor(R.color.bg_countdown_ongoing));
							ProductFinancialActivity.getInfoView(activity)
									.setText("\u79d2\u540e\u7ed3\u675f");
							ProductFinancialActivity.getBuyButton(activity).
										setEnabled(true);
							String serverTime = plan.getString("cur_server_time");
							// The substring starts at the last space, so for a value ending in "
							// 23:58:59" the time of day passed on is " 23:58:59", leading space
							// included.
							String serverTimeOfDay = serverTime.substring(serverTime.lastIndexOf(" "));
							String endOfDay = "23:59:59";
							long millisToEndOfDay = CommonUtil.getTimeOfDayMillis(endOfDay) - CommonUtil.getTimeOfDayMillis(serverTimeOfDay);
							// Four seconds are taken off the time left in the day: a difference of
							// 60000 gives 60000/1000 - 4 = 56 pending seconds.
							ProductFinancialActivity.setPendingSeconds(activity, new Long(millisToEndOfDay / 1000 - 4).intValue());
							ProductFinancialActivity.getTickHandler(activity).removeMessages(1);
							ProductFinancialActivity.getTickHandler(activity).sendEmptyMessage(
									1);
							break;
						case 3:
							ProductFinancialActivity.getBuyButton(activity).
								setEnabled(false);
							break;
						case 4:
							ProductFinancialActivity.getBuyButton(activity).
								setEnabled(false);
							break;
					}
			} else {
				ProductFinancialActivity.getRefreshView(activity)
						.finishRefresh(false);
				CommonUtil.getToast("\u670d\u52a1\u5668\u51fa\u73b0\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5",
						ProductFinancialActivity.getSelfActivity(activity));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ProductFinancialActivity.getRefreshView(activity).finishRefresh(false);
			CommonUtil.getToast("\u670d\u52a1\u5668\u51fa\u73b0\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5",
					ProductFinancialActivity.getSelfActivity(activity));
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse) {
		// Failed requests leave all views and detailJson unchanged; only the refresh indicator
		// stops and the network_error string is shown.
		ProductFinancialActivity.getRefreshView(activity).finishRefresh(false);
		CommonUtil.getToast(ProductFinancialActivity.getSelfActivity(activity)
				.getString(R.string.network_error),
				ProductFinancialActivity.getSelfActivity(activity));
	}
}
