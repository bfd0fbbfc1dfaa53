/*
 * Gathers device, app and location values and writes them as one JSON object. The constructor that
 * takes a Context reads the build and display values once and keeps the application context. After
 * that, collect fills in the locale, orientation, network, memory and free disk space, and prepare
 * calls collect and then gives the AppInfo a new DurationInfo session. writeJson writes every
 * field under a fixed name, and readFrom reads the same names back into an instance made by the
 * empty constructor; that instance has no context, so collect returns at once on it.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.util.Locale;

/**
 * Device, app and location data sent with every issue and with the stat init request. The fixed
 * values are read once; collect refreshes the ones that change while the app runs.
 */
public class DeviceInfo implements JsonSerializable {
    private Context context;
    private AppInfo app;
    /**
     * This object is never replaced: getLocation hands it out so callers can set coordinates on
     * it, and readFrom writes into it too. Until coordinates are set, latitude and longitude are
     * written as 0.
     */
    private final Location location = new Location("btg");
    private String manufacturer;
    private String model;
    private String osVersion;
    private int sdkLevel;
    private int screenWidth;
    private int screenHeight;
    private float density;
    private String locale;
    private String network;
    private int orientation;
    private long memoryFree;
    private long memoryTotal;
    private long diskFree;

    /**
     * Empty, for readFrom.
     */
    public DeviceInfo() {
    }

    public DeviceInfo(Context context) {
        // Falls back to the given context when it has no application context, so an activity
        // passed in is not the context that is kept.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.app = new AppInfo(this.context);
        this.manufacturer = Build.MANUFACTURER;
        this.model = Build.MODEL;
        this.osVersion = Build.VERSION.RELEASE;
        this.sdkLevel = Build.VERSION.SDK_INT;
        DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
        this.screenWidth = metrics.widthPixels;
        this.screenHeight = metrics.heightPixels;
        this.density = metrics.density;
    }

    public Location getLocation() {
        return location;
    }

    /**
     * Reads the values of this moment: locale, orientation, network, memory and free disk. Does
     * nothing on an instance made by readFrom.
     */
    public void collect() {
        if (context == null) {
            return;
        }
        locale = Locale.getDefault().toString();
        orientation = context.getResources().getConfiguration().orientation;
        network = readNetwork();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getSystemService may return null; the two memory fields then keep their earlier values,
        // which are 0 on the first call.
        if (activityManager != null) {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            memoryFree = memoryInfo.availMem;
            memoryTotal = memoryInfo.totalMem;
        }
        try {
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            diskFree = stat.getAvailableBytes();
        } catch (Exception e) {
            diskFree = 0;
        }
    }

    /**
     * Readies the stat init payload: current values plus the session duration so far.
     */
    public void prepare() {
        collect();
        // app is null only on an instance built by the empty constructor whose JSON had no "app"
        // key.
        if (app != null) {
            app.setSession(new DurationInfo());
        }
    }

    private String readNetwork() {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            // A missing manager, no active network or an unconnected one gives "none"; otherwise
            // the result is the type name from NetworkInfo, such as "WIFI".
            if (info == null || !info.isConnected()) {
                return "none";
            }
            return info.getTypeName();
        } catch (Exception e) {
            // Without ACCESS_NETWORK_STATE the type is unknown.
            return "unknown";
        }
    }

    @Override
    public void writeJson(JsonWriter writer) throws IOException {
        writer.beginObject();
        writer.name("manufacturer").value(manufacturer);
        writer.name("model").value(model);
        writer.name("os_version").value(osVersion);
        writer.name("sdk_level").value(sdkLevel);
        writer.name("screen_width").value(screenWidth);
        writer.name("screen_height").value(screenHeight);
        writer.name("density").value(density);
        writer.name("locale").value(locale);
        writer.name("network").value(network);
        writer.name("orientation").value(orientation);
        writer.name("memory_free").value(memoryFree);
        writer.name("memory_total").value(memoryTotal);
        writer.name("disk_free").value(diskFree);
        writer.name("latitude").value(location.getLatitude());
        writer.name("longitude").value(location.getLongitude());
        writer.name("app").value(app);
        writer.endObject();
    }

    /**
     * Restores what writeJson wrote, for an issue read back from its file.
     */
    public void readFrom(JsonWrapper json) {
        manufacturer = json.getString("manufacturer");
        model = json.getString("model");
        osVersion = json.getString("os_version");
        sdkLevel = json.getInt("sdk_level");
        screenWidth = json.getInt("screen_width");
        screenHeight = json.getInt("screen_height");
        // density was written as a float and comes back as a double, so it is narrowed again here.
        density = (float) json.getDouble("density");
        locale = json.getString("locale");
        network = json.getString("network");
        orientation = json.getInt("orientation");
        memoryFree = json.getLong("memory_free");
        memoryTotal = json.getLong("memory_total");
        diskFree = json.getLong("disk_free");
        // The coordinates go into the same Location object, so references taken earlier through
        // getLocation see the restored values.
        location.setLatitude(json.getDouble("latitude"));
        location.setLongitude(json.getDouble("longitude"));
        // Without an "app" key, the existing app is kept, which is null on a fresh instance.
        if (json.has("app")) {
            app = new AppInfo();
            app.readFrom(json.getObject("app"));
        }
    }
}
