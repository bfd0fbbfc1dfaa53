/*
 * Opens PurchaseDetailsActivity for the tapped row of DealRecordActivity. It indexes the
 * activity's records list with the adapter position, so that list must stay in the same order as
 * the rows shown. Records tagged OUT get a withdrawal-result title plus the amount, bank name and
 * a masked card number in parentheses. Any other tag gets only a purchase-details title.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixvovan.market.activitys.DealRecordActivity;
import com.ixvovan.market.activitys.PurchaseDetailsActivity;

public class DealRecordItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final DealRecordActivity activity;

    public DealRecordItemClickListener(DealRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> view, View btn, int position, long id) {
        Intent intent = new Intent(DealRecordActivity.getActivity(activity), PurchaseDetailsActivity.class);
        if ("OUT".equals(DealRecordActivity.getRecords(activity).get(position).getRecordtag())) {
            intent.putExtra("isPuchase", "取现结果");
            intent.putExtra("amount", DealRecordActivity.getRecords(activity).get(position).getRecordMoney());
            intent.putExtra("bankName", DealRecordActivity.getRecords(activity).get(position).getBankName());
            intent.putExtra("bankNumber", "(" + BankCardUtils.maskBankCardNumber(DealRecordActivity.getRecords(activity).get(position).getBankNumber()) + ")");
        } else {
            intent.putExtra("isPuchase", "购买详情");
        }
        // Both branches pass the raw tag and the record's array, so the detail screen can tell the
        // two kinds apart.
        intent.putExtra("isOut", DealRecordActivity.getRecords(activity).get(position).getRecordtag());
        intent.putExtra("arry", DealRecordActivity.getRecords(activity).get(position).getRecordArry());
        activity.startActivity(intent);
    }
}
