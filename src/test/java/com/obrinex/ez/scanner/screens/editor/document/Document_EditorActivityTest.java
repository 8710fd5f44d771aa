/*
 * Robolectric tests for the single-page editor reached by opening a document from home and then
 * its first page, using ScanSupport to build a two-page document and to inspect the crop screen.
 * One test rotates, shares and deletes the page and checks the files and the preview's list; the
 * other re-crops the page through the crop and photo editor screens and checks the file that
 * replaces it. openFirstPage stores the document's .private folder and the preview in fields that
 * the tests read afterwards.
 */
package com.obrinex.ez.scanner.screens.editor.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.camescanners.pagescanner.camerasacnner.R;
import com.obrinex.ez.scanner.AppPaths;
import com.obrinex.ez.scanner.screens.detect.DetectPhotoActivity;
import com.obrinex.ez.scanner.screens.detect.ScanSupport;
import com.obrinex.ez.scanner.screens.document.preview.PreviewPdfActivity;
import com.obrinex.ez.scanner.screens.editor.photo.PhotoEditorActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;

public class Document_EditorActivityTest extends ScanSupport {
    private File pages;
    private PreviewPdfActivity preview;

    /** Home → the document → its first page. */
    private ActivityController<Document_EditorActivity> openFirstPage() throws Exception {
        // The pages live in .private as page1.jpg and page2.jpg, each with an original_ twin, as
        // the delete checks show.
        pages = new File(makeDocument(AppPaths.EzScannerPath, "Receipt", 2), ".private");
        Activity home = launch();
        tap(row(home, R.id.rcv_file, 0));
        preview = next(home, PreviewPdfActivity.class);
        tap(row(preview, R.id.rcv_image, 0));
        // A controller is returned instead of the activity, so the re-crop test can pause, stop
        // and restart the editor.
        return started(preview, Document_EditorActivity.class);
    }

    @Test
    public void rotatesSharesAndDeletesThePage() throws Exception {
        Document_EditorActivity editor = openFirstPage().get();
        File page1 = new File(pages, "page1.jpg");

        tap(editor.findViewById(R.id.btn_rotate));
        Bitmap turned = BitmapFactory.decodeFile(page1.getPath());
        // Page 1 is 60 × 80; rotating writes it back to the same file as 80 × 60.
        assertEquals(80, turned.getWidth());
        assertEquals(60, turned.getHeight());

        menu(editor, R.id.btn_share);
        Intent send = chosen(editor);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The URI comes from the provider whose authority is the package name plus ".provider".
        assertEquals(app.getPackageName() + ".provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/page1.jpg"));

        menu(editor, R.id.btn_delete);
        idle();
        assertFalse(page1.exists());
        // Deleting a page also removes its original_ twin, while page2 stays.
        assertFalse(new File(pages, "original_page1.jpg").exists());
        assertTrue(new File(pages, "page2.jpg").exists());
        assertTrue(editor.isFinishing());
        RecyclerView images = preview.findViewById(R.id.rcv_image);
        // Closing the editor leaves the preview with one page in its adapter.
        assertEquals(1, images.getAdapter().getItemCount());
    }

    @Test
    public void reCropReplacesThePageAndReturnsToThePreview() throws Exception {
        ActivityController<Document_EditorActivity> editor = openFirstPage();
        editor.get().findViewById(R.id.btn_crop).performClick();
        // The editor is paused and stopped, as it would be while the crop screen covers it.
        editor.pause().stop();
        DetectPhotoActivity crop = cropScreen(next(editor.get(), DetectPhotoActivity.class));
        // the crop screen holds that page: 60 × 80, gray 40
        Bitmap picture = picture(crop);
        // The 3:4 shape is checked as a cross product within 80, which allows the crop screen to
        // scale the picture; for 60 × 80 both sides are 4800.
        assertEquals(60 * picture.getHeight(), 80 * picture.getWidth(), 80);
        assertEquals(40, Color.red(picture.getPixel(5, 5)), 3);
        // a plain page has no page outline in it: the whole picture is taken
        int w = picture.getWidth();
        int h = picture.getHeight();
        // The corners are compared in their printed form, clockwise from the top-left: (0,0),
        // (w,0), (w,h), (0,h).
        assertEquals("[{0.0, 0.0}, {" + w + ".0, 0.0}, {" + w + ".0, " + h + ".0}, {0.0, " + h + ".0}]", corners(crop));

        crop.findViewById(R.id.btn_done).performClick();
        PhotoEditorActivity photo = next(crop, PhotoEditorActivity.class);
        tap(photo.findViewById(R.id.btn_done));
        assertTrue(photo.isFinishing());
        // Done on the photo editor closes both the photo editor and the crop screen.
        assertTrue(crop.isFinishing());
        // the default filter (black and white) turned the plain gray page white
        Bitmap replaced = BitmapFactory.decodeFile(new File(pages, "page1.jpg").getPath());
        // (30, 40) is the centre of the 60 × 80 page.
        assertTrue(Color.red(replaced.getPixel(30, 40)) > 240);
        // Back in front after the re-crop, the editor finishes, which returns to the preview.
        editor.restart();
        idle();
        assertTrue(editor.get().isFinishing());
    }

    private static void menu(Activity editor, int item) {
        editor.findViewById(R.id.btn_option).performClick();
        // The popup's listener is called directly with the menu item, instead of tapping a menu
        // view.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }
}
