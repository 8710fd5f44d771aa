package com.obrinex.ez.scanner.screens.document;

import android.app.Activity;
import android.graphics.BitmapFactory;

import com.camescanners.pagescanner.camerasacnner.R;
import com.itextpdf.text.pdf.PdfDictionary;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfReader;
import com.obrinex.ez.scanner.AppPaths;
import com.obrinex.ez.scanner.AppTest;
import com.obrinex.ez.scanner.screens.document.preview.PreviewPdfActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** What the document screens' tests share: pages told apart by width, the PDF read back. */
public abstract class DocumentScreens extends AppTest {

    /** Writes a document under the home screen: one page (and its original_ twin) per width. */
    protected static File makePages(String name, int... widths) throws IOException {
        File pages = new File(AppPaths.EzScannerPath + name, ".private");
        pages.mkdirs();
        for (int i = 0; i < widths.length; i++) {
            writeJpeg(new File(pages, name.hashCode() + "" + (100 + i) + ".jpg"), widths[i], 90, 128);
            writeJpeg(new File(pages, "original_" + name.hashCode() + (100 + i) + ".jpg"), widths[i], 90, 128);
        }
        return pages.getParentFile();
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
        try (InputStream in = new FileInputStream(pdf)) {
            return pdfWidths(in);
        }
    }

    /** Taps the document's row on the home screen. */
    protected PreviewPdfActivity openPreview(Activity home, String name) {
        tap(row(home.findViewById(R.id.rcv_file), name));
        return next(home, PreviewPdfActivity.class);
    }
}
