/*
 * Calls CheckingProductActivity's static refreshProductDetail when run; the activity reference it
 * holds is not used by run.
 */
package unnamed;

import com.ixvovan.market.activitys.CheckingProductActivity;

public class CheckingProductCountdownRunnable implements Runnable {

    final CheckingProductActivity activity;

    public CheckingProductCountdownRunnable(CheckingProductActivity activity) {

        this.activity = activity;

    }

    @Override
    public void run() {

        CheckingProductActivity.refreshProductDetail();

    }

}
