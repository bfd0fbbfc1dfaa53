/*
 * Click listener that reuses the activity's loading dialog as an info box: it puts a fixed
 * explanation of held principal (total purchased minus total principal withdrawn) in the message
 * view, relabels the confirm button and then shows the dialog.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.CurrentDetailActivity;

public class CurrentDetailExplainListener implements android.view.View.OnClickListener {
    final CurrentDetailActivity activity;

    public CurrentDetailExplainListener(CurrentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CurrentDetailActivity.getDialogMessageView(activity).setText("持有本金 即投资人持有的活期宝产品本金余额。\n持有本金= 累计购买金额 - 累计提现本金");
        CurrentDetailActivity.getDialogConfirmButton(activity).setText("我知道了");
        CurrentDetailActivity.getLoadingDialog(activity).show();
    }
}
