/*
 * Dismisses CheckingProductActivity's alert dialog, the one CheckingProductActionListener shows
 * when the calculator input is empty or unparsable.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.CheckingProductActivity;

public class CheckingProductDismissSecondListener implements View.OnClickListener {

    final CheckingProductActivity activity;

    public CheckingProductDismissSecondListener(CheckingProductActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick(View v) {

        CheckingProductActivity.getAlertDialog(activity).dismiss();

    }

}
