/*
 * Carries a scanned page's bitmap, fixed at construction, plus folder info and an image record
 * that are filled in later through setters.
 */
package com.obrinex.ez.scanner.holder;

import android.graphics.Bitmap;

import com.obrinex.ez.scanner.model.FolderInfo;
import com.obrinex.ez.scanner.model.Image;

public class ScanPageBundle {

    private FolderInfo folderInfo;
    private Bitmap bitmap;
    private Image image;


    /**
     * Only the bitmap is required; getFolderInfo and getImage return null until their setters run.
     */
    public ScanPageBundle(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public FolderInfo getFolderInfo() {
        return folderInfo;
    }

    public Image getImage() {
        return image;
    }

    public void setFolderInfo(FolderInfo folderInfo) {
        this.folderInfo = folderInfo;
    }

    public void setImage(Image image) {
        this.image = image;
    }
}
