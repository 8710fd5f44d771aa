package com.obrinex.ez.scanner.di.module;

import android.content.Context;

import dagger.internal.Preconditions;

public final class AppModule_ProvideContextFactory {
    private AppModule_ProvideContextFactory() {
    }

    public static Context provideContext(AppModule instance) {
        return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
