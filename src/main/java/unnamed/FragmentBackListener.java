/*
 * Click handler that asks LoginFragment to close through its static dispatchClose helper.
 */
package unnamed;

import android.view.View;

import com.bugtags.library.fragment.LoginFragment;

public class FragmentBackListener implements View.OnClickListener {
    final LoginFragment fragment;

    public FragmentBackListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        LoginFragment.dispatchClose(this.fragment);
    }
}
