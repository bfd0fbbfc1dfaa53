/*
 * Starts another activity of the given class from the calling activity, either plainly or for a
 * result, and can play a slide-from-right transition. Both methods build the same explicit intent:
 * each name/value pair becomes a string extra, and then the bundle is merged on top.
 */
package unnamed;

import com.ixvovan.market.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.apache.http.message.BasicNameValuePair;

public class ActivityLauncher {

    public static void startActivity(Activity activity, Class<?> cls,
            Bundle bundle, boolean anim, BasicNameValuePair... parameters) {
        Intent intent = new Intent();
        intent.setClass(activity, cls);
        for (int i = 0; i < parameters.length; i++) {
            intent.putExtra(parameters[i].getName(), parameters[i].getValue());
        }
        // The bundle is merged after the pairs, so a bundle key equal to a pair's name replaces
        // that pair's value.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
        if (anim) {
            activity.overridePendingTransition(R.anim.in_from_right,
                    R.anim.out_to_left);
        }
    }

    public static void startActivityForResult(Activity activity,
            Class<?> cls, Bundle bundle, boolean anim, int requestCode,
            BasicNameValuePair... parameters) {
        Intent intent = new Intent();
        intent.setClass(activity, cls);
        for (int i = 0; i < parameters.length; i++) {
            intent.putExtra(parameters[i].getName(), parameters[i].getValue());
        }
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
        // The transition override is called right after the start call so that it applies to this
        // activity change.
        if (anim) {
            activity.overridePendingTransition(R.anim.in_from_right,
                    R.anim.out_to_left);
        }
    }
}
