/*
 * Receives DocumentExporter's result: the output path, or the error text.
 */
package com.obrinex.ez.scanner.screens.document.preview.pdf;

public interface ExportListener {
    void onExportCompleted(String outPath);
    void onExportFailed(String msg);
}
