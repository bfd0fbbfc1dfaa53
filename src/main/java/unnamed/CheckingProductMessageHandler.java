/*
 * Runs three timed jobs for CheckingProductActivity through its static messageHandler. Message 1
 * ticks a countdown once a second, message 0 advances the progress bar one step every 10 ms, and
 * message 2 closes the loading dialog and opens the purchase intent. Messages 0 and 1 queue their
 * own next tick and stop by removing their pending messages. CheckingProductInfoHandler sets the
 * counters they read, and CheckingProductPurchaseHandler posts message 2.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ixvovan.market.activitys.CheckingProductActivity;

public class CheckingProductMessageHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {

        super.handleMessage(msg);

        switch (msg.what) {

            case 1:

                if (CheckingProductActivity.getRetryCount() >= 0) {

                    // The next tick is queued before the display is updated; the zero check below
                    // removes it again when the count runs out.
                    CheckingProductActivity.messageHandler.sendEmptyMessageDelayed(1, 1000);

                    // Hours, minutes and seconds each fill two digit views, with a leading 0 for
                    // one-digit values. For example, 3725 gives hours 1 (0 1), minutes 2 (0 2) and
                    // seconds 5 (0 5).
                    String h = CheckingProductActivity.getRetryCount() / 3600 + "";

                    if (h.length() == 2) {

                        CheckingProductActivity.getFirstValue().setText(h.charAt(0) + "");
                        CheckingProductActivity.getSecondValue().setText(h.charAt(1) + "");

                    } else {
                        CheckingProductActivity.getFirstValue().setText("0");
                        CheckingProductActivity.getSecondValue().setText(h.charAt(0) + "");
                    }

                    String s = CheckingProductActivity.getRetryCount() % 3600 / 60 + "";

                    if (s.length() == 2) {

                        CheckingProductActivity.getThirdValue().setText(s.charAt(0) + "");
                        CheckingProductActivity.getFourthValue().setText(s.charAt(1) + "");

                    } else {
                        CheckingProductActivity.getThirdValue().setText("0");
                        CheckingProductActivity.getFourthValue().setText(s.charAt(0) + "");
                    }

                    String M = CheckingProductActivity.getRetryCount() % 3600 % 60 + "";

                    if (M.length() == 2) {

                        CheckingProductActivity.getFifthValue().setText(M.charAt(0) + "");
                        CheckingProductActivity.getSixthValue().setText(M.charAt(1) + "");

                    } else {

                        CheckingProductActivity.getFifthValue().setText("0");
                        CheckingProductActivity.getSixthValue().setText(M.charAt(0) + "");

                    }

                    // At zero the countdown stops, the product detail is reloaded and the
                    // countdown layout is hidden. Otherwise the count drops by one, so a start
                    // value of 90 shows 90 down to 0 over 91 ticks.
                    if (CheckingProductActivity.getRetryCount() <= 0) {

                        CheckingProductActivity.messageHandler.removeMessages(1);
                        CheckingProductActivity.refreshProductDetail();
                        CheckingProductActivity.getContentLayout().setVisibility(View.GONE);

                    } else {
                        CheckingProductActivity.decrementRetryCount();
                    }

                } else {

                    // A negative count stops the chain without a reload.
                    CheckingProductActivity.messageHandler.removeMessages(1);

                }

                break;

            case 0:

                // The bar rises from count to step inclusive, one step each 10 ms, so a step of 75
                // takes 76 ticks, about 0.76 s.
                if(CheckingProductActivity.getStep() >= CheckingProductActivity.count) {

                    CheckingProductActivity.messageHandler.sendEmptyMessageDelayed(0, 10);

                    CheckingProductActivity.getProgressBar().setProgress(CheckingProductActivity.count);

                    CheckingProductActivity.count++;

                } else {

                    CheckingProductActivity.messageHandler.removeMessages(0);

                }

                break;

            case 2:

                // This runs 200 ms after CheckingProductPurchaseHandler has filled the purchase
                // intent's extras, so the launched screen receives them.
                CheckingProductActivity.getLoadingDialog().dismiss();
                CheckingProductActivity.getInstance().startActivity(
                        CheckingProductActivity.getPurchaseIntent());

                break;

        }
    }

}
