/*
 * Static setters through which dependency injection fills the package-private presenter and
 * pageSizeDialog fields of DetectPhotoActivity.
 */
package com.obrinex.ez.scanner.screens.detect;

import com.obrinex.ez.scanner.screens.detect.dialogs.PageSizeDialog;

public final class DetectPhotoActivityInjector {

    public static void setPresenter(DetectPhotoActivity activity, DetectPhotoPresenter presenter) {
        activity.presenter = presenter;
    }

    public static void setPageSizeDialog(DetectPhotoActivity activity, PageSizeDialog pageSizeDialog) {
        activity.pageSizeDialog = pageSizeDialog;
    }
}
