/*
 * Builds child injectors: one for dialogs from a DialogModule, and one for activities from an
 * ActivityModule.
 */
package com.obrinex.ez.scanner.di.component;

import com.obrinex.ez.scanner.inject.ActivityModule;
import com.obrinex.ez.scanner.inject.DialogModule;

public interface AppComponent {

    DialogInjector createFeatureComponent(DialogModule module);

    ActivityInjector createActivityInjector(ActivityModule activityModule);
}
