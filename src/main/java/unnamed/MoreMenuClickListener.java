/*
 * Item click handler for the More menu list. On every click it re-reads USER_IS_LOGIN into
 * moreFragment.isLoggedIn. When logged in, positions 0 to 2 open the account centre, the
 * invitation page, or WebViewActivity page 18. When logged out, they launch the intent given at
 * construction for a result, with request codes 0, 2 and 5. Other positions do nothing.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.ixvovan.market.activitys.AccountCentreActivity;
import com.ixvovan.market.activitys.InvitationActivity;
import com.ixvovan.market.activitys.WebViewActivity;
import com.ixvovan.market.fragments.MoreFragment;

public class MoreMenuClickListener implements AdapterView.OnItemClickListener {

    final MoreFragment moreFragment;
    /**
     * Shared fallback intent for all three logged-out branches; only the request code sent with it
     * differs.
     */
    final Intent intent;

    public MoreMenuClickListener(MoreFragment moreFragment, Intent intent) {
        this.moreFragment = moreFragment;
        this.intent = intent;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        SharedPreferences preferences = moreFragment.activity.getSharedPreferences("USER_DATA", moreFragment.activity.MODE_PRIVATE);
        moreFragment.isLoggedIn = preferences.getBoolean("USER_IS_LOGIN", false);
        switch (position) {
            case 0:
                if (moreFragment.isLoggedIn) {
                    // Each case declares a local named intent that shadows this field, so the
                    // field is used only in the else branches.
                    Intent intent = new Intent(moreFragment.activity, AccountCentreActivity.class);
                    moreFragment.startActivity(intent);
                } else {
                    moreFragment.startActivityForResult(intent, 0);
                }
                break;
            case 1:
                if (moreFragment.isLoggedIn) {
                    Intent intent = new Intent(moreFragment.activity, InvitationActivity.class);
                    moreFragment.startActivity(intent);
                } else {
                    moreFragment.startActivityForResult(intent, 2);
                }
                break;
            case 2:
                if (moreFragment.isLoggedIn) {
                    Intent intent = new Intent(moreFragment.activity, WebViewActivity.class);
                    // USER_ID falls back to 0 when absent, and that 0 is still sent as user_id.
                    int userId = preferences.getInt("USER_ID", 0);
                    intent.putExtra("page", 18);
                    intent.putExtra("user_id", userId);
                    moreFragment.startActivity(intent);
                } else {
                    moreFragment.startActivityForResult(intent, 5);
                }
                break;
            default:
                break;
        }
    }
}
