/*
 * Checks and asks for the runtime permissions the app needs. A caller tests hasPermissions first,
 * requests any that are missing with a request code, and then judges the results handed back to
 * the activity with allGranted.
 */
package com.obrinex.ez.scanner.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permissions: the camera and the shared storage that documents live on.
 */
public final class PermissionUtils {
    /**
     * Camera, plus read and write access to shared storage, where documents are kept.
     */
    public static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private PermissionUtils() {
    }

    /**
     * True only when each permission in the array is granted; an empty array gives true.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static boolean allGranted(int[] grantResults) {
        // Android hands back an empty results array when the request is interrupted, so empty
        // counts as refused here.
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
