package com.obrinex.ez.scanner.screens.document.preview.f;

import c.e.b.h0;
import c.e.b.k;
import c.e.b.k0;
import c.e.b.s;
import c.e.b.z0.e4;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Builds one output file from the image files directly inside inputDir, with one image per page,
 * and can then delete the source images.
 */
public class DocumentExporter {
    public String inputDir;
    public String outputPath;
    public String header;
    public String footer;
    public boolean deleteSourceImages = false;
    public ExportListener listener;
    private String[] imageExtensions = new String[]{".jpg", ".png", ".jpeg"};
    public int pageSizeType = 1;
    public boolean showPageNumber = false;

    /**
     * Maps pageSizeType 0 to 4 to a page size; any other value falls back to the same size as type
     * 1.
     */
    private k0 getPageSize() {
        k0 pageSize = h0.d;
        switch (pageSizeType) {
            case 0:
                pageSize = h0.c;
                break;
            case 1:
                pageSize = h0.d;
                break;
            case 2:
                pageSize = h0.e;
                break;
            case 3:
                pageSize = h0.a;
                break;
            case 4:
                pageSize = h0.b;
                break;
        }
        return pageSize;
    }

    public DocumentExporter() {

    }

    public void export() {
        try {

            k0 pageSize = getPageSize();
            // Only type 4 also applies R() to its base size, and the result is used both for the
            // document and for the overlay.
            if (pageSizeType == 4) {
                pageSize = pageSize.R();
            }

            k document = new k(pageSize);
            e4 writer = e4.h0(document, new FileOutputStream(this.outputPath));
            PdfTextOverlay textOverlay = new PdfTextOverlay();
            textOverlay.setPage(pageSize);
            textOverlay.setHeaderText(header);
            textOverlay.setFooterText(footer);
            textOverlay.setShowPageNumber(showPageNumber);

            writer.K0(textOverlay);
            document.b();

            File dir = new File(this.inputDir);
            File[] imageFiles = dir.listFiles();
            // Page order is whatever order listFiles() returns, which java.io.File does not
            // guarantee; a missing inputDir gives null here and ends in onError.
            for (File f : imageFiles) {
                if (!f.isDirectory()) {
                    String filename = f.getName();
                    // The extension match is case-sensitive, so names ending in ".JPG" or ".PNG"
                    // are not added.
                    if (filename.endsWith(imageExtensions[0])
                            || filename.endsWith(imageExtensions[1])
                            || filename.endsWith(imageExtensions[2])) {

                        // Files whose names contain "original_" are never added as pages.
                        if (!filename.contains("original_")) {
                            document.c();
                            String pathOfImage = f.getAbsolutePath();
                            s images = s.v0(pathOfImage);
                            images.c1(pageSize.M(), pageSize.D());
                            // Centres the image using half the leftover space on each axis; for
                            // example, a page M() of 600 and an image C0() of 400 give x = 100.
                            images.e1((pageSize.M() - images.C0()) / 2, (pageSize.D() - images.B0()) / 2);
                            images.g1(1);
                            document.a(images);
                        }
                    }
                }
            }

            document.close();

            // Deletion matches on extension only, so "original_" files are deleted as well.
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

            listener.onSuccess(outputPath);
        } catch (Exception e) {
            // Any failure, including an unwritable outputPath, is passed on as e.toString();
            // without a listener it goes unreported.
            if (listener != null) {
                listener.onError(e.toString());
            }
        }
    }

    /**
     * Fields that have no setter here keep their defaults unless they are set on the public
     * fields.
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
         * Runs the whole export on the calling thread.
         */
        public void export() {
            exporter.export();
        }
    }

}
