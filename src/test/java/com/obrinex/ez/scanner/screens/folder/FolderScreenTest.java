/*
 * Robolectric tests for the folder screen opened by tapping a folder on the home screen, over
 * documents written with makeDocument, mostly under Taxes. They cover list order and layout set by
 * the home preferences, selection and its delete, share and move actions, renaming the folder and
 * the names it refuses, the rows of the move dialog, and the camera and gallery buttons that carry
 * the folder along. openTaxes and openFolder store the home activity and the folder screen's
 * controller in fields, which tests then use to restart home or destroy the screen before opening
 * another.
 */
package com.obrinex.ez.scanner.screens.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;


import com.camescanners.pagescanner.camerasacnner.R;
import com.itextpdf.text.pdf.PdfReader;
import com.obrinex.ez.scanner.AppPaths;
import com.obrinex.ez.scanner.AppTest;
import com.obrinex.ez.scanner.model.FolderInfo;
import com.obrinex.ez.scanner.prefs.AppPreferences;
import com.obrinex.ez.scanner.screens.camera.MyCameraActivity;
import com.obrinex.ez.scanner.screens.document.preview.PreviewPdfActivity;
import com.obrinex.ez.scanner.screens.gallery.GalleryActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The folder screen, reached from the home screen by tapping a folder. */
public class FolderScreenTest extends AppTest {
    /**
     * The folder most tests fill; openTaxes taps its row on home.
     */
    private final String taxes = AppPaths.foldersPath + "Taxes";
    private Activity home;
    /**
     * Set by openFolder so a test can pause, stop and destroy the screen it opened.
     */
    private ActivityController<FolderActivity> shown;

    @Test
    public void listsTheFolderDocumentsSortedAndLaidOutAsHomePrefsSay() throws Exception {
        // Sort mode 1 gives name order ignoring case: cherry, Apple, banana come out as Apple,
        // banana, cherry.
        AppPreferences.getInstance(app).setSortBy(1);
        // Grid view gives a GridLayoutManager, checked below to have three columns.
        AppPreferences.getInstance(app).setGridView(true);
        for (String name : new String[]{"cherry", "Apple", "banana"}) {
            makeDocument(taxes, name, 1);
        }
        FolderActivity screen = openTaxes(3);

        assertEquals(Arrays.asList("Apple", "banana", "cherry"), names(screen, R.id.rcv_file));
        assertEquals(3, ((GridLayoutManager) list(screen).getLayoutManager()).getSpanCount());
        // The header shows the folder's name and its document count.
        assertTrue(shownTexts(screen).containsAll(Arrays.asList("Taxes", "3 docs")));
    }

    @Test
    public void inTheGridOnlyTheSelectedDocumentLooksSelected() throws Exception {
        AppPreferences.getInstance(app).setGridView(true);
        makeDocument(taxes, "A", 1);
        makeDocument(taxes, "B", 1);
        FolderActivity screen = openTaxes(2);

        longTap(row(list(screen), "A"));

        View unselected = row(list(screen), "B");
        // The document that is not selected has no background and a hidden overlay, while only the
        // selected one shows the overlay.
        assertNull(unselected.findViewById(R.id.layout_item).getBackground());
        assertEquals(View.INVISIBLE, unselected.findViewById(R.id.overlay_view).getVisibility());
        assertEquals(View.VISIBLE, row(list(screen), "A").findViewById(R.id.overlay_view).getVisibility());
    }

    @Test
    public void listsNewestFirstByDefaultAndShowsTheEmptyState() throws Exception {
        // makeDocument returns the document folder, whose modification times (in ms) set the
        // default newest-first order: New, Mid, Old.
        makeDocument(taxes, "Old", 1).setLastModified(1_000_000L);
        makeDocument(taxes, "New", 1).setLastModified(3_000_000L);
        makeDocument(taxes, "Mid", 1).setLastModified(2_000_000L);
        // An empty folder for the second half of the test.
        new File(AppPaths.foldersPath, "Empty").mkdirs();
        FolderActivity screen = openTaxes(3);
        assertEquals(Arrays.asList("New", "Mid", "Old"), names(screen, R.id.rcv_file));
        assertFalse(list(screen).getLayoutManager() instanceof GridLayoutManager);

        // shown is overwritten by the next openFolder, so the current screen is torn down first.
        shown.pause().stop().destroy();
        FolderActivity empty = openFolder("Empty");
        // The empty-state text appears later, so the test waits for it.
        waitFor("the empty state", () -> shownTexts(empty).contains(app.getString(R.string.folder_empty)));
        assertEquals(0, list(empty).getChildCount());
    }

    @Test
    public void opensATappedDocumentInThePreview() throws Exception {
        makeDocument(taxes, "Receipt", 2);
        FolderActivity screen = openTaxes(1);

        tap(row(list(screen), "Receipt"));

        PreviewPdfActivity preview = started(screen, PreviewPdfActivity.class).get();
        assertTrue(shownTexts(preview).toString(), shownTexts(preview).contains("Receipt"));
    }

    @Test
    public void renamesTheFolderFromItsMenu() throws Exception {
        makeDocument(taxes, "Receipt", 1);
        FolderActivity screen = openTaxes(1);

        EditText name = openRenameDialog(screen);
        name.setText("Taxes 2024");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok));

        // Renaming moves the folder together with its documents; the new name may contain a space.
        assertFalse(new File(taxes).exists());
        assertTrue(new File(AppPaths.foldersPath + "Taxes 2024/Receipt/.private").isDirectory());
        assertTrue(shownTexts(screen).contains("Taxes 2024"));
        shown.pause().stop().destroy();
        // Restarting home makes it reload, so only the new name is listed; the texts are compared
        // whole, so "Taxes 2024" does not count as "Taxes".
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(home);
        waitFor("the renamed folder on home", () -> shownTexts(home).contains("Taxes 2024") && !shownTexts(home).contains("Taxes"));
    }

    @Test
    public void renameRefusesAnEmptyNameALeadingSpaceAndATakenName() throws Exception {
        makeDocument(taxes, "Receipt", 1);
        // A Home folder makes the third case a taken name.
        makeDocument(AppPaths.foldersPath + "Home", "Bill", 1);
        FolderActivity screen = openTaxes(1);
        EditText name = openRenameDialog(screen);
        Dialog dialog = ShadowDialog.getLatestDialog();

        name.setText("");
        tap(dialog.findViewById(R.id.txt_ok));
        assertEquals(app.getString(R.string.folder_name_empty), ShadowToast.getTextOfLatestToast());
        name.setText(" Taxes");
        tap(dialog.findViewById(R.id.txt_ok));
        assertEquals(app.getString(R.string.folder_name_start_with_space), ShadowToast.getTextOfLatestToast());
        // After either refusal the dialog stays open.
        assertTrue(dialog.isShowing());

        name.setText("Ho/me");
        // The field drops the slash as it is typed, leaving "Home".
        assertEquals("Home", name.getText().toString());
        tap(dialog.findViewById(R.id.txt_ok));
        // A taken name shows rename_file and changes neither folder nor the header.
        assertEquals(app.getString(R.string.rename_file), ShadowToast.getTextOfLatestToast());
        assertTrue(new File(taxes, "Receipt").isDirectory());
        assertTrue(new File(AppPaths.foldersPath + "Home/Bill").isDirectory());
        assertEquals("Taxes", text(screen, R.id.txt_name_folder));
    }

    @Test
    public void afterARenameTheActionsReachTheMovedDocuments() throws Exception {
        makeDocument(taxes, "Receipt", 1);
        makeDocument(taxes, "Bill", 1);
        FolderActivity screen = openTaxes(2);
        // After a rename the list gets a new adapter, and the test waits for that change before
        // acting.
        RecyclerView.Adapter<?> before = list(screen).getAdapter();
        openRenameDialog(screen).setText("Bills");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok));
        waitFor("the renamed folder's list", () -> list(screen).getAdapter() != before);

        longTap(row(list(screen), "Bill"));
        tap(screen.findViewById(R.id.img_delete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok));

        // The delete reaches Bill in the renamed folder, leaving only Receipt in Bills.
        assertEquals(Collections.singletonList("Receipt"), Arrays.asList(new File(AppPaths.foldersPath, "Bills").list()));
    }

    @Test
    public void deletesTheSelectedDocuments() throws Exception {
        for (String doc : new String[]{"A", "B", "C"}) {
            makeDocument(taxes, doc, 1);
        }
        FolderActivity screen = openTaxes(3);

        longTap(row(list(screen), "A"));
        // After the long press on A, a tap adds C to the selection instead of opening it.
        tap(row(list(screen), "C"));
        tap(screen.findViewById(R.id.img_delete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok));

        // B is all that is left, both on disk and in the list.
        assertEquals(Collections.singletonList("B"), Arrays.asList(new File(taxes).list()));
        assertEquals(Collections.singletonList("B"), names(screen, R.id.rcv_file));
        assertEquals(app.getString(R.string.deleted), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void selectionFromTheMenuCountsTapsAndBackLeavesIt() throws Exception {
        makeDocument(taxes, "A", 1);
        makeDocument(taxes, "B", 1);
        FolderActivity screen = openTaxes(2);
        View delete = screen.findViewById(R.id.img_delete);

        // Select from the ⋮ menu starts selection with nothing chosen, so delete, share and move
        // are disabled.
        tap(popup(screen.findViewById(R.id.ic_more_folder), R.id.btn_select));
        assertEquals("0", text(screen, R.id.txt_number_select));
        assertFalse(delete.isEnabled() || screen.findViewById(R.id.img_share).isEnabled()
                || screen.findViewById(R.id.img_move).isEnabled());
        tap(row(list(screen), "B"));
        assertEquals("1", text(screen, R.id.txt_number_select));
        assertTrue(delete.isEnabled());
        // In selection a tap only selects; no preview is started.
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Back leaves selection and shows the app bar again, without closing the screen.
        screen.onBackPressed();
        idle();
        assertTrue(screen.findViewById(R.id.layout_app_bar).isShown());
        assertFalse(screen.isFinishing());
        tap(row(list(screen), "B"));
        // Out of selection the same tap opens the preview.
        assertEquals(PreviewPdfActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sharesTheSelectedDocumentsAsPdfFiles() throws Exception {
        makeDocument(taxes, "Receipt", 2);
        makeDocument(taxes, "Bill", 3);
        makeDocument(taxes, "Memo", 1);
        FolderActivity screen = openTaxes(3);

        longTap(row(list(screen), "Receipt"));
        tap(row(list(screen), "Bill"));
        // Receipt and Bill are selected; Memo is not.
        tap(screen.findViewById(R.id.img_share));

        // The send intent is wrapped in a chooser.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        List<String> sent = new ArrayList<>();
        for (Uri uri : send.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM)) {
            sent.add(uri.getLastPathSegment());
        }
        // Sorting avoids depending on the order of the sent URIs.
        Collections.sort(sent);
        assertEquals(Arrays.asList("Bill.pdf", "Receipt.pdf"), sent);
        // Sharing writes each document's PDF with one page per image: three for Bill and two for
        // Receipt.
        assertEquals(3, new PdfReader(taxes + "/Bill/Bill.pdf").getNumberOfPages());
        assertEquals(2, new PdfReader(taxes + "/Receipt/Receipt.pdf").getNumberOfPages());
    }

    @Test
    public void movesTheSelectedDocumentsToAnotherFolderOrOut() throws Exception {
        makeDocument(taxes, "Receipt", 1);
        makeDocument(taxes, "Bill", 1);
        // A top-level Bill already exists, so moving Bill out has to pick another name.
        makeDocument(AppPaths.EzScannerPath, "Bill", 1);
        new File(AppPaths.foldersPath, "Home").mkdirs();
        FolderActivity screen = openTaxes(2);

        moveRow(screen, "Receipt", "Home");
        // Read from the dialog just used: Taxes itself is not offered, and the move-out row comes
        // last.
        List<String> rows = rowTexts(ShadowDialog.getLatestDialog().findViewById(R.id.rcv_folder), R.id.txt_text);
        assertEquals(Arrays.asList("Home", app.getString(R.string.move_out)), rows);
        moveRow(screen, "Bill", app.getString(R.string.move_out));

        assertTrue(new File(AppPaths.foldersPath + "Home/Receipt/.private").isDirectory());
        // The clash is settled with the suffix "(1)".
        assertTrue(new File(AppPaths.EzScannerPath + "Bill(1)/.private").isDirectory());
        // After both moves Taxes is empty on disk and in the list.
        assertEquals(0, new File(taxes).list().length);
        assertEquals(Collections.emptyList(), names(screen, R.id.rcv_file));
    }

    @Test
    public void moveRowsScrolledBackShowTheFolderIconAgain() throws Exception {
        makeDocument(taxes, "Receipt", 1);
        // Twelve folders make the move list long enough to scroll, so its rows are reused.
        for (int i = 0; i < 12; i++) {
            new File(AppPaths.foldersPath, "Folder " + i).mkdirs();
        }
        FolderActivity screen = openTaxes(1);
        longTap(row(list(screen), "Receipt"));
        tap(screen.findViewById(R.id.img_move));
        RecyclerView folders = ShadowDialog.getLatestDialog().findViewById(R.id.rcv_folder);
        waitFor("the folders", () -> folders.getChildCount() > 0);

        // Down to the move-out row at the end, then back up a row at a time: its row is reused.
        folders.scrollToPosition(12);
        idle();
        while (folders.canScrollVertically(-1)) {
            // Scrolls up by one row's height at a time until the top is reached.
            folders.scrollBy(0, -folders.getChildAt(0).getHeight());
            idle();
        }
        assertFalse(rowTexts(folders, R.id.txt_text).contains(app.getString(R.string.move_out)));
        for (View row : rows(folders)) {
            // A row reused from the move-out row must not keep a color filter on the folder icon.
            assertNull(((ImageView) row.findViewById(R.id.img_icon)).getColorFilter());
        }
    }

    @Test
    public void scanMoreOpensTheCameraAndTheGalleryForThisFolder() throws Exception {
        makeDocument(taxes, "Receipt", 1);
        FolderActivity screen = openTaxes(1);

        tap(screen.findViewById(R.id.img_camera));
        ActivityController<MyCameraActivity> camera = started(screen, MyCameraActivity.class);
        // The camera's private folderInfo field, read by reflection, points at Taxes.
        assertEquals(new File(taxes).getAbsolutePath(), target(camera.get(), "folderInfo").getPath());
        // The camera is torn down before the gallery is opened from the same screen.
        camera.pause().stop().destroy();

        tap(screen.findViewById(R.id.img_gallery));
        GalleryActivity gallery = started(screen, GalleryActivity.class).get();
        assertEquals(new File(taxes).getAbsolutePath(), target(gallery, "selectedFolder").getPath());
    }

    // ---- helpers

    /** From the launcher, taps the "Taxes" folder and waits for its documents. */
    private FolderActivity openTaxes(int documents) throws Exception {
        // Each call launches home again and keeps it for later restarts.
        home = launch();
        FolderActivity screen = openFolder("Taxes");
        // Documents load after the screen opens, so the test waits for the expected number of
        // names.
        waitFor("the documents", () -> names(screen, R.id.rcv_file).size() == documents);
        return screen;
    }

    private FolderActivity openFolder(String name) {
        tap(row(home.findViewById(R.id.rcv_folder), name));
        // The controller is kept in shown so a test can tear the screen down later.
        shown = started(home, FolderActivity.class);
        return shown.get();
    }

    private EditText openRenameDialog(FolderActivity screen) {
        tap(popup(screen.findViewById(R.id.ic_more_folder), R.id.btn_rename));
        return ShadowDialog.getLatestDialog().findViewById(R.id.edt_rename);
    }

    /** Selects the document, opens the move dialog and taps the named row. */
    private void moveRow(FolderActivity screen, String document, String folder) throws Exception {
        longTap(row(list(screen), document));
        tap(screen.findViewById(R.id.img_move));
        RecyclerView folders = ShadowDialog.getLatestDialog().findViewById(R.id.rcv_folder);
        waitFor("the folders", () -> folders.getChildCount() > 0);
        // The test waits for the folder rows before tapping the named one.
        tap(row(folders, folder));
    }

    private static FolderInfo target(Activity activity, String field) throws Exception {
        // Looks up a field declared on the activity's own class, which may be private, and casts
        // its value to FolderInfo.
        Field f = activity.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return (FolderInfo) f.get(activity);
    }

    private static RecyclerView list(FolderActivity screen) {
        return screen.findViewById(R.id.rcv_file);
    }
}
