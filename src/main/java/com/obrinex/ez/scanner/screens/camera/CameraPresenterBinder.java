/*
 * Assigns a presenter to the activity's package-visible presenter field.
 */
package com.obrinex.ez.scanner.screens.camera;

public final class CameraPresenterBinder {

  public static void setPresenter(MyCameraActivity activity, CameraPresenter presenter) {
    activity.presenter = presenter;
  }
}
