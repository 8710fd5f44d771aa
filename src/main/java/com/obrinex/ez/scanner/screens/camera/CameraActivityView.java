/*
 * Callbacks the camera presenter uses to report to its screen: the upright photo, a fallback
 * camera id, the grown image list, and the end of decoding.
 */
package com.obrinex.ez.scanner.screens.camera;

import android.graphics.Bitmap;

import com.obrinex.ez.scanner.model.Image;

import core.base.arch.mvp.BaseView;

import java.util.ArrayList;

public interface CameraActivityView extends BaseView {
  void onPhotoCaptured(Bitmap bitmap);

  void setCameraId(int cameraId);

  void onImagesUpdated(ArrayList<Image> capturedImages);

  void onProcessingFinished();


}
