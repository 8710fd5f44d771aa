/*
 * Supplies the Activity held by an ActivityModule through the Provider interface: get() delegates
 * to the static provideActivity, which reads the module again on each call.
 */
package com.obrinex.ez.scanner.inject;

import android.app.Activity;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ActivityFactory implements Provider<Activity> {
  private final ActivityModule module;

  public ActivityFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static ActivityFactory create(ActivityModule module) {
    return new ActivityFactory(module);
  }

  public static Activity provideActivity(ActivityModule instance) {
    // If the module returns null, this throws a NullPointerException with the given message
    // instead of returning null.
    return Preconditions.checkNotNull(instance.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
