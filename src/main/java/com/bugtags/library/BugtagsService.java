/*
 * Runs in the background as an unbound service and controls a floating button through
 * FloatingButtonManager, driven by integer commands sent in start intents. Each start intent
 * carries a start_type extra that selects an action: set the avatar, switch the invocation mode,
 * start or stop detection, hide or show the button's contents, or toggle progress. The mode field
 * decides what the detection and recording commands do: mode 2 acts on the button directly, while
 * mode 1 waits for a shake before showing it. Commands must arrive after onCreate has built the
 * manager, which Android's service lifecycle ensures.
 */
package com.bugtags.library;

import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.os.IBinder;

import unnamed.SdkConfig;
import unnamed.FloatingButtonManager;
import unnamed.Logger;
import unnamed.ScaleConstants;
import unnamed.ShakeDetector;
import unnamed.ShakeListener;

public class BugtagsService extends Service implements ShakeListener {


    /**
     * Created lazily together with sensorManager in startShakeDetection, so it stays null until
     * mode 1 detection is first started.
     */
    private ShakeDetector shakeDetector;
    private SensorManager sensorManager;


    private FloatingButtonManager manager;

    /**
     * Invocation mode: 2 acts on the button directly, 1 uses shake detection.
     */
    private int mode;



    @Override
    public void onCreate() {
        super.onCreate();
        // Built once here and shared by every command handler, hearShake and
        // onConfigurationChanged.
        manager = new FloatingButtonManager(this);
    }


    @Override
    public IBinder onBind(Intent intent) {
        // not binding
        return null;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // A missing start_type reads as 0, which matches no branch, so that command does
            // nothing.
            int type = intent.getIntExtra("start_type", 0);
            Logger.logInfo(this, "onStartCommand type is: " + type);

            // The avatar branch does not return, so type 100 still reaches the switch, which has
            // no case for it and falls through to the final return.
            if (type == 100 && intent.getStringExtra("url") != null) {
                manager.setUserAvatar(intent.getStringExtra("url"));
            }

            // Type 9 only applies when the event type extra is present; returning early keeps the
            // switch from running.
            if (type == 9 && intent.hasExtra("invocation_event_type")) {
                setEvent(intent.getIntExtra("invocation_event_type", -1), intent.getBooleanExtra("invocation_event_start_type", false));
                return START_NOT_STICKY;
            }
            switch (type) {
                case 1:
                    startShakeDetection();
                    break;
                case 2:
                    stopShakeDetection();
                    break;
                case 3:
                    startRecording();
                    break;
                case 4:
                    pauseRecording();
                    break;
                case 5:
                    resumeRecording();
                    break;
                case 6:
                    manager.setProgressVisible(true);
                    break;
                case 7:
                    manager.setProgressVisible(false);
                    break;
            }
        }
        // START_NOT_STICKY tells Android not to recreate the service after killing it unless new
        // start intents are pending.
        return START_NOT_STICKY;
    }


    private void startRecording() {
        // In mode 1 the button is touched only once it is already shown, for example after
        // hearShake; any mode other than 1 or 2 does nothing.
        if (mode == 2) {
            manager.refreshMenu();

        } else if (mode == 1) {
            if (manager.isShown()) {
                manager.refreshMenu();
            }
        }
    }


    private void pauseRecording() {
        if (mode == 2) {
            manager.hideAll();

        } else if (mode == 1) {
            if (manager.isShown()) {
                manager.hideAll();
            }
        }
    }


    private void resumeRecording() {
        if (mode == 2) {
            manager.showAll();

        } else if (mode == 1) {
            if (manager.isShown()) {
                manager.showAll();
            }
        }
    }


    private void startShakeDetection() {
        if (mode == 2) {
            if (manager != null) {
                manager.showIfAllowed();
            }

        } else if (mode == 1) {
            // Created once and then reused, so stopping and starting detection again does not
            // build a second detector.
            if (shakeDetector == null) {
                sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
                shakeDetector = new ShakeDetector(this);
            }
            shakeDetector.start(sensorManager);
        }
    }


    private void stopShakeDetection() {
        if (mode == 2) {
            if (manager != null) {
                manager.hideIfAllowed();
            }

        } else if (mode == 1) {
            // The detector is null if mode 1 detection never started.
            if (shakeDetector != null) {
                shakeDetector.stop();
            }
            if (manager != null) {
                manager.hideIfAllowed();
            }
        }
    }


    /**
     * Switches the invocation mode, hiding the button and stopping shake detection,
     * then restarts detection unless {@code isStartEvent} is set.
     */
    public void setEvent(int eventType, boolean isStartEvent) {
        // Example: setEvent(1, false) sets mode 1, hides the button, stops any detector, then
        // startShakeDetection creates or restarts it.
        mode = eventType;
        if (manager != null) {
            manager.hideIfAllowed();
        }
        if (shakeDetector != null) {
            shakeDetector.stop();
        }
        // When isStartEvent is true, detection and the button stay stopped until a type 1 command
        // arrives.
        if (!isStartEvent) {
            startShakeDetection();
        }
    }

    @Override
    public void hearShake() {
        // A shake reveals the button; in mode 1 the recording commands act only after this.
        manager.setShown(true);
    }

    @Override
    public void onDestroy() {
        // Stops only if detection was ever started.
        if (shakeDetector != null) {
            shakeDetector.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // ScaleConstants is refreshed before the manager reacts to the new orientation.
        ScaleConstants.init(BugtagsService.this);
        manager.onOrientationChanged();

        Logger.logInfo(BugtagsService.this, "config: " + newConfig);
        // If no locale is reported, the current SDK language is left unchanged.
        if (newConfig.locale != null) {
            SdkConfig.setLang(newConfig.locale.toString());
        }
    }

}
