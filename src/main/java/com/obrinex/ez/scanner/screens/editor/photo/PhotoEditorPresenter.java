/*
 * Does the editor's image work: applying a filter mode, rotating, writing a new page with its
 * unedited original, and overwriting an existing page file. It keeps the base bitmap and folder
 * info that the activity sets from the scan bundle. Every filter renders from that base, and
 * rotation turns the base together with the displayed copy, so later filters keep the orientation.
 * The Flowable chains have no subscribeOn, so their work runs on the calling thread and only the
 * result is posted to the main thread. Rotation alone runs on the io scheduler, and overwriteImage
 * calls the view back directly.
 */
package com.obrinex.ez.scanner.screens.editor.photo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.obrinex.ez.scanner.model.FolderInfo;
import com.obrinex.ez.scanner.model.Image;
import com.obrinex.ez.scanner.prefs.AppPreferences;
import com.obrinex.ez.scanner.screens.document.preview.filter.ImageFilter;
import com.obrinex.ez.scanner.utils.DocumentFiles;

import core.base.arch.mvp.BasePresenter;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PhotoEditorPresenter extends BasePresenter<PhotoEditorView> {

    private Activity activity;
    private FolderInfo folderInfo;
    /**
     * The unfiltered base. rotateBitmap replaces it with its rotated form, and saveBitmapsToDisk
     * writes it as the original file for new pages.
     */
    private Bitmap bitmap;

    public PhotoEditorPresenter(Activity activity) {
        this.activity = activity;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setFolderInfo(FolderInfo folderInfo) {
        this.folderInfo = folderInfo;
    }

    /**
     * Writes synchronously at JPEG quality 100 to the page's existing path, replacing its
     * contents. If opening the stream throws, the trace is printed, the view gets no callback and
     * the screen stays open.
     */
    public void overwriteImage(Image image, Bitmap bitmap) {
        try (FileOutputStream out = new FileOutputStream(image.getPath())) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            getView().onImageSaved();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Depends on folderInfo having been set through setFolderInfo first.
     */
    public String createNewDocumentPath(){
        return DocumentFiles.createNewDocumentPath(folderInfo);
    }

    /**
     * Failures in the emitter or in the callback are caught and printed, so a failed save produces
     * no onImagesReady and the screen stays open.
     */
    public void saveEditedImages(String documentPath, Bitmap bitmap){
        addDisposable(
                Flowable.create(emitter -> {
                    try {
                        saveBitmapsToDisk(documentPath, bitmap, emitter);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }, BackpressureStrategy.BUFFER)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe( obj -> {
                            try {
                                onImagesSaved((List<Image>)obj);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        })

        );
    }

    public void reloadDefaultFilter(String filterName){
        // Mode 0 skips rendering, leaving the preview the activity already shows. Any other mode
        // renders from the base and passes filterName through to showFilterPreview.
        int filterMode = AppPreferences.getInstance(activity).getFilterMode();
        if (filterMode != 0) {
            addDisposable(
                    Flowable.create(emitter -> {
                        try {
                            renderDefaultBitmap(filterMode, emitter);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }, BackpressureStrategy.BUFFER)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe( obj -> {
                                try {
                                    onDefaultPreviewReady(filterName, (Bitmap)obj);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            })
            );
        }
    }

    /**
     * Works like reloadDefaultFilter, but the caller picks the mode and mode 0 is not skipped.
     */
    public void loadFilterPreview(int filterMode, String filterName) {
        addDisposable(
                Flowable.create(emitter -> {
                    try {
                        renderFilteredBitmap(filterMode, emitter);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }, BackpressureStrategy.BUFFER)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe( obj -> {
                            try {
                                onFilterPreviewReady(filterName, (Bitmap)obj);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        })
        );
    }

    public void onImagesSaved(List<Image> images){
        getView().onImagesReady(images);
    }

    // Writes the edited page and, next to it, the unedited original
    public void saveBitmapsToDisk(String documentPath, Bitmap bitmap, FlowableEmitter emitter) throws IOException {

        ArrayList<Image> images = new ArrayList<>();
        // Example: documentPath "/d/Doc" and a clock of 123 ms give "/d/Doc/.private/123.jpg" for
        // the edited page and "/d/Doc/.private/original_123.jpg" for the original. The .private
        // folder must already exist, or FileOutputStream throws and nothing is emitted.
        String pagePath = documentPath + "/.private/";
        String pageFileName = System.currentTimeMillis() + ".jpg";
        String pageOriginalPath = pagePath + "original_" + pageFileName;
        String pageFilePath = pagePath + pageFileName;

        FileOutputStream out 	  = new FileOutputStream(pageFilePath);
        // The edited bitmap goes to the page file, and the base bitmap, rotated but unfiltered,
        // goes to the original file.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();
        out = new FileOutputStream(pageOriginalPath);
        this.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();

        File imgFile  = new File(pageFilePath);

        Image image = new Image();

        image.setFiltering(false);
        // The emitted list holds exactly one Image, at index 1 and not flagged for filtering, with
        // its size read from the page file after the stream was closed.
        image.setIndex(1);
        image.setPath(pageFilePath);
        image.setSize(imgFile.length());

        images.add(image);

        emitter.onNext(images);

    }

    public void renderFilteredBitmap(int mode, FlowableEmitter emitter){
        ImageFilter.ImageFilterBuilder builder = new ImageFilter.ImageFilterBuilder();
        builder.setFilterMode(mode);
        ImageFilter filter = builder.build();
        // Always filters the base rather than the displayed bitmap, so choosing another filter
        // replaces the previous one instead of stacking on it.
        emitter.onNext(filter.apply(bitmap));
    }

    public void renderDefaultBitmap(int mode, FlowableEmitter emitter){
        ImageFilter.ImageFilterBuilder builder = new ImageFilter.ImageFilterBuilder();
        builder.setFilterMode(mode);
        ImageFilter filter = builder.build();
        emitter.onNext(filter.apply(bitmap));
    }

    public void onDefaultPreviewReady(String filterName, Bitmap bitmap){
        getView().showFilterPreview(filterName, bitmap);
    }

    public void onFilterPreviewReady(String filterName, Bitmap bitmap){
        getView().showFilterPreview(filterName, bitmap);
    }

    /**
     * Rotates the given bitmap for display and the base by the same angle, so later filters and
     * the saved original match the preview. For example, with 90 a 1000x1400 bitmap becomes
     * 1400x1000. The given bitmap is recycled afterwards, which is why the caller passes a copy it
     * no longer needs.
     */
    public void rotateBitmap(int angle, Bitmap bitmap, ObservableEmitter emitter){
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        this.bitmap = Bitmap.createBitmap(this.bitmap, 0, 0, this.bitmap.getWidth(), this.bitmap.getHeight(), matrix, true);
        bitmap.recycle();
        emitter.onNext(rotated);
    }

    public void onRotated(Bitmap bitmap){
        getView().onRotationDone(bitmap);
    }

    /**
     * The only chain that runs on the io scheduler; the rotated bitmap reaches onRotated on the
     * main thread.
     */
    public void rotateImage(Bitmap bitmap, int angle){
        addDisposable(
                Observable
                        .create(emitter -> {
                            try {
                                rotateBitmap(angle, bitmap, emitter);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(obj -> {
                            try {
                                onRotated((Bitmap) obj);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        })

        );
    }

}
