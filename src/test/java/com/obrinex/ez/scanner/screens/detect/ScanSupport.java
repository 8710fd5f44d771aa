package com.obrinex.ez.scanner.screens.detect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.obrinex.ez.scanner.AppTest;
import com.obrinex.ez.scanner.screens.gallery.GalleryActivity;

import java.io.File;
import java.io.FileOutputStream;

/** Reaches the crop screen as a user does: a photo on the device, home → gallery → pick → Next. */
public abstract class ScanSupport extends AppTest {
    /** The photographed page: a 300 × 400 sheet seen at a slant, corners TL, TR, BR, BL. */
    protected static final float[] QUAD = {150, 120, 470, 170, 520, 690, 90, 640};
    protected static final int PAPER = Color.rgb(235, 235, 225);

    /** Draws the photo: dark ground, light sheet with a red square at its top left. */
    protected static File photographPage() throws Exception {
        Bitmap photo = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.rgb(40, 40, 40));
        Matrix slant = new Matrix();
        slant.setPolyToPoly(new float[]{0, 0, 300, 0, 300, 400, 0, 400}, 0, QUAD, 0, 4);
        canvas.concat(slant);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(PAPER);
        canvas.drawRect(0, 0, 300, 400, paint);
        paint.setColor(Color.rgb(220, 30, 30));
        canvas.drawRect(30, 30, 100, 100, paint);
        File file = new File(cameraFolder(), "slant.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    /** From the launcher through the gallery to the crop screen with the drawn photo. */
    protected DetectPhotoActivity openCropScreen() throws Exception {
        photographPage();
        gallery = pickInGallery(launch(), 0);
        return cropScreen(next(gallery, DetectPhotoActivity.class));
    }

    /** The crop screen once its overlay is up. */
    protected static DetectPhotoActivity cropScreen(DetectPhotoActivity crop) throws InterruptedException {
        waitFor("the crop overlay", () -> crop.imageReady);
        return crop;
    }

    /** The picture the crop screen shows, in the overlay's pixels. */
    protected static Bitmap picture(DetectPhotoActivity crop) {
        return crop.scaledBitmap;
    }

    /** The overlay's corners: TL, TR, BR, BL. */
    protected static String corners(DetectPhotoActivity crop) {
        return crop.cropOverlayView.getPoint().toString();
    }

    protected GalleryActivity gallery;
}
