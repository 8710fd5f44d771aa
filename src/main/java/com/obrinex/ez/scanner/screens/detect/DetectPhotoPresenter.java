/*
 * Presenter for the crop screen: it turns a bitmap into four corner points through LibImgFun,
 * warps the bitmap to chosen corners and maps page-size modes to display names. cropPage returns
 * its result through getView().openEditor, so a view must be attached before it runs.
 */
package com.obrinex.ez.scanner.screens.detect;

import android.app.Activity;
import android.graphics.Bitmap;

import core.base.arch.mvp.BasePresenter;

import com.camescanners.pagescanner.camerasacnner.R;
import com.obrinex.ez.scanner.utils.LibImgFun;
import com.obrinex.ez.scanner.utils.PerspectiveTransform;

import java.util.ArrayList;

import org.opencv.core.Point;

public class DetectPhotoPresenter extends BasePresenter<DetectPhotoView> {

    private Activity activity;

    public DetectPhotoPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    @Override
    public void attachView(DetectPhotoView view) {
        super.attachView(view);
    }


    /**
     * The points must be in the given bitmap's pixel space; the warped bitmap goes straight to the
     * view.
     */
    public void cropPage(ArrayList<Point> points, Bitmap bitmap) {

        getView().openEditor(PerspectiveTransform.warpByCorners(points, bitmap));
    }

    // LibImgFun returns the four x coordinates first, then the four y coordinates.
    public Point[] detectPoints(Bitmap bm, boolean fullImageMode) {

        // Full mode asks for whole-image corners, otherwise for detected document corners.
        float[] rect = fullImageMode ? LibImgFun.getPointsFull(bm) :
                LibImgFun.getPoints(bm);

        float x1 = rect[0];
        float x2 = rect[1];
        float x3 = rect[2];
        float x4 = rect[3];

        float y1 = rect[4];
        float y2 = rect[5];
        float y3 = rect[6];
        float y4 = rect[7];

        ArrayList<Point> pointArr = new ArrayList<Point>();
        // Corner i is (rect[i], rect[i+4]); e.g. rect {0,100,100,0, 0,0,200,200} gives (0,0),
        // (100,0), (100,200), (0,200).
        pointArr.add(new Point(x1, y1));
        pointArr.add(new Point(x2, y2));
        pointArr.add(new Point(x3, y3));
        pointArr.add(new Point(x4, y4));

        Point[] retPoints = new Point[pointArr.size()];
        pointArr.toArray(retPoints);

        return retPoints;
    }

    /**
     * Modes 0, 1 and 2 are A3, A4 and A5; 3 and 4 use localized strings; any other value gives an
     * empty name.
     */
    public String pageSizeName(int sizeMode) {
        String name_str = "";

        if (sizeMode == 0) {
            name_str = "A3";
        } else if (sizeMode == 1) {
            name_str = "A4";
        } else if (sizeMode == 2) {
            name_str = "A5";
        } else if (sizeMode == 3) {
            name_str = activity.getString(R.string.letter);
        } else if (sizeMode == 4) {
            name_str = activity.getString(R.string.business_card);
        }

        return name_str;
    }

}
