/*
 * Limits what can be typed into the activity's amountInput field. After each change it checks the
 * text against three rules in turn, and when one is broken it writes a corrected value back to the
 * field and moves the cursor. The local charsequence is replaced after each rewrite, so the later
 * rules see the corrected text rather than what was typed.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixvovan.market.activitys.WithdrawDepositActivity;

public class AmountTextWatcher implements TextWatcher
{
    final WithdrawDepositActivity activity;

    public AmountTextWatcher(WithdrawDepositActivity var_activity)
    {
        activity = var_activity;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        // keep at most two decimal places
        if (charsequence.toString().contains(".") && charsequence.length() - 1 - charsequence.toString().indexOf(".") > 2)
        {
            // For "12.345" the dot is at index 2 and 6 - 1 - 2 = 3 digits follow it, so the text
            // is cut to index 5, giving "12.34", and the cursor goes to its end.
            charsequence = charsequence.toString().subSequence(0, charsequence.toString().indexOf(".") + 3);
            activity.amountInput.setText(charsequence);
            activity.amountInput.setSelection(charsequence.length());
        }
        // a leading "." becomes "0."
        if (charsequence.toString().trim().substring(0).equals("."))
        {
            // Only text that is exactly "." after trimming matches; it becomes "0." with the
            // cursor placed after the dot at position 2.
            charsequence = (new StringBuilder()).append("0").append(charsequence).toString();
            activity.amountInput.setText(charsequence);
            activity.amountInput.setSelection(2);
        }
        // a leading zero may only be followed by "."
        if (charsequence.toString().startsWith("0") && charsequence.toString().trim().length() > 1 && !charsequence.toString().substring(1, 2).equals("."))
        {
            // For "05" the first character is "0" and the second is not ".", so the field is reset
            // to just "0" with the cursor after it; "0.5" passes unchanged.
            activity.amountInput.setText(charsequence.subSequence(0, 1));
            activity.amountInput.setSelection(1);
        }
    }
}
