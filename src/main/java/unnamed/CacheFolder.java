/*
 * Names four cache subfolders, and each one builds its full path under the root directory kept by
 * CachePaths.
 */
package unnamed;

public enum CacheFolder {
    IMG("img"),
    API("api"),
    CAPTURE("capture"),
    ISSUE("issue");

    private String path;

    CacheFolder(String path) {
        this.path = path;
    }

    public String getPath() {
        return String.format("%s/%s", CachePaths.getRootDir(), path);
    }
}
