package com.obrinex.ez.scanner.screens.detect;

import java.util.ArrayList;
import java.util.List;

import org.opencv.core.Mat;
import org.opencv.core.Point;
import org.opencv.core.Size;
import org.opencv.core.b_2;
import org.opencv.imgproc.Imgproc;

/**
 * Warps a quadrilateral region of an image into an upright image whose size comes from the quad's
 * edge lengths.
 */
public class PerspectiveCorrector {

    private double distance(Point p1, Point p2) {
        double dx = p2.x - p1.x;
        double dy = p2.y - p1.y;
        return Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * An empty point list gives NaN here, from 0.0 / 0.
     */
    private Point centroid(b_2 quad) {
        List<Point> pts = quad.q();
        double sumX = 0.0;
        double sumY = 0.0;
        int count = pts.size();

        for (Point p : pts) {
            sumX += p.x;
            sumY += p.y;
        }

        return new Point(sumX / count, sumY / count);
    }

    private b_2 fullImageQuad(Mat image) {
        Point[] corners = new Point[]{
                new Point(0, 0),
                new Point(image.b(), 0),
                new Point(image.b(), image.j()),
                new Point(0, image.j())
        };

        b_2 quad = new b_2();
        quad.o(corners);
        return quad;
    }

    // Output size from the averaged lengths of opposite edges
    private Size estimateCenter(b_2 quad) {
        // Corners are taken as consecutive around the quad, so 0-1 and 2-3 are opposite edges. For
        // example, edges of 100 and 80 give a width of 90.
        Point[] corners = quad.p();
        double width = (distance(corners[0], corners[1]) + distance(corners[2], corners[3])) / 2;
        double height = (distance(corners[1], corners[2]) + distance(corners[3], corners[0])) / 2;
        return new Size(new Point(width, height));
    }

    /**
     * Points are split by the centroid's y. Each half must hold exactly two points, or get(1)
     * throws.
     */
    private b_2 orderCorners(b_2 quad) {
        Point center = centroid(quad);


        List<Point> minusList = new ArrayList<>();
        List<Point> plusList = new ArrayList<>();

        for (Point p : quad.q()) {
            if (p.y < center.y) minusList.add(p);
            else plusList.add(p);
        }


        Point topLeft = minusList.get(0).x > minusList.get(1).x ? minusList.get(1) : minusList.get(0);
        Point topRight = minusList.get(0).x > minusList.get(1).x ? minusList.get(0) : minusList.get(1);
        Point botLeft = plusList.get(0).x > plusList.get(1).x ? plusList.get(1) : plusList.get(0);
        Point botRight = plusList.get(0).x > plusList.get(1).x ? plusList.get(0) : plusList.get(1);

        b_2 ordered = new b_2();
        ordered.o(topLeft, topRight, botRight, botLeft);
        return ordered;
    }

    public Mat correctPerspective(Mat src, b_2 sourceCorners) {
        // Ordering must come first so the size estimate pairs opposite edges.
        b_2 orderedCorners = orderCorners(sourceCorners);
        Size rect = estimateCenter(orderedCorners);


        Mat output = Mat.m(rect, src.l());


        Mat transformMatrix = Imgproc.a(orderedCorners, fullImageQuad(output));
        Imgproc.b(src, output, transformMatrix, rect);

        return output;
    }
}
