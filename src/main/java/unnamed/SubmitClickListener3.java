/*
 * Forwards a click to the activity's handler as an empty message whose what is messageWhat, read
 * at click time, so the handler decides what the click does.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.PurchaseDeActivity;

public class SubmitClickListener3 implements View.OnClickListener {
    final PurchaseDeActivity activity;

    public SubmitClickListener3(PurchaseDeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PurchaseDeActivity.getHandler(this.activity).sendEmptyMessage(this.activity.messageWhat);
    }
}
