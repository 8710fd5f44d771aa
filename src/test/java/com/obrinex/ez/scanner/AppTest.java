package com.obrinex.ez.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.camescanners.pagescanner.camerasacnner.R;
import com.obrinex.ez.scanner.screens.gallery.GalleryActivity;
import com.obrinex.ez.scanner.utils.PermissionUtils;

import org.greenrobot.eventbus.EventBus;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Starts the app as a user does: its Application, the permissions granted, the launcher activity.
 * Also what the screens' tests share: taps, waiting for background work, list rows, pictures.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Application app;

    @Before
    public void startFresh() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PermissionUtils.PERMISSIONS);
        // Libraries keep process-wide state that a real process start would not carry over:
        // the screens of earlier tests stay registered on the default bus.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Glide.tearDown();
        // ButterKnife ignores taps until the looper runs after a tap: a test may have ended first.
        Field taps = DebouncingOnClickListener.class.getDeclaredField("enabled");
        taps.setAccessible(true);
        taps.set(null, true);
        // FileProvider keeps the storage roots it first read for the whole process; each test has its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Starts the manifest's launcher activity. */
    protected Activity launch() throws ClassNotFoundException {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts the activity that the given one has just started (as Android would). */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        return started(from, type).get();
    }

    /** Starts the activity that the given one has just started, keeping its lifecycle at hand. */
    protected static <T extends Activity> ActivityController<T> started(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper on for the given time of its clock (delayed work included). */
    protected static void idleFor(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** A tap, then the main looper runs (the click guard lets the next tap through). */
    protected static void tap(View view) {
        view.performClick();
        idle();
    }

    /** A long press, then the main looper runs. */
    protected static void longTap(View view) {
        view.performLongClick();
        idle();
    }

    /** What the activity has just handed to the chooser it started (a share, a mail...). */
    protected static Intent chosen(Activity from) {
        return shadowOf(from).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** Runs the main looper until the condition holds (work on other threads posts back to it). */
    protected static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
        }
        fail("timed out waiting for " + what);
    }

    /** The rows that a RecyclerView shows. */
    protected static List<View> rows(View list) {
        RecyclerView recycler = (RecyclerView) list;
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            rows.add(recycler.getChildAt(i));
        }
        return rows;
    }

    protected static View row(Activity activity, int listId, int row) {
        return rows(activity.findViewById(listId)).get(row);
    }

    /** The list row (a RecyclerView's child) under root that shows the given text. */
    protected static View row(View root, String text) {
        for (TextView shown : shownTextViews(root, new ArrayList<>())) {
            if (text.contentEquals(shown.getText())) {
                View row = shown;
                while (!(row.getParent() instanceof RecyclerView)) {
                    row = (View) row.getParent();
                }
                return row;
            }
        }
        throw new AssertionError("no row " + text + " in " + shownTexts(root));
    }

    /** The text of the given TextView in each row of a list, in the list's order. */
    protected static List<String> rowTexts(View list, int textId) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) {
            texts.add(((TextView) row.findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** The names that a list of documents shows, in its order. */
    protected static List<String> names(Activity activity, int listId) {
        return rowTexts(activity.findViewById(listId), R.id.txt_name_file);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the icon that opens a popup, and returns the popup's view with the given id. */
    protected View popup(View icon, int id) {
        tap(icon);
        return shadowOf(app).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** Makes a document: a directory whose ".private" holds the given number of JPEG pages. */
    protected static File makeDocument(String parent, String name, int pages) throws IOException {
        File dir = new File(parent, name);
        File pagesDir = new File(dir, ".private");
        pagesDir.mkdirs();
        for (int i = 1; i <= pages; i++) {
            writeJpeg(new File(pagesDir, "page" + i + ".jpg"), 40 * i);
            writeJpeg(new File(pagesDir, "original_page" + i + ".jpg"), 40 * i);
        }
        return dir;
    }

    protected static void writeJpeg(File file, int gray) throws IOException {
        writeJpeg(file, 60, 80, gray);
    }

    protected static void writeJpeg(File file, int width, int height, int gray) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(Color.rgb(gray, gray, gray));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Where the device's camera keeps its pictures (Robolectric's public DCIM lies elsewhere). */
    protected static File cameraFolder() {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        dir.mkdirs();
        return dir;
    }

    /**
     * Home's gallery button; once the gallery shows as many pictures as are picked, taps them in
     * the given order, then Next. Returns the gallery when it has started the next screen.
     */
    protected GalleryActivity pickInGallery(Activity home, int... order) throws InterruptedException {
        tap(home.findViewById(R.id.img_gallery));
        GalleryActivity gallery = next(home, GalleryActivity.class);
        waitFor("the pictures", () -> rows(gallery.findViewById(R.id.rcv_image)).size() == order.length);
        for (int i : order) {
            tap(rows(gallery.findViewById(R.id.rcv_image)).get(i));
        }
        tap(gallery.findViewById(R.id.btn_next));
        waitFor("the next screen", () -> shadowOf(gallery).peekNextStartedActivity() != null);
        return gallery;
    }

    /** The texts that the screen shows. */
    protected static List<String> shownTexts(Activity activity) {
        return shownTexts(activity.getWindow().getDecorView());
    }

    protected static List<String> shownTexts(View root) {
        List<String> texts = new ArrayList<>();
        for (TextView view : shownTextViews(root, new ArrayList<>())) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    private static List<TextView> shownTextViews(View view, List<TextView> found) {
        if (!view.isShown()) {
            return found;
        }
        if (view instanceof TextView) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                shownTextViews(group.getChildAt(i), found);
            }
        }
        return found;
    }
}
