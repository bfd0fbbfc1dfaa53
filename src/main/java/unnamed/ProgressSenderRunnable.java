package unnamed;

import android.os.Message;

import com.ixvovan.market.activitys.ProductDetailDeActivity;

/**
 * Runs on a background thread and posts message 2 to the activity's tickHandler every 10 ms, with
 * the step count in arg2, until it passes the discount percent. At that point it clears the
 * activity's poll thread reference and exits.
 */
public class ProgressSenderRunnable implements Runnable {

    final ProductDetailDeActivity activity;
    int progress;

    public ProgressSenderRunnable(ProductDetailDeActivity activity) {
        this.activity = activity;
        progress = 0;
    }

    @Override
    public void run() {
        while (true) {
            try {
                Thread.sleep(10);
                Message msg = activity.tickHandler.obtainMessage();
                msg.what = 2;
                // The value is posted before the increment. With a discount of 30, steps 0 to 30
                // are sent, and progress 31 then ends the loop.
                msg.arg2 = progress++;
                activity.tickHandler.sendMessage(msg);
                if (ProductDetailDeActivity.getDiscountPercent(activity) < progress) {
                    ProductDetailDeActivity.setPollThread(activity, null);
                    return;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
