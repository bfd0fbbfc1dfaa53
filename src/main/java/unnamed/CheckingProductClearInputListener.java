/*
 * Empties the price field of CheckingProductActivity, leaving the day field and any result already
 * shown as they were.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.CheckingProductActivity;

public class CheckingProductClearInputListener implements View.OnClickListener {

    final CheckingProductActivity activity;

    public CheckingProductClearInputListener(CheckingProductActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick(View v) {

        CheckingProductActivity.getPriceEdit(activity).setText("");

    }

}
