package unnamed;

import android.app.Activity;

/**
 * Pause/resume callbacks that LifecycleDispatcher fans out to each registered listener.
 */
public interface ActivityLifecycle {
    void onPause(Activity activity);

    void onResume(Activity activity);
}
