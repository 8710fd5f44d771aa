package com.obrinex.ez.scanner.screens.document.preview;

import com.obrinex.ez.scanner.model.Image;

import core.base.arch.mvp.BaseView;

/**
 * Preview screen callbacks. The adapter calls onImageClick and onImageLongClick with the tapped
 * image and its position.
 */
public interface PreviewPdfListener extends BaseView {
    void onBack();
    void onTick();

    void onCloseReorder();

    void onCloseSelected();

    void onMenu();

    void onSelectAll();

    void onImageClick(Image image, int position);

    void onImageLongClick(Image image, int position);

    void onReorder2();

    void onPageChanged(int page);
}
