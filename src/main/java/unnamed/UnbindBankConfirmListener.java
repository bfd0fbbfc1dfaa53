/*
 * Click listener that validates the unbind form in a fixed order and shows a toast for the first
 * check that fails. Only when every check passes does it call bankCardUnbind, with card details
 * read from the activity's intent and the typed text.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvovan.market.activitys.UnbindBankActivity;

public class UnbindBankConfirmListener
  implements View.OnClickListener
{
  final UnbindBankActivity activity;
  final EditText editText;
  final TextView textView;

  public UnbindBankConfirmListener(UnbindBankActivity activity, TextView textView, EditText editText)
  {
    this.activity = activity;
    this.textView = textView;
    this.editText = editText;
  }

  public void onClick(View view)
  {
    // The checks run in this order: the stored ID card is non-empty, the text view reads exactly
    // "0", the input has at least six characters, and the input equals CommonUtil.getId of the ID
    // card, ignoring case. A missing userId extra defaults to 0.
    if ("".equals(UnbindBankActivity.getUserIdCard(activity)))
      CommonUtil.getToast("身份证信息异常", UnbindBankActivity.getActivity(activity));
    else if (!"0".equals(CommonUtil.getString(textView)))
      CommonUtil.getToast("请先取出该卡所有资产再进行解绑！", UnbindBankActivity.getActivity(activity));
    else if (CommonUtil.getString(editText).length() < 6)
      CommonUtil.getToast("请输入身份证后六位", UnbindBankActivity.getActivity(activity));
    else if (!CommonUtil.getString(editText).equalsIgnoreCase(CommonUtil.getId(UnbindBankActivity.getUserIdCard(activity))))
      CommonUtil.getToast("输入的身份信息有误，请核对后再输", UnbindBankActivity.getActivity(activity));
    else
      activity.bankCardUnbind(activity.getIntent().getStringExtra("bank_card_id"), activity.getIntent().getStringExtra("bank_card_number"), activity.getIntent().getStringExtra("no_agree"), activity.getIntent().getStringExtra("bank_card_phone_number"), activity.getIntent().getIntExtra("userId", 0), CommonUtil.getString(editText));
  }
}
