package com.obrinex.ez.scanner.screens.gallery;

import android.graphics.Bitmap;

import com.obrinex.ez.scanner.model.Folder;
import com.obrinex.ez.scanner.model.Image;

import core.base.arch.mvp.BaseView;

import java.util.List;

public interface GalleryView extends BaseView {//get data from presenter
    void onFoldersLoaded(List<Folder> folders);

    void onImagesLoaded(List<Image> images);

    /**
     * images is the whole adapter list and position indexes into it.
     */
    void onItemClick(List<Image> images, int position);

    void onBitmapLoaded(Bitmap bitmap);

    void onImagesSaved();

    void onImagesFailed();

    void onFolderSelected(Folder folder);
}
