/*
 * Switches the fragment shown in one container as the user checks a button in a RadioGroup,
 * matching the i-th child button to the i-th fragment in the list. The constructor adds fragment 0
 * and registers itself as the group's listener. Each check change pauses the current fragment,
 * resumes or adds the target, hides all others and records the new tab, then notifies the optional
 * TabCheckedListener.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import java.util.List;

public class RadioGroupFragmentSwitcher implements RadioGroup.OnCheckedChangeListener {

	private int containerId;
	private int currentTab;
	private List<Fragment> fragments;
	private FragmentActivity activity;
	private RadioGroup radioGroup;
	private TabCheckedListener extraCheckedListener;
	
	

	public RadioGroupFragmentSwitcher(FragmentActivity activity,

			List<Fragment> fragments, int containerId, RadioGroup radioGroup) {
		this.fragments = fragments;
		this.radioGroup = radioGroup;
		this.activity = activity;
		this.containerId = containerId;
		FragmentTransaction ft = activity.getSupportFragmentManager()
				.beginTransaction();
		// Only the first fragment is added here; the others are added on first selection, so the
		// list must hold at least one entry.
		ft.add(containerId, fragments.get(0));
		ft.commit();
		radioGroup.setOnCheckedChangeListener(this);
	}

	/**
	 * Commits one transaction per fragment, and currentTab changes only afterwards;
	 * getCurrentFragment reads it as the tab to pause on the next switch.
	 */
	private void showTab(int idx) {
		for (int i = 0; i < fragments.size(); i++) {
			Fragment fragment = fragments.get(i);
			FragmentTransaction ft = newTransaction(idx);
			if (idx == i) {
				ft.show(fragment);
			} else {
				ft.hide(fragment);
			}
			ft.commit();
		}
		currentTab = idx; 
	}

	private FragmentTransaction newTransaction(int index) {
		
		FragmentTransaction ft = activity.getSupportFragmentManager()
				.beginTransaction();
		
		return ft;
	}  

	public int getCurrentTab() {   
		return currentTab;  
	}

	public Fragment getCurrentFragment() {
		return fragments.get(currentTab);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The child's position, not its view id, picks the fragment, so the group's children must
		// follow the list's order.
		for (int i = 0; i < radioGroup.getChildCount(); i++) {
			if (radioGroup.getChildAt(i).getId() == checkedId) {
				Fragment fragment = fragments.get(i);
				FragmentTransaction ft = newTransaction(i);
				Fragment fg = getCurrentFragment();
				fg.onPause(); // 暂停当前tab
				if (fragment.isAdded()) {
 
					fragment.onResume(); // 启动目标tab的onResume()  
				} else {
					ft.add(containerId, fragment); 
				}
				showTab(i); // 显示目标tab
				ft.commit();
				// 如果设置了切换tab额外功能功能接口
				if (null != extraCheckedListener) {

					extraCheckedListener.OnRgsExtraCheckedChanged(group, checkedId, i);
				}
			}
		}
	}

	/**
	 * 切换tab额外功能功能接口
	 */
	public TabCheckedListener getOnRgsExtraCheckedChangedListener() {
		
		return extraCheckedListener;
	}

	public void setOnRgsExtraCheckedChangedListener(
			TabCheckedListener extraCheckedListener) {
		this.extraCheckedListener = extraCheckedListener;
	}
}
