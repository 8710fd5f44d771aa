/*
 * Pairs an analytics event's name with its parameter Bundle; both are kept as given and returned
 * as the same references.
 */
package core.analytics.event.model;

import android.os.Bundle;

/**
 * One analytics event: its name and its parameters.
 */
public class AnalyticsEvent {
    private final String name;
    private final Bundle params;

    public AnalyticsEvent(String name, Bundle params) {
        this.name = name;
        this.params = params;
    }

    public String getName() {
        return name;
    }

    public Bundle getParams() {
        return params;
    }
}
