package com.obrinex.ez.scanner.prefs;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {
    private AppPreferences preferences;

    @Before
    public void setUp() {
        preferences = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void defaultsComeFromResourcesAndChoicesAreKept() {
        assertEquals("A4 (210 x 297 mm)", preferences.getPageSize());
        assertEquals("B&W", preferences.getProcess());
        assertEquals(1, preferences.getPageSizeMode());
        assertEquals(-1, preferences.getPageSizeModeCache());

        preferences.setPageSize("Letter");
        preferences.setPageSizeMode(3);
        assertEquals("Letter", preferences.getPageSize());
        assertEquals(3, preferences.getPageSizeMode());
    }
}
