package com.obrinex.ez.scanner.utils;

import android.graphics.Bitmap;

import com.obrinex.ez.scanner.screens.detect.PerspectiveCorrector;

import java.util.List;

import org.opencv.android.OpenCVLoader;
import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;

/**
 * Cuts a page out of a bitmap: the quad with the given corners is warped by PerspectiveCorrector
 * into an upright rectangle.
 */
public final class PerspectiveTransform {

    static {
        OpenCVLoader.initDebug();
    }

    private PerspectiveTransform() {
    }

    /**
     * corners are the page's four corners in the bitmap's pixels. Returns a new ARGB_8888 bitmap
     * sized from the quad's edge lengths; the source bitmap is left as it is.
     */
    public static Bitmap warpByCorners(List<Point> corners, Bitmap bitmap) {
        Mat src = new Mat();
        Utils.bitmapToMat(bitmap, src);
        MatOfPoint2f quad = new MatOfPoint2f();
        quad.fromList(corners);

        Mat warped = new PerspectiveCorrector().correctPerspective(src, quad);
        Bitmap result = Bitmap.createBitmap(warped.cols(), warped.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(warped, result);

        src.release();
        quad.release();
        warped.release();
        return result;
    }
}
