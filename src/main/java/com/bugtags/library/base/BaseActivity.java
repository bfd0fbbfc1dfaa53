/*
 * Runs every screen of the SDK as a fragment inside one activity and keeps pushStack in the same
 * order as the fragments added to the container. Navigation goes through pushFragmentToPushStack
 * and popTopFragment. Each push tells the screen below through onShow, and each pop hands a
 * request to the newly uncovered screen through onHide. The Back key is first offered to the top
 * screen's handleBack. The list is written to the saved state by index and rebuilt from it when
 * the activity is recreated, so the stack order survives.
 */
package com.bugtags.library.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.bugtags.library.fragment.LoginFragment;
import com.bugtags.library.fragment.ReportFragment;

import java.util.ArrayList;

import unnamed.BtgLayoutIds;
import unnamed.Logger;
import unnamed.NavigationRequest;

/**
 * Host of the SDK's screens: a stack of BaseFragments laid over each other in the container
 * getFragmentContainerId names. The intent's "type" picks the first screen: 100 the report screen
 * (with "file_path" and "ori"), 300 the login screen. Popping the last screen finishes the
 * activity.
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * The last element is the visible screen. Order matters because onSaveInstanceState and
     * onCreate use the list index to build the "push_stack_" keys.
     */
    private final ArrayList<BaseFragment> pushStack = new ArrayList<BaseFragment>();

    public abstract int getFragmentContainerId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(BtgLayoutIds.btg_activity);
        // A null bundle means a fresh launch. On recreation the fragment manager brings the
        // fragments back itself, so only the list is rebuilt here; pushing again would stack
        // duplicate screens.
        if (savedInstanceState == null) {
            // A missing "type" reads as 0, which falls into the finish branch, as does any value
            // other than 100 or 300.
            int type = getIntent().getIntExtra("type", 0);
            Logger.logInfo(this, "type: " + type);
            if (type == 100) {
                // There is no screen below yet, so requestCode 0 and finishCurrent false only fill
                // the request.
                pushFragmentToPushStack(ReportFragment.class, getIntent().getExtras(), false, 0);
            } else if (type == 300) {
                pushFragmentToPushStack(LoginFragment.class, getIntent().getExtras(), false, 0);
            } else {
                finish();
            }
        } else {
            // Entries that do not come back as a BaseFragment (including null) are skipped, so
            // later screens move down one index.
            int size = savedInstanceState.getInt("push_stack_size", 0);
            for (int i = 0; i < size; i++) {
                Fragment restored = getSupportFragmentManager().getFragment(savedInstanceState, "push_stack_" + i);
                if (restored instanceof BaseFragment) {
                    pushStack.add((BaseFragment) restored);
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The size is stored first so onCreate knows how many "push_stack_" keys to read.
        outState.putInt("push_stack_size", pushStack.size());
        for (int i = 0; i < pushStack.size(); i++) {
            getSupportFragmentManager().putFragment(outState, "push_stack_" + i, pushStack.get(i));
        }
    }

    /**
     * Returns null on an empty stack; push and pop use that to detect the first screen and the
     * last.
     */
    private BaseFragment getTopFragment() {
        return pushStack.isEmpty() ? null : pushStack.get(pushStack.size() - 1);
    }

    /**
     * Lays a new screen over the current one. The screen below is told through onShow; with
     * finishCurrent it is removed instead.
     */
    public BaseFragment pushFragmentToPushStack(Class fragmentClass, Bundle extras, Boolean finishCurrent, int requestCode) {
        BaseFragment fragment;
        try {
            // The class needs a public no-argument constructor. Any failure, including a class
            // that is not a BaseFragment, surfaces as IllegalArgumentException.
            fragment = (BaseFragment) fragmentClass.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("Not a BaseFragment: " + fragmentClass, e);
        }
        // Taken before the push so the request can name the screen that launched the new one.
        BaseFragment current = getTopFragment();
        // A null finishCurrent counts as false.
        NavigationRequest request = NavigationRequest.create(current, fragmentClass, extras, requestCode, Boolean.TRUE.equals(finishCurrent));
        fragment.bindArguments(request);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != null && request.finishCurrent) {
            transaction.remove(current);
            pushStack.remove(current);
        }
        transaction.add(getFragmentContainerId(), fragment);
        // Allowing state loss keeps a push after onSaveInstanceState from throwing; the change may
        // then be lost on recreation.
        transaction.commitAllowingStateLoss();
        // The list is updated at once, although the transaction runs later, so getTopFragment
        // already returns the new screen.
        pushStack.add(fragment);
        // Only a screen that stays below the new one is told; a removed screen gets no onShow.
        if (current != null && !request.finishCurrent) {
            current.onShow(request);
        }
        return fragment;
    }

    public void popTopFragment() {
        popTopFragment(null);
    }

    /**
     * Removes the top screen and passes the request (a result, or null) to the screen below
     * through onHide.
     */
    public void popTopFragment(NavigationRequest request) {
        BaseFragment top = getTopFragment();
        // Popping with nothing on the stack just closes the activity.
        if (top == null) {
            finish();
            return;
        }
        // The list entry is removed before reading the next top, so below is the screen that was
        // under it.
        pushStack.remove(top);
        getSupportFragmentManager().beginTransaction().remove(top).commitAllowingStateLoss();
        BaseFragment below = getTopFragment();
        if (below == null) {
            finish();
        } else {
            below.onHide(request);
        }
    }

    /**
     * Back goes to the top screen first; it pops only when the screen's handleBack allows it.
     */
    @Override
    public void onBackPressed() {
        BaseFragment top = getTopFragment();
        // With no screen at all, the pop finishes the activity.
        if (top == null || top.handleBack()) {
            popTopFragment();
        }
    }

    public Toast showToast(int resId) {
        Toast toast = Toast.makeText(this, resId, Toast.LENGTH_SHORT);
        toast.show();
        return toast;
    }

    public Toast showToast(String message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.show();
        return toast;
    }

    /**
     * Does nothing when no view has focus.
     */
    public void hideKeyboardForCurrentFocus() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
