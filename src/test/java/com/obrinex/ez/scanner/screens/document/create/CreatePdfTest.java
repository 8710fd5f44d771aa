package com.obrinex.ez.scanner.screens.document.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.camescanners.pagescanner.camerasacnner.R;
import com.itextpdf.text.pdf.PdfReader;
import com.obrinex.ez.scanner.AppPaths;
import com.obrinex.ez.scanner.holder.DocumentCreatedEvent;
import com.obrinex.ez.scanner.prefs.AppPreferences;
import com.obrinex.ez.scanner.screens.document.DocumentScreens;
import com.obrinex.ez.scanner.screens.gallery.GalleryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

public class CreatePdfTest extends DocumentScreens {
    private int created;

    @Subscribe
    public void onCreated(DocumentCreatedEvent event) {
        created++;
    }

    /** Home's gallery button, three pictures picked in the order c, a, b, Next. */
    private CreatePdf_Activity createFromGallery() throws Exception {
        // On a device DCIM lies under the external storage root; Robolectric puts the public
        // DCIM elsewhere, so the pictures go to both.
        for (File dcim : new File[]{Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                new File(Environment.getExternalStorageDirectory(), "DCIM")}) {
            File camera = new File(dcim, "Camera");
            camera.mkdirs();
            writePicture(new File(camera, "a.jpg"), 120);
            writePicture(new File(camera, "b.jpg"), 160);
            writePicture(new File(camera, "c.jpg"), 200);
        }
        Activity home = launch();
        home.findViewById(R.id.img_gallery).performClick();
        GalleryActivity gallery = next(home, GalleryActivity.class);
        RecyclerView pictures = gallery.findViewById(R.id.rcv_image);
        waitUntil("the pictures", () -> pictures.getChildCount() == 3);
        for (int i : new int[]{2, 0, 1}) {
            pictures.getChildAt(i).performClick();
        }
        gallery.findViewById(R.id.btn_next).performClick();
        waitUntil("the new document", () -> shadowOf(gallery).peekNextStartedActivity() != null);
        CreatePdf_Activity create = next(gallery, CreatePdf_Activity.class);
        waitUntil("the pages", () -> !create.findViewById(R.id.lock_view).isShown());
        return create;
    }

    /** The document the gallery made. */
    private static File document() {
        return new File(AppPaths.EzScannerPath).listFiles(f -> f.getName().startsWith("Doc "))[0];
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    @Test
    public void filtersThePagesExportsThePdfDeletesAPageAndKeepsTheRenamedDocument() throws Exception {
        AppPreferences.getInstance(app).setPageSizeMode(3);
        CreatePdf_Activity create = createFromGallery();
        File document = document();

        File pdf = new File(document, document.getName() + ".pdf");
        assertEquals(Arrays.asList(200, 120, 160), pdfWidths(pdf));
        assertEquals(612, (int) new PdfReader(pdf.getPath()).getPageSize(1).getWidth());

        RecyclerView pages = create.findViewById(R.id.rcv_image);
        pages.getChildAt(1).findViewById(R.id.btn_delete).performClick();
        idle();
        assertEquals(Arrays.asList(200, 160), pageWidths(document));
        assertEquals(2, new File(document, ".private").list((d, n) -> n.startsWith("original_")).length);

        EventBus.getDefault().register(this);
        ((EditText) create.findViewById(R.id.edt_name)).setText("Taxes");
        tap(create, R.id.btn_done);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals(1, created);
        assertEquals(create.getString(R.string.pdf_created), ShadowToast.getTextOfLatestToast());
        assertTrue(create.isFinishing());
        assertEquals(Arrays.asList(200, 160), pageWidths(new File(AppPaths.EzScannerPath, "Taxes")));
        assertFalse(document.exists());
    }

    @Test
    public void refusesBadNamesAndCancelDiscardsTheDocument() throws Exception {
        makePages("Receipts", 100);
        CreatePdf_Activity create = createFromGallery();
        File document = document();
        String[][] cases = {{"", create.getString(R.string.document_name_is_empty)},
                {" Taxes", create.getString(R.string.document_name_start_with_space)},
                {"Receipts", create.getString(R.string.document_exist)}};
        for (String[] c : cases) {
            ((EditText) create.findViewById(R.id.edt_name)).setText(c[0]);
            tap(create, R.id.btn_done);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        assertTrue(document.exists());
        assertEquals(Arrays.asList(100), pageWidths(new File(AppPaths.EzScannerPath, "Receipts")));

        tap(create, R.id.btn_back);
        assertFalse(document.exists());
        assertTrue(create.isFinishing());
    }

    @Test
    public void compressesThePagesAndBackDuringTheClosingCountdownKeepsTheDocument() throws Exception {
        AppPreferences.getInstance(app).setFilterMode(0);
        CreatePdf_Activity create = createFromGallery();
        File document = document();
        assertEquals(Arrays.asList(200, 120, 160), pdfWidths(new File(document, document.getName() + ".pdf")));

        tap(create, R.id.btn_done);
        create.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(create.isFinishing());
        assertEquals(Arrays.asList(200, 120, 160), pageWidths(document));
    }
}
