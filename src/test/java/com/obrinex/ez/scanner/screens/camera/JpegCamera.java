package com.obrinex.ez.scanner.screens.camera;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;

/**
 * The host's camera (Robolectric's ShadowCamera) with a picture in front of it: its JPEG callback
 * gets a real JPEG instead of an empty array. Registered for all tests in robolectric.properties.
 */
@Implements(Camera.class)
public class JpegCamera extends ShadowCamera {
    /**
     * The picture's size: landscape, as a sensor delivers it, and large enough that saving it
     * takes a while, as on a device.
     */
    public static final int WIDTH = 1600, HEIGHT = 1200;

    @RealObject
    private Camera camera;

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        super.takePicture(shutter, raw, null);
        if (jpeg != null) {
            jpeg.onPictureTaken(picture(), camera);
        }
    }

    /** A light page on a dark table. */
    public static byte[] picture() {
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(40, 30, 20));
        canvas.clipRect(WIDTH / 4, HEIGHT / 6, WIDTH * 3 / 4, HEIGHT * 5 / 6);
        canvas.drawColor(Color.rgb(240, 240, 230));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
