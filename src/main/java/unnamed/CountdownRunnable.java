/*
 * Runs on a background thread while auto refresh is on. Once per second it posts message 1,
 * carrying the remaining seconds in arg1, to the activity's tickHandler and then counts down by
 * one. Starting from 2, it posts 2, 1 and 0, then turns auto refresh off and exits.
 */
package unnamed;

import android.os.Message;

import com.ixvovan.market.activitys.ProductDetailDeActivity;

public class CountdownRunnable implements Runnable {

    final ProductDetailDeActivity activity;

    public CountdownRunnable(ProductDetailDeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            while (ProductDetailDeActivity.isAutoRefresh(activity)) {
                Message msg = activity.tickHandler.obtainMessage();
                msg.what = 1;
                msg.arg1 = ProductDetailDeActivity.getRemainingSeconds(activity);
                activity.tickHandler.sendMessage(msg);
                Thread.sleep(1000);
                // The check comes after the sleep and before the decrement, so zero is posted once
                // before the loop stops.
                if (ProductDetailDeActivity.getRemainingSeconds(activity) <= 0) {
                    ProductDetailDeActivity.setAutoRefresh(activity, false);
                    return;
                }
                ProductDetailDeActivity.reduceRemainingSeconds(activity, 1);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

}
