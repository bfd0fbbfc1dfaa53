/*
 * Exposes one method to page JavaScript that opens a native screen named by a JSON message.
 * Logged-in users get an intent for that class, with string extras taken from the message; other
 * users are sent to the phone-number screen with request code 1.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.JavascriptInterface;

import com.ixvovan.market.activitys.PhoneNumberActivity;
import com.ixvovan.market.activitys.WebViewActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsBridge {		//JavaScript桥

	final WebViewActivity activity;
	public JsBridge(WebViewActivity activity){this.activity = activity;}

	@JavascriptInterface		//调用方法
	public void invokeMethod(String content) {

		// The raw message is kept on the activity whenever it is non-empty, before the login
		// check.
		if(!"".equals(content)){
			activity.pendingJson=content;
		}
		
		SharedPreferences userData = WebViewActivity.getActivity(activity).getSharedPreferences("USER_DATA", Context.MODE_PRIVATE);
		
		try {
			if(userData.getBoolean("USER_IS_LOGIN",false))
			{
				JSONObject json = new JSONObject(content);
				
				if(!"".equals(json.getString("class_name")))
				{
					Intent intent = new Intent();
					intent.setClassName(WebViewActivity.getActivity(activity), WebViewActivity.getPackagePrefix(activity)+json.getString("class_name"));
					JSONArray  jsonarray = json.getJSONArray("array");
					if(jsonarray.length()>0)
					{

						// Elements pair up: the even one holds the key under its own index as
						// name, the next the value; [{"0":"id"},{"1":"7"}] adds id=7, and an odd
						// trailing element is ignored.
						for(int i=0;i<jsonarray.length()/2;i++)
						{				

							JSONObject jsonkey= jsonarray.getJSONObject(i*2);
							JSONObject jsonvalue = jsonarray.getJSONObject(i*2+1);
							intent.putExtra(jsonkey.getString(""+i*2), jsonvalue.getString(""+(i*2+1)));
						}				
					}
					
					// When the activity returns null, nothing starts and this screen stays open.
					Intent custom = activity.otherActivity(json, intent);
					if(custom != null)
					{
						activity.startActivity(custom);
						activity.finish();
					}
				}
			}
			else
			{
		    	Intent intent = new Intent(WebViewActivity.getActivity(activity),PhoneNumberActivity.class);
		    	activity.startActivityForResult(intent,1);	
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
	}
}
