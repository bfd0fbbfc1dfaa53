/*
 * Process-wide HTTP front end with two request queues, one for API calls and one for images, each
 * backed by its own disk cache. start must run before add, display, getQueue or getImageLoader,
 * which otherwise throw IllegalStateException; it stores the config and builds both queues and the
 * image loader. add copies the config's headers onto ValueListener requests and sends every
 * request to the API queue, while display routes image URLs through the loader and its image
 * queue.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.http.AndroidHttpClient;
import android.os.Build;
import android.widget.ImageView;

import com.bugtags.library.ui.rounded.CircleImageView;

import java.io.File;
import java.util.HashMap;

public class CachedHttp {

    private NetworkQueue imageCacheQueue;
    private NetworkQueue cacheQueue;
    private Application application;
    private ImageLoader imageLoader;
    private GlobalConfig config;

    public CachedHttp() {
    }

    public static CachedHttp getInstance() {
        return CachedHttpHolder.instance;
    }

    /**
     * Builds and starts one queue whose disk cache lives in dir, limited to cacheSize bytes. The
     * user agent is packageName/versionCode, or the fallback string when the package lookup fails.
     * Only the HttpClient stack receives it, because API level 9 and above use HttpUrlStack.
     */
    private NetworkQueue newQueue(Context context, String dir, int cacheSize) {
        File cacheDir = new File(dir);

        String userAgent = "volley/0";
        try {
            String packageName = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            userAgent = packageName + "/" + info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        HttpStack stack;
        if (Build.VERSION.SDK_INT >= 9) {
            stack = new HttpUrlStack();
        } else {
            stack = new HttpClientStack(AndroidHttpClient.newInstance(userAgent));
        }

        Network network = new BasicNetwork(stack);

        NetworkQueue queue = new NetworkQueue(new DiskBasedCache(cacheDir, cacheSize), network);
        // The queue is started before it is returned, so callers never start it themselves.
        queue.start();
        return queue;
    }

    public static void start(Application application, GlobalConfig config) {
        CachedHttp.getInstance().init(application, config);
    }

    public static void display(ImageView imageView, String url) {
        Logger.logInfo("CachedHttp", "str: " + url);
        CachedHttp.getInstance().getImageLoader().get(url, new ImageViewListener(imageView));
    }

    /**
     * The declared type of the argument picks this overload over the ImageView one.
     */
    public static void display(CircleImageView imageView, String url) {
        Logger.logInfo("CachedHttp", "str: " + url);
        CachedHttp.getInstance().getImageLoader().get(url, new CircleImageListener(imageView));
    }

    /**
     * The config is read when add runs, so a setConfig call changes the headers of requests added
     * after it. Keys and values are cast to String.
     */
    private void applyHeaders(ValueListener request) {
        if (config != null) {
            HashMap headers = config.getHeaders();
            if (headers != null) {
                for (Object obj : headers.keySet()) {
                    String key = (String) obj;
                    String value = ((String) headers.get(key));
                    request.setHeader(key, value);
                }
            }
        }
    }

    public static void add(BaseRequest2 request) {
        if (request instanceof ValueListener) {
            CachedHttp.getInstance().applyHeaders((ValueListener) request);
        }
        CachedHttp.getInstance().getQueue().add(request);
    }

    private void init(Application application, GlobalConfig config) {
        this.application = application;
        // A null config falls back to RequestBuilder's default, so applyHeaders always has a
        // config to read.
        if (config == null) {
            config = new RequestBuilder().build();
        }

        VolleyLog.debug = SdkConfig.isNotProduction();

        this.config = config;
        // The API cache is limited to 5 MiB (5,242,880 bytes) and the image cache below to 40 MiB
        // (41,943,040 bytes).
        this.cacheQueue = newQueue(application, CachePaths.getApiDir(), 5 * 1024 * 1024);
        this.imageCacheQueue = newQueue(application, CachePaths.getImgDir(), 40 * 1024 * 1024);
        // This must come after the image queue is created, because the loader sends its requests
        // to that queue.
        this.imageLoader = new ImageLoader(imageCacheQueue, new BitmapLruCache(this));
    }

    public void setConfig(GlobalConfig config) {
        this.config = config;
    }

    public NetworkQueue getQueue() {
        if (cacheQueue == null) {
            throw new IllegalStateException("CachedHttp.start should be call before any other operation");
        }
        return cacheQueue;
    }

    public ImageLoader getImageLoader() {
        if (imageLoader == null) {
            throw new IllegalStateException("CachedHttp.start should be call before any other operation");
        }
        return imageLoader;
    }


}
