/*
 * Checks when home shows its rating prompt. One test takes the real path: with the stored prompt
 * counter at 1, two gallery pictures are picked, the document is created and done is tapped. It
 * then expects the counter at 2, the prompt shown on home, and submit opening the store page. The
 * other test posts DocumentCreatedEvent 112 times directly, taps later before the 62nd and submit
 * from then on, and expects prompts only at 2, 7, 12 and 62.
 */
package com.obrinex.ez.scanner.screens.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;

import com.camescanners.pagescanner.camerasacnner.R;
import com.obrinex.ez.scanner.RatingDialog;
import com.obrinex.ez.scanner.holder.DocumentCreatedEvent;
import com.obrinex.ez.scanner.prefs.AppPreferences;
import com.obrinex.ez.scanner.screens.document.create.CreatePdf_Activity;
import com.obrinex.ez.scanner.screens.gallery.GalleryActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HomeRateTest extends HomeSupport {

    @Test
    public void asksForARatingWhenTheSecondDocumentIsCreated() throws Exception {
        writeJpeg(new File(cameraFolder(), "a.jpg"), 80);
        writeJpeg(new File(cameraFolder(), "b.jpg"), 160);
        // Starting the counter at 1 makes this first real document count as the second.
        AppPreferences.setRateDialogShowCount(1);
        Activity home = launch();

        GalleryActivity gallery = pickInGallery(home, 0, 1);
        assertTrue(gallery.isFinishing());
        CreatePdf_Activity create = next(gallery, CreatePdf_Activity.class);
        // Done is tapped only after lock_view is gone, that is, once the pages are loaded.
        waitFor("the pages", () -> create.findViewById(R.id.lock_view).getVisibility() == android.view.View.GONE);
        tap(create.findViewById(R.id.btn_done));

        assertEquals(2, AppPreferences.getRateDialogShowCount());
        Dialog prompt = ratingDialogOf(home);
        assertTrue(prompt.isShowing());
        tap(prompt.findViewById(R.id.button_submit));
        // Submit opens the Play Store details URL built from the app's own package name.
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(),
                shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void asksAtTwoSevenAndTwelveDocumentsThenEveryFiftyUntilRated() throws Exception {
        Activity home = launch();
        List<Integer> askedAt = new ArrayList<>();
        for (int count = 1; count <= 112; count++) {
            EventBus.getDefault().post(new DocumentCreatedEvent());
            // Lets the posted event and any dialog it shows run before the prompt is looked for.
            idle();
            Dialog prompt = ratingDialogOf(home);
            if (prompt != null && prompt.isShowing()) {
                askedAt.add(count);
                // Later keeps the prompt schedule going. Submit at 62 marks the app rated, so no
                // prompt comes at 112, although 112 is 62 plus 50.
                tap(prompt.findViewById(count < 62 ? R.id.button_later : R.id.button_submit));
            }
        }
        assertEquals(List.of(2, 7, 12, 62), askedAt);
    }

    private static Dialog ratingDialogOf(Activity home) {
        Dialog latest = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only RatingDialogs whose base context is this home count, which skips prompts shown
            // by other activity instances. The loop keeps the last match, which is the latest
            // shown.
            if (dialog instanceof RatingDialog && ((ContextWrapper) dialog.getContext()).getBaseContext() == home) {
                latest = dialog;
            }
        }
        return latest;
    }
}
