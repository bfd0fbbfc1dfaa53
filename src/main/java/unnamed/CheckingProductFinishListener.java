/*
 * Closes the CheckingProductActivity it was built with by calling finish on each click; it keeps
 * no state of its own.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.CheckingProductActivity;

public class CheckingProductFinishListener implements View.OnClickListener {

    final CheckingProductActivity activity;

    public CheckingProductFinishListener(CheckingProductActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick(View v) {

        activity.finish();

    }

}
