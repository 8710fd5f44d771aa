/*
 * Subclasses supply a layout id and an injection step. onCreate then sets the layout, binds views,
 * injects and attaches, in that order. Binding needs the layout already set, and attaching comes
 * after injection, so a presenter field set by the injector is present when it attaches. onDestroy
 * detaches before the superclass tears the screen down.
 */
package com.obrinex.ez.scanner.dialog;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.obrinex.ez.scanner.MyApplication;
import com.obrinex.ez.scanner.analytics.Analytics;
import com.obrinex.ez.scanner.di.component.ActivityInjector;
import com.obrinex.ez.scanner.inject.ActivityModule;

import butterknife.ButterKnife;

/**
 * A screen: its layout is set and bound, the screen is injected, then its presenter is attached
 * until the screen is destroyed.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * One shared instance, so every screen logs through the same object.
     */
    protected final Analytics analytics = Analytics.getInstance();

    public abstract int getLayoutId();

    public abstract void injectComponent(ActivityInjector injector);

    public void attachPresenter() {
    }

    public void detachPresenter() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // Each screen gets a fresh injector built around itself from the single app-wide
        // component.
        injectComponent(MyApplication.getInstance(this).getAppComponent()
                .createActivityInjector(new ActivityModule(this)));
        attachPresenter();
    }

    @Override
    protected void onDestroy() {
        detachPresenter();
        super.onDestroy();
    }
}
