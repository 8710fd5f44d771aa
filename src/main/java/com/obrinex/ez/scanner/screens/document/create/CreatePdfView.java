/*
 * Callbacks the create-PDF screen implements so the adapter and presenter can report permission,
 * filtering, list, rename, export and deletion outcomes.
 */
package com.obrinex.ez.scanner.screens.document.create;

import com.obrinex.ez.scanner.model.Image;

import core.base.arch.mvp.BaseView;

public interface CreatePdfView extends BaseView {

     void onRenamed();

    void onStoragePermissionGranted();

    void showEmptyState();

    void updateImageItem(int index);

    void showImageList();

    void showNameExists();

    void onPdfCreated();

    void showCreateError();

    void showDeleteBlocked();

    void prepareImageRemoval(Image image);

    void onImageRemoved();
}
