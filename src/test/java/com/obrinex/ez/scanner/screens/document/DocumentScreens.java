package com.obrinex.ez.scanner.screens.document;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.itextpdf.text.pdf.PdfDictionary;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfReader;
import com.obrinex.ez.scanner.AppPaths;
import com.obrinex.ez.scanner.AppTest;
import com.obrinex.ez.scanner.screens.document.preview.PreviewPdfActivity;

import org.junit.Before;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** What the document screens' tests share: pages told apart by width, the PDF read back. */
public abstract class DocumentScreens extends AppTest {

    /** FileProvider keeps the storage roots it first read for the whole process; each test has its own. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Writes a document under the home screen: one page (and its original_ twin) per width. */
    protected static File makePages(String name, int... widths) throws IOException {
        File pages = new File(AppPaths.EzScannerPath + name, ".private");
        pages.mkdirs();
        for (int i = 0; i < widths.length; i++) {
            writePicture(new File(pages, name.hashCode() + "" + (100 + i) + ".jpg"), widths[i]);
            writePicture(new File(pages, "original_" + name.hashCode() + (100 + i) + ".jpg"), widths[i]);
        }
        return pages.getParentFile();
    }

    protected static void writePicture(File file, int width) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF808080);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** The widths of a document's pages, in page (name) order. */
    protected static List<Integer> pageWidths(File document) {
        File[] files = new File(document, ".private").listFiles((dir, name) -> !name.startsWith("original_"));
        Arrays.sort(files);
        List<Integer> widths = new ArrayList<>();
        for (File file : files) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), options);
            widths.add(options.outWidth);
        }
        return widths;
    }

    /** The width of the picture on each page of a PDF, in page order, read with iText. */
    protected static List<Integer> pdfWidths(InputStream pdf) throws IOException {
        PdfReader reader = new PdfReader(pdf);
        List<Integer> widths = new ArrayList<>();
        for (int page = 1; page <= reader.getNumberOfPages(); page++) {
            PdfDictionary images = reader.getPageN(page).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT);
            for (PdfName key : images.getKeys()) {
                PdfDictionary image = (PdfDictionary) PdfReader.getPdfObject(images.get(key));
                widths.add(image.getAsNumber(PdfName.WIDTH).intValue());
            }
        }
        reader.close();
        return widths;
    }

    protected static List<Integer> pdfWidths(File pdf) throws IOException {
        try (InputStream in = new java.io.FileInputStream(pdf)) {
            return pdfWidths(in);
        }
    }

    /** Runs the main looper until the condition holds (work on other threads included). */
    protected static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    /** Launches the app and taps the document's row on the home screen. */
    protected PreviewPdfActivity openPreview(Activity home, String name) {
        tapRow(find(home.getWindow().getDecorView(), name));
        return next(home, PreviewPdfActivity.class);
    }

    /** Taps the RecyclerView row holding the given view. */
    protected static void tapRow(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** The shown TextView with the given text. */
    protected static TextView find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
