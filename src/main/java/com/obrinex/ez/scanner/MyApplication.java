/*
 * onCreate runs its three setups in a fixed order before any screen is created. Screens then reach
 * the component through getInstance, whose cast of the application context works only while this
 * class is the app's Application.
 */
package com.obrinex.ez.scanner;

import android.app.Application;
import android.content.Context;

import com.obrinex.ez.scanner.di.component.AppComponent;
import com.obrinex.ez.scanner.di.component.AppComponentImpl;
import com.obrinex.ez.scanner.di.component.DaggerScannerComponent;
import com.obrinex.ez.scanner.inject.ApplicationModule;
import com.orhanobut.hawk.Hawk;

/**
 * Starts the app: storage roots, preferences and the component that screens and dialogs are
 * injected from.
 */
public class MyApplication extends Application {
    private AppComponent appComponent;

    public static MyApplication getInstance(Context context) {
        return (MyApplication) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The path fields stay null until this runs, so it must come before anything that builds a
        // file path from them.
        AppPaths.init();
        Hawk.init(this).build();
        // Built once per process; getAppComponent returns null if asked before this line has run.
        appComponent = DaggerScannerComponent.builder()
                .module(AppComponentImpl.builder().setAppModule(new ApplicationModule(this)).build())
                .build();
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}
