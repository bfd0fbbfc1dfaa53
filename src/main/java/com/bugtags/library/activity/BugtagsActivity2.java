/*
 * Gives its fragments a container view ID and, around the normal lifecycle, reports resume, pause
 * and every touch to ActivityHook.
 */
package com.bugtags.library.activity;

import android.view.MotionEvent;

import com.bugtags.library.base.BaseActivity;

import unnamed.ActivityHook;
import unnamed.ViewIds;

/**
 * Activity that forwards its lifecycle and touch events to {@link ActivityHook}.
 */
public class BugtagsActivity2 extends BaseActivity {


    @Override
    public int getFragmentContainerId() {
        return ViewIds.pushContainer;
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityHook.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityHook.onPause(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ActivityHook.onDispatchTouchEvent(this, ev);
        // The hook sees each touch first, and the result of normal dispatch is returned unchanged.
        return super.dispatchTouchEvent(ev);
    }
}
