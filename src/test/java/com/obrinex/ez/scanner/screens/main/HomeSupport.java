package com.obrinex.ez.scanner.screens.main;

import android.app.Activity;

import com.camescanners.pagescanner.camerasacnner.R;
import com.obrinex.ez.scanner.AppTest;

/** What the home screen tests share: its menu. */
public abstract class HomeSupport extends AppTest {
    /** Taps the menu icon, then the menu row at the given position (0 new folder ... 5 setting). */
    protected void menu(Activity home, int row) {
        tap(rows(popup(home.findViewById(R.id.ic_menu), R.id.rvCategory)).get(row));
    }
}
