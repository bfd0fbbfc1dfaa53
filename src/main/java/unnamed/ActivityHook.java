package unnamed;

import android.app.Activity;
import android.view.MotionEvent;

/**
 * Where activities report their lifecycle and touches to the SDK: resume and pause reach the
 * report controller and the user step tracker, and taps become user steps.
 */
public class ActivityHook {
    private static LifecycleDispatcher dispatcher;
    private static TouchClickDetector touchDetector;

    private static synchronized LifecycleDispatcher getDispatcher() {
        if (dispatcher == null) {
            dispatcher = new LifecycleDispatcher();
            dispatcher.addListener(ReportController.getInstance());
            dispatcher.addListener(UserStepTracker.getInstance());
        }
        return dispatcher;
    }

    public static void onResume(Activity activity) {
        getDispatcher().onResume(activity);
    }

    public static void onPause(Activity activity) {
        getDispatcher().onPause(activity);
    }

    public static synchronized void onDispatchTouchEvent(Activity activity, MotionEvent event) {
        if (touchDetector == null) {
            touchDetector = new TouchClickDetector();
            touchDetector.setListener(UserStepTracker.getInstance());
        }
        touchDetector.handleTouch(activity, event);
    }
}
