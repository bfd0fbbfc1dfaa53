package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.ProductDetailActivity;

/**
 * Closes ProductDetailActivity's second dialog, reached through its static accessor with this
 * activity.
 */
public class DismissSecondDialogClickListener implements View.OnClickListener {

    final ProductDetailActivity activity;

    public DismissSecondDialogClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ProductDetailActivity.getSecondDialog(activity).dismiss();
    }
}
