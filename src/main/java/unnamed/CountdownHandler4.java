/*
 * Runs on the main thread as ProductDetailActivity's handler and reads and writes only that
 * activity's static state. Message 0 animates the progress bar one step every 10 ms. Message 1
 * redraws an hours/minutes/seconds countdown once a second as six single-digit views. Message 2,
 * posted by the check response handler, closes the loading dialog and opens PurchaseActivity.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ixvovan.market.activitys.ProductDetailActivity;
import com.ixvovan.market.activitys.PurchaseActivity;

public class CountdownHandler4 extends Handler {

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // The loop ends once progress passes the maximum. With a maximum of 45, the bar is
                // set to 0 through 45 and the message after progress reaches 46 removes the
                // pending message 0.
                if (ProductDetailActivity.getMaxProgress() < ProductDetailActivity.progress) {
                    ProductDetailActivity.getHandler().removeMessages(0);
                } else {
                    // The next step is queued before the bar is updated, so the 10 ms cadence
                    // continues while progress stays within range.
                    ProductDetailActivity.getHandler().sendEmptyMessageDelayed(0, 10);
                    ProductDetailActivity.getProgressBar().setProgress(ProductDetailActivity.progress);
                    ProductDetailActivity.progress++;
                }
                break;
            case 1:
                if (ProductDetailActivity.getRemainingSeconds() >= 0) {
                    // The next tick is queued before the digits are drawn. When the count reaches
                    // zero below, removeMessages(1) cancels this already-queued tick.
                    ProductDetailActivity.getHandler().sendEmptyMessageDelayed(1, 1000);

                    // A one-digit value is padded with a leading "0" view. For 3725 seconds, the
                    // hour is "1" and shows 0 1, the minute is 125 / 60 = 2 and shows 0 2, and the
                    // second is 5 and shows 0 5.
                    String strHour = ProductDetailActivity.getRemainingSeconds() / 3600 + "";
                    if (strHour.length() == 2) {
                        ProductDetailActivity.getHourTensView().setText(strHour.charAt(0) + "");
                        ProductDetailActivity.getHourOnesView().setText(strHour.charAt(1) + "");
                    } else {
                        ProductDetailActivity.getHourTensView().setText("0");
                        ProductDetailActivity.getHourOnesView().setText(strHour.charAt(0)+"");
                    }

                    String strMinute = ProductDetailActivity.getRemainingSeconds() % 3600 / 60 + "";
                    if (strMinute.length() == 2) {
                        ProductDetailActivity.getMinuteTensView().setText(strMinute.charAt(0) + "");
                        ProductDetailActivity.getMinuteOnesView().setText(strMinute.charAt(1) + "");
                    } else {
                        ProductDetailActivity.getMinuteTensView().setText("0");
                        ProductDetailActivity.getMinuteOnesView().setText(strMinute.charAt(0) + "");
                    }

                    String strSecond = ProductDetailActivity.getRemainingSeconds() % 3600 % 60 + "";
                    if (strSecond.length() == 2) {
                        ProductDetailActivity.getSecondTensView().setText(strSecond.charAt(0) + "");
                        ProductDetailActivity.getSecondOnesView().setText(strSecond.charAt(1)+"");
                    } else {
                        ProductDetailActivity.getSecondTensView().setText("0");
                        ProductDetailActivity.getSecondOnesView().setText(strSecond.charAt(0)+"");
                    }

                    // Zero still draws 00:00:00 first, then stops ticking, notifies the activity
                    // and hides the countdown layout.
                    if (ProductDetailActivity.getRemainingSeconds() <= 0) {
                        ProductDetailActivity.getHandler().removeMessages(1);
                        ProductDetailActivity.onCountdownFinished();
                        ProductDetailActivity.getCountdownLayout().setVisibility(View.GONE);
                    } else {
                        ProductDetailActivity.scheduleNextTick();
                    }
                } else {
                    // A negative remaining time draws nothing and only cancels the pending ticks.
                    ProductDetailActivity.getHandler().removeMessages(1);
                }
                break;
            case 2:
                ProductDetailActivity.getLoadingDialog().dismiss();
                // The product map stored by the activity travels to PurchaseActivity under the
                // "map" extra.
                Intent intent = new Intent(ProductDetailActivity.getContext(), PurchaseActivity.class);
                intent.putExtra("SOURCE_ACTIVITY", "PRODUCT_DETAIL_ACTIVITY");
                intent.putExtra("map", ProductDetailActivity.getProductMap());
                ProductDetailActivity.getContext().startActivity(intent);
                break;
        }
    }
}
