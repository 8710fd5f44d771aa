/*
 * Carries a bitmap together with its folder info; both are set only in the constructor, with no
 * null checks, and read back through getters.
 */
package com.obrinex.ez.scanner.holder;

import android.graphics.Bitmap;

import com.obrinex.ez.scanner.model.FolderInfo;

public class BitmapFolderPair {

    private Bitmap bitmap;
    private FolderInfo folderInfo;

    public BitmapFolderPair(Bitmap bitmap, FolderInfo folderInfo) {
        this.bitmap = bitmap;
        this.folderInfo = folderInfo;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public FolderInfo getFolderInfo() {
        return folderInfo;
    }
}
