/*
 * Drives a document preview screen over a folder whose ".private" subfolder holds the page images
 * and whose PDF is built from them. Each image path has a companion file of the same name prefixed
 * with "original_", and every file operation here handles both. The caller provides the image list
 * through setImages and the folder through setDocumentPath. The selection count lives on the
 * activity and is set back to 0 after each bulk action. Most bulk actions run through
 * Flowable.create wrapped in addDisposable, with the finishing step observed on the main thread,
 * and report to the view through its callbacks. Reordering runs cacheImages, then swapImages, then
 * either saveReorder or resetImages, with a ".cache" copy of ".private" as the backup.
 */
package com.obrinex.ez.scanner.screens.document.preview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.camescanners.pagescanner.camerasacnner.R;
import com.obrinex.ez.scanner.model.DocumentInfo;
import com.obrinex.ez.scanner.model.Image;
import com.obrinex.ez.scanner.prefs.AppPreferences;
import com.obrinex.ez.scanner.screens.document.preview.pdf.ExportListener;
import com.obrinex.ez.scanner.screens.document.preview.pdf.DocumentExporter;
import com.obrinex.ez.scanner.utils.DocumentFiles;

import core.base.arch.mvp.BasePresenter;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PreviewPdfPresenter extends BasePresenter<PreviewPdfListener>{

    /**
     * Same list object the caller passed to setImages, not a copy, so removals, clears and
     * renumbering here change what the caller holds. It must be set before any selection or
     * reorder method runs.
     */
    private List<Image> images;
    /**
     * Owner screen. Its public selectedCount is read as the selection size and set to 0 when each
     * bulk action finishes.
     */
    public PreviewPdfActivity activity;
    /**
     * Folder of the current document. It starts empty, which deleteDocumentFolder and
     * doExtractSelectedImages treat as no folder.
     */
    private String documentPath = "";

    /**
     * Snapshot of images taken by doCacheImages, restored by runResetImages and cleared by
     * saveReorder.
     */
    private List<Image> cachedImages = new ArrayList<>();


    /**
     * Casts to PreviewPdfActivity, so passing any other Activity type throws ClassCastException
     * here.
     */
    public PreviewPdfPresenter(Activity activity) {
        this.activity = (PreviewPdfActivity) activity;
    }


    /**
     * Shares the files of the selected images in one ACTION_SEND_MULTIPLE intent, without a
     * chooser. Paths become content URIs through the FileProvider authority packageName +
     * ".provider". getUriForFile throws for a file outside that provider's configured paths.
     */
    public void shareSelectedImages(){
        // The guard trusts the activity's count rather than scanning the list, so the count and
        // the isSelect flags must agree.
        if (activity.selectedCount <= 0) {
            Toast.makeText(activity, activity.getString(R.string.no_image_selected), Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList uris = new ArrayList();
        for (Image image : images) {
            if (image.isSelect()) {
                File imageFile = new File(image.getPath());
                Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", imageFile);
                uris.add(uri);
            }
        }
        final Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.share_selected_image_subject));
        shareIntent.setType("image/jpeg");
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        activity.startActivity(shareIntent);
    }

    /**
     * Shares documentPath/documentName.pdf, the same path createPdf writes. If that file is
     * missing, nothing happens and the user sees no message.
     */
    public void sharePdf(String documentPath, String documentName) {
        File file = new File(documentPath + "/" + documentName + ".pdf");

        if (file.exists()) {
            // Tạo Intent để chia sẻ tệp PDF
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("application/pdf");

            // Lấy Uri của tệp PDF
            Uri fileUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);

            // Thêm Uri vào Intent
            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing File from EzScanner");

            // Bắt đầu hoạt động từ Intent
            activity.startActivity(Intent.createChooser(shareIntent, "Select one"));
        }
    }

    /**
     * Must be set before the folder-based methods, which build their paths by appending
     * "/.private/", "/.cache/" or the PDF name to it.
     */
    public void setDocumentPath(String documentPath) {
        this.documentPath = documentPath;
    }

    /**
     * Copies each selected image and its original_ twin into the .private folder of the document
     * in info, then rebuilds that document's PDF. The source list and files stay as they are. No
     * subscribeOn is applied, so the copying runs on the calling thread and only onCopyDone is
     * moved to the main thread. If the work throws, the trace is printed and nothing is emitted,
     * so onCopyDone is not reached.
     */
    public void copySelectedImages(DocumentInfo info) {
        addDisposable(Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> subscriber) throws Exception {
                try {
                    doCopySelectedImages(info, subscriber);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, BackpressureStrategy.BUFFER)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean value) throws Exception {
                        try {
                            onCopyDone(value);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * Sets the document folder's modification time to now. The boolean that setLastModified
     * returns is ignored.
     */
    public void touchDocument() {
        File file = new File(documentPath);
        file.setLastModified(System.currentTimeMillis());
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    @Override
    public void attachView(PreviewPdfListener view) {
        super.attachView(view);
    }

    /**
     * Shows a toast and ends the screen when the given folder no longer exists.
     */
    public void checkDocumentExists(String documentPath) {
        if (!new File(documentPath).exists()) {
            Toast.makeText(activity, activity.getString(R.string.document_change), Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }

    /**
     * Starts a reorder session: it snapshots the list and copies .private into .cache, then calls
     * onCacheDone on the main thread. It must run before swapImages so that resetImages has
     * something to restore.
     */
    public void cacheImages() {
        addDisposable(Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> subscriber) throws Exception {
                try {
                    doCacheImages(subscriber);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, BackpressureStrategy.BUFFER)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean value) throws Exception {
                        try {
                            onCacheDone(value);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * Returns the last path segment of documentPath, so "/files/Scan 1" gives "Scan 1".
     * saveReorder uses it as the PDF name. An empty documentPath gives an empty name.
     */
    public String getDocumentName() {
        File file = new File(documentPath);
        return file.getName();
    }

    /**
     * Moves the selected images into another document (see doExtractSelectedImages). onExtractDone
     * runs only when images remain, because no value is emitted otherwise.
     */
    public void extractSelectedImages(DocumentInfo info) {
        addDisposable(Flowable.create(
                new FlowableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(FlowableEmitter<Boolean> subscriber) throws Exception {
                        try {
                            doExtractSelectedImages(info, subscriber);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, BackpressureStrategy.BUFFER)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean value) throws Exception {
                        try {
                            onExtractDone(value);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * Clears the selection count and tells the view that the moved images have left this list.
     */
    public void onExtractDone(Boolean done) {
        activity.selectedCount = 0;
        getView().onImagesMoved();
    }

    /**
     * Undoes a reorder: it restores the list from the snapshot and replaces .private with the
     * .cache copy. .private is deleted before the copy so that no swapped file survives, and
     * .cache is deleted after it. After saveReorder, or before any cacheImages call, cachedImages
     * is empty, so the list ends up empty too.
     */
    public void runResetImages(FlowableEmitter<Boolean> subscriber) {
        images.clear();
        images.addAll(cachedImages);
        File privateDirectory = new File(documentPath + "/.private/");
        DocumentFiles.deleteDirectorySafely(privateDirectory);
        File cacheDirectory = new File(documentPath + "/.cache/");
        DocumentFiles.copyDirectoryTo(cacheDirectory, privateDirectory);
        DocumentFiles.deleteDirectorySafely(cacheDirectory);
        subscriber.onNext(true);
    }

    /**
     * Main-thread end of resetImages. The value it receives is ignored.
     */
    public void refreshList(Boolean done) {
        getView().onImagesChanged();
    }

    /**
     * Runs runResetImages and then refreshList, which reports onImagesChanged to the view.
     */
    public void resetImages() {
        addDisposable(Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> subscriber) throws Exception {
                try {
                    runResetImages(subscriber);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, BackpressureStrategy.BUFFER)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean value) throws Exception {
                        try {
                            refreshList(value);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * Exchanges the files on disk at two list positions, then exchanges their original_ twins. The
     * list entries keep their paths, so each path now holds the other image's file. For example,
     * swapping "/d/.private/1.jpg" and "/d/.private/3.jpg" also swaps "/d/.private/original_1.jpg"
     * and "/d/.private/original_3.jpg". Both indices must be inside the list.
     */
    public void swapImages(int fromIndex, int toIndex) {
        String fromPath = images.get(fromIndex).getPath();
        String toPath = images.get(toIndex).getPath();
        File fromFile = new File(fromPath);
        File toFile = new File(toPath);
        DocumentFiles.swapFiles(fromPath, toPath);
        String fromOriginalPath = images.get(fromIndex).getPath().replace(fromFile.getName(), "original_" + fromFile.getName());
        String toOriginalPath = images.get(toIndex).getPath().replace(toFile.getName(), "original_" + toFile.getName());
        DocumentFiles.swapFiles(fromOriginalPath, toOriginalPath);
    }

    /**
     * The snapshot copies the list's references, so later setIndex calls on those Image objects
     * also show in cachedImages. The folder copy gives runResetImages the files to put back.
     */
    public void doCacheImages(FlowableEmitter<Boolean> subscriber) {
        cachedImages.clear();
        cachedImages.addAll(images);
        File privateDirectory = new File(documentPath + "/.private/");
        File cacheDirectory = new File(documentPath + "/.cache/");
        DocumentFiles.copyDirectoryTo(privateDirectory, cacheDirectory);
        subscriber.onNext(true);
    }

    /**
     * Main-thread end of cacheImages.
     */
    public void onCacheDone(Boolean done) {
        getView().onImagesCached();
    }

    /**
     * Keeps the order made since cacheImages: the snapshot and the .cache folder are dropped, the
     * document is marked as modified and its PDF is rebuilt in the new order.
     */
    public void saveReorder() {
        cachedImages.clear();
        DocumentFiles.deleteDirectorySafely(new File(documentPath + "/.cache/"));
        touchDocument();
        createPdf(documentPath, getDocumentName());
    }

    /**
     * Deletes the selected images in the background and reports onImagesDeleted. When every image
     * is selected, the whole document folder is deleted and the screen finished first, and the
     * per-image deletion is scheduled either way. With nothing selected, only a toast is shown.
     */
    public void deleteSelectedImages() {
        if (activity.selectedCount > 0) {
            if (activity.selectedCount == images.size()) {
                deleteDocumentFolder();
                activity.finish();
            }
            addDisposable(Flowable.create(new FlowableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(FlowableEmitter<Boolean> subscriber) throws Exception {
                    try {
                        doDeleteSelectedImages(subscriber);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, BackpressureStrategy.BUFFER)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean value) throws Exception {
                            try {
                                onDeleteDone(value);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }));
        } else {
            Toast.makeText(activity, activity.getString(R.string.no_image_selected), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The PDF is named after documentName, not after the folder. It is built from every image in
     * .private.
     */
    public void createPdf(String documentPath, String documentName) {
        // Every .pdf in the folder is removed first, so a renamed document is left with only the
        // newly named file.
        deletePdfFiles(documentPath);

        DocumentExporter.ExporterBuilder builder = new DocumentExporter.ExporterBuilder();
        builder.setInputDir(documentPath + "/" + ".private" + "/");
        // The page size is read from the stored preference on each call, so a changed setting
        // applies at the next rebuild.
        builder.setPageSizeType(AppPreferences.getInstance(activity).getPageSizeMode());
        builder.setOutputPath(documentPath + "/" + documentName + ".pdf");
        builder.setHeader("Create By Ez Scanner");
        // The view learns of success or failure only through these callbacks.
        builder.setListener(new ExportListener() {
            @Override
            public void onExportFailed(String message) {
                getView().onPdfCreateFailed();
            }

            @Override
            public void onExportCompleted(String pdfPath) {
                getView().onPdfCreated();
            }
        });

        builder.export();
    }

    /**
     * Builds the PDF the same way as createPdf. On success it first opens the share chooser for
     * the new file, then reports onPdfCreated.
     */
    public void createAndSharePdf(String documentPath, String documentName) {
        deletePdfFiles(documentPath);

        DocumentExporter.ExporterBuilder builder = new DocumentExporter.ExporterBuilder();
        builder.setInputDir(documentPath + "/" + ".private" + "/");
        builder.setPageSizeType(AppPreferences.getInstance(activity).getPageSizeMode());
        builder.setOutputPath(documentPath + "/" + documentName + ".pdf");
        builder.setHeader("Create By Ez Scanner");
        builder.setListener(new ExportListener() {
            @Override
            public void onExportFailed(String message) {
                getView().onPdfCreateFailed();
            }

            @Override
            public void onExportCompleted(String pdfPath) {
                sharePdf(documentPath,documentName);
                getView().onPdfCreated();
            }
        });

        // Thực hiện xuất PDF
        builder.export();
    }

    /**
     * Deletes every non-directory file ending in .pdf directly inside the folder, not only this
     * document's. listFiles returns null for a missing folder, and the null check turns that case
     * into a no-op.
     */
    private void deletePdfFiles(String directoryPath) {
        File directory = new File(directoryPath);
        File[] files = directory.listFiles();

        // Kiểm tra các tệp và xóa nếu có đuôi là .pdf
        if (files != null) {
            for (File file : files) {
                if (!file.isDirectory() && file.getName().endsWith(".pdf")) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Deletes each selected image's file and its original_ twin, then removes those entries from
     * the list. Removal waits until the index loop ends, because removing inside it would shift
     * later entries and skip one. The PDF is not rebuilt here.
     */
    public void doDeleteSelectedImages(FlowableEmitter<Boolean> subscriber) {
        List<Image> deleteImages = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            Image image = images.get(i);
            if (image.isSelect()) {
                String fullPath = image.getPath();
                // The name is the text after the last "/". For example, "/d/.private/2.jpg" gives
                // "2.jpg" and the twin "/d/.private/original_2.jpg".
                String[] split = fullPath.split("/");
                String fileName = split[split.length - 1];
                String originalPath = fullPath.replace(fileName, "original_" + fileName);
                DocumentFiles.deleteIfExists(new File(fullPath));
                DocumentFiles.deleteIfExists(new File(originalPath));
                deleteImages.add(image);
            }
        }
        for (Image image : deleteImages) {
            images.remove(image);
        }
        // Indices are renumbered from 1 so they stay contiguous. For example, keeping 1, 3 and 4
        // out of 1–4 leaves 1, 2 and 3.
        for (int i = 0; i < images.size(); i++) {
            Image image = images.get(i);
            image.setIndex(i + 1);
        }
        // The folder is touched after the deletions so that its time reflects them.
        touchDocument();
        subscriber.onNext(true);
    }

    /**
     * Main-thread end of exportSelectedImages: it clears the selection and confirms with a toast.
     */
    public void onExportDone(List result) {
        activity.selectedCount = 0;
        getView().onSelectionCleared();
        Toast.makeText(activity, activity.getString(R.string.images_exported), Toast.LENGTH_SHORT).show();
    }

    /**
     * Files are copied, not moved, so the selection stays in this document. The target's PDF is
     * rebuilt from its whole .private folder after all copies are made.
     */
    public void doCopySelectedImages(DocumentInfo info, FlowableEmitter<Boolean> subscriber) {
        String fileName;
        File privateDirectory = new File(info.getDocumentPath() + "/.private/");

        for (Image image : images) {
            if (image.isSelect()) {
                String fullPath = image.getPath();
                fileName = fullPath.split("/")[fullPath.split("/").length - 1];
                File original = new File(fullPath.replace(fileName, "original_" + fileName));
                File cropped = new File(fullPath);

                DocumentFiles.copyFileToDirectory(cropped, privateDirectory);
                DocumentFiles.copyFileToDirectory(original, privateDirectory);
            }
        }
        createPdf(info.getDocumentPath(), info.getName());
        subscriber.onNext(true);
    }

    /**
     * Clears the selection after a copy. The list itself is unchanged.
     */
    public void onCopyDone(Boolean done){
        activity.selectedCount = 0;
        getView().onSelectionCleared();
    }

    public void onDeleteDone(Boolean done) {
        activity.selectedCount = 0;
        getView().onImagesDeleted();
    }

    /**
     * Removes the folder and tells the view only when a path was set and the folder exists.
     * Otherwise it does nothing.
     */
    public void deleteDocumentFolder() {
        if (!documentPath.isEmpty()) {
            File documentFolder = new File(documentPath);
            if (documentFolder.exists()) {
                DocumentFiles.deleteDirectorySafely(documentFolder);
                getView().onDocumentDeleted();
            }
        }
    }

    /**
     * Drops one image from the list by an equals lookup, without touching its files. The view
     * hears the removed position before the others are renumbered, so removing the first of three
     * leaves indices 1 and 2. Removing the last image deletes the whole folder instead of
     * renumbering.
     */
    public void removeImage(Image image) {
        int index = images.indexOf(image);
        if (index != -1) {
            images.remove(index);

            getView().onImageRemoved(index);
            if (images.size() == 0) {
                deleteDocumentFolder();
            } else {
                for (int i = 0; i < images.size(); i++) {
                    Image img = images.get(i);
                    img.setIndex(i + 1);
                }

                getView().onImagesChanged();
            }
        }
    }

    /**
     * Copies each selected image out of .private into the document folder on the io scheduler. It
     * collects the new paths and hands them to onExportDone on the main thread.
     */
    public void exportSelectedImages() {
        if (activity.selectedCount <= 0) {
            Toast.makeText(activity, activity.getString(R.string.no_image_selected), Toast.LENGTH_SHORT).show();
            return;
        }
        // fromIterable walks the shared list on the io thread, so a change to the list during the
        // walk can throw ConcurrentModificationException.
        addDisposable(Flowable.fromIterable(images)
                .subscribeOn(Schedulers.io())
                .map(new Function<Image, Object>() {
                    @Override
                    public Object apply(Image image) {
                        try {
                            return exportImage(image, activity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // RxJava refuses null from map, so a failed image is dropped like an
                        // unselected one.
                        return "";
                    }
                })
                .filter(new Predicate<Object>() {
                    @Override
                    public boolean test(Object s) {
                        try {
                            return isNonEmptyPath((String) s);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return false;
                    }
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Object>>() {
                    @Override
                    public void accept(List<Object> paths) {
                        try {
                            onExportDone(paths);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * Keeps only non-empty paths. Unselected and failed images arrive as empty strings.
     */
    static boolean isNonEmptyPath(String s) {
        return !s.isEmpty();
    }

    /**
     * Returns "" for an unselected image. Otherwise it copies the file out of .private and returns
     * the new path, so "/d/.private/2.jpg" goes to "/d/2.jpg".
     */
    public static String exportImage(Image image, final Activity activity) {
        if (!image.isSelect()) {
            return "";
        }
        final String path = image.getPath();
        final String exportPath = path.replace("/.private/", "/");
        // The media scan broadcast is sent after the copy, so the scan finds the file.
        DocumentFiles.copyFile(new File(path), new File(exportPath));
        activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(exportPath))));
        return exportPath;
    }

    /**
     * Moves each selected image and its twin into the target's .private folder and drops them from
     * this list. If images remain, they are renumbered from 1 and true is emitted for
     * onExtractDone. If none remain, this document's folder is deleted and the screen finished
     * without emitting, so onExtractDone is not called.
     */
    public void doExtractSelectedImages(DocumentInfo info, FlowableEmitter<Boolean> subscriber) {
        File privateDirectory = new File(info.getDocumentPath() + "/.private/");
        List<Image> movedImages = new ArrayList<>();

        // Move each selected image and its original into the target document
        for (Image image : images) {
            if (image.isSelect()) {
                String fullPath = image.getPath();
                String fileName = fullPath.split("/")[fullPath.split("/").length - 1];
                String originalPath = fullPath.replace(fileName, "original_" + fileName);
                DocumentFiles.moveFileToDirectory(new File(fullPath), privateDirectory);
                DocumentFiles.moveFileToDirectory(new File(originalPath), privateDirectory);
                movedImages.add(image);
            }
        }
        for (Image image : movedImages) {
            images.remove(image);
        }
        // The target's PDF is rebuilt; if images remain, the view is notified.
        createPdf(info.getDocumentPath(), info.getName());
        if (images.size() > 0) {
            for (int i = 0; i < images.size(); i++) {
                Image img = images.get(i);
                img.setIndex(i + 1);
            }
            subscriber.onNext(true);
        } else if (!documentPath.isEmpty()) {
            File documentFolder = new File(documentPath);
            if (documentFolder.exists()) {
                DocumentFiles.deleteDirectorySafely(documentFolder);
                activity.finish();
            }
        }
    }

    /**
     * Leaves activity null. PreviewPdfPresenter_Factory uses the Activity constructor instead.
     */
    public PreviewPdfPresenter() {
    }
}
