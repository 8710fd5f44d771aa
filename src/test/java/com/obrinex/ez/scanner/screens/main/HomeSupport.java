package com.obrinex.ez.scanner.screens.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.camescanners.pagescanner.camerasacnner.R;
import com.obrinex.ez.scanner.AppTest;

import org.junit.Before;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** What the home screen tests share: the menu, list rows, waiting for background work. */
public abstract class HomeSupport extends AppTest {
    /** FileProvider keeps the storage roots of the first test that shared a file. */
    @Before
    public void forgetSharedRoots() throws Exception {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** A tap, and the main looper run on for a moment after it, past the next frame. */
    protected static void tap(View view) {
        view.performClick();
        frame();
    }

    /** Runs the main looper on for a moment: past the next frames and the list animations. */
    protected static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Taps the menu icon, then the menu row at the given position (0 new folder ... 5 setting). */
    protected void menu(Activity home, int row) {
        tap(home.findViewById(R.id.ic_menu));
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        tap(rows(popup.getContentView().findViewById(R.id.rvCategory)).get(row));
    }

    protected static List<View> rows(View list) {
        RecyclerView recycler = (RecyclerView) list;
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            rows.add(recycler.getChildAt(i));
        }
        return rows;
    }

    protected static View row(Activity home, int listId, int row) {
        return rows(home.findViewById(listId)).get(row);
    }

    /** Runs the main looper until the condition holds (work on other threads posts back to it). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            frame();
        }
        assertTrue("timed out", condition.getAsBoolean());
        frame();
    }
}
