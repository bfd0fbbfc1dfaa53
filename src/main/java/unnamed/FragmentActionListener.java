/*
 * Click handler that starts LoginFragment's login submission through its static
 * dispatchSubmitLogin helper.
 */
package unnamed;

import android.view.View;

import com.bugtags.library.fragment.LoginFragment;

public class FragmentActionListener implements View.OnClickListener {
    final LoginFragment fragment;

    public FragmentActionListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        LoginFragment.dispatchSubmitLogin(this.fragment);
    }
}
