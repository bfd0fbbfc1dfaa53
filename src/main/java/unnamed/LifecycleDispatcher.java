/*
 * Fans pause and resume callbacks out to every registered ActivityLifecycle in registration order,
 * logging each event first.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;

public class LifecycleDispatcher implements ActivityLifecycle {
    private ArrayList listeners = new ArrayList();

    @Override
    public void onPause(Activity activity) {
        Logger.logInfo(this, "onPause");
        // Registering a listener from inside a callback would make this iterator throw
        // ConcurrentModificationException.
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            ActivityLifecycle listener = (ActivityLifecycle) iterator.next();
            listener.onPause(activity);
        }

    }

    public void addListener(ActivityLifecycle listener) {
        // indexOf compares with equals, so adding the same listener twice keeps one entry and it
        // is called once per event.
        if (this.listeners.indexOf(listener) == -1) {
            this.listeners.add(listener);
        }
    }

    @Override
    public void onResume(Activity activity) {
        Logger.logInfo(this, "onResume");
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            ActivityLifecycle listener = (ActivityLifecycle) iterator.next();
            listener.onResume(activity);
        }

    }
}
