// Stand-in for OpenCV's Android glue (org.opencv.android, not in the openpnp OpenCV jar), handing
// on to the openpnp OpenCV jar.
package org.opencv.android;

import android.content.Context;

public class OpenCVLoader {
    private static Boolean loaded;

    /** Loads the native library from the openpnp jar once; false if that fails. */
    public static synchronized boolean initDebug() {
        if (loaded == null) {
            try {
                nu.pattern.OpenCV.loadLocally();
                loaded = true;
            } catch (RuntimeException | LinkageError e) {
                loaded = false;
            }
        }
        return loaded;
    }

    /** There is no OpenCV manager here: loads the same way and reports the outcome. */
    public static boolean initAsync(String version, Context appContext,
            LoaderCallbackInterface callback) {
        boolean ok = initDebug();
        callback.onManagerConnected(ok ? LoaderCallbackInterface.SUCCESS
                : LoaderCallbackInterface.INIT_FAILED);
        return ok;
    }
}
