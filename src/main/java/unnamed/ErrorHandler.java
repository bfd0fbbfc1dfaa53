/*
 * Error callback that reports every error to LoginFragment as a login failure with a null message,
 * ignoring the error's details.
 */
package unnamed;

import com.bugtags.library.fragment.LoginFragment;

public class ErrorHandler implements ErrorListener {
    final LoginFragment fragment;

    public ErrorHandler(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(ErrorInfo error) {
        LoginFragment.dispatchLoginFailure(this.fragment, (String) null);
    }
}
