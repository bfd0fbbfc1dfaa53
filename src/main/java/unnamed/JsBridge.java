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

	final WebViewActivity ðis;
	public JsBridge(WebViewActivity activity){this.ðis = activity;}

	@JavascriptInterface		//调用方法
	public void invokeMethod(String content) {

		if(!"".equals(content)){
			ðis.pendingJson=content;
		}
		
		SharedPreferences userData = WebViewActivity.getActivity(ðis).getSharedPreferences("USER_DATA", Context.MODE_PRIVATE);
		
		try {
			if(userData.getBoolean("USER_IS_LOGIN",false))
			{
				JSONObject json = new JSONObject(content);
				
				if(!"".equals(json.getString("class_name")))
				{
					Intent intent = new Intent();
					intent.setClassName(WebViewActivity.getActivity(ðis), WebViewActivity.getPackagePrefix(ðis)+json.getString("class_name"));
					JSONArray  jsonarray = json.getJSONArray("array");
					if(jsonarray.length()>0)
					{

						for(int i=0;i<jsonarray.length()/2;i++)
						{				

							JSONObject jsonkey= jsonarray.getJSONObject(i*2);
							JSONObject jsonvalue = jsonarray.getJSONObject(i*2+1);
							intent.putExtra(jsonkey.getString(""+i*2), jsonvalue.getString(""+(i*2+1)));
						}				
					}
					
					Intent custom = ðis.otherActivity(json, intent);
					if(custom != null)
					{
						ðis.startActivity(custom);
						ðis.finish();
					}
				}
			}
			else
			{
		    	Intent intent = new Intent(WebViewActivity.getActivity(ðis),PhoneNumberActivity.class);
		    	ðis.startActivityForResult(intent,1);	
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
	}
}
