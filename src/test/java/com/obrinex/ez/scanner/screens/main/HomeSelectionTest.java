/*
 * Tests the home screen's selection mode under Robolectric. Each test makes documents or folders
 * on disk and launches home, then enters selection either through menu row 4 or with a long press
 * on a file row. It taps rows in the file and folder lists and runs the delete, move or share
 * actions from the selection bar. The checks cover the files on disk, the toast, the shared
 * intent, the selected count and which actions are enabled.
 */
package com.obrinex.ez.scanner.screens.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.camescanners.pagescanner.camerasacnner.R;
import com.itextpdf.text.pdf.PdfReader;
import com.obrinex.ez.scanner.AppPaths;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;

public class HomeSelectionTest extends HomeSupport {

    @Test
    public void deletesTheSelectedDocumentsAndFolders() throws Exception {
        File kept = makeDocument(AppPaths.EzScannerPath, "Kept", 1);
        File doc = makeDocument(AppPaths.EzScannerPath, "Old", 1);
        // Old is made one second newer than Kept, because the test relies on the newer document
        // being listed first, so that file row 0 is Old.
        doc.setLastModified(kept.lastModified() + 1000);
        File folder = new File(AppPaths.foldersPath, "Trash");
        folder.mkdirs();
        Activity home = launch();

        // Menu row 4 enters selection mode; the count reads 0 right after, as the next test
        // checks.
        menu(home, 4);
        tap(row(home, R.id.rcv_file, 0));
        // Trash is the only folder, so folder row 0 is Trash.
        tap(row(home, R.id.rcv_folder, 0));
        tap(home.findViewById(R.id.img_delete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok));

        assertFalse(doc.exists());
        assertFalse(folder.exists());
        assertTrue(kept.exists());
        // Deleting shows the "deleted" string as a toast.
        assertEquals(app.getString(R.string.deleted), ShadowToast.getTextOfLatestToast());
        List<String> texts = shownTexts(home);
        assertTrue(texts.contains("Kept"));
        assertFalse(texts.contains("Old"));
        assertFalse(texts.contains("Trash"));
    }

    @Test
    public void countsAndEnablesTheActionsByWhatIsSelected() throws Exception {
        makeDocument(AppPaths.EzScannerPath, "Receipt", 1);
        new File(AppPaths.foldersPath, "Taxes").mkdirs();
        Activity home = launch();
        TextView count = home.findViewById(R.id.txt_number_select);
        View move = home.findViewById(R.id.img_move);
        View share = home.findViewById(R.id.img_share);
        View delete = home.findViewById(R.id.img_delete);

        menu(home, 4);
        assertEquals("0", count.getText().toString());
        // With nothing selected, move, share and delete are all disabled.
        assertFalse(move.isEnabled() || share.isEnabled() || delete.isEnabled());
        tap(row(home, R.id.rcv_file, 0));
        assertEquals("1", count.getText().toString());
        assertTrue(move.isEnabled() && share.isEnabled() && delete.isEnabled());
        tap(row(home, R.id.rcv_folder, 0));
        assertEquals("2", count.getText().toString());
        // Once a folder is part of the selection, move is disabled while share and delete stay
        // enabled.
        assertFalse(move.isEnabled());
        assertTrue(share.isEnabled() && delete.isEnabled());
        // The tick leaves selection mode by hiding the selection bar.
        tap(home.findViewById(R.id.img_tick));
        assertEquals(View.INVISIBLE, home.findViewById(R.id.layout_select).getVisibility());
    }

    @Test
    public void deselectedFoldersLoseTheSelectedLook() throws Exception {
        new File(AppPaths.foldersPath, "Taxes").mkdirs();
        new File(AppPaths.foldersPath, "Bills").mkdirs();
        Activity home = launch();
        RecyclerView folders = home.findViewById(R.id.rcv_folder);

        menu(home, 4);
        // Each tap redraws its folder, on a row that another folder may have shown.
        for (int position : new int[]{0, 1, 0, 1}) {
            // Tapping 0, 1, 0, 1 selects each folder and then deselects it, so the net selection
            // is empty and each row has been redrawn twice.
            tap(folders.findViewHolderForAdapterPosition(position).itemView);
            idleFor(Duration.ofSeconds(1));
        }

        // Two selects and two deselects bring the count back to 0.
        assertEquals("0", text(home, R.id.txt_number_select));
        for (View row : rows(folders)) {
            assertNull(row.findViewById(R.id.layout_item).getBackground());
        }
    }

    @Test
    public void movesTheSelectedDocumentsIntoAFolderWithASuffixWhenTheNameIsTaken() throws Exception {
        makeDocument(AppPaths.EzScannerPath, "Receipt", 2);
        makeDocument(AppPaths.foldersPath + "Taxes", "Receipt", 1);
        Activity home = launch();

        // A direct long click on row 0, the only top-level document, starts selection with Receipt
        // already selected.
        row(home, R.id.rcv_file, 0).performLongClick();
        tap(home.findViewById(R.id.img_move));
        // Taxes is the only folder, so the first row of the move dialog's folder list is Taxes.
        tap(rows(ShadowDialog.getLatestDialog().findViewById(R.id.rcv_folder)).get(0));

        assertFalse(new File(AppPaths.EzScannerPath, "Receipt").exists());
        // Taxes already holds a Receipt, so the moved one lands as "Receipt(1)". Halving the entry
        // count of .private gives the page count it was made with: 2 for the moved one and 1 for
        // the one already there.
        assertEquals(2, new File(AppPaths.foldersPath + "Taxes/Receipt(1)/.private").list().length / 2);
        assertEquals(1, new File(AppPaths.foldersPath + "Taxes/Receipt/.private").list().length / 2);
        assertFalse(shownTexts(home).contains("Receipt"));
        // A finished move also leaves selection mode.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.layout_select).getVisibility());
    }

    @Test
    public void sharesTheSelectedDocumentsAsPdfFiles() throws Exception {
        makeDocument(AppPaths.EzScannerPath, "Receipt", 2);
        makeDocument(AppPaths.EzScannerPath, "Memo", 3);
        Activity home = launch();

        menu(home, 4);
        tap(row(home, R.id.rcv_file, 0));
        tap(row(home, R.id.rcv_file, 1));
        tap(home.findViewById(R.id.img_share));

        Intent send = chosen(home);
        // Two documents are shared together as one multi-stream send.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        List<Uri> streams = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, streams.size());
        for (String name : new String[]{"Receipt", "Memo"}) {
            File pdf = new File(AppPaths.EzScannerPath + name, name + ".pdf");
            // Each stream is expected to be the FileProvider URI for the document's PDF, under the
            // authority formed from the package name plus ".provider".
            assertTrue(streams.contains(FileProvider.getUriForFile(app, app.getPackageName() + ".provider", pdf)));
            // "Receipt" has 7 letters and was made with 2 pages, while "Memo" was made with 3, so
            // the length picks the expected page count.
            assertEquals(name.length() == 7 ? 2 : 3, new PdfReader(pdf.getPath()).getNumberOfPages());
        }
    }
}
