/*
 * Robolectric test for the photo editor that follows the crop screen: each filter is checked on
 * the shown bitmap, then rotation, then that Done saves a new document and opens the PDF-create
 * screen. The reference page is the bitmap in the sticky ScanPageBundle posted when the crop
 * screen's Done is tapped. The shown bitmap is read from the editor's private currentBitmap field
 * by reflection, so results are checked on pixels before anything is saved.
 */
package com.obrinex.ez.scanner.screens.editor.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;

import com.camescanners.pagescanner.camerasacnner.R;
import com.obrinex.ez.scanner.AppPaths;
import com.obrinex.ez.scanner.holder.FolderImages;
import com.obrinex.ez.scanner.holder.ScanPageBundle;
import com.obrinex.ez.scanner.screens.detect.DetectPhotoActivity;
import com.obrinex.ez.scanner.screens.detect.ScanSupport;
import com.obrinex.ez.scanner.screens.document.create.CreatePdf_Activity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;

public class PhotoEditorActivityTest extends ScanSupport {

    @Test
    public void filtersRotateAndDoneSavesANewDocument() throws Exception {
        DetectPhotoActivity crop = openCropScreen();
        crop.findViewById(R.id.btn_done).performClick();
        // The cropped page, taken from the sticky event, is the reference for the original filter
        // and for rotation.
        Bitmap page = EventBus.getDefault().getStickyEvent(ScanPageBundle.class).getBitmap();
        PhotoEditorActivity editor = next(crop, PhotoEditorActivity.class);
        // the default filter (black and white) is applied on arrival
        assertBlackAndWhite(shown(editor));

        tap(editor.findViewById(R.id.btn_filter));
        Dialog filters = ShadowDialog.getLatestDialog();
        tap(filters.findViewById(R.id.rdb_gray_mode));
        Bitmap gray = shown(editor);
        assertEquals("Gray", text(editor, R.id.txt_filter_name));
        // Gray must leave every sampled pixel (every third row and column) with equal red, green
        // and blue, and at least one strictly between 20 and 235, so the result is more than black
        // and white.
        int levels = 0;
        for (int y = 0; y < gray.getHeight(); y += 3) {
            for (int x = 0; x < gray.getWidth(); x += 3) {
                int c = gray.getPixel(x, y);
                assertTrue(Color.red(c) == Color.green(c) && Color.green(c) == Color.blue(c));
                levels |= Color.red(c) > 20 && Color.red(c) < 235 ? 1 : 0;
            }
        }
        assertEquals(1, levels);

        tap(filters.findViewById(R.id.rdb_magic_color));
        Bitmap magic = shown(editor);
        // Half the width and three quarters of the height must be paper, which magic color turns
        // almost pure white.
        int paper = magic.getPixel(page.getWidth() / 2, page.getHeight() * 3 / 4);
        assertTrue(Integer.toHexString(paper), Color.red(paper) > 250 && Color.green(paper) > 250 && Color.blue(paper) > 250);
        // On a 300 × 400 page this samples (65, 65), where red must exceed green by more than 120.
        int red = magic.getPixel(page.getWidth() * 65 / 300, page.getHeight() * 65 / 400);
        assertTrue(Integer.toHexString(red), Color.red(red) - Color.green(red) > 120);

        tap(filters.findViewById(R.id.rdb_bw));
        assertBlackAndWhite(shown(editor));
        tap(filters.findViewById(R.id.rdb_original));
        // Original brings back exactly the cropped bitmap.
        assertTrue(shown(editor).sameAs(page));

        editor.findViewById(R.id.btn_rotate).performClick();
        // Rotation runs behind the lock view; the test waits until that view is no longer visible.
        waitFor("the turned page", () -> editor.findViewById(R.id.lock_view).getVisibility() != View.VISIBLE);
        Bitmap turned = shown(editor);
        assertEquals(page.getHeight(), turned.getWidth());
        // A clockwise quarter turn maps new (X, Y) to old (Y, h − 1 − X), so new (10, 10) comes
        // from old (10, h − 11).
        assertEquals(page.getPixel(10, page.getHeight() - 11), turned.getPixel(10, 10));

        tap(editor.findViewById(R.id.btn_done));
        assertTrue(crop.isFinishing());
        assertTrue(editor.isFinishing());
        // Done starts the PDF-create screen and posts a sticky FolderImages for the new document.
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(CreatePdf_Activity.class.getName(), next.getComponent().getClassName());
        FolderImages doc = EventBus.getDefault().getStickyEvent(FolderImages.class);
        assertTrue(doc.getPath().startsWith(AppPaths.EzScannerPath));
        File saved = new File(doc.getImages().get(0).getPath());
        assertEquals(new File(doc.getPath(), ".private"), saved.getParentFile());
        Bitmap savedPage = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(turned.getWidth(), savedPage.getWidth());
        // The saved page sits in its document's .private folder, next to an original_ twin, and
        // keeps the turned width.
        assertTrue(new File(saved.getParentFile(), "original_" + saved.getName()).isFile());
    }

    private static void assertBlackAndWhite(Bitmap bitmap) {
        boolean black = false;
        // Every second row and column is sampled; each pixel must be pure black or pure white, and
        // at least one must be black.
        for (int y = 0; y < bitmap.getHeight(); y += 2) {
            for (int x = 0; x < bitmap.getWidth(); x += 2) {
                int c = bitmap.getPixel(x, y);
                assertTrue(Integer.toHexString(c), c == Color.BLACK || c == Color.WHITE);
                black |= c == Color.BLACK;
            }
        }
        assertTrue(black);
    }

    /** The page the editor shows (and saves on Done). */
    private static Bitmap shown(PhotoEditorActivity editor) throws Exception {
        // currentBitmap is private, so reflection is used to read it.
        Field field = PhotoEditorActivity.class.getDeclaredField("currentBitmap");
        field.setAccessible(true);
        return (Bitmap) field.get(editor);
    }
}
