/*
 * Shows a bitmap at its own pixel size and lets the user reshape a four-corner crop quadrilateral
 * drawn over it by dragging corner or edge-midpoint handles. The constructor clamps the starting
 * corners into the bitmap and passes them to a CropOverlayDrawable, which holds the corner and
 * midpoint positions and draws them. This view only hit-tests touches and moves those points.
 * Because the view measures to the bitmap's size and draws it at the origin, touch coordinates are
 * bitmap pixel coordinates, so drags are clamped to the bitmap's width and height. When a finger
 * lifts, the corners go through sortCorners, and getPoint or getPoint1 read them back in top-left,
 * top-right, bottom-right, bottom-left order.
 */
package com.obrinex.ez.scanner.screens.detect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class CropOverlayView extends View {
    // Ids of the draggable handles: four corners, then the four edge midpoints
    private static final int NONE = -1;
    private static final int TOP_LEFT = 1;
    private static final int TOP_RIGHT = 2;
    private static final int BOTTOM_LEFT = 3;
    private static final int BOTTOM_RIGHT = 4;
    private static final int LEFT = 5;
    private static final int RIGHT = 6;
    private static final int TOP = 7;
    private static final int BOTTOM = 8;

    /**
     * Set only when the constructor gets a non-null bitmap; otherwise it stays null.
     */
    protected Context context;
    private Bitmap bitmap;
    /**
     * Square hit boxes centred on each handle, rebuilt from the model's current points by
     * updateRects; they are null until updateRects first runs.
     */
    private Rect topLeftRect;
    private Rect topRightRect;
    private Rect bottomLeftRect;
    private Rect bottomRightRect;
    private Rect leftEdgeRect;
    private Rect rightEdgeRect;
    private Rect topEdgeRect;
    private Rect bottomEdgeRect;
    /**
     * Starts at TOP, not NONE. Until ACTION_DOWN picks a handle, single-pointer moves drag the
     * top edge; after ACTION_POINTER_UP no handle is held.
     */
    public int activeHandle = TOP;

    // 1 = single pointer, 2 and 3 = multi-pointer gesture in progress
    private int touchMode = 1;
    /**
     * Position the next move delta is measured from, in view pixels, which here are also bitmap
     * pixels.
     */
    private float lastX = 0;
    private float lastY = 0;
    /**
     * Half the side of each hit box. It stays 0 until onSizeChanged runs, and Android's
     * Rect.contains is false for an empty rect, so before layout no touch can pick a handle.
     */
    private int touchRadius = 0;
    /**
     * Null when the constructor got a null bitmap, since it is only created inside that branch.
     */
    public CropOverlayDrawable cropModel;

    /**
     * With a null bitmap nothing is set up: cropModel stays null, onMeasure reports 0x0 and onDraw
     * draws nothing.
     */
    public CropOverlayView(Context context, Bitmap bitmap, org.opencv.core.Point topLeft, org.opencv.core.Point topRight, org.opencv.core.Point bottomRight, org.opencv.core.Point bottomLeft) {
        super(context);
        if (bitmap != null) {
            this.initContext(context);
            this.bitmap = bitmap;
            // Each coordinate is clamped into [0, width] or [0, height] by assigning to the
            // caller's Point objects, so the clamped values are visible to the caller too. For
            // example, on a 1000x800 bitmap a corner at (-12, 850) becomes (0, 800).
            if (topLeft.x < 0) {
                topLeft.x = 0;
            } else if (topLeft.x > bitmap.getWidth()) {
                topLeft.x = bitmap.getWidth();
            }
            if (topLeft.y < 0) {
                topLeft.y = 0;
            } else if (topLeft.y > bitmap.getHeight()) {
                topLeft.y = bitmap.getHeight();
            }

            if (topRight.x < 0) {
                topRight.x = 0;
            } else if (topRight.x > bitmap.getWidth()) {
                topRight.x = bitmap.getWidth();
            }
            if (topRight.y < 0) {
                topRight.y = 0;
            } else if (topRight.y > bitmap.getHeight()) {
                topRight.y = bitmap.getHeight();
            }

            if (bottomRight.x < 0) {
                bottomRight.x = 0;
            } else if (bottomRight.x > bitmap.getWidth()) {
                bottomRight.x = bitmap.getWidth();
            }
            if (bottomRight.y < 0) {
                bottomRight.y = 0;
            } else if (bottomRight.y > bitmap.getHeight()) {
                bottomRight.y = bitmap.getHeight();
            }

            if (bottomLeft.x < 0) {
                bottomLeft.x = 0;
            } else if (bottomLeft.x > bitmap.getWidth()) {
                bottomLeft.x = bitmap.getWidth();
            }
            if (bottomLeft.y < 0) {
                bottomLeft.y = 0;
            } else if (bottomLeft.y > bitmap.getHeight()) {
                bottomLeft.y = bitmap.getHeight();
            }
            this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            // Created only after the clamping, so the model starts with every corner inside the
            // bitmap.
            this.cropModel = new CropOverlayDrawable(this.context, topLeft, topRight, bottomRight, bottomLeft, bitmap);
            this.invalidate();
        }

    }
    private void initContext(Context context) {
        this.context = context;
    }
    /**
     * Each box spans touchRadius on every side of its point, with coordinates truncated to int.
     * For example, with touchRadius 90 a corner at (200.7, 50.2) gets the box (110, -39) to (290,
     * 140). Rect.contains includes the left and top edges but not the right and bottom ones.
     */
    private void updateRects() {
        topLeftRect = new Rect((int) (cropModel.getTopLeft().x - touchRadius), (int) (cropModel.getTopLeft().y - touchRadius),
                (int) (cropModel.getTopLeft().x + touchRadius), (int) (cropModel.getTopLeft().y + touchRadius));
        topRightRect = new Rect((int) (cropModel.getTopRight().x - touchRadius), (int) (cropModel.getTopRight().y - touchRadius),
                (int) (cropModel.getTopRight().x + touchRadius), (int) (cropModel.getTopRight().y + touchRadius));
        bottomLeftRect = new Rect((int) (cropModel.getBottomLeft().x - touchRadius), (int) (cropModel.getBottomLeft().y - touchRadius),
                (int) (cropModel.getBottomLeft().x + touchRadius), (int) (cropModel.getBottomLeft().y + touchRadius));
        bottomRightRect = new Rect((int) (cropModel.getBottomRight().x - touchRadius), (int) (cropModel.getBottomRight().y - touchRadius),
                (int) (cropModel.getBottomRight().x + touchRadius), (int) (cropModel.getBottomRight().y + touchRadius));

        leftEdgeRect = new Rect((int) (cropModel.getLeftMid().x - touchRadius), (int) (cropModel.getLeftMid().y - touchRadius),
                (int) (cropModel.getLeftMid().x + touchRadius), (int) (cropModel.getLeftMid().y + touchRadius));
        rightEdgeRect = new Rect((int) (cropModel.getRightMid().x - touchRadius), (int) (cropModel.getRightMid().y - touchRadius),
                (int) (cropModel.getRightMid().x + touchRadius), (int) (cropModel.getRightMid().y + touchRadius));
        topEdgeRect = new Rect((int) (cropModel.getTopMid().x - touchRadius), (int) (cropModel.getTopMid().y - touchRadius),
                (int) (cropModel.getTopMid().x + touchRadius), (int) (cropModel.getTopMid().y + touchRadius));
        bottomEdgeRect = new Rect((int) (cropModel.getBottomMid().x - touchRadius), (int) (cropModel.getBottomMid().y - touchRadius),
                (int) (cropModel.getBottomMid().x + touchRadius), (int) (cropModel.getBottomMid().y + touchRadius));
    }

    /**
     * Rebuilds the boxes first, so it tests against where the model's points are now. Corners are
     * tested before edge midpoints, so where boxes overlap, as on a small quad, the corner wins.
     * Returns NONE when no box holds the point.
     */
    public int getHandleAt(int x, int y) {
        this.updateRects();
        if (this.topLeftRect.contains(x, y)) {
            return TOP_LEFT;
        } else if (this.topRightRect.contains(x, y)) {
            return TOP_RIGHT;
        } else if (this.bottomLeftRect.contains(x, y)) {
            return BOTTOM_LEFT;
        } else if (this.bottomRightRect.contains(x, y)) {
            return BOTTOM_RIGHT;
        } else if (this.leftEdgeRect.contains(x, y)) {
            return LEFT;
        } else if (this.rightEdgeRect.contains(x, y)) {
            return RIGHT;
        } else if (this.topEdgeRect.contains(x, y)) {
            return TOP;
        } else if (this.bottomEdgeRect.contains(x, y)) {
            return BOTTOM;
        }
        return NONE;
    }

    /**
     * Sorts the model's corners before reading them, then lists them clockwise from top-left.
     */
    public ArrayList<org.opencv.core.Point> getPoint() {
        cropModel.sortCorners();
        ArrayList<org.opencv.core.Point> point = new ArrayList<>();
        point.add(cropModel.getTopLeft());
        point.add(cropModel.getTopRight());
        point.add(cropModel.getBottomRight());
        point.add(cropModel.getBottomLeft());
        return point;
    }

    /**
     * Same order as getPoint, flattened as x, y pairs into eight doubles: index 0 and 1 are
     * top-left, 6 and 7 are bottom-left.
     */
    public double[] getPoint1() {
        cropModel.sortCorners();
        return new double[]{cropModel.getTopLeft().x, cropModel.getTopLeft().y,
                cropModel.getTopRight().x, cropModel.getTopRight().y,
                cropModel.getBottomRight().x, cropModel.getBottomRight().y,
                cropModel.getBottomLeft().x, cropModel.getBottomLeft().y};
    }

    /**
     * These four accessors return the model's corners as they currently stand, without calling
     * sortCorners first. Each maps to the corner shown in its body: getPointTop gives top-right,
     * getPointRight bottom-right, getPointBottom bottom-left and getPointLeft top-left.
     */
    public org.opencv.core.Point getPointTop() {
        return cropModel.getTopRight();
    }

    public org.opencv.core.Point getPointRight() {
        return cropModel.getBottomRight();
    }

    public org.opencv.core.Point getPointBottom() {
        return cropModel.getBottomLeft();
    }

    public org.opencv.core.Point getPointLeft() {
        return cropModel.getTopLeft();
    }


    @Override
    public void onDraw(Canvas canvas) {
        if (this.bitmap != null) {
            try {
                // Drawn unscaled at the origin, so one view pixel is one bitmap pixel, which
                // matches the measured size set in onMeasure.
                canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, null);
                this.bitmap.getWidth();
                this.bitmap.getHeight();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs after the bitmap so the overlay is painted on top. It sits outside the try, so
            // an exception here is not caught.
            this.cropModel.draw(canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            if (this.bitmap != null) {
                // The width and height specs are ignored: the view always asks for exactly the
                // bitmap's pixel size.
                setMeasuredDimension(this.bitmap.getWidth(), this.bitmap.getHeight());
            } else {
                // Without a bitmap there is nothing to show, and the view takes no room.
                setMeasuredDimension(0, 0);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onSizeChanged(int xNew, int yNew, int xOld, int yOld) {
        super.onSizeChanged(xNew, yNew, xOld, yOld);
        // Hit boxes scale with the view width, using integer division. For example, a 720 px wide
        // view gives touchRadius 90, so each box is 180 px square.
        this.touchRadius = xNew / 8;
        this.updateRects();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A multi-pointer event moves touchMode from 1 to 2, then from 2 to 3, and it stays at 3
        // while more than one pointer is down.
        if (event.getPointerCount() > 1) {
            if (touchMode == 1) {
                touchMode = 2;
            } else if (touchMode == 2) {
                touchMode = 3;
            }
        } else {
            // On the first single-pointer event after a multi-pointer gesture, the anchor is moved
            // to the remaining pointer. Without this, the next move would measure its delta from
            // where an earlier pointer last was, and the handle would jump.
            if (touchMode == 2 || touchMode == 3) {
                lastX = event.getX();
                lastY = event.getY();
            }
            touchMode = 1;
        }
        if (cropModel != null) {
            // Clears the touch marker at the start of every event; only a move that actually
            // shifts a handle sets it again.
            cropModel.setTouch(-1, -1);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_POINTER_UP:
                // With no handle held, single-pointer moves change nothing until the next
                // ACTION_DOWN picks a handle again.
                activeHandle = NONE;
                this.cropModel.setTouch(-1, -1);
                this.cropModel.sortCorners();
                invalidate();
                break;
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                // A press outside every hit box yields NONE, so that drag leaves the quad alone.
                activeHandle = getHandleAt((int) lastX, (int) lastY);
                break;
            case MotionEvent.ACTION_UP:
                // After the finger lifts, the corners are sorted and the midpoints recomputed, so
                // the next getHandleAt works from the settled positions.
                updateRects();
                this.cropModel.setTouch(-1, -1);
                cropModel.sortCorners();
                cropModel.updateMidpoints();
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves are ignored while more than one pointer is down.
                if (this.touchMode == 1) {
                    // Deltas are truncated toward zero and lastX/lastY advance by them only, so
                    // the remainder of a slow drag's sub-pixel steps carries into the next event.
                    int dx = (int) (event.getX() - this.lastX);
                    int dy = (int) (event.getY() - this.lastY);
                    this.lastX += dx;
                    this.lastY += dy;
                    // Bitmap size is used as the drag bound because the view is measured to
                    // exactly that size.
                    int bitmapWidth = this.bitmap.getWidth();
                    int bitmapHeight = this.bitmap.getHeight();
                    // A zero delta returns early without changing the model or invalidating, which
                    // saves a redraw on sub-pixel jitter.
                    if (dx != 0 || dy != 0) {
                        // A corner handle moves by both deltas, and each axis is clamped on its
                        // own. For example, on a 1000x800 bitmap, top-left at (10, 5) with dx -30
                        // and dy 4 becomes (0, 9).
                        if (activeHandle == TOP_LEFT) {
                            double newX = this.cropModel.getTopLeft().x + dx;
                            double newY = this.cropModel.getTopLeft().y + dy;
                            newX = Math.min(bitmapWidth, Math.max(0, newX));
                            newY = Math.min(bitmapHeight, Math.max(0, newY));
                            this.cropModel.setTopLeft(new org.opencv.core.Point(newX, newY));
                            this.cropModel.setTouch(newX, newY);
                        } else if (activeHandle == TOP_RIGHT) {
                            double newX = this.cropModel.getTopRight().x + dx;
                            double newY = this.cropModel.getTopRight().y + dy;
                            newX = Math.min(bitmapWidth, Math.max(0, newX));
                            newY = Math.min(bitmapHeight, Math.max(0, newY));
                            this.cropModel.setTopRight(new org.opencv.core.Point(newX, newY));
                            this.cropModel.setTouch(newX, newY);
                        } else if (activeHandle == BOTTOM_LEFT) {
                            double newX = this.cropModel.getBottomLeft().x + dx;
                            double newY = this.cropModel.getBottomLeft().y + dy;
                            newX = Math.min(bitmapWidth, Math.max(0, newX));
                            newY = Math.min(bitmapHeight, Math.max(0, newY));
                            this.cropModel.setBottomLeft(new org.opencv.core.Point(newX, newY));
                            this.cropModel.setTouch(newX, newY);
                        } else if (activeHandle == BOTTOM_RIGHT) {
                            double newX = this.cropModel.getBottomRight().x + dx;
                            double newY = this.cropModel.getBottomRight().y + dy;
                            newX = Math.min(bitmapWidth, Math.max(0, newX));
                            newY = Math.min(bitmapHeight, Math.max(0, newY));
                            this.cropModel.setBottomRight(new org.opencv.core.Point(newX, newY));
                            this.cropModel.setTouch(newX, newY);
                        } else if (activeHandle == LEFT) {
                            double newLeftX = this.cropModel.getTopLeft().x + dx;
                            double newLeftY = this.cropModel.getTopLeft().y;
                            newLeftX = Math.min(bitmapWidth, Math.max(0, newLeftX));
                            newLeftY = Math.min(bitmapHeight, Math.max(0, newLeftY));
                            this.cropModel.setTopLeft(new org.opencv.core.Point(newLeftX, newLeftY));
                            this.cropModel.setTouch(newLeftX, newLeftY);
                            newLeftX = this.cropModel.getBottomLeft().x + dx;
                            newLeftY = this.cropModel.getBottomLeft().y;
                            newLeftX = Math.min(bitmapWidth, Math.max(0, newLeftX));
                            newLeftY = Math.min(bitmapHeight, Math.max(0, newLeftY));
                            this.cropModel.setBottomLeft(new org.opencv.core.Point(newLeftX, newLeftY));
                            this.cropModel.setTouch(newLeftX, newLeftY);
                        } else if (activeHandle == TOP) {
                            double newX = this.cropModel.getTopLeft().x;
                            double newY = this.cropModel.getTopLeft().y + dy;
                            newX = Math.min(bitmapWidth, Math.max(0, newX));
                            newY = Math.min(bitmapHeight, Math.max(0, newY));
                            this.cropModel.setTopLeft(new org.opencv.core.Point(newX, newY));
                            this.cropModel.setTouch(newX, newY);
                            newX = this.cropModel.getTopRight().x;
                            newY = this.cropModel.getTopRight().y + dy;
                            newX = Math.min(bitmapWidth, Math.max(0, newX));
                            newY = Math.min(bitmapHeight, Math.max(0, newY));
                            this.cropModel.setTopRight(new org.opencv.core.Point(newX, newY));
                            this.cropModel.setTouch(newX, newY);
                        } else if (activeHandle == RIGHT) {
                            double newX = this.cropModel.getBottomRight().x + dx;
                            double newY = this.cropModel.getBottomRight().y;
                            newX = Math.min(bitmapWidth, Math.max(0, newX));
                            newY = Math.min(bitmapHeight, Math.max(0, newY));
                            this.cropModel.setBottomRight(new org.opencv.core.Point(newX, newY));
                            this.cropModel.setTouch(newX, newY);
                            newX = this.cropModel.getTopRight().x + dx;
                            newY = this.cropModel.getTopRight().y;
                            newX = Math.min(bitmapWidth, Math.max(0, newX));
                            newY = Math.min(bitmapHeight, Math.max(0, newY));
                            this.cropModel.setTopRight(new org.opencv.core.Point(newX, newY));
                            this.cropModel.setTouch(newX, newY);
                        } else if (activeHandle == BOTTOM) {
                            double newX = this.cropModel.getBottomRight().x;
                            double newY = this.cropModel.getBottomRight().y + dy;
                            newX = Math.min(bitmapWidth, Math.max(0, newX));
                            newY = Math.min(bitmapHeight, Math.max(0, newY));
                            this.cropModel.setBottomRight(new org.opencv.core.Point(newX, newY));
                            this.cropModel.setTouch(newX, newY);
                            newX = this.cropModel.getBottomLeft().x;
                            newY = this.cropModel.getBottomLeft().y + dy;
                            newX = Math.min(bitmapWidth, Math.max(0, newX));
                            newY = Math.min(bitmapHeight, Math.max(0, newY));
                            this.cropModel.setBottomLeft(new org.opencv.core.Point(newX, newY));
                            this.cropModel.setTouch(newX, newY);
                        }
                        // Recomputed on every effective move so the drawn midpoints, and the
                        // midpoint hit boxes that getHandleAt builds, follow the corners during
                        // the drag and not only on release.
                        this.cropModel.updateMidpoints();
                        invalidate();
                    }
                }
        }
        // Every event is consumed. Returning true for ACTION_DOWN is what makes Android deliver
        // the rest of the gesture's move and up events to this view.
        return true;
    }
}
