/*
 * Collects the host app's package id, label, version and debuggable state from the PackageManager
 * and writes them as one JSON object, with an optional session duration. The Context constructor
 * fills each field once, while the no-argument constructor plus readFrom rebuilds the same fields
 * from parsed JSON. startTime is taken once when the class loads, so setSession measures time
 * since then, not since the instance was made.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.SystemClock;

import java.io.IOException;

public class AppInfo implements JsonSerializable {
    /**
     * Boot-relative clock reading shared by all instances, so every session duration counts from
     * the same point.
     */
    private static Long startTime = SystemClock.elapsedRealtime();
    private String id;
    private String name;
    /**
     * Only readFrom replaces these, so a Context-built instance serialises them as empty strings.
     */
    private String executableId = "";
    private String executableName = "";
    private String versionName;
    private int versionCode;
    private String releaseState;
    private DurationInfo session;
    private Context context;

    public AppInfo() {
    }

    public AppInfo(Context context) {
        this.context = context;
        // Must run before the read helpers, because each one looks the package up by this id.
        this.id = this.getPackageName();
        this.name = this.readAppName();
        this.versionName = this.readVersionName();
        this.versionCode = this.readVersionCode();
        this.releaseState = this.readReleaseState();
    }

    private String readAppName() {
        PackageManager pm = this.context.getPackageManager();

        try {
            // A missing package gives a null name instead of an exception.
            ApplicationInfo info = pm.getApplicationInfo(this.id, 0);
            return (String) pm.getApplicationLabel(info);
        } catch (NameNotFoundException e) {
            Logger.logWarn(this, "Can\'t get app name");
            return null;
        }
    }

    private String readVersionName() {
        Object versionName = null;

        try {
            PackageInfo info = this.context.getPackageManager().getPackageInfo(this.id, 0);
            versionName = info.versionName;
        } catch (NameNotFoundException e) {
            Logger.logWarn(this, "Can\'t get version name");
        }

        return (String) versionName;
    }

    private int readVersionCode() {
        // Stays 0 when the package lookup fails, so a failed read serialises as version_code 0.
        int versionCode = 0;

        try {
            PackageInfo info = this.context.getPackageManager().getPackageInfo(this.id, 0);
            versionCode = info.versionCode;
        } catch (NameNotFoundException e) {
            Logger.logWarn(this, "Can\'t get version code");
        }

        return versionCode;
    }

    private String readReleaseState() {
        try {
            ApplicationInfo info = this.context.getPackageManager().getApplicationInfo(this.id, 0);
            // flag 2 is ApplicationInfo.FLAG_DEBUGGABLE
            return (info.flags & 2) != 0 ? BuildState.DEBUG.value : BuildState.RELEASE.value;
        } catch (NameNotFoundException e) {
            Logger.logWarn(this, "Can\'t get release state");
            // A failed lookup is reported as a release build, not debug.
            return BuildState.RELEASE.value;
        }
    }

    public String getPackageName() {
        return this.context.getPackageName();
    }

    public void setSession(DurationInfo session) {
        this.session = session;
        // Duration is stamped when the session is attached; e.g. attaching 5000 ms after class
        // load stores 5000, and it does not grow until setSession runs again.
        this.session.setDuration(SystemClock.elapsedRealtime() - startTime.longValue());
    }

    @Override
    public void writeJson(JsonWriter out) throws IOException {
        out.beginObject();
        out.name("id").value(this.id);
        out.name("name").value(this.name);
        out.name("executable_id").value(this.executableId);
        out.name("executable_name").value(this.executableName);
        out.name("version_name").value(this.versionName);
        ((JsonStreamWriter) out.name("version_code")).value(this.versionCode);
        out.name("release_state").value(this.releaseState);
        if (this.session != null) {
            // Session fields go into this same object rather than a nested one, so duration sits
            // beside id and name.
            this.session.writeTo(out);
        }

        out.endObject();
    }

    public void readFrom(JsonWrapper json) {
        if (json != null) {
            this.id = json.getString("id");
            this.name = json.getString("name");
            this.executableId = json.getString("executable_id");
            this.executableName = json.getString("executable_name");
            this.versionName = json.getString("version_name");
            this.versionCode = json.getInt("version_code");
            this.releaseState = json.getString("release_state");
            // A new DurationInfo is always built and filled from the same top-level object,
            // matching how writeJson flattens it.
            this.session = new DurationInfo();
            this.session.readFrom(json);
        }

    }

    @Override
    public String toString() {
        return super.toString() + " id: " + this.id + " name: " + this.name + " versionName: " + this.versionName;
    }
}
