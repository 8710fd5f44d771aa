package com.obrinex.ez.scanner.screens.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.obrinex.ez.scanner.model.Folder;
import com.obrinex.ez.scanner.model.FolderInfo;
import com.obrinex.ez.scanner.model.Image;
import com.obrinex.ez.scanner.utils.BitmapUtils;
import com.obrinex.ez.scanner.utils.DocumentFiles;

import core.base.arch.mvp.BasePresenter;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads folders, images and bitmaps in the background and copies chosen images, reporting results
 * through the attached GalleryView.
 */
public class GalleryPresenter extends BasePresenter<GalleryView> {//send data to view

    public Context context;

    public GalleryPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(GalleryView view) {
        super.attachView(view);
    }

    public void loadFolders() {
        // Filled off the main thread, then handed to the view on the main thread in onPostExecute.
        List<Folder> folders = new ArrayList<>();
        // created AsyncTask on this file
        // override 2 function doInBackground and onPostExecute from AsyncTask
        // this function return a list of folders and set folder by onFoldersLoaded() function in the view
        // this function execute function doInBackground and pass result to onPostExecute
        new AsyncTask<Void, Void, List<Folder>>() {
            @Override
            protected List<Folder> doInBackground(Void... voids) {
                DocumentFiles.loadImageFolders(context, folders);
                return folders;
            }

            @Override
            protected void onPostExecute(List<Folder> folders) {
                super.onPostExecute(folders);
                // The view may have detached while loading ran, so a null view drops the result.
                GalleryView view = getView();
                if (view != null) {
                    view.onFoldersLoaded(folders);
                }
            }
        }.execute();
    }

    public void loadImages(String path) {
        List<Image> images = new ArrayList<>();
        // created AsyncTask on this function
        // override 2 function doInBackground and onPostExecute from AsyncTask
        // load all image from the path and set it by onImagesLoaded(images) function in the view

        new AsyncTask<Void, Void, List<Image>>() {
            @Override
            protected List<Image> doInBackground(Void... voids) {
                DocumentFiles.loadImagesFromDir(path, images);
                return images;
            }

            @Override
            protected void onPostExecute(List<Image> images) {
                super.onPostExecute(images);
                GalleryView view = getView();
                if (view != null) {
                    view.onImagesLoaded(images);
                }
            }
        }.execute();
    }

    // load the bitmap from path and pass it in onBitmapDecoded function
    public void loadBitmap(final String filePath) {
        // An exception while decoding is printed and nothing is emitted, so onBitmapDecoded is not
        // called for that file.
        addDisposable(
                Flowable.create(new FlowableOnSubscribe() {
                    @Override
                    public void subscribe(FlowableEmitter emitter) {
                        try {
                            decodeBitmap(filePath, emitter);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        try {
                            onBitmapDecoded((Bitmap) o);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A file that is gone or is no picture decodes to null, which the emitter
                        // refuses with this error.
                        getView().onImagesFailed();
                    }
                }));
    }

    //this function decode the bitmap for us and send it to onBitmapDecoded function
    public void decodeBitmap(String filePath, FlowableEmitter emitter) {
        // The screen width in pixels is passed as the target width, e.g. 1080 on a display 1080
        // pixels wide.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        emitter.onNext(BitmapUtils.decodeSampledBitmap(filePath, width));
    }

    // this function pass bitmap to the view
    public void onBitmapDecoded(Bitmap bitmap) {
        getView().onBitmapLoaded(bitmap);
    }

    // save the images to the folder private
    public void saveImages(String originDirPath, List<Image> images) {
        addDisposable(
                Flowable.create(new FlowableOnSubscribe() {
                    @Override
                    public void subscribe(FlowableEmitter emitter) {
                        try {
                            copyImagesToPrivate(originDirPath, images, emitter);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, BackpressureStrategy.BUFFER)
                        .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        try {
                            onSaveFinished((Boolean) o);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));

    }

    // copy the images into the .private folder and point each image at its copy
    public void copyImagesToPrivate(String originDirPath, List<Image> images, FlowableEmitter emitter) {
        // Copies go to "<originDirPath>/.private/original_<millis>.jpg". The .private folder must
        // already exist, since nothing here creates it.
        String privateDir = originDirPath + "/.private/";
        // One stamp counted up per image: a copy takes less than a millisecond, and names read
        // from the clock each time would repeat and overwrite the earlier copy.
        long stamp = System.currentTimeMillis();
        for (Image image :  images) {
            String targetPath = privateDir + "original_" + (stamp++) + ".jpg";
            // A copy that fails ends the save with false, and its Image keeps its own path.
            if (!copyFile(new File(image.getPath()), new File(targetPath))) {
                emitter.onNext(false);
                return;
            }
            // Rewritten only after the copy, so each Image in the caller's list now points at its
            // private copy.
            image.setPath(targetPath);
        }
        // Emitted once after the loop, so an empty list still emits true.
        emitter.onNext(true);
    }

    public void onSaveFinished(Boolean result) {
        // True opens the new document; false tells the view that the images were not copied.
        if (result) {
            getView().onImagesSaved();
        } else {
            getView().onImagesFailed();
        }
    }

    /**
     * Returns false when the file could not be read or written; both streams are closed either way.
     */
    public boolean copyFile(File src, File dst) {
        try (FileInputStream fileInputStream = new FileInputStream(src);
             FileOutputStream fileOutputStream = new FileOutputStream((dst))) {
            byte[] buffer = new byte[1024];
            int length;
            // Copies 1024 bytes at a time. read returns -1 at end of file, which ends the loop.
            while ((length = fileInputStream.read(buffer)) > 0) {
                fileOutputStream.write(buffer, 0, length);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public String createNewDocumentPath(FolderInfo folderInfo) {
        return DocumentFiles.createNewDocumentPath(folderInfo);
    }

    // take the list of folder list and return one camera folder
    public Folder findCameraFolder(List<Folder> folders) {
        // Returns the first folder named "camera" ignoring case: "Camera" and "CAMERA" match,
        // "Camera2" does not. Returns null when none match or the list is empty.
        for (Folder folder : folders) {
            String folderName = folder.getFolderName();
            if (folderName.toLowerCase().equals("camera")) {
                return folder;
            }
        }
        return null;
    }
}
