/*
 * Handles the message-list reply on the main screen. It stores the received array in AppConfig. If
 * the main activity already holds a saved list, it compares the two, shows or hides the banner
 * image, and broadcasts the result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvovan.market.activitys.MainActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageCountHandler extends JsonHttpResponseHandler {
    final MainActivity activity;

    public MessageCountHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            JSONArray msg = response.getJSONArray("array");
            AppConfig.setMsgList(msg.toString());
            // The new list is stored before this check. When the saved list is an empty string,
            // the banner is left as it is and nothing is broadcast.
            if (!"".equals(MainActivity.getMsg(activity))) {
                Intent updateBanner = new Intent("com.jucatcat.market.msg");
                // 与已保存的消息列表相同则视为没有新消息
                if (msg.toString().equals(MainActivity.getMsg(activity))) {
                    MainActivity.getBannerImage(activity).setVisibility(View.GONE);
                    // The broadcast extra is 0 when the array matches the saved one and 1 when it
                    // differs.
                    updateBanner.putExtra("msg", 0);
                } else {
                    MainActivity.getBannerImage(activity).setVisibility(View.VISIBLE);
                    updateBanner.putExtra("msg", 1);
                }

                MainActivity.getSelf(activity).sendBroadcast(updateBanner);   
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
