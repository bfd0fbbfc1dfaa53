package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.ProductDetailActivity;

/**
 * Closes the shared first dialog, which the calculator uses to show input errors.
 */
public class DismissFirstDialogClickListener implements View.OnClickListener {

    final ProductDetailActivity activity;

    public DismissFirstDialogClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ProductDetailActivity.getFirstDialog(activity).dismiss();
    }
}
