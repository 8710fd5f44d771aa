package com.obrinex.ez.scanner.screens.document.create;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.camescanners.pagescanner.camerasacnner.R;
import com.obrinex.ez.scanner.model.Image;
import com.obrinex.ez.scanner.prefs.AppPreferences;
import com.obrinex.ez.scanner.screens.document.preview.pdf.DocumentExporter;
import com.obrinex.ez.scanner.screens.document.preview.pdf.ExportListener;
import com.obrinex.ez.scanner.screens.document.preview.filter.ImageFilter;
import com.obrinex.ez.scanner.utils.BitmapUtils;
import com.obrinex.ez.scanner.utils.DocumentFiles;
import com.obrinex.ez.scanner.utils.PermissionUtils;

import core.base.arch.mvp.BasePresenter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * For the create-PDF screen this class loads, compresses or filters the page images, builds the
 * PDF, and renames or deletes the document folder.
 */
public class CreatePdfPresenter
extends BasePresenter<CreatePdfView> {

    private boolean processImages = true;
    private List<Image> images;
    private int currentIndex = 0;
    public Activity activity;
    /** The page size of the first export; the export after a rename keeps it. */
    private int pageSize = -1;

    public CreatePdfPresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * When processImages is false, the PDF is made from the images as they are, with no
     * compression or filtering.
     */
    private void startLoading() {
        if (!processImages) {
            getView().showImageList();
            return;
        }

        // 获取过滤模式
        int filterMode = AppPreferences.getInstance(activity).getFilterMode();
        // A nonzero filter mode from preferences runs the filter. Zero only compresses the images.
        if (filterMode != 0) {
  
            filterImages(filterMode);
        } else {
      /* 
        调用 compressImages 方法压缩图像。
        */
            compressImages();
        }
    }

    private void compressImages() {
        addDisposable(Flowable.fromIterable(images)
            .subscribeOn(Schedulers.io())
            .map(new Function() {
                /* 定义显示指标 */
                private final DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
                 /* 重写apply方法 */
                @Override
                public Object apply(Object image) {
                    // If compressImage throws, the stack trace is printed and the image counts as
                    // not compressed.
                    try {
                      /* 调用compressImage方法 */
                        return compressImage(metrics, (Image) image);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }
            })
                .filter(new Predicate() {
                @Override
                public boolean test(Object compressed) {
                    return (Boolean) compressed;
                }
            })
                .observeOn(AndroidSchedulers.mainThread())
                .toList()
                .subscribe(new Consumer() {
                @Override
                public void accept(Object result) {
                    // Runs once, after every image; onImagesReady ignores its argument and shows
                    // the list in every case.
                    try {
                      /* 调用onImagesReady方法 */
                        onImagesReady(!((List) result).isEmpty());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }));
    }

    /**
     * Writes a JPEG at quality 80 next to the original, under the path with "original_" removed;
     * for example, ".../original_3.jpg" becomes ".../3.jpg". replace acts on the whole path,
     * directory names included. Returns false only when the output file cannot be opened.
     */
    static Boolean compressImage(DisplayMetrics metrics, Image image) {
        String originalPath = image.getPath();
        String newPath = originalPath.replace("original_", "");
        String writtenPath = "";
        try {
          /* 解码图像 */
            Bitmap bitmap = BitmapUtils.decodeSampledBitmap(image.getPath(), metrics.widthPixels);
            /* 压缩bitmap */
            try (FileOutputStream out = new FileOutputStream(newPath)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            writtenPath = newPath;
        } catch (IOException e) {
        }
        return !writtenPath.isEmpty();
    }

    /**
     * saveFilteredImage returns an empty string when it cannot write the file, and this test tells
     * those results apart.
     */
    static boolean isPathNotEmpty(String s) {
        return !s.isEmpty();
    }

    public void setProcessImages(boolean processImages) {
        this.processImages = processImages;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    /**
     * Request code 99 matches the one that checkPermissions passes to requestPermissions. Any
     * other code counts as a denial: a toast is shown and the screen closes.
     */
    public void onPermissionResult(int requestCode) {
        if (requestCode == 99) {
            getView().onStoragePermissionGranted();
            startLoading();
        } else {
            Toast.makeText(activity, R.string.permission_alert, Toast.LENGTH_LONG).show();
            activity.finish();
        }
    }

    public void checkPermissions() {
        String[] permissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        // Below API 23, if the permissions are missing, nothing is requested and loading never
        // starts.
        if (PermissionUtils.hasPermissions(activity, permissions)) {
            getView().onStoragePermissionGranted();
            startLoading();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.requestPermissions(permissions, 99);
            }
        }
    }

    /**
     * Exports from docPath + "/.private/" to docPath/docName.pdf. A cached page size of -1 means
     * unset, so the saved page size mode is used instead; later exports keep the first one's.
     */
    public void createPdf(String docPath, String docName) {
        String inputDir = docPath + "/.private/";
        if (pageSize == -1) {
            pageSize = AppPreferences.getInstance(activity).getPageSizeModeCache();
        }
        if (pageSize == -1) {
            pageSize = AppPreferences.getInstance(activity).getPageSizeMode();
        }
        DocumentExporter.ExporterBuilder builder = new DocumentExporter.ExporterBuilder();
        builder.setInputDir(inputDir);
        builder.setPageSizeType(pageSize);
        builder.setOutputPath(docPath + "/" + docName + ".pdf");
        builder.setHeader("Create By Ez Scanner");
        builder.setListener(new ExportListener() {
            @Override
            public void onExportFailed(String message) {
                // Both callbacks reset the cache to -1, so a cached page size applies to one
                // export only.
                AppPreferences.getInstance(activity).setPageSizeModeCache(-1);
                getView().showCreateError();
            }

            @Override
            public void onExportCompleted(String pdfPath) {
                AppPreferences.getInstance(activity).setPageSizeModeCache(-1);
                getView().onPdfCreated();
            }

        });
        builder.export();
    }

    public void deleteDocument(String docPath) {
        File dir = new File(docPath);
        DocumentFiles.deleteDirectorySafely(dir);
    }

    /**
     * Deletes both the original file and its copy with "original_" removed, which are the names
     * that compressImage and saveFilteredImage write. The path is either of the two: filtering
     * points the image at its copy.
     */
    public void deleteImageFiles(Image image){
        String originalPath = image.getPath();
        String filterPath = originalPath.replace("original_","");
        File originalFile = new File(new File(filterPath).getParent(), "original_" + new File(filterPath).getName());
        File filterFile = new File(filterPath);
        DocumentFiles.deleteIfExists(originalFile);
        DocumentFiles.deleteIfExists(filterFile);
    }

    public void onImagesReady(Boolean anyCompressed) {
        getView().showImageList();
    }

    /**
     * Writes the filtered image at quality 100 and returns its path, or "" if the file cannot be
     * opened. For example, ".../docs/original_2.jpg" gives ".../docs/2.jpg".
     */
    public String saveFilteredImage(ImageFilter filter, Image image) {
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        Bitmap originalBitmap = BitmapUtils.decodeSampledBitmap(image.getPath(), displayMetrics.widthPixels);
        Bitmap filteredBitmap = filter.apply(originalBitmap);
        String[] segments = image.getPath().split("/");
        String fileName = segments[segments.length - 1];
        fileName = fileName.replace("original_", "");
        String filteredPath = image.getPath().replace(segments[segments.length - 1], "") + fileName;
        try (FileOutputStream out = new FileOutputStream(filteredPath)) {
            filteredBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            SystemClock.sleep(200);
        } catch (IOException e) {
            return "";
        }

        return filteredPath;
    }

    /**
     * Runs once per filtered image, in list order. It stores the new path on the current image
     * (an image whose save failed, "", keeps its own), clears that image's spinner, then marks the
     * next image as filtering, so only one row shows loading at a time. For the last image, the
     * spinner is only cleared.
     */
    public void onImageFiltered(String filteredPath) {
        if (filteredPath.isEmpty()) {
            filteredPath = images.get(currentIndex).getPath();
        }
        if (currentIndex < images.size() - 1) {
            images.get(currentIndex).setPath(filteredPath);
            images.get(currentIndex).setFiltering(false);
            getView().updateImageItem(currentIndex);
            currentIndex++;
            images.get(currentIndex).setFiltering(true);
            getView().updateImageItem(currentIndex);
        } else {
            images.get(currentIndex).setPath(filteredPath);
            images.get(currentIndex).setFiltering(false);
            getView().updateImageItem(currentIndex);
        }
    }

    /**
     * An empty list shows the empty state instead of the image list.
     */
    public void onFilterDone(List filteredPaths) {
        if (filteredPaths.size() > 0) {
            getView().showImageList();
        } else {
            getView().showEmptyState();
        }
    }


    /**
     * Makes each image's index equal its 1-based list position. For example, after removing
     * page 2 of 3, the remaining images become 1 and 2; the holder displays this number.
     */
    public void updateIndexes() {
        for (int i = 0; i < images.size(); i++) {
            images.get(i).setIndex(i + 1);
        }
    }

    /**
     * Renames the document folder inside its parent, for example "/x/docs/Old" with "New" becomes
     * "/x/docs/New", and exports its PDF again from the pages left, as New.pdf in place of Old.pdf.
     * Empty names and names starting with a space are rejected with a toast.
     * docPath must contain "/", otherwise substring gets -1 and throws.
     */
    public void renameDocument(String docPath, String docName) {
        if (docName.isEmpty()) {
            Toast.makeText(activity, activity.getString(R.string.document_name_is_empty), Toast.LENGTH_LONG).show();
            return;
        }
        if(docName.startsWith(" ")) {
            Toast.makeText(activity, activity.getString(R.string.document_name_start_with_space), Toast.LENGTH_SHORT).show();
            return;
        }

        File doc = new File(docPath);
        // When the name is unchanged, nothing is renamed and onRenamed is still called.
        if (!doc.getName().equals(docName)) {
            String newPath = docPath.substring(0, docPath.lastIndexOf("/")) + "/" + docName;
            File newFile = new File(newPath);
            if (newFile.exists()) {
                getView().showNameExists();
                return;
            }
            if (!doc.renameTo(newFile)) {
                Toast.makeText(activity, activity.getString(R.string.rename_file), Toast.LENGTH_SHORT).show();
                return;
            }
            DocumentFiles.deleteIfExists(new File(newFile, doc.getName() + ".pdf"));
            docPath = newPath;
        }
        createPdf(docPath, docName);
        getView().onRenamed();
    }

    /**
     * With an empty list this returns at once and the view gets no callback. The first image is
     * marked as filtering before the work starts, so its row shows loading straight away.
     */
    public void filterImages(int filterMode) {
        if (images.isEmpty()) {
            return;
        }
        images.get(0).setFiltering(true);
        getView().updateImageItem(0);
        addDisposable(Flowable.fromIterable(images)
            .subscribeOn(Schedulers.io())
            .map(new Function() {
            // One filter is built per call with the given mode and shared by every image.
            private final ImageFilter filter;

            {
                ImageFilter.ImageFilterBuilder builder = new ImageFilter.ImageFilterBuilder();
                builder.setFilterMode(filterMode);
                filter = builder.build();
            }

            @Override
            public Object apply(Object image) {
                try {
                    return saveFilteredImage(filter, (Image) image);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer() {
                @Override
                public void accept(Object path) {
                    try {
                        onImageFiltered((String) path);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            })
                .filter(new Predicate() {
                @Override
                public boolean test(Object path) {
                    try {
                        return isPathNotEmpty((String) path);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }
            })
                .toList()
                .subscribe(new Consumer() {
                @Override
                public void accept(Object list) {
                    try {
                        onFilterDone((List) list);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }));
    }
}
