package com.obrinex.ez.scanner.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.obrinex.ez.scanner.AppPaths;
import com.obrinex.ez.scanner.model.DocumentInfo;
import com.obrinex.ez.scanner.model.Folder;
import com.obrinex.ez.scanner.model.FolderInfo;
import com.obrinex.ez.scanner.model.Image;
import com.obrinex.ez.scanner.prefs.AppPreferences;
import com.obrinex.ez.scanner.screens.document.preview.pdf.DocumentExporter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The app's storage. A document is a directory holding its pages in ".private/" (each page
 * "name.jpg" beside its unfiltered twin "original_name.jpg", in page order by name) and its
 * exported "name.pdf". A folder is a directory of documents under AppPaths.foldersPath.
 */
public final class DocumentFiles {
    private static final String PRIVATE_DIR = ".private";
    private static final String ORIGINAL_PREFIX = "original_";

    private DocumentFiles() {
    }

    // region Documents and folders

    /**
     * The documents directly inside path (directories holding a ".private/" folder), as a
     * modifiable list.
     */
    public static List<DocumentInfo> getDocumentsExcludingFolders(String path) {
        List<DocumentInfo> documents = new ArrayList<>();
        File[] dirs = new File(path).listFiles();
        if (dirs == null) {
            return documents;
        }
        for (File dir : dirs) {
            if (new File(dir, PRIVATE_DIR).isDirectory()) {
                documents.add(toDocumentInfo(dir));
            }
        }
        return documents;
    }

    /**
     * Every document of the app: those of the home screen and those inside each folder.
     */
    public static List<DocumentInfo> getAllDocuments() {
        List<DocumentInfo> documents = getDocumentsExcludingFolders(AppPaths.EzScannerPath);
        for (FolderInfo folder : getFolderInfos(AppPaths.foldersPath)) {
            documents.addAll(getDocumentsExcludingFolders(folder.getPath()));
        }
        return documents;
    }

    /**
     * The documents that pages of the document at documentPath can go to: every other document.
     */
    public static List<DocumentInfo> getDocumentsForFolder(String documentPath) {
        String current = new File(documentPath).getAbsolutePath();
        List<DocumentInfo> documents = getAllDocuments();
        for (int i = documents.size() - 1; i >= 0; i--) {
            if (documents.get(i).getDocumentPath().equals(current)) {
                documents.remove(i);
            }
        }
        return documents;
    }

    /**
     * The folders directly inside path, as a modifiable list.
     */
    public static List<FolderInfo> getFolderInfos(String path) {
        List<FolderInfo> folders = new ArrayList<>();
        File[] dirs = new File(path).listFiles();
        if (dirs == null) {
            return folders;
        }
        for (File dir : dirs) {
            if (dir.isDirectory()) {
                FolderInfo folder = new FolderInfo(dir.getName());
                folder.setPath(dir.getAbsolutePath());
                folder.setCreateTime(dir.lastModified());
                folders.add(folder);
            }
        }
        return folders;
    }

    /**
     * The pages of a document, in page order, indexed from 1.
     */
    public static List<Image> getImages(DocumentInfo documentInfo) {
        List<Image> images = new ArrayList<>();
        List<File> pages = getPageFiles(new File(documentInfo.getDocumentPath(), PRIVATE_DIR));
        for (int i = 0; i < pages.size(); i++) {
            Image image = new Image();
            image.setPath(pages.get(i).getAbsolutePath());
            image.setIndex(i + 1);
            image.setSize(pages.get(i).length());
            images.add(image);
        }
        return images;
    }

    private static DocumentInfo toDocumentInfo(File dir) {
        List<File> pages = getPageFiles(new File(dir, PRIVATE_DIR));
        DocumentInfo info = new DocumentInfo();
        info.setName(dir.getName());
        info.setDocumentPath(dir.getAbsolutePath());
        info.setPageCount(pages.size());
        if (!pages.isEmpty()) {
            info.setThumbPath(pages.get(0).getAbsolutePath());
        }
        info.setLongTimeCreateDate(dir.lastModified());
        info.setCreateDate(new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(new Date(dir.lastModified())));
        return info;
    }

    private static List<File> getPageFiles(File privateDir) {
        List<File> pages = new ArrayList<>();
        File[] files = privateDir.listFiles();
        if (files == null) {
            return pages;
        }
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.ROOT);
            if (file.isFile() && !name.startsWith(ORIGINAL_PREFIX)
                    && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                pages.add(file);
            }
        }
        return pages;
    }

    /**
     * A name for a new document or folder, made from the current time.
     */
    public static String createDefaultDocName() {
        return "Doc " + new SimpleDateFormat("yyyy-MM-dd HH.mm.ss", Locale.US).format(new Date());
    }

    /**
     * Makes a new, empty document in the given folder and returns its path.
     */
    public static String createNewDocumentPath(FolderInfo folderInfo) {
        String base = folderInfo.getPath() + "/" + createDefaultDocName();
        String path = base;
        int counter = 0;
        while (new File(path).exists()) {
            counter++;
            path = base + "(" + counter + ")";
        }
        new File(path, PRIVATE_DIR).mkdirs();
        return path;
    }

    /**
     * Makes the folder with the given name under AppPaths.foldersPath.
     */
    public static boolean createFolderDir(String name) {
        return new File(AppPaths.foldersPath + name).mkdirs();
    }

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    // endregion

    // region Files

    /**
     * Deletes a file, or a directory with everything in it.
     */
    public static void deleteDirectorySafely(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDirectorySafely(child);
            }
        }
        file.delete();
    }

    public static void deleteIfExists(File file) {
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Moves source to target, copying and deleting where a rename can't do it.
     */
    public static void moveRecursively(File source, File target) {
        if (!source.renameTo(target)) {
            copyDirectoryTo(source, target);
            deleteDirectorySafely(source);
        }
    }

    /**
     * Copies a file, or a directory with everything in it, to target.
     */
    public static void copyDirectoryTo(File source, File target) {
        if (source.isDirectory()) {
            target.mkdirs();
            File[] children = source.listFiles();
            if (children != null) {
                for (File child : children) {
                    copyDirectoryTo(child, new File(target, child.getName()));
                }
            }
        } else {
            copyFile(source, target);
        }
    }

    public static void copyFile(File source, File target) {
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void copyFileToDirectory(File file, File directory) {
        directory.mkdirs();
        copyFile(file, new File(directory, file.getName()));
    }

    public static void moveFileToDirectory(File file, File directory) {
        directory.mkdirs();
        moveRecursively(file, new File(directory, file.getName()));
    }

    /**
     * Exchanges the contents of two files.
     */
    public static void swapFiles(String firstPath, String secondPath) {
        File first = new File(firstPath);
        File second = new File(secondPath);
        File temp = new File(firstPath + ".swap");
        if (first.renameTo(temp)) {
            second.renameTo(first);
            temp.renameTo(second);
        }
    }

    /**
     * A size in bytes as text, such as "512 B", "1.5 KB" or "2.3 MB".
     */
    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + " B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }

    // endregion

    // region Device pictures

    /**
     * Adds to folders each directory on the shared storage that holds pictures, with its first
     * picture as the thumbnail. Hidden directories (the app's own pages) are skipped.
     */
    public static void loadImageFolders(Context context, List<Folder> folders) {
        findImageFolders(Environment.getExternalStorageDirectory(), folders);
    }

    private static void findImageFolders(File dir, List<Folder> folders) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        File thumb = null;
        for (File file : files) {
            if (file.isDirectory()) {
                if (!file.getName().startsWith(".")) {
                    findImageFolders(file, folders);
                }
            } else if (thumb == null && isPicture(file)) {
                thumb = file;
            }
        }
        if (thumb != null) {
            folders.add(new Folder(dir.getName(), dir.getAbsolutePath(), thumb.getAbsolutePath()));
        }
    }

    /**
     * Adds to images the pictures directly inside path.
     */
    public static void loadImagesFromDir(String path, List<Image> images) {
        File[] files = new File(path).listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            if (file.isFile() && isPicture(file)) {
                Image image = new Image();
                image.setPath(file.getAbsolutePath());
                image.setSize(file.length());
                images.add(image);
            }
        }
    }

    private static boolean isPicture(File file) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png");
    }

    // endregion

    // region PDF and sharing

    /**
     * Writes the document's pages to "documentPath/name.pdf" at the default page size.
     */
    public static void exportDocumentPdf(Activity activity, DocumentInfo documentInfo) {
        DocumentExporter.ExporterBuilder builder = new DocumentExporter.ExporterBuilder();
        builder.setInputDir(documentInfo.getDocumentPath() + "/" + PRIVATE_DIR + "/");
        builder.setOutputPath(documentInfo.getDocumentPath() + "/" + documentInfo.getName() + ".pdf");
        builder.setPageSizeType(AppPreferences.getInstance(activity).getPageSizeMode());
        builder.export();
    }

    /**
     * Sends the PDF files at the given paths to another app.
     */
    public static void sharePdfFiles(Activity activity, ArrayList<String> paths) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (String path : paths) {
            uris.add(FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(path)));
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("application/pdf");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    // endregion
}
