/*
 * Default no-op callback that RadioGroupFragmentSwitcher calls after each tab switch.
 */
package unnamed;

import android.widget.RadioGroup;

/** 
 * 这个是切换时面外加需要实现的功能
 */
public class TabCheckedListener {
	
	public void OnRgsExtraCheckedChanged(RadioGroup group, int checkedId, int index) {
		
	}

}
