/*
 * Tab-change hook for the main screen: whenever a tab in the radio group is checked, it asks the
 * main activity to refresh its message count, whichever tab was chosen.
 */
package unnamed;

import android.widget.RadioGroup;

import com.ixvovan.market.activitys.MainActivity;

public class MainRadioGroupListener extends TabCheckedListener {
    final MainActivity activity;

    public MainRadioGroupListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index) {
        activity.updateMessagecout();
    }
}
