package com.obrinex.ez.scanner.utils;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.opencv.android.OpenCVLoader;
import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;
import org.opencv.core.Scalar;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

/**
 * Page detection and the page filters, done with OpenCV. Every filter returns a new ARGB_8888
 * bitmap and leaves its source as it is.
 */
public final class LibImgFun {

    static {
        OpenCVLoader.initDebug();
    }

    /** Detection runs on a copy whose longer side is at most this many pixels. */
    private static final int DETECT_SIZE = 500;
    /** A quad must cover at least this share of the picture to count as the page. */
    private static final double MIN_PAGE_AREA = 0.05;
    /** A quad covering more than this share is the picture's own border, not a page. */
    private static final double MAX_PAGE_AREA = 0.98;
    /** The magic-color filter estimates the paper's colour on a copy at most this big. */
    private static final int BACKGROUND_SIZE = 600;
    /** Paper in shadow is taken to keep at least this share of the page's average paper colour. */
    private static final double PAPER_FLOOR = 0.6;

    private LibImgFun() {
    }

    /**
     * The page's four corners in the bitmap's pixels: {x of top-left, top-right, bottom-right,
     * bottom-left, then their y}. The largest convex four-sided outline found is taken as the page;
     * with none, the whole picture.
     */
    public static float[] getPoints(Bitmap bitmap) {
        Mat gray = grayOf(bitmap);

        double scale = Math.min(1.0, (double) DETECT_SIZE / Math.max(gray.cols(), gray.rows()));
        if (scale < 1.0) {
            Imgproc.resize(gray, gray, scaledSize(gray, scale), 0, 0, Imgproc.INTER_AREA);
        }
        Imgproc.GaussianBlur(gray, gray, new Size(5, 5), 0);

        Point[] quad = findLargestQuad(gray);
        gray.release();
        if (quad == null) {
            return getPointsFull(bitmap);
        }

        Point[] corners = orderCorners(quad);
        float[] points = new float[8];
        for (int i = 0; i < 4; i++) {
            points[i] = (float) (corners[i].x / scale);
            points[i + 4] = (float) (corners[i].y / scale);
        }
        return points;
    }

    /** The whole picture as the page, in the same layout as getPoints. */
    public static float[] getPointsFull(Bitmap bitmap) {
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        return new float[]{0, w, w, 0, 0, 0, h, h};
    }

    /** Black and white: gray, then a threshold that follows the local brightness. */
    public static Bitmap getBWBitmap(Bitmap src) {
        Mat gray = grayOf(src);

        int blockSize = Math.max(3, Math.max(gray.cols(), gray.rows()) / 40) | 1;
        Mat bw = new Mat();
        Imgproc.adaptiveThreshold(gray, bw, 255, Imgproc.ADAPTIVE_THRESH_GAUSSIAN_C,
                Imgproc.THRESH_BINARY, blockSize, 12);
        gray.release();
        return toBitmap(bw);
    }

    /** Grayscale. */
    public static Bitmap getGrayBitmap(Bitmap src) {
        return toBitmap(grayOf(src));
    }

    /**
     * Colours kept, the paper made white and the contrast raised: each pixel is divided by the
     * paper's colour around it (the picture with its dark strokes closed over and smoothed away,
     * kept no darker than PAPER_FLOOR of its average), then stretched.
     */
    public static Bitmap getMagicColorBitmap(Bitmap src) {
        Mat rgba = new Mat();
        Utils.bitmapToMat(src, rgba);
        Mat rgb = new Mat();
        Imgproc.cvtColor(rgba, rgb, Imgproc.COLOR_RGBA2RGB);
        rgba.release();

        double scale = Math.min(1.0, (double) BACKGROUND_SIZE / Math.max(rgb.cols(), rgb.rows()));
        Mat background = new Mat();
        Imgproc.resize(rgb, background, scaledSize(rgb, scale), 0, 0, Imgproc.INTER_AREA);
        Mat kernel = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size(7, 7));
        Imgproc.dilate(background, background, kernel);
        kernel.release();
        Imgproc.medianBlur(background, background, 21);
        Imgproc.resize(background, background, rgb.size(), 0, 0, Imgproc.INTER_LINEAR);
        // Where a coloured area is wider than the smoothing, the estimate is that colour and not
        // paper: no paper is taken darker than PAPER_FLOOR of the page's average paper colour.
        Scalar paper = Core.mean(background);
        Mat floor = new Mat(background.size(), background.type(), new Scalar(
                paper.val[0] * PAPER_FLOOR, paper.val[1] * PAPER_FLOOR, paper.val[2] * PAPER_FLOOR));
        Core.max(background, floor, background);
        floor.release();

        Mat whitened = new Mat();
        Core.divide(rgb, background, whitened, 255);
        rgb.release();
        background.release();

        Mat result = new Mat();
        whitened.convertTo(result, -1, 1.2, -30);
        whitened.release();
        return toBitmap(result);
    }

    /**
     * The largest convex quad outline among the contours of the edges and of the brightness
     * split between page and background; null when none covers between MIN_PAGE_AREA and
     * MAX_PAGE_AREA of the picture.
     */
    private static Point[] findLargestQuad(Mat gray) {
        Mat edges = new Mat();
        Imgproc.Canny(gray, edges, 50, 150);
        Imgproc.dilate(edges, edges, new Mat());
        Mat split = new Mat();
        Imgproc.threshold(gray, split, 0, 255, Imgproc.THRESH_BINARY | Imgproc.THRESH_OTSU);

        double minArea = MIN_PAGE_AREA * gray.cols() * gray.rows();
        double maxArea = MAX_PAGE_AREA * gray.cols() * gray.rows();
        Point[] best = null;
        double bestArea = minArea;
        for (Mat binary : Arrays.asList(edges, split)) {
            List<MatOfPoint> contours = new ArrayList<>();
            Mat hierarchy = new Mat();
            Imgproc.findContours(binary, contours, hierarchy, Imgproc.RETR_LIST, Imgproc.CHAIN_APPROX_SIMPLE);
            hierarchy.release();
            binary.release();
            for (MatOfPoint contour : contours) {
                MatOfPoint2f curve = new MatOfPoint2f(contour.toArray());
                MatOfPoint2f approx = new MatOfPoint2f();
                Imgproc.approxPolyDP(curve, approx, 0.02 * Imgproc.arcLength(curve, true), true);
                Point[] corners = approx.toArray();
                if (corners.length == 4) {
                    double area = Math.abs(Imgproc.contourArea(approx));
                    if (area > bestArea && area < maxArea && Imgproc.isContourConvex(new MatOfPoint(corners))) {
                        best = corners;
                        bestArea = area;
                    }
                }
                curve.release();
                approx.release();
                contour.release();
            }
        }
        return best;
    }

    /**
     * Puts a convex quad's corners in the order top-left, top-right, bottom-right, bottom-left:
     * clockwise on screen around their centre, starting at the corner nearest the top left.
     */
    private static Point[] orderCorners(Point[] quad) {
        double cx = 0;
        double cy = 0;
        for (Point p : quad) {
            cx += p.x / quad.length;
            cy += p.y / quad.length;
        }
        final double centreX = cx;
        final double centreY = cy;
        Point[] sorted = quad.clone();
        Arrays.sort(sorted, Comparator.comparingDouble(p -> Math.atan2(p.y - centreY, p.x - centreX)));

        int first = 0;
        for (int i = 1; i < sorted.length; i++) {
            if (sorted[i].x + sorted[i].y < sorted[first].x + sorted[first].y) {
                first = i;
            }
        }
        Point[] ordered = new Point[sorted.length];
        for (int i = 0; i < sorted.length; i++) {
            ordered[i] = sorted[(first + i) % sorted.length];
        }
        return ordered;
    }

    private static Size scaledSize(Mat mat, double scale) {
        return new Size(Math.max(1, Math.round(mat.cols() * scale)),
                Math.max(1, Math.round(mat.rows() * scale)));
    }

    private static Mat grayOf(Bitmap bitmap) {
        Mat rgba = new Mat();
        Utils.bitmapToMat(bitmap, rgba);
        Mat gray = new Mat();
        Imgproc.cvtColor(rgba, gray, Imgproc.COLOR_RGBA2GRAY);
        rgba.release();
        return gray;
    }

    private static Bitmap toBitmap(Mat mat) {
        Bitmap bitmap = Bitmap.createBitmap(mat.cols(), mat.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(mat, bitmap);
        mat.release();
        return bitmap;
    }
}
