/*
 * Each activity registers in one shared list and leaves it again; exitApp finishes every other
 * listed activity that is not already finishing and then empties the list, so exiting takes one
 * call from the current screen.
 */
package com.nd.cosplay.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities so that the app can close them all on exit.
 */
public class ActivityCollector {
    private static ActivityCollector instance;
    private final List<Activity> activities = new ArrayList<Activity>();

    public static synchronized ActivityCollector getInstance() {
        if (instance == null) {
            instance = new ActivityCollector();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every collected activity except the caller, which finishes itself.
     */
    public void exitApp(Activity current) {
        // Iterates a copy, so removeActivity calls made while activities finish cannot change the
        // list under the loop.
        for (Activity activity : new ArrayList<Activity>(activities)) {
            if (activity != current && !activity.isFinishing()) {
                activity.finish();
            }
        }
        // The caller is dropped as well, so its own later removeActivity finds nothing and does
        // nothing.
        activities.clear();
    }
}
