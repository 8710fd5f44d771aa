/*
 * Lets the crop presenter return the warped page and report page-size changes.
 */
package com.obrinex.ez.scanner.screens.detect;

import android.graphics.Bitmap;

import core.base.arch.mvp.BaseView;

public interface DetectPhotoView extends BaseView {

  void openEditor(Bitmap bitmap);
  void onPageSizeChanged(int sizeMode);
}
