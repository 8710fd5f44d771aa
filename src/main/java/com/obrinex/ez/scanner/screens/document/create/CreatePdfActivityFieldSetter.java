/*
 * Assigns an adapter and a presenter directly into a CreatePdf_Activity's fields, so code outside
 * the activity can supply both.
 */
package com.obrinex.ez.scanner.screens.document.create;

public final class CreatePdfActivityFieldSetter {
    public static void setAdapter(CreatePdf_Activity instance, CreatePdfAdapter adapter) {
        instance.imageAdapter = adapter;
    }

    public static void setPresenter(CreatePdf_Activity instance, CreatePdfPresenter presenter) {
        instance.presenter = presenter;
    }
}
