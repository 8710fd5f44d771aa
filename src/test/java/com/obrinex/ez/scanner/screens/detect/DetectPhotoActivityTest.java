/*
 * Tests the crop screen, reached through ScanSupport's gallery path with the slanted sheet it
 * draws. The first test checks that the detected corners match QUAD scaled to the overlay's
 * bitmap, the fit toggle, corner and edge drags, a two-finger gesture that must move nothing, and
 * Done on a badly skewed quad. The second chooses A5, checks the size and content of the warped
 * page, and follows Done through the editor to the PDF it writes. Touches go straight to the
 * overlay's dispatchTouchEvent, in the overlay bitmap's pixels.
 */
package com.obrinex.ez.scanner.screens.detect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;

import com.camescanners.pagescanner.camerasacnner.R;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfReader;
import com.obrinex.ez.scanner.AppPaths;
import com.obrinex.ez.scanner.holder.ScanPageBundle;
import com.obrinex.ez.scanner.screens.document.create.CreatePdf_Activity;
import com.obrinex.ez.scanner.screens.editor.photo.PhotoEditorActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.opencv.core.Point;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.List;

public class DetectPhotoActivityTest extends ScanSupport {

    @Test
    public void findsThePageCornersTogglesFitAndDragsCornersAndEdges() throws Exception {
        DetectPhotoActivity crop = openCropScreen();
        // The photo is 600 wide; a 300-wide scaled bitmap gives 0.5, so the top-left corner (150,
        // 120) is expected near (75, 60), within 3 pixels.
        double scale = crop.scaledBitmap.getWidth() / 600.0;
        assertCorners(crop, QUAD[0] * scale, QUAD[1] * scale, QUAD[2] * scale, QUAD[3] * scale,
                QUAD[4] * scale, QUAD[5] * scale, QUAD[6] * scale, QUAD[7] * scale);

        int w = crop.scaledBitmap.getWidth();
        int h = crop.scaledBitmap.getHeight();
        // The first tap sets the corners to the whole bitmap; the second restores the detected
        // quad, checked here through the top-left x.
        tap(crop.findViewById(R.id.btn_scale_crop));
        assertCorners(crop, 0, 0, w, 0, w, h, 0, h);
        tap(crop.findViewById(R.id.btn_scale_crop));
        List<Point> found = crop.cropOverlayView.getPoint();
        Point tl = found.get(0);
        Point bl = found.get(3);
        assertEquals(QUAD[0] * scale, tl.x, 3);

        // a corner: drag the top-left one by (+20, +10)
        drag(crop.cropOverlayView, tl.x, tl.y, 20, 10);
        List<Point> moved = crop.cropOverlayView.getPoint();
        // The corner follows the finger exactly, within 0.01, with no snapping.
        assertEquals(tl.x + 20, moved.get(0).x, 0.01);
        assertEquals(tl.y + 10, moved.get(0).y, 0.01);
        // an edge: the left edge's middle handle moves both left corners sideways
        Point ml = new Point((moved.get(0).x + bl.x) / 2, (moved.get(0).y + bl.y) / 2);
        drag(crop.cropOverlayView, ml.x, ml.y, 15, 0);
        moved = crop.cropOverlayView.getPoint();
        // The top-left corner has moved 20 and then 15, so 35 in all; the bottom-left corner moved
        // 15 sideways and kept its height.
        assertEquals(tl.x + 35, moved.get(0).x, 0.01);
        assertEquals(bl.x + 15, moved.get(3).x, 0.01);
        assertEquals(bl.y, moved.get(3).y, 0.01);

        // two fingers, the one on a corner lifts: the other one drags nothing
        CropOverlayView view = crop.cropOverlayView;
        // Finger 0 goes down on the corner, finger 1 at (150, 150); the pointer-up has no index
        // bits, so it lifts finger 0, the one on the corner.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, (float) moved.get(0).x, (float) moved.get(0).y, 0));
        view.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, moved.get(0)));
        view.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_UP, moved.get(0)));
        for (int i = 1; i <= 3; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 10 * i, MotionEvent.ACTION_MOVE, 150, 150 + 10 * i, 0));
        }
        // The moves from (150, 160) to (150, 180) must leave every corner where it was; the lists
        // are compared as strings.
        assertEquals(moved.toString(), crop.cropOverlayView.getPoint().toString());

        // the top right corner dragged far down, as on a page turned about 45 degrees: only the
        // top left corner lies above the corners' mean height, and Done still cuts the page
        drag(view, moved.get(1).x, moved.get(1).y, 0, 230);
        tap(crop.findViewById(R.id.btn_done));
        assertEquals(PhotoEditorActivity.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
        assertTrue(EventBus.getDefault().getStickyEvent(ScanPageBundle.class).getBitmap().getWidth() > 0);
    }

    /**
     * Two pointers with ids 0 and 1: the first on the given point, the second fixed at (150, 150).
     */
    private static MotionEvent twoFingers(int action, Point first) {
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        ids[1].id = 1;
        at[0].x = (float) first.x;
        at[0].y = (float) first.y;
        at[1].x = 150;
        at[1].y = 150;
        return MotionEvent.obtain(0, 5, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void doneWarpsThePageUprightAndThePdfTakesTheChosenPageSize() throws Exception {
        DetectPhotoActivity crop = openCropScreen();
        tap(crop.findViewById(R.id.btn_page_size));
        // the dialog stays open until a size is chosen
        idleFor(Duration.ofMillis(300));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rdb_a5));
        assertEquals("A5", text(crop, R.id.txt_page_size_name));

        // No idle after the click: the page must already be posted as a sticky event during the
        // click itself.
        crop.findViewById(R.id.btn_done).performClick();
        Bitmap page = EventBus.getDefault().getStickyEvent(ScanPageBundle.class).getBitmap();
        // The sheet fills the page: light everywhere, its red square in the top left quarter.
        int pw = page.getWidth();
        int ph = page.getHeight();
        double edgeScale = crop.scaledBitmap.getWidth() / 600.0;
        // The expected size is the mean of opposite edge lengths: the top edge is about 323.9 and
        // the bottom about 432.9, giving about 378.4 wide; the sides are about 523.4 and 522.4,
        // giving about 522.9 high, each times the scale.
        assertEquals((Math.hypot(320, 50) + Math.hypot(430, 50)) / 2 * edgeScale, pw, 3);
        assertEquals((Math.hypot(50, 520) + Math.hypot(60, 520)) / 2 * edgeScale, ph, 3);
        // A 5-pixel margin keeps the dark ground at the warped border out; every fourth pixel must
        // be light, and red may appear only in the top-left quarter.
        for (int y = 5; y < ph - 5; y += 4) {
            for (int x = 5; x < pw - 5; x += 4) {
                int c = page.getPixel(x, y);
                boolean red = Color.red(c) > 150 && Color.green(c) < 120;
                assertTrue(x + "," + y, Color.red(c) > 150);
                assertTrue(x + "," + y, !red || (x < pw / 2 && y < ph / 2));
            }
        }
        // (65/300, 65/400) of the page is the centre of the red square drawn from 30 to 100 on the
        // 300×400 sheet.
        assertTrue(Color.green(page.getPixel(pw * 65 / 300, ph * 65 / 400)) < 120);

        PhotoEditorActivity editor = next(crop, PhotoEditorActivity.class);
        tap(editor.findViewById(R.id.btn_done));
        assertTrue(crop.isFinishing());
        assertTrue(gallery.isFinishing());
        CreatePdf_Activity create = next(editor, CreatePdf_Activity.class);
        // The PDF is written in the background; the lock view hides once it is done.
        waitFor("the PDF", () -> !create.findViewById(R.id.lock_view).isShown());
        Rectangle size = new PdfReader(findPdf(new File(AppPaths.EzScannerPath)).getPath()).getPageSize(1);
        // An A5 page is 420×595 points, checked within 1 point.
        assertEquals(420, size.getWidth(), 1);
        assertEquals(595, size.getHeight(), 1);
    }

    /**
     * Depth-first: returns the first ".pdf" found, or null; a folder that cannot be listed counts
     * as empty.
     */
    private static File findPdf(File dir) {
        File[] files = dir.listFiles();
        for (File file : files == null ? new File[0] : files) {
            File pdf = file.isDirectory() ? findPdf(file) : file.getName().endsWith(".pdf") ? file : null;
            if (pdf != null) {
                return pdf;
            }
        }
        return null;
    }

    /**
     * A single move between down and up, so the whole offset lands in one step.
     */
    private static void drag(CropOverlayView view, double x, double y, float dx, float dy) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, (float) x, (float) y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, (float) x + dx, (float) y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, (float) x + dx, (float) y + dy, 0));
    }

    /**
     * xy holds x, y pairs in the order TL, TR, BR, BL, each checked within 3 pixels.
     */
    private static void assertCorners(DetectPhotoActivity crop, double... xy) {
        List<Point> corners = crop.cropOverlayView.getPoint();
        for (int i = 0; i < 4; i++) {
            assertEquals(corners.toString(), xy[2 * i], corners.get(i).x, 3);
            assertEquals(corners.toString(), xy[2 * i + 1], corners.get(i).y, 3);
        }
    }
}
