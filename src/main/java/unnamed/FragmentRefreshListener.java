/*
 * Click handler that reloads the login captcha through dispatchRefreshCaptcha, the same call
 * ResponseHandler makes when a captcha is required.
 */
package unnamed;

import android.view.View;

import com.bugtags.library.fragment.LoginFragment;

public class FragmentRefreshListener implements View.OnClickListener {
    final LoginFragment fragment;

    public FragmentRefreshListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        LoginFragment.dispatchRefreshCaptcha(this.fragment);
    }
}
