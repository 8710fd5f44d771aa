/*
 * Tests the home screen's search panel under Robolectric. Each test makes documents on disk,
 * launches home, opens the panel with the search button and types queries into the SearchView,
 * then waits for the debounced results to reach the expected count. One test covers matching
 * across folders, opening a result and the reload on return. The other covers selecting, sharing
 * and deleting results, and closing the panel.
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

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.camescanners.pagescanner.camerasacnner.R;
import com.obrinex.ez.scanner.AppPaths;
import com.obrinex.ez.scanner.prefs.AppPreferences;
import com.obrinex.ez.scanner.screens.document.preview.PreviewPdfActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

public class HomeSearchTest extends HomeSupport {

    @Test
    public void findsDocumentsByNameAndOpensAResult() throws Exception {
        makeDocument(AppPaths.EzScannerPath, "Receipt May", 1);
        makeDocument(AppPaths.EzScannerPath, "Memo", 1);
        // A document inside the Taxes folder, so the search is expected to reach folders as well
        // as the top level.
        makeDocument(AppPaths.foldersPath + "Taxes", "Tax receipt", 1);
        Activity home = launch();

        tap(home.findViewById(R.id.search_button));
        // Before any query, the panel lists all three documents, including the one in Taxes.
        assertEquals(3, results(home).size());
        // The upper-case query still matches "Receipt May" and "Tax receipt" but not "Memo", so
        // matching ignores case.
        search(home, "RECEIPT", 2);
        assertTrue(results(home).containsAll(List.of("Receipt May", "Tax receipt")));

        tap(row(home, R.id.rcv_search_document, 0));
        // Row order is not asserted, so the test reads the name shown at row 0 and checks that the
        // preview shows that same name.
        String opened = results(home).get(0);
        assertTrue(shownTexts(next(home, PreviewPdfActivity.class)).contains(opened));

        // Back from the preview: home reloads, and the rebuilt results still match the box.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(home);
        // The two waits must come in this order: the reload first shows all three documents, and
        // then the query still in the box filters them back down to two.
        waitFor("the rebuilt results", () -> results(home).size() == 3);
        waitFor("the results of the box's query", () -> results(home).size() == 2);
    }

    @Test
    public void sharesAndDeletesSelectedResultsThenClosesBackToHome() throws Exception {
        // Grid view is switched on so that selection and recycling are checked on the grid layout.
        AppPreferences.getInstance(app).setGridView(true);
        File may = makeDocument(AppPaths.EzScannerPath, "Receipt May", 1);
        File june = makeDocument(AppPaths.EzScannerPath, "Receipt June", 2);
        makeDocument(AppPaths.EzScannerPath, "Memo", 1);
        makeDocument(AppPaths.EzScannerPath, "Tax", 1);
        Activity home = launch();
        tap(home.findViewById(R.id.search_button));
        search(home, "receipt", 2);

        // A long tap starts selection with the first result, and the plain tap that follows adds
        // the second, which gives the count of 2.
        longTap(row(home, R.id.rcv_search_document, 0));
        tap(row(home, R.id.rcv_search_document, 1));
        assertEquals("2", text(home, R.id.txt_number_select));
        // The move action is hidden while selecting search results, unlike the home list's
        // selection bar.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.img_move).getVisibility());
        tap(home.findViewById(R.id.img_share));
        Intent send = chosen(home);
        List<Uri> streams = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, streams.size());
        // Sharing leaves each document's PDF in place inside its directory.
        assertTrue(new File(may, "Receipt May.pdf").isFile() && new File(june, "Receipt June.pdf").isFile());

        tap(home.findViewById(R.id.img_delete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok));
        // After the delete is confirmed, both document directories are gone.
        assertFalse(may.exists() || june.exists());
        // With both receipts deleted, "e" matches only Memo, because Tax has no e.
        search(home, "e", 1);
        assertEquals(List.of("Memo"), results(home));
        // Memo's cell, on a holder that showed a selected result, is not dimmed.
        View left = row(home, R.id.rcv_search_document, 0);
        assertEquals(View.INVISIBLE, left.findViewById(R.id.overlay_view).getVisibility());
        assertNull(left.findViewById(R.id.layout_item).getBackground());

        tap(home.findViewById(R.id.img_back));
        // Back closes the search panel and brings back the home list and the menu icon.
        assertEquals(View.GONE, home.findViewById(R.id.layout_search).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.list_document).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ic_menu).getVisibility());
        List<String> texts = shownTexts(home);
        assertTrue(texts.contains("Memo"));
        assertFalse(texts.contains("Receipt May"));
        // The emptied query's debounced results (Memo and Tax) come through before the test ends.
        waitFor("the emptied query", () -> ((RecyclerView) home.findViewById(R.id.rcv_search_document)).getAdapter().getItemCount() == 2);
    }

    /** Types the query and waits for the debounced search to show the given number of results. */
    private static void search(Activity home, String query, int count) throws InterruptedException {
        ((SearchView) home.findViewById(R.id.searchView)).setQuery(query, false);
        // setQuery is called with submit false, so results only come from the text-change path,
        // which is why the helper polls instead of reading them at once.
        waitFor("the results", () -> results(home).size() == count);
    }

    private static List<String> results(Activity home) {
        // Names shown in the search results list, in row order.
        return names(home, R.id.rcv_search_document);
    }
}
