package com.obrinex.ez.scanner.screens.main;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.obrinex.ez.scanner.AppPaths;
import com.obrinex.ez.scanner.AppTest;

import org.junit.Test;

import java.io.File;
import java.util.List;

public class HomeListTest extends AppTest {

    @Test
    public void listsTheDocumentsAndFoldersInStorage() throws Exception {
        makeDocument(AppPaths.EzScannerPath, "Receipt", 2);
        new File(AppPaths.foldersPath, "Taxes").mkdirs();

        Activity home = launch();

        List<String> texts = shownTexts(home);
        assertTrue(texts.toString(), texts.contains("Receipt"));
        assertTrue(texts.toString(), texts.contains("Taxes"));
    }
}
