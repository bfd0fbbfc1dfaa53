/*
 * A bound service whose binder is a fresh CountdownNotifier built around this service on each
 * bind. Other code reads the running flag and bitmap through static accessors that take the
 * service instance. getDefalutIntent builds the pending intent that brings the user to
 * MainActivity.
 */
package com.ixvovan.market.utility;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;

import com.ixvovan.market.activitys.MainActivity;

import unnamed.CountdownNotifier;

public class MService extends Service {

    private boolean running=true;
    private Bitmap bitmap;

    /**
     * Static accessors that read the private state of the given instance; a null service throws
     * NullPointerException.
     */
    public static boolean isRunning(MService ser){
        return ser.running;
    }
    public static Bitmap getBitmap(MService ser){
        return ser.bitmap;
    }

    private CountdownNotifier binder;

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind replaces the stored binder, so only the binder from the latest bind is kept.
        binder=new CountdownNotifier(this);
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Pending intent that opens MainActivity
     * @param i PendingIntent flags
     * @return
     */
    public PendingIntent getDefalutIntent(int i){
        // Request code 0 with the same target intent means the same PendingIntent is matched on
        // each call, and the flags in i decide how an existing one is treated.
        PendingIntent pendingIntent= PendingIntent.getActivity(this, 0,
                new Intent(getApplicationContext(), MainActivity.class),i);
        return pendingIntent;
    }

}
