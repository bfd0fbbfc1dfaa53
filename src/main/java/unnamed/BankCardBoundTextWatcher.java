package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.ixvovan.market.activitys.BankCardBoundActivity;

/**
 * Text watcher for the input fields of BankCardBoundActivity
 * 
 */
public class BankCardBoundTextWatcher implements TextWatcher
{
    // The wrapper activity
    final BankCardBoundActivity activity;

    /**
     * Constructor
     *
     * @param activity: The activity from which this listener is called
     */
    public BankCardBoundTextWatcher(BankCardBoundActivity activity)
    {
        // Kept so that every callback can read all the input fields of this one activity.
        this.activity = activity;
    }
    
    /*
     * The following two methods are not used
     */
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
        
    }

    /**
     * This is a no-op. afterTextChanged reads every field again, so it makes no difference which
     * input fired.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        
    }
    
    /**
     * Enables the submit button once all inputs are filled in and shows
     * space-separated copies of the ID card, phone and card numbers.
     *
     * @param s: The edited text
     */
    @Override
    public void afterTextChanged(Editable s)
    {
        // Get the phone input
        String text = BankCardBoundActivity.getPhoneInput(activity).getText().toString().trim();
        
        // Get the card number input
        String card = BankCardBoundActivity.getCardNumberInput(activity).getText().toString().trim();
        
        // Get the bank picker
        String bank = BankCardBoundActivity.getBankPickerInput(activity).getText().toString().trim();
        
        // Get the name
        String name = BankCardBoundActivity.getNameInput(activity).getText().toString().trim();
        
        // Get the ID card number
        String idcard = BankCardBoundActivity.getIdCardInput(activity).getText().toString().trim();
        
        // If all necessary inputs are verified, the confirm button will be enabled;
        // otherwise, it will remain disabled
        if (text.length() == 11 && !"".equals(card) &&
                !"".equals(bank) && !"不支持该银行".equals(bank) && !"".equals(name) &&
                idcard.length() >= 15)
        {
            // The button is enabled only when the trimmed phone is exactly 11 chars, card, bank
            // and name are non-empty, and the ID card has at least 15 chars. Any edit that breaks
            // one of these disables it again.
            BankCardBoundActivity.getSubmitButton(activity).setEnabled(true);
        }
        else
        {
            BankCardBoundActivity.getSubmitButton(activity).setEnabled(false);
        }
        
        // The ID card is shown formatted only when it is non-empty and cardEnabled is set.
        // Otherwise the view gets the raw text and is hidden.
        if (!"".equals(idcard) && activity.cardEnabled) 
        {
            // When isCanBind is false, nothing here changes, so the view keeps its previous text
            // and visibility.
            if (BankCardBoundActivity.isCanBind(activity))
            {
                BankCardBoundActivity.getBankNameView(activity).setVisibility(View.VISIBLE);
                
                // The loop's update step assigns text2 back to idcard, so each inserted space
                // lengthens the string being scanned. Index 15 counts the first space. An 18-char
                // number becomes groups of 6, 8 and 4, e.g. 110101 19900307 1234.
                String text2 = "";
                
                // Insert spaces at positions 6 and 15 of the ID card number
                for (int index = 0; index < idcard.length(); index++, idcard = text2)
                {
                    if (index == 6)
                    {
                        text2 = CommonUtil.Stringinsert(idcard, " ", index);
                    }
                    else
                    {
                        text2 = idcard;
                    }
                    if (index == 15)
                    {
                        text2 = CommonUtil.Stringinsert(text2, " ", index);
                    }
                }
                BankCardBoundActivity.getBankNameView(activity).setText(text2);
            }
        }
        else
        {
            // Otherwise, set the plain ID card number and hide the view
            BankCardBoundActivity.getBankNameView(activity).setText(idcard);
            BankCardBoundActivity.getBankNameView(activity).setVisibility(View.GONE);
        }
        
        // The phone is formatted for any non-empty length when autoNext is set. The 11-char check
        // above applies only to the button.
        if (!"".equals(text) && activity.autoNext)
        {
            BankCardBoundActivity.getBankTipView(activity).setVisibility(View.VISIBLE);
            
            // As above, text is reassigned each pass, so index 8 counts the space already added at
            // 3: 13800138000 becomes 138 0013 8000.
            String text2 = "";
            
            // Make the phone number delimited by " ",
            // in the format of "XXX XXXX XXXX"
            for (int index2 = 0; index2 < text.length(); index2++, text = text2)
            {
                if (index2 == 3)
                {
                    text2 = CommonUtil.Stringinsert(text, " ", index2);
                }
                else
                {
                    text2 = text;
                }
                if (index2 == 8)
                {
                    text2 = CommonUtil.Stringinsert(text2, " ", index2);
                }
            }
            BankCardBoundActivity.getBankTipView(activity).setText(text2);
        }
        else
        {
            // Otherwise, set the plain phone number and hide the view
            BankCardBoundActivity.getBankTipView(activity).setText(text);
            BankCardBoundActivity.getBankTipView(activity).setVisibility(View.GONE);
        }
        
        String text3 = "";
        
        if (!"".equals(card) && activity.pendingBind)
        {
            BankCardBoundActivity.getCardLayout(activity).setVisibility(View.VISIBLE);
            
            // Make the card number delimited by " "
            for (int index3 = 0; index3 < card.length(); index3++, card = text3)
            {
                // Positions 4, 9, 14 and so on each land after four digits:
                // 6222020200112233 becomes "6222 0202 0011 2233".
                if (index3 % 5 == 4)
                {
                    text3 = CommonUtil.Stringinsert(card, " ", index3);
                }
                else
                {
                    text3 = card;
                }
            }
            
            BankCardBoundActivity.getCardNameView(activity).setText(text3);
        }
        else
        {
            // Otherwise, set the plain card number and hide the layout
            BankCardBoundActivity.getCardNameView(activity).setText(card);
            BankCardBoundActivity.getCardLayout(activity).setVisibility(View.GONE);
        }
    }
}
