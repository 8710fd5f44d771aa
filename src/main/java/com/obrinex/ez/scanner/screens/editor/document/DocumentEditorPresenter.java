package com.obrinex.ez.scanner.screens.editor.document;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.obrinex.ez.scanner.model.Image;

import core.base.arch.mvp.BasePresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Works on one page of a document: its file at the path loadBitmap was given.
 */
public class DocumentEditorPresenter extends BasePresenter<DocumentEditorView> {

    private Activity activity;
    private String path;

    public DocumentEditorPresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Decodes the page at path on the calling thread and keeps the path for rotateBitmap; null
     * when the file can't be read.
     */
    public Bitmap loadBitmap(String path) {
        this.path = path;
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Turns the page by the given degrees, writes it over the page's file as JPEG and shows it. The
     * argument is left as it is (it may be the bitmap on screen).
     */
    public void rotateBitmap(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        try (FileOutputStream out = new FileOutputStream(path)) {
            rotated.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        getView().showBitmap(rotated);
    }

    /**
     * Offers the page's JPEG to other apps.
     */
    public void shareImage(Image image) {
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(image.getPath()));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * Deletes the page and its "original_" twin beside it, then closes the editor.
     */
    public void deleteImage(Image image) {
        File page = new File(image.getPath());
        new File(page.getParentFile(), "original_" + page.getName()).delete();
        page.delete();
        getView().closeEditor();
    }
}
