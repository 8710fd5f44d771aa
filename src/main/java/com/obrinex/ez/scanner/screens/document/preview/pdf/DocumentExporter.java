/*
 * Builds a PDF from the image files of one directory, one image per page, scaled and centred on a
 * chosen page size. Settings live in public fields, usually filled through ExporterBuilder. export
 * opens an iText Document bound to a PdfWriter on outputPath and attaches a PdfTextOverlay, so
 * each finished page gets header, footer or page-number text, then adds the sorted images. After a
 * successful close it can delete the source images, and it reports the output path to the
 * ExportListener; on any exception it reports the error text instead.
 */
package com.obrinex.ez.scanner.screens.document.preview.pdf;

import com.itextpdf.text.PageSize;
import com.itextpdf.text.Document;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.Image;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class DocumentExporter {
    /**
     * Read with listFiles, so only direct children count; directories among them are skipped in
     * both passes.
     */
    public String inputDir;
    public String outputPath;
    public String header;
    public String footer;
    /**
     * Default false; when true, the image files are removed only after the PDF has been closed.
     */
    public boolean deleteSourceImages = false;
    public ExportListener listener;
    /**
     * Matched with endsWith, which is case-sensitive: "scan.JPG" is neither exported nor deleted.
     */
    private String[] imageExtensions = new String[]{".jpg", ".png", ".jpeg"};
    /**
     * Index into getPageSize: 0 A3, 1 A4 (the default), 2 A5, 3 LETTER, 4 POSTCARD.
     */
    public int pageSizeType = 1;
    /**
     * Passed to the overlay, where the page number takes the footer's place rather than appearing
     * beside it.
     */
    public boolean showPageNumber = false;

    /**
     * Starts from A4, so any index outside 0 to 4, for example 7 or -1, still yields an A4 page.
     */
    private Rectangle getPageSize() {
        Rectangle pageSize = PageSize.A4;
        switch (pageSizeType) {
            case 0:
                pageSize = PageSize.A3;
                break;
            case 1:
                pageSize = PageSize.A4;
                break;
            case 2:
                pageSize = PageSize.A5;
                break;
            case 3:
                pageSize = PageSize.LETTER;
                break;
            case 4:
                pageSize = PageSize.POSTCARD;
                break;
        }
        return pageSize;
    }

    public DocumentExporter() {

    }

    public void export() {
        FileOutputStream output = null;
        try {

            Rectangle pageSize = getPageSize();
            // Only type 4 also applies rotate() to its base size, and the result is used both for the
            // document and for the overlay.
            if (pageSizeType == 4) {
                pageSize = pageSize.rotate();
            }

            // The writer is attached and the page event registered before open, so every page, the
            // first included, is written to outputPath and passes through onEndPage.
            Document document = new Document(pageSize);
            output = new FileOutputStream(this.outputPath);
            PdfWriter writer = PdfWriter.getInstance(document, output);
            PdfTextOverlay textOverlay = new PdfTextOverlay();
            textOverlay.setPage(pageSize);
            textOverlay.setHeaderText(header);
            textOverlay.setFooterText(footer);
            textOverlay.setShowPageNumber(showPageNumber);

            writer.setPageEvent(textOverlay);
            document.open();

            File dir = new File(this.inputDir);
            File[] imageFiles = dir.listFiles();
            // Pages follow the file names' order, as the preview lists them; a missing inputDir
            // gives null here and ends in onExportFailed.
            Arrays.sort(imageFiles);
            for (File f : imageFiles) {
                if (!f.isDirectory()) {
                    String filename = f.getName();
                    if (filename.endsWith(imageExtensions[0])
                            || filename.endsWith(imageExtensions[1])
                            || filename.endsWith(imageExtensions[2])) {

                        // A name containing "original_" anywhere, such as "p1_original_.jpg", is
                        // skipped, so only images without that marker become pages.
                        if (!filename.contains("original_")) {
                            // Called before each image, so each accepted file gets its own page;
                            // iText does not add a page while the current one is still empty, so
                            // the first image lands on page one.
                            document.newPage();
                            String pathOfImage = f.getAbsolutePath();
                            Image image = Image.getInstance(pathOfImage);
                            // Keeps the aspect ratio while fitting the whole page, so a large
                            // image can sit under the header and footer text drawn at the end of
                            // the page.
                            image.scaleToFit(pageSize.getWidth(), pageSize.getHeight());
                            // Centres the image using half the leftover space on each axis; for
                            // example, a page width of 600 and an image scaled width of 400 give x = 100.
                            image.setAbsolutePosition((pageSize.getWidth() - image.getScaledWidth()) / 2, (pageSize.getHeight() - image.getScaledHeight()) / 2);
                            image.setAlignment(Image.ALIGN_CENTER);
                            document.add(image);
                        }
                    }
                }
            }

            document.close();

            // The test checks the extension alone, so "original_" files that were never exported
            // are deleted too.
            if (deleteSourceImages) {
                for (File f : imageFiles) {
                    if (!f.isDirectory()) {
                        String filename = f.getName();
                        if (filename.endsWith(imageExtensions[0])
                                || filename.endsWith(imageExtensions[1])
                                || filename.endsWith(imageExtensions[2])) {
                            f.delete();
                        }
                    }
                }
            }

            if (listener != null) {
                listener.onExportCompleted(outputPath);
            }
        } catch (Exception e) {
            // Any failure, including an unwritable outputPath, is passed on as e.toString();
            // without a listener it goes unreported. The output file is closed, as document.close()
            // would have done.
            if (output != null) {
                try {
                    output.close();
                } catch (IOException ignored) {
                }
            }
            if (listener != null) {
                listener.onExportFailed(e.toString());
            }
        }
    }

    /**
     * Each setter writes straight into one DocumentExporter and returns the builder for chaining;
     * on this path footer, showPageNumber and deleteSourceImages keep their field defaults.
     */
    public static class ExporterBuilder {

        private DocumentExporter exporter;

        public ExporterBuilder() {
            exporter = new DocumentExporter();
        }

        public ExporterBuilder setInputDir(String inputDir) {
            exporter.inputDir = inputDir;
            return this;
        }

        public ExporterBuilder setOutputPath(String outputPath) {
            exporter.outputPath = outputPath;
            return this;
        }

        public ExporterBuilder setPageSizeType(int type) {
            exporter.pageSizeType = type;
            return this;
        }

        public ExporterBuilder setHeader(String header) {
            exporter.header = header;
            return this;
        }

        public ExporterBuilder setListener(ExportListener listener) {
            exporter.listener = listener;
            return this;
        }

        /**
         * Takes the place of a build step: it runs the export at once on the calling thread, and
         * the outcome arrives only through the listener.
         */
        public void export() {
            exporter.export();
        }
    }

}
