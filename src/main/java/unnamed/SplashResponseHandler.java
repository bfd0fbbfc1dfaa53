/*
 * HTTP callback for the splash screen's config request. Every failure overload sends the activity
 * to toFailure. A successful JSON object response fills AppConfig and decides the splash
 * background. A custom launch image is handed to ImageLoader with a SplashImageLoadingListener,
 * which continues the flow; otherwise the splash image is hidden and a resource background is set.
 */
package unnamed;

import android.view.View;

import com.ixvovan.market.activitys.SplashActivity;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashResponseHandler extends JsonHttpResponseHandler
{
  final SplashActivity splashActivity;

  public SplashResponseHandler(SplashActivity activity)
  {
    splashActivity = activity;
  }

  public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
  {
    super.onFailure(statusCode, headers, responseString, throwable);
    splashActivity.toFailure();
  }

  public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse)
  {
    super.onFailure(statusCode, headers, throwable, errorResponse);
    splashActivity.toFailure();
  }

  /**
   * Unlike the other two failure overloads, this one skips the superclass handler.
   */
  public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
  {
    splashActivity.toFailure();
  }

  public void onSuccess(int statusCode, Header[] headers, JSONObject response)
  {
    try
    {
      Logger.info("dev", "response :" + response);
      AppConfig.statusCode = response.getInt("status_code");
      AppConfig.configMap = response.getJSONObject("map");
      // optString yields "" when a key is absent, so a missing launch_image does not match
      // "Default" and is passed to the image loader.
      String str = AppConfig.configMap.optString("launch_image");
      splashActivity.changeUrl = AppConfig.configMap.optString("celebration_image");
      AppConfig.needRefresh = false;
      if (!"Default".equals(str))
      {
        ImageLoader.getInstance().loadImage(str, new SplashImageLoadingListener(this));
        return;
      }
      else
      {
        SplashActivity.getSplashImage(splashActivity).setVisibility(View.GONE);
        SplashActivity.getSplashLayout(splashActivity).setBackgroundResource(2130837847);
      }
    }
    catch (JSONException jsonException)
    {
      // A missing or mistyped status_code or map lands here and is logged together with the whole
      // response.
      SplashActivity.getLogger(splashActivity).e("服务器出现错误，请稍后重试:" + response.toString());
      jsonException.printStackTrace();
    }
  }
}
