/*
 * Wraps a single bitmap, fixed at construction and exposed through one getter.
 */
package com.obrinex.ez.scanner.holder;

import android.graphics.Bitmap;

public class BitmapHolder {
    private Bitmap bitmap;

    public BitmapHolder(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
