/*
 * Keeps the cache root as static state. init must run first and sets the root to a subfolder of
 * the app's cache directory. Each getter goes through CacheFolder, which calls getRootDir, so any
 * getter called before init throws RuntimeException.
 */
package unnamed;

import android.content.Context;

public class CachePaths {
    private static String rootDir;

    public static String getImgDir() {
        return CacheFolder.IMG.getPath();
    }

    public static void init(Context context) {
        rootDir = String.format("%s/%s", context.getCacheDir().getAbsolutePath(), "bugtags");
    }

    public static String getApiDir() {
        return CacheFolder.API.getPath();
    }

    public static String getIssueDir() {
        return CacheFolder.ISSUE.getPath();
    }

    public static String getCaptureDir() {
        return CacheFolder.CAPTURE.getPath();
    }

    public static String getRootDir() {
        if (rootDir == null) {
            throw new RuntimeException("KCache should be init before usage:");
        }
        return rootDir;
    }
}
