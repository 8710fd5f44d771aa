/*
 * Drives the gallery screen under Robolectric, starting from home's gallery button. The tests
 * write JPEG pictures into folders under external storage, pick cells in the picture grid, switch
 * folders and check what Next produces. Several picks lead to the document-creation screen, with a
 * sticky FolderImages event whose pages are byte-exact copies. A single pick leads to the crop
 * screen, with a sticky BitmapFolderPair event. A picture deleted between picking and Next, or a
 * device with no pictures, gives a toast and starts no activity. Each test calls openGallery, then
 * showsPictures, and only then taps cells, because the cells exist only once the grid's adapter
 * has laid them out.
 */
package com.obrinex.ez.scanner.screens.gallery;

import static android.os.Environment.getExternalStorageDirectory;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class GalleryTest extends AppTest {

    /** Taps home's gallery button and waits for the device's folders to be listed. */
    private GalleryActivity openGallery() throws Exception {
        Activity home = launch();
        tap(home.findViewById(R.id.img_gallery));
        GalleryActivity gallery = next(home, GalleryActivity.class);
        // The wait ends on either outcome, a folder adapter set or the alert shown, so the test
        // with no pictures can use the same helper as the others.
        waitFor("the folders", () -> gallery.rcvFolder.getAdapter() != null || gallery.txtAlert.isShown());
        return gallery;
    }

    /** Waits for the named folder's pictures to be shown, and returns their cells. */
    private static RecyclerView showsPictures(GalleryActivity gallery, String folder, int count) throws Exception {
        // The folder name is matched as well as the child count, so a folder switch can't pass on
        // the previous folder's cells. getChildCount counts only laid-out children, so count
        // assumes the whole folder fits on screen.
        waitFor("folder " + folder, () -> gallery.txtFolderName.getText().toString().equals(folder)
                && gallery.rcvImage.getAdapter() != null && gallery.rcvImage.getChildCount() == count);
        return gallery.rcvImage;
    }

    /**
     * Creates the folder if needed and writes one JPEG with the given gray level.
     */
    private static File picture(File dir, String name, int gray) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        writeJpeg(file, gray);
        return file;
    }

    @Test
    public void picturesOfTwoFoldersAreCopiedIntoANewDocument() throws Exception {
        List<File> sources = new ArrayList<>();
        File camera = cameraFolder();
        // The grays are 40, 80, 120 and 160 for 0.jpg to 3.jpg, and the Screenshots picture (250)
        // comes fifth, so sources is in the page order checked at the end.
        for (int i = 0; i < 4; i++) {
            sources.add(picture(camera, i + ".jpg", 40 + 40 * i));
        }
        sources.add(picture(new File(getExternalStorageDirectory(), "Pictures/Screenshots"), "s.jpg", 250));

        GalleryActivity gallery = openGallery();
        RecyclerView cells = showsPictures(gallery, "Camera", 4);
        for (int i = 0; i < 4; i++) {
            tap(cells.getChildAt(i));
        }
        // Tapping the fourth cell again unpicks it, so the label reads three. Tapping it once more
        // picks it again as fourth, which keeps the Camera pictures at pages 1 to 4.
        tap(cells.getChildAt(3));
        assertEquals("Next (3)", gallery.btnNext.getText().toString());
        tap(cells.getChildAt(3));

        tap(gallery.btnFolder);
        RecyclerView folders = gallery.rcvFolder;
        assertTrue(folders.isShown());
        // Only Camera and Screenshots hold pictures, so there are two rows, and row 1 is
        // Screenshots.
        assertEquals(2, folders.getChildCount());
        View row = folders.getChildAt(1);
        assertEquals("Screenshots", ((TextView) row.findViewById(R.id.txt_folder_name)).getText().toString());
        tap(row.findViewById(R.id.item_layout));
        tap(showsPictures(gallery, "Screenshots", 1).getChildAt(0));
        // Picks carry across folders: four from Camera plus one from Screenshots make five.
        assertEquals("Next (5)", gallery.btnNext.getText().toString());

        tap(gallery.btnNext);
        waitFor("the new document", () -> shadowOf(gallery).peekNextStartedActivity() != null);
        assertEquals(CreatePdf_Activity.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
        // The created document is read from EventBus's sticky event, not from the started intent.
        FolderImages document = EventBus.getDefault().getStickyEvent(FolderImages.class);
        // The new document's folder is a direct child of AppPaths.EzScannerPath.
        assertEquals(new File(AppPaths.EzScannerPath).getAbsolutePath(), new File(document.getPath()).getParent());
        List<Image> pages = document.getImages();
        assertEquals(5, pages.size());
        // Each picture has a copy of its own, though several are copied within one millisecond.
        for (int i = 0; i < 5; i++) {
            File copy = new File(pages.get(i).getPath());
            // Page i is compared with sources i, so this relies on pages keeping the pick order.
            // Indexes are 1-based.
            assertEquals(new File(document.getPath(), ".private"), copy.getParentFile());
            assertTrue(copy.getName(), copy.getName().matches("original_\\d+\\.jpg"));
            assertArrayEquals(Files.readAllBytes(sources.get(i).toPath()), Files.readAllBytes(copy.toPath()));
            assertEquals(i + 1, pages.get(i).getIndex());
        }
    }

    @Test
    public void aPictureGoneBeforeNextIsNotCopiedAndTheGallerySaysSo() throws Exception {
        File camera = cameraFolder();
        picture(camera, "0.jpg", 40);
        File gone = picture(camera, "1.jpg", 80);

        GalleryActivity gallery = openGallery();
        RecyclerView cells = showsPictures(gallery, "Camera", 2);
        tap(cells.getChildAt(0));
        tap(cells.getChildAt(1));
        // another app deletes one of the picked pictures
        assertTrue(gone.delete());
        tap(gallery.btnNext);
        // The wait is on the loading view hiding rather than on a started activity, because a
        // failed copy starts none.
        waitFor("the copy", () -> !gallery.loadingView.isShown());

        assertEquals("The chosen pictures could not be read or copied", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(gallery).peekNextStartedActivity());
        // the gone picture alone goes the crop screen's way: it is said so too
        tap(cells.getChildAt(0));
        assertEquals("Next (1)", gallery.btnNext.getText().toString());
        tap(gallery.btnNext);
        waitFor("the picture", () -> !gallery.loadingView.isShown());
        // Two toasts in all: one for the failed copy and one for the single unreadable picture.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(null, shadowOf(gallery).peekNextStartedActivity());
        // Back still finishes the gallery after both failures.
        tap(gallery.btnBack);
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void onePictureGoesToTheCropScreen() throws Exception {
        // The gallery names the folder by the directory's last segment, Scans.
        picture(new File(getExternalStorageDirectory(), "Pictures/Scans"), "page.jpg", 200);

        GalleryActivity gallery = openGallery();
        tap(showsPictures(gallery, "Scans", 1).getChildAt(0));
        tap(gallery.btnNext);
        waitFor("the crop screen", () -> shadowOf(gallery).peekNextStartedActivity() != null);

        assertEquals(DetectPhotoActivity.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
        BitmapFolderPair pair = EventBus.getDefault().getStickyEvent(BitmapFolderPair.class);
        Bitmap bitmap = pair.getBitmap();
        // The crop screen receives a decoded bitmap of these dimensions, and the app's root
        // document folder as its target folder.
        assertEquals(60, bitmap.getWidth());
        assertEquals(80, bitmap.getHeight());
        assertEquals(new File(AppPaths.EzScannerPath).getAbsolutePath(), pair.getFolderInfo().getPath());
    }

    @Test
    public void withoutPicturesItSaysSoAndNextAsksForOne() throws Exception {
        // No pictures are written, so openGallery returns on the alert branch of its wait.
        GalleryActivity gallery = openGallery();
        assertTrue(shownTexts(gallery).contains("No pictures found on this device"));
        // Next with nothing picked shows a toast and starts nothing.
        tap(gallery.btnNext);
        assertEquals("Nothing selected", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(gallery).peekNextStartedActivity());
    }
}
