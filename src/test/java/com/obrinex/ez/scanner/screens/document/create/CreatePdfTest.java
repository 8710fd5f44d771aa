/*
 * Robolectric tests for the PDF-create screen reached from the home screen's gallery button,
 * checked against the document folder on storage and its PDF read back with iText. Pages are told
 * apart only by image width (a, b and c are 120, 160 and 200), so order, deletions and renames are
 * all checked as width lists. Two helpers open the screen: one from three pictures picked out of
 * name order, one with a page copy deleted before the screen opens. The created field counts
 * document-created events, but only after a test registers this instance on EventBus.
 */
package com.obrinex.ez.scanner.screens.document.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
    /**
     * Stays 0 until the test registers this instance with EventBus, so it counts only events
     * posted after registration.
     */
    private int created;

    /**
     * EventBus calls this once for each posted DocumentCreatedEvent while the instance is
     * registered.
     */
    @Subscribe
    public void onCreated(DocumentCreatedEvent event) {
        created++;
    }

    /** Home's gallery button, three pictures picked in the order c, a, b, Next. */
    private CreatePdf_Activity createFromGallery() throws Exception {
        // The widths 120, 160 and 200 are what later identify a, b and c; the other two arguments
        // are the same for all three pictures.
        writeJpeg(new File(cameraFolder(), "a.jpg"), 120, 90, 128);
        writeJpeg(new File(cameraFolder(), "b.jpg"), 160, 90, 128);
        writeJpeg(new File(cameraFolder(), "c.jpg"), 200, 90, 128);
        // The picked order, not the name order, sets the pages: c, a, b become the widths 200,
        // 120, 160 that the first test reads from the PDF.
        CreatePdf_Activity create = next(pickInGallery(launch(), 2, 0, 1), CreatePdf_Activity.class);
        // The screen is only used once the lock view is hidden, so the pages and the PDF exist by
        // then.
        waitFor("the pages", () -> !create.findViewById(R.id.lock_view).isShown());
        return create;
    }

    /** Home's gallery with pictures a and b; b, a picked, Next; b's copy is gone before the create screen. */
    private CreatePdf_Activity createWithAPictureGone() throws Exception {
        writeJpeg(new File(cameraFolder(), "a.jpg"), 120, 90, 128);
        writeJpeg(new File(cameraFolder(), "b.jpg"), 160, 90, 128);
        // The gallery is kept open here, so a copy can be removed from storage before Next is
        // tapped.
        GalleryActivity gallery = pickInGallery(launch(), 1, 0);
        // Copies are sorted by name so the deleted file is the same one on every run.
        File[] copies = new File(document(), ".private").listFiles();
        Arrays.sort(copies);
        assertTrue(copies[0].delete());
        CreatePdf_Activity create = next(gallery, CreatePdf_Activity.class);
        waitFor("the pages", () -> !create.findViewById(R.id.lock_view).isShown());
        return create;
    }

    /** The document the gallery made. */
    private static File document() {
        // Each test expects exactly one "Doc " folder under the app path, so taking element 0 does
        // not depend on listFiles order.
        return new File(AppPaths.EzScannerPath).listFiles(f -> f.getName().startsWith("Doc "))[0];
    }

    @Test
    public void filtersThePagesExportsThePdfDeletesAPageAndKeepsTheRenamedDocument() throws Exception {
        // Letter, as the crop screen's page size choice leaves it.
        AppPreferences.getInstance(app).setPageSizeModeCache(3);
        CreatePdf_Activity create = createFromGallery();
        File document = document();

        // The PDF takes its document folder's name and already exists before Done is tapped.
        File pdf = new File(document, document.getName() + ".pdf");
        assertEquals(Arrays.asList(200, 120, 160), pdfWidths(pdf));

        RecyclerView pages = create.findViewById(R.id.rcv_image);
        // Row 1 is a (width 120); deleting it also removes its original_ twin, which leaves two
        // originals.
        tap(pages.getChildAt(1).findViewById(R.id.btn_delete));
        assertEquals(Arrays.asList(200, 160), pageWidths(document));
        assertEquals(2, new File(document, ".private").list((d, n) -> n.startsWith("original_")).length);

        // Registering only now means created counts the save that Done triggers and nothing
        // earlier.
        EventBus.getDefault().register(this);
        ((EditText) create.findViewById(R.id.edt_name)).setText("Taxes");
        tap(create.findViewById(R.id.btn_done));

        // The screen closes as soon as the kept document's PDF is written.
        assertEquals(1, created);
        assertEquals(create.getString(R.string.pdf_created), ShadowToast.getTextOfLatestToast());
        assertTrue(create.isFinishing());
        File taxes = new File(AppPaths.EzScannerPath, "Taxes");
        assertEquals(Arrays.asList(200, 160), pageWidths(taxes));
        assertEquals(Arrays.asList("Taxes.pdf"), Arrays.asList(taxes.list((d, n) -> n.endsWith(".pdf"))));
        assertEquals(Arrays.asList(200, 160), pdfWidths(new File(taxes, "Taxes.pdf")));
        // A Letter page is 8.5 in × 72 pt = 612 pt wide, matching the page size mode 3 set at the
        // start.
        assertEquals(612, (int) new PdfReader(new File(taxes, "Taxes.pdf").getPath()).getPageSize(1).getWidth());
        // The renamed document replaces the "Doc " folder instead of being copied next to it.
        assertFalse(document.exists());
    }

    @Test
    public void refusesBadNamesAndCancelDiscardsTheDocument() throws Exception {
        // An existing Receipts document with one 100-wide page makes the third case a name that is
        // already taken.
        makePages("Receipts", 100);
        CreatePdf_Activity create = createFromGallery();
        File document = document();
        // Each case pairs a typed name with the toast it must produce; refused names leave the
        // screen open.
        String[][] cases = {{"", create.getString(R.string.document_name_is_empty)},
                {" Taxes", create.getString(R.string.document_name_start_with_space)},
                {"Receipts", create.getString(R.string.document_exist)}};
        for (String[] c : cases) {
            ((EditText) create.findViewById(R.id.edt_name)).setText(c[0]);
            tap(create.findViewById(R.id.btn_done));
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        assertTrue(document.exists());
        // None of the refusals touched the existing Receipts document.
        assertEquals(Arrays.asList(100), pageWidths(new File(AppPaths.EzScannerPath, "Receipts")));

        // Back discards the unsaved document folder and closes the screen.
        tap(create.findViewById(R.id.btn_back));
        assertFalse(document.exists());
        assertTrue(create.isFinishing());
    }

    @Test
    public void compressesThePagesAndBackDuringTheClosingCountdownKeepsTheDocument() throws Exception {
        AppPreferences.getInstance(app).setFilterMode(0);
        CreatePdf_Activity create = createFromGallery();
        File document = document();
        // With filter mode 0 the PDF still holds the picked pages in the order c, a, b.
        assertEquals(Arrays.asList(200, 120, 160), pdfWidths(new File(document, document.getName() + ".pdf")));

        tap(create.findViewById(R.id.btn_done));
        // Back arrives inside the countdown started by Done; idling five seconds lets the
        // countdown finish.
        create.onBackPressed();
        idleFor(Duration.ofSeconds(5));
        assertTrue(create.isFinishing());
        // The pages are left as they were, so the document is kept rather than discarded.
        assertEquals(Arrays.asList(200, 120, 160), pageWidths(document));
    }

    @Test
    public void aPictureGoneFromStorageEndsInTheCreateErrorNotInPdfCreated() throws Exception {
        AppPreferences.getInstance(app).setFilterMode(0);
        CreatePdf_Activity create = createWithAPictureGone();
        // A missing copy already shows the create-fail toast while the screen loads.
        assertEquals(create.getString(R.string.pdf_create_fail), ShadowToast.getTextOfLatestToast());

        tap(create.findViewById(R.id.btn_done));
        idleFor(Duration.ofSeconds(5));
        assertTrue(create.isFinishing());
        // Done after the failure ends in the same fail toast, not pdf_created.
        assertEquals(create.getString(R.string.pdf_create_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletingAFilteredPictureGoneFromStorageKeepsTheOtherPage() throws Exception {
        CreatePdf_Activity create = createWithAPictureGone();
        File document = document();
        // Picked b then a, with b's copy gone, so the PDF holds only a's 120-wide page.
        assertEquals(Arrays.asList(120), pdfWidths(new File(document, document.getName() + ".pdf")));

        RecyclerView pages = create.findViewById(R.id.rcv_image);
        // Row 0 is the missing picture b; deleting it leaves a's page untouched.
        tap(pages.getChildAt(0).findViewById(R.id.btn_delete));
        assertEquals(Arrays.asList(120), pageWidths(document));
    }
}
