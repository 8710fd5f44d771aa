// Stand-in for the analytics service that the app's events are sent to (not reachable here):
// it writes each event's name to the log.
package com.obrinex.ez.scanner.analytics;

import android.os.Bundle;
import android.util.Log;

final class AnalyticsSink {
    private AnalyticsSink() {
    }

    static void log(String name, Bundle params) {
        Log.i("Analytics", name);
    }
}
