/*
 * Turns a bitmap into a filtered one. The builder sets filterMode once, and apply picks one
 * LibImgFun conversion from it.
 */
package com.obrinex.ez.scanner.screens.document.preview.filter;

import android.graphics.Bitmap;

import com.obrinex.ez.scanner.utils.LibImgFun;

public class ImageFilter {

    /**
     * Modes 1, 2 and 3 select getBWBitmap, getGrayBitmap and getMagicColorBitmap; the default 0
     * and any other value select none.
     */
    public int filterMode = 0;

    public ImageFilter() {

    }

    /**
     * For mode 0 or an unmatched value, the same src instance is returned rather than a new
     * bitmap.
     */
    public Bitmap apply(Bitmap src) {
        Bitmap result = src;
        switch (filterMode) {
            case 1:
                result = LibImgFun.getBWBitmap(src);
                break;
            case 2:
                result = LibImgFun.getGrayBitmap(src);
                break;
            case 3:
                result = LibImgFun.getMagicColorBitmap(src);
                break;
        }
        return result;
    }


    public static class ImageFilterBuilder {

        private ImageFilter filter;

        public ImageFilterBuilder() {
            filter = new ImageFilter();
        }

        public ImageFilterBuilder setFilterMode(int mode) {
            this.filter.filterMode = mode;
            return this;
        }


        /**
         * Returns the instance created in the constructor, so every build call on one builder
         * yields the same ImageFilter.
         */
        public ImageFilter build() {
            return filter;
        }

    }
}
