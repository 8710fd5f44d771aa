package com.obrinex.ez.scanner.prefs;

import android.content.Context;

import c.f.a.g_2;

import com.camescanners.pagescanner.camerasacnner.R;

/**
 * Each setting's getter and setter share one key literal, and both must keep it exactly, or stored
 * values stop being read back.
 */
public class AppPreferences {

    private static AppPreferences instance;
    private static String CAN_SHOW_DIALOG_RATE_KEY = "CAN_SHOW_DIALOG_RATE";
    private static String SHOW_DIALOG_RATE_KEY = "SHOW_DIALOG_RATE";
    private Context context;

    private AppPreferences(Context context) {
        this.context = context;
    }

    /**
     * Static reads need no instance or context, so they can be called before getInstance.
     */
    public static boolean canShowRateDialog() {
        return g_2.b(CAN_SHOW_DIALOG_RATE_KEY, true);
    }

    public static int getRateDialogShowCount() {
        return g_2.b(SHOW_DIALOG_RATE_KEY, 0);
    }

    /**
     * Keeps the application context, not the caller's, so a passed Activity is not held by the
     * singleton.
     */
    public static AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context.getApplicationContext());
        }
        return instance;
    }

    public static boolean isGridView() {
        return g_2.b("GridView", false);
    }

    public int getPageSizeModeCache() {
        return g_2.b("PageSizeModeCache", -1);
    }

    /**
     * These defaults are read from string resources through the stored context, so getInstance
     * must be called first.
     */
    public String getLanguage() {
        return g_2.b("Language", context.getResources().getString(R.string.vietnamese));
    }

    public String getPageSize() {
        return g_2.b("PageSize", context.getResources().getString(R.string.a4_210mm_297mm));
    }

    public String getProcess() {
        return g_2.b("Process", context.getResources().getString(R.string.b_amp_w));
    }

    public int getFilterMode() {
        return g_2.b("FilterMode", 1);
    }

    public int getPageSizeMode() {
        return g_2.b("PageSizeMode", 1);
    }

    public int getSortBy() {
        return g_2.b("SortBy", 0);
    }

    public void setPageSizeModeCache(int pageSizeModeCache) {
        g_2.d("PageSizeModeCache", pageSizeModeCache);
    }

    public void setPageSize(String pageSize) {
        g_2.d("PageSize", pageSize);
    }

    public void setProcess(String process) {
        g_2.d("Process", process);
    }

    public void setFilterMode(int filterMode) {
        g_2.d("FilterMode", filterMode);
    }

    public void setGridView(boolean gridView) {
        g_2.d("GridView", gridView);
    }

    public void setPageSizeMode(int pageSizeMode) {
        g_2.d("PageSizeMode", pageSizeMode);
    }

    public void setSortBy(int sortBy) {
        g_2.d("SortBy", sortBy);
    }
}
