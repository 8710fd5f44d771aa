/*
 * Tests the settings screen, reached through home menu row 5. One test picks a default page size
 * and a default filter in the settings dialogs, then imports a camera image and checks that the
 * crop screen and the photo editor start with those choices. The other test taps share, rate and
 * feedback and checks the intents that each one sends out.
 */
package com.obrinex.ez.scanner.screens.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.camescanners.pagescanner.camerasacnner.R;
import com.obrinex.ez.scanner.screens.detect.DetectPhotoActivity;
import com.obrinex.ez.scanner.screens.editor.photo.PhotoEditorActivity;
import com.obrinex.ez.scanner.screens.main.HomeSupport;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

public class MySettingActivityTest extends HomeSupport {

    @Test
    public void theDefaultsChosenAreWhatTheCropAndEditorScreensStartWith() throws Exception {
        // A JPEG in the camera folder gives the gallery an image to pick later in the test.
        writeJpeg(new File(cameraFolder(), "a.jpg"), 200);
        Activity home = launch();
        menu(home, 5);
        MySettingActivity setting = next(home, MySettingActivity.class);

        // Choice 3 in the size list is Letter and choice 2 in the filter list is Gray, as the next
        // two asserts confirm.
        choose(setting, R.id.layout_default_size, 3);
        choose(setting, R.id.layout_default_filter, 2);
        assertEquals("Letter", text(setting, R.id.txt_default_size));
        assertEquals("Gray", text(setting, R.id.txt_default_filter));
        tap(setting.findViewById(R.id.btn_back));
        // Back is expected to finish the settings screen.
        assertTrue(setting.isFinishing());

        // Picking the first gallery image opens the crop screen, which should show the default
        // size chosen above.
        DetectPhotoActivity crop = next(pickInGallery(home, 0), DetectPhotoActivity.class);
        assertEquals("Letter", text(crop, R.id.txt_page_size_name));

        // Done is tapped again on each poll until the crop screen has queued its next activity, so
        // the wait does not depend on how long the crop screen takes to be ready for the tap.
        waitFor("the editor", () -> {
            tap(crop.findViewById(R.id.btn_done));
            return shadowOf(crop).peekNextStartedActivity() != null;
        });
        PhotoEditorActivity editor = next(crop, PhotoEditorActivity.class);
        assertEquals("Gray", text(editor, R.id.txt_filter_name));
    }

    @Test
    public void sharesRatesAndSendsFeedback() throws Exception {
        Activity home = launch();
        menu(home, 5);
        MySettingActivity setting = next(home, MySettingActivity.class);

        tap(setting.findViewById(R.id.txt_share_app));
        Intent share = chosen(setting);
        // The shared text ends with the store query for this package's id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + app.getPackageName()));
        tap(setting.findViewById(R.id.txt_rate_app));
        // Rate opens the Play Store details page for this package.
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), shadowOf(setting).getNextStartedActivity().getDataString());
        tap(setting.findViewById(R.id.txt_feedback));
        Intent mail = chosen(setting);
        // Feedback goes out as a chooser wrapping a mailto: intent.
        assertEquals("mailto:", mail.getDataString());
    }

    /** Taps the row, then the choice at the given position in the list it shows. */
    private static void choose(Activity setting, int row, int position) {
        tap(setting.findViewById(row));
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The click passes the row's view from the dialog's adapter, with the position also used
        // as the item id, as a real tap on that row would.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // Idling lets the dialog's click handler run and update the screen before the caller reads
        // the text.
        idle();
    }
}
