/*
 * Holds the Application and hands it out through asContext as a plain Context, always the same
 * instance given to the constructor.
 */
package com.obrinex.ez.scanner.inject;

import android.app.Application;
import android.content.Context;

public class ApplicationModule {
    private final Application application;

    /**
     * @param application Application reference.
     */
    public ApplicationModule(Application application) {
        this.application = application;
    }

    public Context asContext() {
        return application;
    }
}
