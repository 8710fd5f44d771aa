/*
 * Receives a captured picture's raw bytes along with the camera that took them.
 */
package com.obrinex.ez.scanner.screens.camera;

import android.hardware.Camera;

public interface PictureCallback {

  void onPictureData(byte[] data, Camera camera);
}
