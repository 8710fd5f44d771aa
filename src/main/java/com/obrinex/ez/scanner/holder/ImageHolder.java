/*
 * Holds a single Image, fixed at construction, with no null check applied.
 */
package com.obrinex.ez.scanner.holder;

import com.obrinex.ez.scanner.model.Image;

public class ImageHolder {

    private Image image;

    public ImageHolder(Image image) {
        this.image = image;
    }

    public Image getImage() {
        return image;
    }
}
