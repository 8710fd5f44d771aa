package com.obrinex.ez.scanner;

import android.os.Environment;

/**
 * Storage roots and app-wide flags. Documents live under EzScannerPath, folders of documents under
 * foldersPath; both end in "/" because names are appended to them.
 */
public final class AppPaths {
    public static String EzScannerPath;
    public static String foldersPath;
    public static String IMAGES_FOLDER;
    /**
     * Whether ads may load: set by the home screen from the network state.
     */
    public static boolean adsEnabled;
    public static String carouselPlacementId = "NATIVE_PLACEMENT_ID";
    public static String carouselPlacementIdBackup = "NATIVE_BANNER_PLACEMENT_ID";

    private AppPaths() {
    }

    /**
     * Called once by the Application when the app starts.
     */
    public static void init() {
        EzScannerPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/EzScanner/";
        foldersPath = EzScannerPath + "Folders/";
        IMAGES_FOLDER = EzScannerPath + "Images/";
    }
}
