/*
 * Login response callback: ret 0 with a non-empty data object goes to dispatchLoginSuccess. Any
 * other ret reports a failure with the server's msg, or null when it is empty, after first showing
 * and refreshing the captcha if the code asks for one.
 */
package unnamed;

import android.view.View;

import com.bugtags.library.fragment.LoginFragment;

public class ResponseHandler implements ResponseListener {
    final LoginFragment fragment;

    public ResponseHandler(LoginFragment fragment) {
        this.fragment = fragment;
    }

    public void handleResponse(JsonWrapper json) {
        Logger.logInfo(this, "response: " + json);
        int ret = json.getInt("ret");
        if (ret == 0) {
            // A ret of 0 with empty data dispatches neither success nor failure.
            if (json.getObject("data").length() > 0) {
                JsonWrapper data = json.getObject("data");
                LoginFragment.dispatchLoginSuccess(fragment, data);
            }

        } else {
            // these error codes ask for a captcha
            if (ret != 100007 && ret != 100006) {
                // The captcha row hides for every other error code.
                LoginFragment.getCaptchaLayout(fragment).setVisibility(View.GONE);
            } else {
                LoginFragment.getCaptchaLayout(fragment).setVisibility(View.VISIBLE);
                // The URL is stored before dispatchRefreshCaptcha so the refresh uses the new one.
                LoginFragment.setCaptchaUrl(fragment, json.getObject("data").getString("url"));
                LoginFragment.dispatchRefreshCaptcha(fragment);
            }

            // For example, ret 1 with an empty msg hides the captcha and reports failure with
            // null.
            if (json.getString("msg").length() > 0) {
                LoginFragment.dispatchLoginFailure(fragment, json.getString("msg"));
            } else {
                LoginFragment.dispatchLoginFailure(fragment, (String) null);
            }
        }

    }

    @Override
    public void onResponse(Object response) {
        this.handleResponse((JsonWrapper) response);
    }

}
