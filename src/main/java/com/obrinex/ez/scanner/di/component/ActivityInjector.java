/*
 * Declares the injection entry points for the app's screen activities, with one method per
 * activity type, each taking the activity instance whose dependencies are to be filled in. An
 * AppComponent hands out this injector from createActivityInjector, given an ActivityModule.
 * Callers obtain it there, then call the method that matches their own activity.
 */
package com.obrinex.ez.scanner.di.component;

import com.obrinex.ez.scanner.screens.camera.MyCameraActivity;
import com.obrinex.ez.scanner.screens.detect.DetectPhotoActivity;
import com.obrinex.ez.scanner.screens.document.create.CreatePdf_Activity;
import com.obrinex.ez.scanner.screens.document.preview.PreviewPdfActivity;
import com.obrinex.ez.scanner.screens.editor.document.Document_EditorActivity;
import com.obrinex.ez.scanner.screens.editor.photo.PhotoEditorActivity;
import com.obrinex.ez.scanner.screens.folder.FolderActivity;
import com.obrinex.ez.scanner.screens.gallery.GalleryActivity;
import com.obrinex.ez.scanner.screens.main.HomeActivity;
import com.obrinex.ez.scanner.screens.setting.MySettingActivity;

/**
 * Each method takes a concrete activity type, so a screen can be injected only through the method
 * named for its own class.
 */
public interface ActivityInjector {
    void injectFolderActivity(FolderActivity activity);

    void injectMySettingActivity(MySettingActivity activity);

    void injectPreviewPdfActivity(PreviewPdfActivity activity);

    void injectMyCameraActivity(MyCameraActivity activity);

    void injectDetectPhotoActivity(DetectPhotoActivity activity);

    void injectGalleryActivity(GalleryActivity activity);

    void injectPhotoEditorActivity(PhotoEditorActivity activity);

    void injectDocumentEditorActivity(Document_EditorActivity activity);

    void injectCreatePdfActivity(CreatePdf_Activity activity);

    void injectHomeActivity(HomeActivity activity);
}
