package com.obrinex.ez.scanner.analytics;

import core.analytics.event.model.AnalyticsEvent;

/**
 * The one place where the app's analytics events are logged; they go to the analytics service.
 */
public class Analytics {
    private static Analytics instance;

    private Analytics() {
    }

    public static synchronized Analytics getInstance() {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    public void logEvent(AnalyticsEvent event) {
        AnalyticsSink.log(event.getName(), event.getParams());
    }
}
