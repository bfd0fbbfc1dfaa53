package com.bugtags.library.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.ConsumeTouchListener;
import unnamed.FragmentNavigator;
import unnamed.NavigationRequest;

/**
 * Base class of all fragments that are displayed in an activity.
 */
public abstract class BaseFragment extends Fragment {


    public FragmentNavigator helper;

    public int mode;
    public Bundle extras;

    protected ViewGroup rootView;

    /**
     * The request code is kept as this fragment's mode.
     */
    public void bindArguments(NavigationRequest navigationRequest) {
        extras = navigationRequest.extras;
        mode = navigationRequest.requestCode;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The navigator is created before super.onCreate, so it already exists while the
        // superclass runs.
        helper = new FragmentNavigator(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent drops the root's XML layout params, so MATCH_PARENT in both
        // directions is applied when none are set.
        rootView = (ViewGroup) inflater.inflate(getLayoutId(), null);
        if (rootView.getLayoutParams() == null) {
            rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }

        View.OnTouchListener touchListener = createTouchListener();
        // A null from createTouchListener falls back to ConsumeTouchListener, so the root view
        // always has a touch listener.
        if (touchListener == null) {
            touchListener = new ConsumeTouchListener(this);
        }
        rootView.setOnTouchListener(touchListener);

        // Subclasses get a root view that already has layout params and a touch listener.
        initContent(rootView, savedInstanceState);
        return rootView;
    }

    /**
     * @return True by default.
     */
    public boolean handleBack() {
        return true;
    }

    /**
     * Callback with a navigation request; does nothing by default.
     *
     * @param navigationRequest The navigation request.
     */
    public void onShow(NavigationRequest navigationRequest) {

    }

    /**
     * Callback with a navigation request; does nothing by default.
     *
     * @param navigationRequest The navigation request.
     */
    public void onHide(NavigationRequest navigationRequest) {

    }

    /**
     * Override this method to initialize {@link #rootView} layout.
     *
     * @param fragmentView Root view of this fragment, it's same as {@link #rootView}.
     * @param extras       Saved instance state bundle.
     */
    protected abstract void initContent(ViewGroup fragmentView, Bundle extras);


    /**
     * The layout id for this fragment.
     *
     * @return The layout id for this fragment.
     */
    protected abstract int getLayoutId();

    /**
     * Creating a custom touch listener for this fragment's rootView.
     * Returning null makes a default touch listener be used instead.
     *
     * @return A {@link View.OnTouchListener} object, or null.
     */
    protected View.OnTouchListener createTouchListener() {
        return null;
    }

    public BaseActivity getBaseActivity() {
        // This throws ClassCastException if the host activity is not a BaseActivity. It returns
        // null while detached.
        return (BaseActivity) getActivity();
    }


}
