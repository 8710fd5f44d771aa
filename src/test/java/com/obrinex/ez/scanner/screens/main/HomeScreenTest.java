/*
 * Covers home's listing and navigation. Documents and folders made on disk appear in the list and
 * open the preview and folder screens. Menu items 1 and 2 switch between grid and list, and the
 * dialog from menu item 3 sorts by name or by date; both choices survive a fresh launch. Back
 * leaves the selection first, then search, then asks to exit. When connected it asks with the
 * app's own dialog, and offline with a MaterialDialog.
 */
package com.obrinex.ez.scanner.screens.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.camescanners.pagescanner.camerasacnner.R;
import com.obrinex.ez.scanner.AppPaths;
import com.obrinex.ez.scanner.screens.document.preview.PreviewPdfActivity;
import com.obrinex.ez.scanner.screens.folder.FolderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class HomeScreenTest extends HomeSupport {

    @Test
    public void listsAndOpensADocumentAndAFolder() throws Exception {
        makeDocument(AppPaths.EzScannerPath, "Receipt", 1);
        makeDocument(AppPaths.foldersPath + "Taxes", "Form", 1);
        Activity home = launch();
        assertTrue(shownTexts(home).containsAll(List.of("Receipt", "Taxes")));

        tap(row(home, R.id.rcv_file, 0));
        assertTrue(shownTexts(next(home, PreviewPdfActivity.class)).contains("Receipt"));

        tap(row(home, R.id.rcv_folder, 0));
        assertTrue(shownTexts(next(home, FolderActivity.class)).contains("Taxes"));
    }

    @Test
    public void gridOrListIsKeptForTheNextStart() throws Exception {
        makeDocument(AppPaths.EzScannerPath, "Receipt", 1);
        Activity home = launch();
        assertFalse(isGrid(home));

        menu(home, 2);
        // Choosing list while already in list mode only shows a toast.
        assertEquals("Already ListView", ShadowToast.getTextOfLatestToast());
        menu(home, 1);
        assertTrue(isGrid(home));
        // A fresh launch reads the grid choice back.
        assertTrue(isGrid(launch()));

        menu(home, 2);
        // Switching back on the first instance is stored too, as the next launch shows.
        assertFalse(isGrid(launch()));
    }

    @Test
    public void sortsByDateOrByNameAndKeepsTheChoice() throws Exception {
        long now = System.currentTimeMillis();
        // Modification times a second apart. The default order, newest first, is gamma, Alpha,
        // beta.
        makeDocument(AppPaths.EzScannerPath, "beta", 1).setLastModified(now - 3000);
        makeDocument(AppPaths.EzScannerPath, "Alpha", 1).setLastModified(now - 2000);
        makeDocument(AppPaths.EzScannerPath, "gamma", 1).setLastModified(now - 1000);
        Activity home = launch();
        assertEquals(List.of("gamma", "Alpha", "beta"), names(home, R.id.rcv_file));

        menu(home, 3);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.layout_title));
        assertEquals(List.of("Alpha", "beta", "gamma"), names(home, R.id.rcv_file));
        Activity again = launch();
        assertEquals(List.of("Alpha", "beta", "gamma"), names(again, R.id.rcv_file));

        menu(again, 3);
        // Choosing date restores the newest-first order on the relaunched instance.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.layout_date_create));
        assertEquals(List.of("gamma", "Alpha", "beta"), names(again, R.id.rcv_file));
    }

    @Test
    public void backLeavesSelectionThenSearchThenAsksToExit() throws Exception {
        makeDocument(AppPaths.EzScannerPath, "Receipt", 1);
        Activity home = launch();
        View select = home.findViewById(R.id.layout_select);

        // A long press enters selection mode and shows the selection bar.
        row(home, R.id.rcv_file, 0).performLongClick();
        assertEquals(View.VISIBLE, select.getVisibility());
        home.onBackPressed();
        // The first back hides the selection bar as INVISIBLE, not GONE, and stays on home.
        assertEquals(View.INVISIBLE, select.getVisibility());

        tap(home.findViewById(R.id.search_button));
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_search).getVisibility());
        // A one-element array lets the observer below set the flag from inside the anonymous
        // class.
        boolean[] searched = {false};
        ((RecyclerView) home.findViewById(R.id.rcv_search_document)).getAdapter().registerAdapterDataObserver(
                new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        searched[0] = true;
                    }
                });
        home.onBackPressed();
        assertEquals(View.GONE, home.findViewById(R.id.layout_search).getVisibility());
        // Leaving search brings the document list back.
        assertEquals(View.VISIBLE, home.findViewById(R.id.list_document).getVisibility());
        // The emptied query's debounced results come through before the test ends.
        waitFor("the emptied query", () -> searched[0]);

        // Connected (Robolectric's default network): the exit dialog.
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // No closes the dialog and keeps home open.
        tap(exit.findViewById(R.id.llNo));
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        // The same dialog object is tapped after the second back, so home reuses one exit dialog.
        tap(exit.findViewById(R.id.llYes));
        assertTrue(home.isFinishing());
    }

    @Test
    public void offlineBackAsksWithThePlainConfirm() throws Exception {
        // With no active network, home takes the offline path and confirms exit with a
        // MaterialDialog.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity home = launch();

        home.onBackPressed();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        tap(confirm.getActionButton(DialogAction.NEGATIVE));
        assertFalse(home.isFinishing());
        home.onBackPressed();
        // The positive action finishes home.
        tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        assertTrue(home.isFinishing());
    }

    private static boolean isGrid(Activity home) {
        // The layout mode is read from the RecyclerView's layout manager type: grid when it is a
        // GridLayoutManager.
        return ((RecyclerView) home.findViewById(R.id.rcv_file)).getLayoutManager() instanceof GridLayoutManager;
    }
}
