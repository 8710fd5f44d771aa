/*
 * Reads and writes app settings in Hawk storage under fixed string keys, returning a default when
 * a key has never been written. The rate-dialog and grid-view settings are static and need no
 * instance. The other instance methods come from a lazily created singleton that keeps the
 * application context, so the defaults for language, page size and process can be looked up as
 * string resources. Hawk must be initialised before any of these calls.
 */
package com.obrinex.ez.scanner.prefs;

import android.content.Context;

import com.orhanobut.hawk.Hawk;

import com.camescanners.pagescanner.camerasacnner.R;

public class AppPreferences {

    private static AppPreferences instance;
    private static String CAN_SHOW_DIALOG_RATE_KEY = "CAN_SHOW_DIALOG_RATE";
    private static String SHOW_DIALOG_RATE_KEY = "SHOW_DIALOG_RATE";
    /**
     * Held only to resolve string-resource defaults; getInstance stores the application context
     * rather than the caller's.
     */
    private Context context;

    private AppPreferences(Context context) {
        this.context = context;
    }

    public static boolean canShowRateDialog() {
        return Hawk.get(CAN_SHOW_DIALOG_RATE_KEY, true);
    }

    public static int getRateDialogShowCount() {
        return Hawk.get(SHOW_DIALOG_RATE_KEY, 0);
    }

    public static void setCanShowRateDialog(boolean canShow) {
        Hawk.put(CAN_SHOW_DIALOG_RATE_KEY, canShow);
    }

    public static void setRateDialogShowCount(int count) {
        Hawk.put(SHOW_DIALOG_RATE_KEY, count);
    }

    /**
     * Creates the instance on the first call only; later calls ignore their context argument and
     * return the same object.
     */
    public static AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context.getApplicationContext());
        }
        return instance;
    }

    public static boolean isGridView() {
        return Hawk.get("GridView", false);
    }

    /**
     * Defaults to -1 when nothing was cached, unlike getPageSizeMode, whose default is 1.
     */
    public int getPageSizeModeCache() {
        return Hawk.get("PageSizeModeCache", -1);
    }

    public String getLanguage() {
        return Hawk.get("Language", context.getResources().getString(R.string.vietnamese));
    }

    public String getPageSize() {
        return Hawk.get("PageSize", context.getResources().getString(R.string.a4_210mm_297mm));
    }

    public String getProcess() {
        return Hawk.get("Process", context.getResources().getString(R.string.b_amp_w));
    }

    public int getFilterMode() {
        return Hawk.get("FilterMode", 1);
    }

    public int getPageSizeMode() {
        return Hawk.get("PageSizeMode", 1);
    }

    public int getSortBy() {
        return Hawk.get("SortBy", 0);
    }

    public void setPageSizeModeCache(int pageSizeModeCache) {
        Hawk.put("PageSizeModeCache", pageSizeModeCache);
    }

    public void setPageSize(String pageSize) {
        Hawk.put("PageSize", pageSize);
    }

    public void setProcess(String process) {
        Hawk.put("Process", process);
    }

    public void setFilterMode(int filterMode) {
        Hawk.put("FilterMode", filterMode);
    }

    public void setGridView(boolean gridView) {
        Hawk.put("GridView", gridView);
    }

    public void setPageSizeMode(int pageSizeMode) {
        Hawk.put("PageSizeMode", pageSizeMode);
    }

    public void setSortBy(int sortBy) {
        Hawk.put("SortBy", sortBy);
    }
}
