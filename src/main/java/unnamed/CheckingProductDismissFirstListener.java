/*
 * Dismisses CheckingProductActivity's info dialog, the dialog that mode 4 of
 * CheckingProductActionListener shows after filling the price field.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.CheckingProductActivity;

public class CheckingProductDismissFirstListener implements View.OnClickListener {

    final CheckingProductActivity activity;

    public CheckingProductDismissFirstListener(CheckingProductActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick(View v) {

        CheckingProductActivity.getInfoDialog(activity).dismiss();

    }

}
