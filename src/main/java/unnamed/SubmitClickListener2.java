/*
 * Click handler that forwards each click to the deposit purchase screen's getAction with code 2.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.PurchaseDeActivity;

public class SubmitClickListener2 implements View.OnClickListener {
    final PurchaseDeActivity activity;

    public SubmitClickListener2(PurchaseDeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.getAction(2);
    }
}
