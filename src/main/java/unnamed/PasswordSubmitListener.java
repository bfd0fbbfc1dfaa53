/*
 * Checks the two transaction password fields of a SetPassWordFragment on click and submits them
 * only when every check passes. The checks run in a fixed order and stop at the first failure with
 * a toast: first field empty, second field empty, first field shorter than six characters, then
 * the two fields differing. Each value is trimmed before it is checked, so a field holding only
 * spaces counts as empty.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.fragments.SetPassWordFragment;

public class PasswordSubmitListener implements View.OnClickListener{
	final SetPassWordFragment target;
	public PasswordSubmitListener(SetPassWordFragment target){
		this.target=target;
	}
	@Override
	public void onClick(View v) {
		if(("".equals(SetPassWordFragment.getPasswordInput(target).getText().toString().trim()))){
			CommonUtil.getToast("请填写交易密码", SetPassWordFragment.getHostActivityRef(target));
		}else if(("".equals(SetPassWordFragment.getRePasswordInput(target).getText().toString().trim()))){
			CommonUtil.getToast("请再输入一次交易密码", SetPassWordFragment.getHostActivityRef(target));
		}else if(SetPassWordFragment.getPasswordInput(target).getText().toString().trim().length()<6){
			CommonUtil.getToast("请输入六位交易密码", SetPassWordFragment.getHostActivityRef(target));
		}else if(!SetPassWordFragment.getPasswordInput(target).getText().toString().trim().equals(SetPassWordFragment.getRePasswordInput(target).getText().toString().trim())){
			CommonUtil.getToast("两次输入的不一致", SetPassWordFragment.getHostActivityRef(target));
		}else{//提交密码
			SetPassWordFragment.callSubmitPassword(target,SetPassWordFragment.getPasswordInput(target).getText().toString().trim(), SetPassWordFragment.getRePasswordInput(target).getText().toString().trim() );
		}

		
	}

}
