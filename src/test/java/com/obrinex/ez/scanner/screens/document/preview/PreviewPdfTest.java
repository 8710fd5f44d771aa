/*
 * Robolectric tests for the document preview opened from a document's row on the home screen, over
 * documents built by makePages whose pages differ only in width. They cover the page list with its
 * two-digit numbers, the menu's rename, delete, reorder and share actions, and select mode with
 * its action dialog for export, share, copy, move and delete. Every action is checked against the
 * files on storage and against PDFs read back with iText. menu and selectAndOpenActions are the
 * two ways into these actions, and drag feeds raw touch events to the page list to reorder pages.
 */
package com.obrinex.ez.scanner.screens.document.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.camescanners.pagescanner.camerasacnner.R;
import com.obrinex.ez.scanner.AppPaths;
import com.obrinex.ez.scanner.screens.document.DocumentScreens;
import com.obrinex.ez.scanner.utils.DocumentFiles;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

public class PreviewPdfTest extends DocumentScreens {

    /**
     * Shows the popup anchored at img_menu and taps the item with the given id.
     */
    private void menu(Activity preview, int item) {
        tap(popup(preview.findViewById(R.id.img_menu), item));
    }

    private static List<String> pageNumbers(PreviewPdfActivity preview) {
        // Reads the number text from each page row, for example "01", "02", "03" for three pages.
        return rowTexts(preview.findViewById(R.id.rcv_image), R.id.txt_stt);
    }

    @Test
    public void showsThePagesRenamesAndDeletesTheDocument() throws Exception {
        File receipt = makePages("Receipt", 100, 140, 180);
        Activity home = launch();
        PreviewPdfActivity preview = openPreview(home, "Receipt");

        assertEquals(Arrays.asList("01", "02", "03"), pageNumbers(preview));
        // The expected size is the sum of the page files only; original_ twins are left out of the
        // total.
        long size = 0;
        for (File page : new File(receipt, ".private").listFiles((d, n) -> !n.startsWith("original_"))) {
            size += page.length();
        }
        // The size appears on screen as formatted by DocumentFiles.formatFileSize.
        assertTrue(shownTexts(preview).contains(DocumentFiles.formatFileSize(size)));

        menu(preview, R.id.btn_rename);
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.edt_rename)).setText("Bills");
        // Renaming moves the whole folder, so the pages keep their order under Bills and Receipt
        // disappears.
        tap(rename.findViewById(R.id.txt_ok));
        File bills = new File(AppPaths.EzScannerPath, "Bills");
        assertEquals(Arrays.asList(100, 140, 180), pageWidths(bills));
        assertFalse(receipt.exists());
        assertTrue(shownTexts(preview).contains("Bills"));

        menu(preview, R.id.btn_delete);
        // Delete asks for confirmation first, and btn_ok confirms it.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        assertEquals(preview.getString(R.string.deleted), ShadowToast.getTextOfLatestToast());
        assertTrue(preview.isFinishing());
        assertFalse(bills.exists());

        // Restarting home makes it reload its list, so neither the old name nor the new name
        // remains.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(home);
        idle();
        assertFalse(shownTexts(home).contains("Receipt"));
        assertFalse(shownTexts(home).contains("Bills"));
    }

    @Test
    public void refusesBadNamesWithTheirMessages() throws Exception {
        File receipt = makePages("Receipt", 100);
        // A second document named Bills turns the third case into a clash, reported with the
        // rename_file text.
        makePages("Bills", 100);
        PreviewPdfActivity preview = openPreview(launch(), "Receipt");
        String[][] cases = {{"", preview.getString(R.string.document_name_is_empty)},
                {" Bills", preview.getString(R.string.document_name_start_with_space)},
                {"Bills", preview.getString(R.string.rename_file)}};
        for (String[] c : cases) {
            menu(preview, R.id.btn_rename);
            Dialog rename = ShadowDialog.getLatestDialog();
            ((EditText) rename.findViewById(R.id.edt_rename)).setText(c[0]);
            tap(rename.findViewById(R.id.txt_ok));
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        // None of the refused names changed Receipt's pages.
        assertEquals(Arrays.asList(100), pageWidths(receipt));
    }

    /**
     * Long-presses page from (which hands the pages to the drag helper), then drags it onto page
     * to, along the row: the helper's scrolling at the list's edge never ends in a paused looper.
     */
    private static void drag(RecyclerView pages, int from, int to) {
        // Positions come from the rows currently laid out, so from and to index visible children.
        View a = pages.getChildAt(from);
        View b = pages.getChildAt(to);
        // The drag starts at the centre of page from.
        float x0 = a.getLeft() + a.getWidth() / 2f, y0 = a.getTop() + a.getHeight() / 2f;
        // A page takes the place of the one it passes completely.
        float x1 = b.getLeft() + b.getWidth() / 2f + Math.signum(to - from) * 20, y1 = b.getTop() + b.getHeight() / 2f;
        // Pass 0 only presses and releases at the start point; pass 1 presses, moves in ten steps
        // and releases at the end point.
        for (int pass = 0; pass < 2; pass++) {
            long down = SystemClock.uptimeMillis();
            pages.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0));
            // Holding the press for one second is what turns it into a long press.
            idleFor(Duration.ofSeconds(1));
            // The pass == 1 test sits in the loop condition, so pass 0 sends no moves at all.
            for (int step = 1; pass == 1 && step <= 10; step++) {
                pages.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                        x0 + (x1 - x0) * step / 10, y0 + (y1 - y0) * step / 10, 0));
                // A 50 ms pause after each of the ten moves gives the drag helper time to handle
                // that step.
                idleFor(Duration.ofMillis(50));
            }
            // On pass 0 the release happens where the press began, so nothing moves.
            pages.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
                    pass == 1 ? x1 : x0, pass == 1 ? y1 : y0, 0));
            idleFor(Duration.ofSeconds(1));
        }
    }

    @Test
    public void reordersPagesByDragThenCancelsOrSavesTheOrder() throws Exception {
        File receipt = makePages("Receipt", 100, 140, 180);
        PreviewPdfActivity preview = openPreview(launch(), "Receipt");
        RecyclerView pages = preview.findViewById(R.id.rcv_image);

        menu(preview, R.id.btn_reorder);
        drag(pages, 0, 1);
        // The drag reorders the files at once: 100 and 140 swap, giving 140, 100, 180.
        assertEquals(Arrays.asList(140, 100, 180), pageWidths(receipt));
        tap(preview.findViewById(R.id.img_close_reoder));
        // The close button restores the saved order on storage.
        assertEquals(Arrays.asList(100, 140, 180), pageWidths(receipt));

        menu(preview, R.id.btn_reorder);
        drag(pages, 1, 0);
        tap(preview.findViewById(R.id.img_tick));
        // The tick keeps the dragged order, and the PDF is rewritten to match.
        assertEquals(Arrays.asList(140, 100, 180), pageWidths(receipt));
        assertEquals(Arrays.asList(140, 100, 180), pdfWidths(new File(receipt, "Receipt.pdf")));
    }

    @Test
    public void sharesThePdfThroughTheFileProvider() throws Exception {
        makePages("Receipt", 100, 140, 180);
        PreviewPdfActivity preview = openPreview(launch(), "Receipt");

        menu(preview, R.id.btn_share);

        // The sent URI uses the content scheme, and the test reads it back through the app's
        // content resolver to check all three pages.
        Intent send = chosen(preview);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        try (InputStream pdf = app.getContentResolver().openInputStream(uri)) {
            assertEquals(Arrays.asList(100, 140, 180), pdfWidths(pdf));
        }
    }

    /** Long-presses one page (select mode with it selected) and opens the actions on the selection. */
    private static Dialog selectAndOpenActions(PreviewPdfActivity preview, int page) {
        RecyclerView pages = preview.findViewById(R.id.rcv_image);
        // The long press starts select mode with this page selected, and img_menu_select then
        // opens the actions dialog on that selection.
        pages.getChildAt(page).performLongClick();
        tap(preview.findViewById(R.id.img_menu_select));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void savesSharesCopiesAndMovesSelectedPages() throws Exception {
        File receipt = makePages("Receipt", 100, 140, 180);
        File other = makePages("Other", 60);
        File spare = makePages("Spare", 80);
        PreviewPdfActivity preview = openPreview(launch(), "Receipt");
        RecyclerView pages = preview.findViewById(R.id.rcv_image);

        pages.getChildAt(0).performLongClick();
        // After the long press on page 0, a plain tap adds page 2, so 100 and 180 are selected.
        tap(pages.getChildAt(2));
        tap(preview.findViewById(R.id.img_menu_select));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_export_jpg));
        // Export finishes in the background, so the test waits for its toast.
        waitFor("the export", () -> preview.getString(R.string.images_exported).equals(ShadowToast.getTextOfLatestToast()));
        // The two exported JPEGs are written straight into the document folder, next to .private.
        assertEquals(2, receipt.list((d, n) -> n.endsWith(".jpg")).length);

        // Long-pressing page 1 starts a selection of that page alone, so the share carries one
        // stream.
        tap(selectAndOpenActions(preview, 1).findViewById(R.id.btn_share));
        Intent share = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals(1, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        // The actions reopen on the same selection, so page 1 (140) is what gets copied.
        tap(preview.findViewById(R.id.img_menu_select));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_copy));
        View targets = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The copy targets leave out the document being viewed.
        assertFalse(shownTexts(targets).contains("Receipt"));
        assertTrue(shownTexts(targets).contains("Spare"));
        tap(row(targets, "Other"));
        assertEquals(Arrays.asList(100, 140, 180), pageWidths(receipt));
        // Other gains a 140 page next to its 60 page; sorting avoids depending on where the copy
        // lands.
        assertEquals(Arrays.asList(60, 140), sorted(pdfWidths(new File(other, "Other.pdf"))));

        menu(preview, R.id.btn_select);
        tap(preview.findViewById(R.id.txt_select_all));
        tap(preview.findViewById(R.id.img_menu_select));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_move_to_pdf));
        tap(row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Spare"));
        assertFalse(receipt.exists());
        // After the move Spare's PDF follows its page order, whatever that order is.
        assertEquals(pageWidths(spare), pdfWidths(new File(spare, "Spare.pdf")));
        // All three pages join Spare's 80 page, and the emptied Receipt folder is removed.
        assertEquals(Arrays.asList(80, 100, 140, 180), sorted(pageWidths(spare)));
    }

    private static List<Integer> sorted(List<Integer> list) {
        // A null comparator sorts in natural order; the list is sorted in place and the same list
        // is returned.
        list.sort(null);
        return list;
    }

    @Test
    public void deletesSelectedPagesRenumbersTheRestAndAllGoneRemovesTheDocument() throws Exception {
        File receipt = makePages("Receipt", 100, 140, 180);
        PreviewPdfActivity preview = openPreview(launch(), "Receipt");

        tap(selectAndOpenActions(preview, 1).findViewById(R.id.btn_delete));
        // Deleting the middle page also removes its original_ twin, leaving two.
        assertEquals(Arrays.asList(100, 180), pageWidths(receipt));
        assertEquals(2, new File(receipt, ".private").list((d, n) -> n.startsWith("original_")).length);
        // The remaining pages are numbered again from 01.
        assertEquals(Arrays.asList("01", "02"), pageNumbers(preview));

        menu(preview, R.id.btn_select);
        tap(preview.findViewById(R.id.txt_select_all));
        tap(preview.findViewById(R.id.img_menu_select));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete));
        // Once every page is deleted the document folder goes and the preview closes.
        assertFalse(receipt.exists());
        assertTrue(preview.isFinishing());
    }
}
