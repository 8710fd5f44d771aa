package com.obrinex.ez.scanner.inject;

import android.app.Activity;

/**
 * A module to wrap the Activity state and expose it to the graph.
 */
public class ActivityModule {
    /**
     * Stored as given. The constructor accepts null, and the factory rejects it only when the
     * activity is requested.
     */
    private Activity activity;

    /**
     * Construct a new ActivityModule with the specified
     * {@link Activity}.
     *
     * @param activity The activity.
     */
    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    /**
     * Get the {@link Activity}.
     */
    public Activity getActivity() {
        return activity;
    }
}
