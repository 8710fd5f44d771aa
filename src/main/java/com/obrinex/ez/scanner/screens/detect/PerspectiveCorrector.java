/*
 * Warps a four-point region of an image into an upright rectangle. correctPerspective orders the
 * corners, sizes the output from the averaged lengths of opposite edges, maps the ordered corners
 * onto the output's full frame, and warps the source into it. It releases the transform matrix,
 * and the returned Mat belongs to the caller.
 */
package com.obrinex.ez.scanner.screens.detect;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.opencv.core.Mat;
import org.opencv.core.Point;
import org.opencv.core.Size;
import org.opencv.core.MatOfPoint2f;
import org.opencv.imgproc.Imgproc;

public class PerspectiveCorrector {

    private double distance(Point p1, Point p2) {
        double dx = p2.x - p1.x;
        double dy = p2.y - p1.y;
        return Math.sqrt(dx * dx + dy * dy);
    }

    private Point centroid(MatOfPoint2f quad) {
        List<Point> pts = quad.toList();
        double sumX = 0.0;
        double sumY = 0.0;
        int count = pts.size();

        for (Point p : pts) {
            sumX += p.x;
            sumY += p.y;
        }

        return new Point(sumX / count, sumY / count);
    }

    /**
     * The corners run clockwise from the top-left, the same order orderCorners produces, so the
     * transform pairs each corner with its like.
     */
    private MatOfPoint2f fullImageQuad(Mat image) {
        Point[] corners = new Point[]{
                new Point(0, 0),
                new Point(image.cols(), 0),
                new Point(image.cols(), image.rows()),
                new Point(0, image.rows())
        };

        MatOfPoint2f quad = new MatOfPoint2f();
        quad.fromArray(corners);
        return quad;
    }

    // Output size from the averaged lengths of opposite edges
    private Size estimateSize(MatOfPoint2f quad) {
        Point[] corners = quad.toArray();
        // With the order TL, TR, BR, BL, corners 0–1 form the top edge and 2–3 the bottom edge, so
        // a top of 400 and a bottom of 300 give a width of 350.
        double width = (distance(corners[0], corners[1]) + distance(corners[2], corners[3])) / 2;
        double height = (distance(corners[1], corners[2]) + distance(corners[3], corners[0])) / 2;
        return new Size(new Point(width, height));
    }

    /**
     * The two points with the smallest y make the top pair and the other two the bottom pair, so
     * each half always holds two points (a split at the centroid's y could leave three in one).
     */
    private MatOfPoint2f orderCorners(MatOfPoint2f quad) {
        List<Point> byY = new ArrayList<>(quad.toList());
        // The input must hold exactly four points, because subList(2, 4) needs them.
        byY.sort(Comparator.comparingDouble(p -> p.y));

        List<Point> topPair = byY.subList(0, 2);
        List<Point> bottomPair = byY.subList(2, 4);


        Point topLeft = topPair.get(0).x > topPair.get(1).x ? topPair.get(1) : topPair.get(0);
        Point topRight = topPair.get(0).x > topPair.get(1).x ? topPair.get(0) : topPair.get(1);
        Point botLeft = bottomPair.get(0).x > bottomPair.get(1).x ? bottomPair.get(1) : bottomPair.get(0);
        Point botRight = bottomPair.get(0).x > bottomPair.get(1).x ? bottomPair.get(0) : bottomPair.get(1);

        MatOfPoint2f ordered = new MatOfPoint2f();
        ordered.fromArray(topLeft, topRight, botRight, botLeft);
        return ordered;
    }

    public Mat correctPerspective(Mat src, MatOfPoint2f sourceCorners) {
        MatOfPoint2f orderedCorners = orderCorners(sourceCorners);
        Size size = estimateSize(orderedCorners);


        // The output takes the source's type at the estimated size, and its full frame becomes the
        // destination quadrilateral.
        Mat output = Mat.zeros(size, src.type());


        Mat transformMatrix = Imgproc.getPerspectiveTransform(orderedCorners, fullImageQuad(output));
        Imgproc.warpPerspective(src, output, transformMatrix, size);
        // The native transform matrix is freed right after the warp; the output Mat is returned
        // unreleased.
        transformMatrix.release();

        return output;
    }
}
