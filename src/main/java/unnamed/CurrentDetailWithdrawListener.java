/*
 * Withdraw button on the current-asset detail screen, which checks take_amount before asking for a
 * withdrawal.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.CurrentDetailActivity;

public class CurrentDetailWithdrawListener implements android.view.View.OnClickListener {
    final CurrentDetailActivity activity;

    public CurrentDetailWithdrawListener(CurrentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An empty take_amount shows the failure toast; any other value is parsed. For example,
        // "12.5" proceeds with the user's id, while "0.00" or any negative value shows the
        // zero-amount toast.
        if (!"".equals(activity.assetDetail.optString("take_amount")) && activity.assetDetail.optString("take_amount") != null) {
            if (Double.parseDouble(activity.assetDetail.optString("take_amount")) > 0) {
                activity.userCurrentCardAsset(CurrentDetailActivity.getUserId(activity));
            } else {
                CommonUtil.getToast("您当前的可取金额为0", CurrentDetailActivity.getActivityContext(activity));
            }
        } else {
            CommonUtil.getToast("取现操作失败，请稍后重试", CurrentDetailActivity.getActivityContext(activity));
        }
    }
}
