package com.obrinex.ez.scanner.di.module;

import android.app.Application;
import android.content.Context;

/**
 * Exposes the Application as the graph's Context.
 */
public class AppModule {
    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    public Context provideContext() {
        return application;
    }
}
