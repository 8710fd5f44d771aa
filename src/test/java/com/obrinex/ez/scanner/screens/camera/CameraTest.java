/*
 * Drives the camera screen as a user reaches it from home, using AppTest's launch, tap and started
 * helpers, while the JpegCamera shadow hands every shot a 1600×1200 landscape JPEG. One test
 * starts the preview on Robolectric's fake surface, toggles flash and grid, takes a single shot
 * that leads to the crop screen, then cycles the lifecycle as on a return. The other takes batch
 * shots and checks that Done builds a new document of upright pages. Results travel as sticky
 * EventBus events, so they are read after the next screen is requested.
 */
package com.obrinex.ez.scanner.screens.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import com.camescanners.pagescanner.camerasacnner.R;
import com.obrinex.ez.scanner.AppPaths;
import com.obrinex.ez.scanner.AppTest;
import com.obrinex.ez.scanner.holder.BitmapFolderPair;
import com.obrinex.ez.scanner.holder.FolderImages;
import com.obrinex.ez.scanner.model.Image;
import com.obrinex.ez.scanner.screens.detect.DetectPhotoActivity;
import com.obrinex.ez.scanner.screens.document.create.CreatePdf_Activity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class CameraTest extends AppTest {
    /**
     * Set by openCamera and kept so a test can drive the camera screen's lifecycle later; null
     * until openCamera runs.
     */
    private ActivityController<MyCameraActivity> controller;

    /** Taps home's camera button and starts the camera screen it asks for. */
    private MyCameraActivity openCamera() throws Exception {
        Activity home = launch();
        tap(home.findViewById(R.id.img_camera));
        controller = started(home, MyCameraActivity.class);
        return controller.get();
    }

    /**
     * The resource id the drawable was inflated from, so icons are compared against R.drawable ids
     * instead of pixels.
     */
    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void previewTogglesAndASingleShotGoToTheCropScreen() throws Exception {
        MyCameraActivity camera = openCamera();
        assertTrue(shownTexts(camera).containsAll(Arrays.asList("Back", "Flash", "Grid", "Single shot", "Batch", "Take picture")));
        // The device makes the preview's surface; the camera then shows its picture on it.
        SurfaceView surface = (SurfaceView) camera.cameraPreview.getChildAt(0);
        // The fake holder's callbacks are called by hand; until surfaceCreated reaches them the
        // preview is not started and isPreviewing would be false.
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(surface)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        assertEquals(camera.layoutCamera, camera.cameraPreview.getParent());
        assertTrue(shadowOf(camera.camera).isPreviewing());

        // Child 1 of the preview is the grid overlay, child 0 the surface taken above.
        View grid = camera.cameraPreview.getChildAt(1);
        // Each pair of taps flips both toggles; the asserts check the camera parameter, the icon
        // and the grid together, so state and drawable stay in step.
        tap(camera.imgFlash);
        tap(camera.imgGrid);
        assertEquals("on", camera.camera.getParameters().getFlashMode());
        assertEquals(R.drawable.flash_ic, icon(camera.imgFlash));
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(R.drawable.grid_ic1, icon(camera.imgGrid));
        tap(camera.imgFlash);
        tap(camera.imgGrid);
        assertEquals("off", camera.camera.getParameters().getFlashMode());
        assertEquals(R.drawable.flash_ic1, icon(camera.imgFlash));
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals(R.drawable.grid_ic, icon(camera.imgGrid));

        tap(camera.btnTakePicture);
        // Saving runs off the main thread, so the looper is polled; peek leaves the intent for the
        // next line to consume.
        waitFor("the crop screen", () -> shadowOf(camera).peekNextStartedActivity() != null);
        assertEquals(DetectPhotoActivity.class.getName(), shadowOf(camera).getNextStartedActivity().getComponent().getClassName());
        BitmapFolderPair pair = EventBus.getDefault().getStickyEvent(BitmapFolderPair.class);
        Bitmap picture = pair.getBitmap();
        // The sensor's landscape frame is turned upright.
        assertEquals(JpegCamera.HEIGHT, picture.getWidth());
        assertEquals(JpegCamera.WIDTH, picture.getHeight());
        assertEquals(new File(AppPaths.EzScannerPath).getAbsolutePath(), pair.getFolderInfo().getPath());

        // Back from the crop screen: a fresh camera and one preview, and the shutter works again.
        controller.pause().stop().restart().start().resume();
        idle();
        // Exactly one child means the restart did not add a second preview to the layout.
        assertEquals(1, camera.layoutCamera.getChildCount());
        assertTrue(camera.btnTakePicture.isEnabled());
        assertFalse(shadowOf(camera.camera).isReleased());
    }

    @Test
    public void batchShotsBecomeThePagesOfANewDocument() throws Exception {
        MyCameraActivity camera = openCamera();
        // Switches to batch mode; the shot counter must show "1" and then "2" before the next tap,
        // so the first two shots never overlap.
        tap(camera.imgMulti);
        for (int n = 1; n <= 2; n++) {
            tap(camera.btnTakePicture);
            String count = String.valueOf(n);
            waitFor("shot " + count, () -> camera.txtImageNumber.getText().toString().equals(count));
        }
        assertTrue(camera.btnTakePicture.isEnabled());
        // Done right after a third shot, while that shot is still being saved
        tap(camera.btnTakePicture);
        tap(camera.findViewById(R.id.btn_done));

        // Consumes the started intent, so it is the first and only screen started by Done.
        Intent next = shadowOf(camera).getNextStartedActivity();
        assertEquals(CreatePdf_Activity.class.getName(), next.getComponent().getClassName());
        FolderImages document = EventBus.getDefault().getStickyEvent(FolderImages.class);
        // The new document is a folder directly inside the app's root folder.
        assertEquals(new File(AppPaths.EzScannerPath).getAbsolutePath(), new File(document.getPath()).getParent());
        List<Image> pages = document.getImages();
        // Three pages: the two awaited shots plus the one still being saved when Done was tapped.
        assertEquals(3, pages.size());
        for (Image page : pages) {
            File file = new File(page.getPath());
            assertEquals(new File(document.getPath(), ".private"), file.getParentFile());
            assertTrue(file.getName(), file.getName().matches("original_\\d+\\.jpg"));
            // The sensor's landscape frame is turned upright, as a single shot is.
            BitmapFactory.Options size = new BitmapFactory.Options();
            // Only the header is read, which is enough to get the size without decoding a
            // 1200×1600 bitmap.
            size.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), size);
            assertEquals(JpegCamera.HEIGHT + "x" + JpegCamera.WIDTH, size.outWidth + "x" + size.outHeight);
        }
        // Distinct paths show that the shots did not overwrite one another.
        assertNotEquals(pages.get(0).getPath(), pages.get(1).getPath());
    }
}
