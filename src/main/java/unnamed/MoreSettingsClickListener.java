/*
 * Item click handler for the More settings list. It refreshes moreFragment.isLoggedIn from
 * preferences on each click, then dispatches by position: 0 messages, 1 FAQ web page 15, 2
 * contact, 3 feedback, 4 a manual update check. Messages and feedback need a login; when logged
 * out they launch the constructor intent for a result with codes 4 and 3. FAQ, contact and the
 * update check open whether or not the user is logged in.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.ixvovan.market.R;
import com.ixvovan.market.activitys.ContactActivity;
import com.ixvovan.market.activitys.FeedbackActivity;
import com.ixvovan.market.activitys.MessageActivity;
import com.ixvovan.market.activitys.WebViewActivity;
import com.ixvovan.market.fragments.MoreFragment;
import com.umeng.analytics.MobclickAgent;

public class MoreSettingsClickListener implements AdapterView.OnItemClickListener {
    final MoreFragment moreFragment;
    final Intent intent;

    public MoreSettingsClickListener(MoreFragment moreFragment, Intent intent) {
        this.moreFragment = moreFragment;
        this.intent = intent;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        SharedPreferences preferences = moreFragment.activity.getSharedPreferences("USER_DATA", moreFragment.activity.MODE_PRIVATE);
        moreFragment.isLoggedIn = preferences.getBoolean("USER_IS_LOGIN", false);
        switch (position) {
            case 0: {
                // The AppConfig message list is stored under MSG before the login check, so it is
                // saved even when the user is sent to log in instead.
                SharedPreferences.Editor editor = moreFragment.activity.getSharedPreferences("USER_DATA", Context.MODE_PRIVATE).edit();
                editor.putString("MSG", AppConfig.getMsgList());
                editor.commit();
                if (moreFragment.isLoggedIn) {
                    // Locals named intent shadow the constructor field here and in cases 1 to 3;
                    // only the logged-out branches use the field.
                    Intent intent = new Intent(moreFragment.activity, MessageActivity.class);
                    intent.putExtra("other", "MoreFragment");
                    moreFragment.startActivity(intent);
                } else {
                    moreFragment.startActivityForResult(intent, 4);
                }
                break;
            }
            case 1: {
                MobclickAgent.onEvent(moreFragment.activity, "faq");
                Intent intent = new Intent(moreFragment.activity, WebViewActivity.class);
                intent.putExtra("page", 15);
                moreFragment.startActivity(intent);
                break;
            }
            case 2: {
                Intent intent = new Intent(moreFragment.activity, ContactActivity.class);
                moreFragment.startActivity(intent);
                break;
            }
            case 3:
                if (moreFragment.isLoggedIn) {
                    Intent intent = new Intent(moreFragment.activity, FeedbackActivity.class);
                    moreFragment.startActivity(intent);
                } else {
                    moreFragment.startActivityForResult(intent, 3);
                }
                break;
            case 4:
                // The update check runs whether or not the user is logged in.
                UpdateManual updateManual = new UpdateManual(moreFragment.activity, R.drawable.ic_launcher);
                updateManual.start(null);
                break;
            default:
                break;
        }
    }
}
