/*
 * Draws a document-crop overlay over a bitmap. It dims the whole canvas, repaints the bitmap only
 * inside the quadrilateral formed by four corner points, outlines that quadrilateral, and draws
 * round handles at the corners and at the edge midpoints. While a touch position is set, it also
 * draws a circular loupe in a top corner that shows the bitmap at three times scale around that
 * point, with a crosshair at the loupe's centre. After corners are replaced through the setters,
 * call sortCorners and then updateMidpoints, as the constructor does, so the corner roles and the
 * midpoint handles match the new points. The bitmap is drawn with an identity matrix, so corner
 * and touch coordinates are taken as bitmap pixels.
 */
package com.obrinex.ez.scanner.screens.detect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.WindowManager;

import com.obrinex.ez.scanner.MyApplication;

import org.opencv.core.Point;

import java.util.ArrayList;
import java.util.List;

public class CropOverlayDrawable extends Drawable {

    /**
     * Loupe radius in pixels. The constructor replaces the initial 80 with a tenth of the
     * display's shorter side, so 1080 becomes 108.
     */
    private int magnifierRadius = 80;

    /**
     * The four midpoint handles are set only by updateMidpoints and stay null until the
     * constructor calls it.
     */
    private Point topMid;

    private Point leftMid;

    private Point rightMid;

    private Point bottomMid;

    private int accentColor = Color.GREEN;

    private Paint outlinePaint = new Paint();

    private Path loupePath = new Path();

    private Matrix loupeMatrix = new Matrix();
    Bitmap bitmap;

    Paint guidePaint = new Paint();

    /**
     * After construction this is a quarter of magnifierRadius by integer division, so 108 becomes
     * 27.
     */
    private int handleRadius = 25;

    private Paint handleFillPaint;

    private Paint handleStrokePaint;

    private Paint quadPaint = new Paint();

    /**
     * When both touch fields hold -1, no loupe is drawn; draw shows it if either one differs from
     * -1.
     */
    private double touchY;

    private double touchX;

    private Point topLeft;

    private Point bottomRight;

    private Point topRight;

    private Point bottomLeft;
    /**
     * @param topLeft     The top-left corner position.
     * @param topRight    The top-right corner position.
     * @param bottomRight The bottom-right corner position.
     * @param bottomLeft  The bottom-left corner position.
     */
    public CropOverlayDrawable(Context context, Point topLeft, Point topRight, Point bottomRight, Point bottomLeft, Bitmap bitmap) {
        quadPaint.setStyle(Paint.Style.STROKE);
        quadPaint.setStrokeCap(Paint.Cap.ROUND);
        quadPaint.setAntiAlias(true);
        quadPaint.setColor(accentColor);
        quadPaint.setStrokeWidth(3);

        handleFillPaint = new Paint();
        handleFillPaint.setColor(Color.WHITE);

        handleStrokePaint = new Paint();
        handleStrokePaint.setColor(accentColor);
        handleStrokePaint.setStyle(Paint.Style.STROKE);
        handleStrokePaint.setStrokeWidth(3);


        outlinePaint.setARGB(200, 50, 50, 50);
        outlinePaint.setStrokeWidth(1.0F);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setAntiAlias(true);
        outlinePaint.setColor(Color.WHITE);
        this.touchY = -1;
        this.touchX = -1;
        this.topLeft = topLeft;
        this.bottomRight = bottomRight;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        // The display size is used only to scale the loupe and the handles.
        WindowManager manager =
                ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        int minSide = Math.min(manager.getDefaultDisplay().getWidth(), manager.getDefaultDisplay().getHeight());
        MyApplication.getInstance(context);
        magnifierRadius = minSide / 10;
        handleRadius = magnifierRadius / 4;
        this.bitmap = bitmap;
        // The circle is centred at (r, r), so it fills a 2r square whose top-left is the origin;
        // draw translates that square into place before using the path.
        loupePath.addCircle(magnifierRadius, magnifierRadius, magnifierRadius, Path.Direction.CW);
        // The loupe shows the bitmap at three times scale; the translation in draw is derived from
        // this factor.
        loupeMatrix.setScale(3, 3);

        this.guidePaint.setColor(Color.BLACK);
        this.guidePaint.setStrokeWidth(3);
        this.guidePaint.setStrokeCap(Paint.Cap.ROUND);
        this.guidePaint.setAntiAlias(true);
        this.guidePaint.setStyle(Paint.Style.STROKE);
        // Sorting must come first, so that each midpoint joins the correct pair of corners.
        sortCorners();
        updateMidpoints();
    }

    /**
     * Every white fill is drawn before any accent ring, so no disc covers a neighbouring handle's
     * outline.
     */
    public void drawHandles(Canvas c) {
        c.drawCircle((float) topLeft.x, (float) topLeft.y, handleRadius, handleFillPaint);
        c.drawCircle((float) topRight.x, (float) topRight.y, handleRadius, handleFillPaint);
        c.drawCircle((float) bottomLeft.x, (float) bottomLeft.y, handleRadius, handleFillPaint);
        c.drawCircle((float) bottomRight.x, (float) bottomRight.y, handleRadius, handleFillPaint);
        c.drawCircle((float) leftMid.x, (float) leftMid.y, handleRadius, handleFillPaint);
        c.drawCircle((float) rightMid.x, (float) rightMid.y, handleRadius, handleFillPaint);
        c.drawCircle((float) topMid.x, (float) topMid.y, handleRadius, handleFillPaint);
        c.drawCircle((float) bottomMid.x, (float) bottomMid.y, handleRadius, handleFillPaint);
        c.drawCircle((float) topLeft.x, (float) topLeft.y, handleRadius, handleStrokePaint);
        c.drawCircle((float) topRight.x, (float) topRight.y, handleRadius, handleStrokePaint);
        c.drawCircle((float) bottomLeft.x, (float) bottomLeft.y, handleRadius, handleStrokePaint);
        c.drawCircle((float) bottomRight.x, (float) bottomRight.y, handleRadius, handleStrokePaint);
        c.drawCircle((float) leftMid.x, (float) leftMid.y, handleRadius, handleStrokePaint);
        c.drawCircle((float) rightMid.x, (float) rightMid.y, handleRadius, handleStrokePaint);
        c.drawCircle((float) topMid.x, (float) topMid.y, handleRadius, handleStrokePaint);
        c.drawCircle((float) bottomMid.x, (float) bottomMid.y, handleRadius, handleStrokePaint);
    }

    public Point getBottomLeft() {
        return bottomLeft;
    }

    public Point getBottomMid() {
        return bottomMid;
    }

    public Point getLeftMid() {
        return leftMid;
    }

    @Override
    public void setAlpha(int i) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    @Override
    public void draw(Canvas canvas) {

        Path path = new Path();
        // A semi-transparent grey covers the entire canvas. The quadrilateral is then repainted
        // with the bitmap, so only the area outside it stays dimmed.
        canvas.drawColor(0x88333333);
        // The save/restore pair limits the clip to this one bitmap draw, so the outline and
        // handles can still draw outside the quadrilateral.
        canvas.save();

        Path clipPath = new Path();
        clipPath.moveTo((float) topLeft.x, (float) topLeft.y);
        clipPath.lineTo((float) topRight.x, (float) topRight.y);
        clipPath.lineTo((float) bottomRight.x, (float) bottomRight.y);
        clipPath.lineTo((float) bottomLeft.x, (float) bottomLeft.y);
        clipPath.lineTo((float) topLeft.x, (float) topLeft.y);

        clipPath.close();

        canvas.clipPath(clipPath);
        canvas.drawBitmap(this.bitmap, new Matrix(), null);
        canvas.restore();


        // This filter turns on antialiasing and bitmap filtering for all later drawing on this
        // canvas, including the loupe's scaled bitmap.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        path.moveTo((float) topLeft.x, (float) topLeft.y);
        path.lineTo((float) topRight.x, (float) topRight.y);
        path.lineTo((float) bottomRight.x, (float) bottomRight.y);
        path.lineTo((float) bottomLeft.x, (float) bottomLeft.y);

        path.close();

        canvas.drawPath(path, this.quadPaint);
        drawHandles(canvas);


        // Magnifier loupe, shown while a touch position is set
        if (touchY != -1 || touchX != -1) {
            // The save keeps the translation and the circular clip from reaching later drawing.
            canvas.save();
            // If the touch x or the touch y is at least half the bitmap's width (the y test also
            // uses the width), the loupe sits at (10, 10). Otherwise its square ends 10 px from
            // the right edge. For example, with width 1000, r 100 and touch (300, 200), its left
            // edge is 1000 - 200 - 10 = 790.
            if (touchX >= bitmap.getWidth() / 2.0F || touchY >= bitmap.getWidth() / 2.0F)
                canvas.translate(10, 10);
            else
                canvas.translate(
                        bitmap.getWidth() - magnifierRadius * 2 - 10,
                        10);
            // The white ring is drawn before the clip, so its outer half is left outside the area
            // the bitmap fills.
            guidePaint.setColor(Color.WHITE);
            guidePaint.setStrokeWidth(5);
            canvas.drawPath(loupePath, guidePaint);
            guidePaint.setColor(Color.BLACK);
            guidePaint.setStrokeWidth(3);
            canvas.clipPath(loupePath);
            // The 3x matrix puts bitmap pixel (tx, ty) at (3tx, 3ty), and shifting by r - 3t moves
            // it to the loupe centre (r, r). For example, with r 100 and touch (50, 40), the shift
            // is (-50, -20), and 150 - 50 = 100, 120 - 20 = 100.
            canvas.translate((float) (magnifierRadius - 3 * touchX), (float) (magnifierRadius - 3 * touchY));
            canvas.drawBitmap(bitmap, loupeMatrix, null);
            canvas.restore();
            // The same placement is applied again without the clip, so the accent ring is drawn
            // whole over the loupe's edge.
            canvas.save();
            if (touchX >= bitmap.getWidth() / 2.0F || touchY >= bitmap.getWidth() / 2.0F)
                canvas.translate(10, 10);
            else
                canvas.translate(
                        bitmap.getWidth() - magnifierRadius * 2 - 10,
                        10);
            guidePaint.setColor(accentColor);
            guidePaint.setStrokeWidth(5);
            canvas.drawPath(loupePath, guidePaint);
            // The paint is left black at width 2 for the crosshair and for the next draw.
            guidePaint.setColor(Color.BLACK);
            guidePaint.setStrokeWidth(2);
            canvas.restore();

            // The canvas is untranslated here, so the crosshair centre is computed directly: (r +
            // 10, r + 10) on the left, or (width - r - 10, r + 10) on the right. Each arm reaches
            // 15 px to either side of that centre.
            if (touchX >= bitmap.getWidth() / 2.0F || touchY >= bitmap.getWidth() / 2.0F) {
                canvas.drawLine(
                        magnifierRadius + 10 - 15,
                        magnifierRadius + 10,

                        magnifierRadius + 10 + 15,
                        magnifierRadius + 10,
                        guidePaint);

                canvas.drawLine(
                        magnifierRadius + 10,
                        magnifierRadius + 10 - 15,

                        magnifierRadius + 10,
                        magnifierRadius + 10 + 15,
                        guidePaint);
            } else {
                canvas.drawLine(
                        bitmap.getWidth() - magnifierRadius - 10 - 15,
                        magnifierRadius + 10,

                        bitmap.getWidth() - magnifierRadius - 10 + 15,
                        magnifierRadius + 10,
                        guidePaint);

                canvas.drawLine(
                        bitmap.getWidth() - magnifierRadius - 10,
                        magnifierRadius + 10 - 15,

                        bitmap.getWidth() - magnifierRadius - 10,
                        magnifierRadius + 10 + 15,
                        guidePaint);
            }
        }
    }

    public Point getRightMid() {
        return rightMid;
    }

    public Point getTopMid() {
        return topMid;
    }

    public Point getTopLeft() {
        return topLeft;
    }

    public Point getBottomRight() {
        return bottomRight;
    }

    public Point getTopRight() {
        return topRight;
    }

    /**
     * The setters swap one corner without re-sorting or recomputing midpoints.
     */
    public void setBottomLeft(Point bottomLeft) {
        this.bottomLeft = bottomLeft;
    }

    public void setTopLeft(Point topLeft) {
        this.topLeft = topLeft;
    }

    public void setBottomRight(Point bottomRight) {
        this.bottomRight = bottomRight;
    }

    public void setTopRight(Point topRight) {
        this.topRight = topRight;
    }

    /**
     * Passing (-1, -1) hides the loupe on the next draw.
     */
    public void setTouch(double x, double y) {
        touchX = x;
        touchY = y;
    }

    /**
     * Each call builds new Point objects, so midpoints fetched earlier through the getters keep
     * their old values.
     */
    public void updateMidpoints() {
        leftMid = new Point((topLeft.x + bottomLeft.x) / 2, (topLeft.y + bottomLeft.y) / 2);
        rightMid = new Point((topRight.x + bottomRight.x) / 2, (topRight.y + bottomRight.y) / 2);
        topMid = new Point((topLeft.x + topRight.x) / 2, (topLeft.y + topRight.y) / 2);
        bottomMid = new Point((bottomLeft.x + bottomRight.x) / 2, (bottomLeft.y + bottomRight.y) / 2);
    }

    // The two corners with the smallest y become the top pair, ordered by x
    public void sortCorners() {
        // Two minimum searches are run: the first removes the smallest-y corner, and the second
        // removes the smallest of the remaining three. Because of the strict >, ties keep the
        // earlier list entry. For example, with y values 10, 5, 20, 5, index 1 is taken first, and
        // then the 5 at the end of [10, 20, 5] is taken.
        List<Point> destinationCorners = new ArrayList<>();

        destinationCorners.add(topLeft);
        destinationCorners.add(topRight);
        destinationCorners.add(bottomLeft);
        destinationCorners.add(bottomRight);
        Point candidate = destinationCorners.get(0);
        int index = 0;
        for (int i = 1; i < 4; ++i)
            if (candidate.y > destinationCorners.get(i).y) {
                candidate = destinationCorners.get(i);
                index = i;
            }
        destinationCorners.remove(index);

        Point candidate2 = destinationCorners.get(0);

        index = 0;
        for (int i = 1; i < 3; ++i)
            if (candidate2.y > destinationCorners.get(i).y) {
                candidate2 = destinationCorners.get(i);
                index = i;
            }

        destinationCorners.remove(index);
        Point candidate3 = destinationCorners.get(0);

        Point candidate4 = destinationCorners.get(1);

        // Because of the strict <, when x values are equal the second candidate of each pair gets
        // the left role.
        if (candidate.x < candidate2.x) {
            topLeft = candidate;
            topRight = candidate2;
        } else {
            topLeft = candidate2;
            topRight = candidate;
        }
        if (candidate3.x < candidate4.x) {
            bottomLeft = candidate3;
            bottomRight = candidate4;
        } else {

            bottomLeft = candidate4;
            bottomRight = candidate3;
        }
    }
}
