// Stand-in for OpenCV's Android glue (org.opencv.android, not in the openpnp OpenCV jar), handing
// on to the openpnp OpenCV jar.
package org.opencv.android;

public interface LoaderCallbackInterface {
    int SUCCESS = 0;
    int INIT_FAILED = 0xFF;

    void onManagerConnected(int status);
}
