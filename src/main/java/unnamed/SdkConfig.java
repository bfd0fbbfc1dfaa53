/*
 * Process-wide static settings for the Bugtags SDK. init fills in the application, key, package,
 * environment and feature flags, loads a cached access token from preferences and derives the API
 * URL; the other methods read or update that shared state. getRequestHeaders builds the
 * per-request header map from it, and saveAccessToken and setLang rebuild the CachedHttp
 * configuration when the token or language changes. Methods that use the application or
 * environment rely on init having run first.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.bugtags.library.BugtagsService;

import java.util.HashMap;
import java.util.Locale;

public class SdkConfig
{
  private static Application application;
  /**
   * Holds the {HOST} placeholder until init replaces it with the environment's base URL; the
   * separate template below keeps the unreplaced text so the substitution always starts from it.
   */
  private static String apiUrl = "{HOST}/api";
  private static String apiUrlTemplate = "{HOST}/api";
  private static String appKey = "";
  private static String accessToken = "";
  private static boolean enabled = false;
  private static boolean shakeEnabled = false;
  private static boolean screenshotEnabled = false;
  private static boolean invocationEnabled = false;
  private static int invokeEventType;
  private static String lang = "";
  private static int osType = 2;
  private static String packageName;
  private static String sdkVersion = "1.0.5";
  private static String uuid = "";
  private static BugtagsEnvironment environment;

  public static Application getApplication()
  {
    return application;
  }

  /**
   * Location is only tracked when the app holds a location permission.
   */
  public static boolean isLocationEnabled()
  {
    // checkCallingOrSelfPermission returns 0 (PERMISSION_GRANTED) when a permission is granted;
    // either coarse or fine is enough, and the result is false before init sets the application.
    return application != null && (application.checkCallingOrSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == 0 || application.checkCallingOrSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0);
  }

  public static String getApiUrl()
  {
    return apiUrl;
  }

  public static boolean isNotProduction()
  {
    return !environment.equals(BugtagsEnvironment.PRODUCTION);
  }

  public static String getCancelAction()
  {
    // Action names join the package name and a fixed suffix with a dot, e.g. package "a.b" gives
    // "a.b.com.bugtags.library.fab.cancel"; the three getters below follow the same pattern.
    return String.format("%s.%s", new Object[] { packageName, "com.bugtags.library.fab.cancel" });
  }

  public static String getConfirmAction()
  {
    return String.format("%s.%s", new Object[] { packageName, "com.bugtags.library.fab.confirm" });
  }

  public static String getPortalAction()
  {
    return String.format("%s.%s", new Object[] { packageName, "com.bugtags.library.fab.portal" });
  }

  public static String getReportAction()
  {
    return String.format("%s.%s", new Object[] { packageName, "com.bugtags.library.fab.report" });
  }

  public static String getAppKey()
  {
    return appKey;
  }

  public static int getOsType()
  {
    return osType;
  }

  public static String getSdkVersion()
  {
    return sdkVersion;
  }

  public static String getAccessToken()
  {
    return accessToken;
  }

  public static String getUuid()
  {
    return uuid;
  }

  public static HashMap getRequestHeaders()
  {
    // Each value is a String: osType 2 becomes "2", and fields not yet set by init give their
    // empty-string defaults.
    HashMap headers = new HashMap();
    headers.put("uuid", getUuid());
    headers.put("access-token", getAccessToken());
    headers.put("sdk-version", getSdkVersion());
    headers.put("os-type", String.valueOf(getOsType()));
    headers.put("lang", lang);
    headers.put("app-key", getAppKey());
    return headers;
  }

  public static void init(Application app, String key, String pkg, BugtagsEnvironment env, FlagOptions options)
  {
    invocationEnabled = options.isInvocationEnabled();
    enabled = options.isEnabled();
    shakeEnabled = options.isShakeEnabled();
    screenshotEnabled = options.isScreenshotEnabled();
    environment = env;
    // environment must be assigned before this line, because the URL is built from its base URL.
    apiUrl = apiUrlTemplate.replace("{HOST}", environment.getBaseUrl());
    application = app;
    appKey = key;
    uuid = DeviceUtil.getDeviceId(app);
    lang = Locale.getDefault().toString();
    // Restores a token saved earlier under the same key that saveAccessToken writes; an empty
    // string means none was cached.
    accessToken = PrefsHelper.getPrefs(app).getString("x-com.bugtags.library-access_token", "");
    packageName = pkg;
    Logger.logInfo("SdkConfig", "Try load access_token from cache : " + (TextUtils.isEmpty(accessToken) ? "none" : "found"));
  }

  public static boolean isEnabled()
  {
    return enabled;
  }

  public static void setEnabled(boolean value)
  {
    enabled = value;
  }

  public static boolean isScreenshotEnabled()
  {
    return screenshotEnabled;
  }

  public static boolean isShakeEnabled()
  {
    return shakeEnabled;
  }

  public static void setShakeEnabled(boolean shakeEnabled)
  {
    SdkConfig.shakeEnabled = shakeEnabled;
  }

  public static boolean isInvocationEnabled()
  {
    return invocationEnabled;
  }

  public static void setInvocationEnabled(boolean invocationEnabled)
  {
    SdkConfig.invocationEnabled = invocationEnabled;
  }

  public static void sendInvokeEvent(int eventType, boolean startType)
  {
    // The event type is stored even when no application is set, in which case only the warning is
    // logged.
    invokeEventType = eventType;
    Context context = getApplication();
    if (context != null)
    {
      Intent intent = new Intent(context, BugtagsService.class);
      intent.putExtra("start_type", 9);
      intent.putExtra("invocation_event_type", eventType);
      intent.putExtra("invocation_event_start_type", startType);
      context.startService(intent);
      return;
    }
    Log.w("Bugtags", "*****Warning! Method:setInvokeEvent should be called after Bugtags.start!*****");
  }

  public static void saveAccessToken(String token)
  {
    accessToken = token;
    // The field is set first so that getRequestHeaders below picks up the new token; commit
    // persists it synchronously for the next init.
    PrefsHelper.getEditor(application).putString("x-com.bugtags.library-access_token", token).commit();
    Logger.logInfo("SdkConfig", "Save access_token");
    GlobalConfig config = new RequestBuilder().setUrl(getApiUrl()).setParams(getRequestHeaders()).build();
    CachedHttp.getInstance().setConfig(config);
  }

  public static void setLang(String language)
  {
    // Empty or unchanged values are ignored, so the CachedHttp config is rebuilt only when the
    // header language actually changes.
    if ((!TextUtils.isEmpty(language)) && (!language.equals(lang)))
    {
      lang = language;
      GlobalConfig config = new RequestBuilder().setUrl(getApiUrl()).setParams(getRequestHeaders()).build();
      CachedHttp.getInstance().setConfig(config);
    }
  }
}
