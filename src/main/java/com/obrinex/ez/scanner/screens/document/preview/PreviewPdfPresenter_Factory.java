/*
 * Provider that builds a new PreviewPdfPresenter on each get call, passing the Activity from the
 * supplied provider. It keeps no instance, so every call returns a fresh presenter. create only
 * wraps the constructor.
 */
package com.obrinex.ez.scanner.screens.document.preview;

import android.app.Activity;

import javax.inject.Provider;

public final class PreviewPdfPresenter_Factory implements Provider<PreviewPdfPresenter> {
  private final Provider<Activity> activityProvider;

  public PreviewPdfPresenter_Factory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public PreviewPdfPresenter get() {
    return new PreviewPdfPresenter(activityProvider.get());
  }

  public static PreviewPdfPresenter_Factory create(Provider<Activity> activityProvider) {
    return new PreviewPdfPresenter_Factory(activityProvider);
  }
}
