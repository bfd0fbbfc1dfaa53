/*
 * Click listener that closes the held UnbindBankActivity by calling finish on it.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.UnbindBankActivity;

public class UnbindBankCloseListener
  implements View.OnClickListener
{
  final UnbindBankActivity activity;

  public UnbindBankCloseListener(UnbindBankActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    this.activity.finish();
  }
}
