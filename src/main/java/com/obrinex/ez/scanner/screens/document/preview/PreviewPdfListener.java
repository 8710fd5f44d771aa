/*
 * Callback contract, built on BaseView, for the page preview screen: results of PDF creation and
 * of moving, deleting and caching images, selection changes, and row taps reported with the image
 * and its position.
 */
package com.obrinex.ez.scanner.screens.document.preview;

import com.obrinex.ez.scanner.model.Image;

import core.base.arch.mvp.BaseView;

public interface PreviewPdfListener extends BaseView {
    void onPdfCreateFailed();
    void onImagesMoved();

    void onDocumentDeleted();

    void onImagesChanged();

    void onPdfCreated();

    void onSelectionCleared();

    void onImageClick(Image image, int position);

    void onImageLongClick(Image image, int position);

    void onImagesDeleted();

    void onImageRemoved(int page);

    void onImagesCached();
}
