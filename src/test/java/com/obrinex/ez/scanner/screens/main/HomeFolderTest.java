package com.obrinex.ez.scanner.screens.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.camescanners.pagescanner.camerasacnner.R;
import com.obrinex.ez.scanner.AppPaths;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class HomeFolderTest extends HomeSupport {

    @Test
    public void createsAFolderThatTheListShows() throws Exception {
        Activity home = launch();

        createFolder(home, "Taxes");

        assertTrue(new File(AppPaths.foldersPath, "Taxes").isDirectory());
        assertTrue(shownTexts(home).contains("Taxes"));
    }

    @Test
    public void refusesAnEmptyNameALeadingSpaceAndATakenName() throws Exception {
        new File(AppPaths.foldersPath, "Taxes").mkdirs();
        Activity home = launch();

        assertEquals("", createFolder(home, ""));
        assertEquals(app.getString(R.string.folder_name_empty), ShadowToast.getTextOfLatestToast());
        createFolder(home, " Bills");
        assertEquals(app.getString(R.string.folder_name_start_with_space), ShadowToast.getTextOfLatestToast());
        createFolder(home, "Taxes");
        assertEquals(app.getString(R.string.folder_exist), ShadowToast.getTextOfLatestToast());
        // A character a folder name can't have is dropped as it is typed.
        assertEquals("", createFolder(home, "/"));
        // A pasted name keeps its other characters.
        assertEquals("Taxes", createFolder(home, "Ta/x.es"));
        assertEquals(app.getString(R.string.folder_exist), ShadowToast.getTextOfLatestToast());

        assertEquals(1, new File(AppPaths.foldersPath).list().length);
    }

    /** Menu New folder, type the name, OK; returns the name the field held. */
    private String createFolder(Activity home, String name) {
        menu(home, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText field = dialog.findViewById(R.id.edt_new_folder_name);
        // The default name is offered whole, dots and all; only what is typed is filtered.
        assertTrue(field.getText().toString().matches("Doc \\d{4}-\\d\\d-\\d\\d \\d\\d\\.\\d\\d\\.\\d\\d"));
        field.setText(name);
        String typed = field.getText().toString();
        tap(dialog.findViewById(R.id.btn_ok));
        assertFalse(dialog.isShowing());
        return typed;
    }
}
