package unnamed;

import com.bugtags.library.fragment.LoginFragment;

public class ErrorHandler implements ErrorListener {
    final LoginFragment fragment;

    public ErrorHandler(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(ImageLoadError error) {
        // Every load error ends as a login failure with no message.
        LoginFragment.handleLoginFailure(this.fragment, (String) null);
    }
}
