/*
 * Click handler that opens the web-view screen with page code 25 and no product id, and leaves the
 * purchase screen open beneath it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.activitys.PurchaseDeActivity;
import com.ixvovan.market.activitys.WebViewActivity;

public class OpenWebPageListener2 implements View.OnClickListener {
    final PurchaseDeActivity activity;

    public OpenWebPageListener2(PurchaseDeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(PurchaseDeActivity.getContext(activity), WebViewActivity.class);
        intent.putExtra("page", 25);
        activity.startActivity(intent);
    }
}
