/*
 * Sets the activity's presenter field directly, so that field must stay package-visible.
 */
package com.obrinex.ez.scanner.screens.setting;

public final class MySettingActivityInjector {

    public static void injectPresenter(MySettingActivity activity, SettingPresenter presenter) {
        activity.presenter = presenter;
    }
}
