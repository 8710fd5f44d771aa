/*
 * Supplies the application Context from a required ApplicationModule. The builder collects the
 * module, and build checks that it is present before constructing the component, whose initialize
 * step copies the module across. getContext asks ContextFactory for the context on each call
 * rather than caching it.
 */
package com.obrinex.ez.scanner.di.component;

import android.content.Context;

import com.obrinex.ez.scanner.inject.ApplicationModule;
import com.obrinex.ez.scanner.inject.ContextFactory;

import dagger.internal.Preconditions;

public final class AppComponentImpl implements ContextProvider {

    private ApplicationModule appModule;

    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    private AppComponentImpl(AppComponentBuilder appComponentBuilder) {
        this.initialize(appComponentBuilder);

    }

    private void initialize(AppComponentBuilder appComponentBuilder) {
        this.appModule = appComponentBuilder.appModule;
    }

    @Override
    public Context getContext() {
        // Delegates on every call, so the result follows whatever ContextFactory derives from the
        // stored module.
        return ContextFactory.provideContext(appModule);
    }

    public static final class AppComponentBuilder {

        public ApplicationModule appModule;

        private AppComponentBuilder() {
        }

        /**
         * Rejects null at once, so a null module fails here rather than later inside getContext.
         */
        public AppComponentBuilder setAppModule(ApplicationModule appModule) {
            Preconditions.checkNotNull(appModule);
            this.appModule = appModule;
            return this;
        }

        /**
         * setAppModule must be called first; otherwise this throws IllegalStateException naming
         * the ApplicationModule class.
         */
        public ContextProvider build() {
            if (this.appModule == null) {
                throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
            } else {
                return new AppComponentImpl(this);
            }
        }
    }
}
