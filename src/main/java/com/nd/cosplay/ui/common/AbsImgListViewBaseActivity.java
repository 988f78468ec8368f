package com.nd.cosplay.ui.common;

import android.app.Activity;
import android.os.Bundle;
import android.widget.AbsListView;

import com.nd.cosplay.app.ActivityCollector;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

/**
 * Base activity for image lists. Contains {@link #listView} instance which should be set in subclasses.<br />
 * Manages {@link ImageLoader} to stop/resume image loading while the list scrolls or flings.
 */
public class AbsImgListViewBaseActivity extends Activity {

    public ImageLoader imageLoader = ImageLoader.getInstance();
    /** @see PauseOnScrollListener#PauseOnScrollListener(ImageLoader, boolean, boolean) */
    protected boolean pauseOnScroll = false;
    /** @see PauseOnScrollListener#PauseOnScrollListener(ImageLoader, boolean, boolean) */
    protected boolean pauseOnFling = true;

    /**
     * Subclasses must assign this before onResume, because applyScrollListener dereferences it
     * there.
     */
    protected AbsListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so the collector holds this activity only
        // between those two callbacks.
        ActivityCollector.getInstance().addActivity(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        applyScrollListener();
    }

    private void applyScrollListener() {
        // A new listener is attached on every resume and replaces any scroll listener already set
        // on the list.
        listView.setOnScrollListener(new PauseOnScrollListener(imageLoader, pauseOnScroll, pauseOnFling));
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.getInstance().removeActivity(this);
    }

    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The two pause flags are saved alongside the superclass state, and onRestoreInstanceState
        // falls back to the same defaults as the field initializers.
        outState.putBoolean(STATE_PAUSE_ON_SCROLL, pauseOnScroll);
        outState.putBoolean(STATE_PAUSE_ON_FLING, pauseOnFling);
    }

    @Override
    public void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
        pauseOnScroll = state.getBoolean(STATE_PAUSE_ON_SCROLL, false);
        pauseOnFling = state.getBoolean(STATE_PAUSE_ON_FLING, true);
    }

    private static final String STATE_PAUSE_ON_SCROLL = "STATE_PAUSE_ON_SCROLL";
    private static final String STATE_PAUSE_ON_FLING = "STATE_PAUSE_ON_FLING";
}
