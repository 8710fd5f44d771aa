package com.obrinex.ez.scanner.screens.setting;

import android.content.Context;

import com.obrinex.ez.scanner.prefs.AppPreferences;

/**
 * Saves the defaults chosen on the settings screen, each as its mode and its shown name: the page
 * size PDFs are exported at and the filter new pages get.
 */
public class SettingPresenter {

    /**
     * Modes 0 to 4 are A3, A4, A5, Letter and Business card.
     */
    public void saveDefaultPageSize(Context context, int mode, String name) {
        AppPreferences preferences = AppPreferences.getInstance(context);
        preferences.setPageSizeMode(mode);
        preferences.setPageSize(name);
    }

    /**
     * Modes 0 to 3 are Original, B&W, Gray and Magic color.
     */
    public void saveDefaultFilter(Context context, int mode, String name) {
        AppPreferences preferences = AppPreferences.getInstance(context);
        preferences.setFilterMode(mode);
        preferences.setProcess(name);
    }
}
