/*
 * Provides the ApplicationModule's Context on each get() through the static provideContext, which
 * throws a NullPointerException with the given message if asContext returns null.
 */
package com.obrinex.ez.scanner.inject;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ContextFactory implements Provider<Context> {
  private final ApplicationModule module;

  public ContextFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static Context provideContext(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.asContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
