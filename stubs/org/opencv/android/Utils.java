// Stand-in for OpenCV's Android glue (org.opencv.android, not in the openpnp OpenCV jar), handing
// on to the openpnp OpenCV jar.
package org.opencv.android;

import android.graphics.Bitmap;

import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

public class Utils {
    /** Copies the bitmap's pixels into mat as CV_8UC4 in RGBA order, resizing mat to fit. */
    public static void bitmapToMat(Bitmap bmp, Mat mat) {
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        int[] argb = new int[w * h];
        bmp.getPixels(argb, 0, w, 0, 0, w, h);
        byte[] rgba = new byte[argb.length * 4];
        for (int i = 0; i < argb.length; i++) {
            int p = argb[i];
            rgba[i * 4] = (byte) (p >> 16);
            rgba[i * 4 + 1] = (byte) (p >> 8);
            rgba[i * 4 + 2] = (byte) p;
            rgba[i * 4 + 3] = (byte) (p >>> 24);
        }
        mat.create(h, w, CvType.CV_8UC4);
        mat.put(0, 0, rgba);
    }

    /** Writes mat (CV_8UC4 RGBA, CV_8UC3 RGB or CV_8UC1 gray) into the bitmap's pixels. */
    public static void matToBitmap(Mat mat, Bitmap bmp) {
        Mat rgbaMat;
        if (mat.type() == CvType.CV_8UC4) {
            rgbaMat = mat;
        } else {
            rgbaMat = new Mat();
            if (mat.type() == CvType.CV_8UC3) {
                Imgproc.cvtColor(mat, rgbaMat, Imgproc.COLOR_RGB2RGBA);
            } else if (mat.type() == CvType.CV_8UC1) {
                Imgproc.cvtColor(mat, rgbaMat, Imgproc.COLOR_GRAY2RGBA);
            } else {
                throw new IllegalArgumentException("Mat type must be CV_8UC1, CV_8UC3 or CV_8UC4");
            }
        }
        int w = rgbaMat.cols();
        int h = rgbaMat.rows();
        byte[] rgba = new byte[w * h * 4];
        rgbaMat.get(0, 0, rgba);
        if (rgbaMat != mat) {
            rgbaMat.release();
        }
        int[] argb = new int[w * h];
        for (int i = 0; i < argb.length; i++) {
            argb[i] = (rgba[i * 4 + 3] & 0xFF) << 24 | (rgba[i * 4] & 0xFF) << 16
                    | (rgba[i * 4 + 1] & 0xFF) << 8 | (rgba[i * 4 + 2] & 0xFF);
        }
        bmp.setPixels(argb, 0, w, 0, 0, w, h);
    }
}
