/*
 * A bottom-anchored dialog of actions on the pages selected in the PDF preview. Save, share and
 * delete go straight to the preview presenter. Move and copy first check that the preview activity
 * has a selection, then open a separate Document_DialogList in the matching mode so the user can
 * pick a target document. Every action button closes this dialog after it runs. Callers must
 * supply the document list through setDocumentList before move or copy can work, and they should
 * open the dialog through showEditor so the document name is filled in.
 */
package com.obrinex.ez.scanner.screens.document.preview.dialogs;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrinex.ez.scanner.analytics.Analytics;
import com.camescanners.pagescanner.camerasacnner.R;
import com.obrinex.ez.scanner.analytics.AnalyticsEvents;
import com.obrinex.ez.scanner.dialog.BaseDialog;
import com.obrinex.ez.scanner.di.component.DialogInjector;
import com.obrinex.ez.scanner.screens.document.preview.PreviewPdfActivity;
import com.obrinex.ez.scanner.screens.document.preview.PreviewPdfPresenter;
import com.obrinex.ez.scanner.screens.document.preview.dialogs.documents.Document_DialogList;

public class Editor_Dialog extends BaseDialog {

  private PreviewPdfActivity previewActivity;

  private PreviewPdfPresenter previewActions;

  ImageView closeButton;

  @BindView(R.id.txt_doc_name)
  TextView txtDocName;

  private Document_DialogList documentList;

  /**
   * The context is cast to PreviewPdfActivity, so passing any other Activity throws
   * ClassCastException here. The window is set up in the constructor, before the dialog is first
   * shown.
   */
  public Editor_Dialog(Activity context, PreviewPdfPresenter presenter) {
    super(context);
    this.previewActivity = (PreviewPdfActivity) context;
    this.previewActions = presenter;
    setupWindow();
  }

  /**
   * Uses full width and content height, pins the dialog to the bottom, and makes the window
   * background transparent so the layout draws its own shape. A null window is skipped.
   */
  private void setupWindow() {
    Window w = getWindow();
    if (w != null) {
      w.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
      w.setGravity(Gravity.BOTTOM);
      w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      w.getAttributes().windowAnimations = R.style.DialogAnimation;
    }
  }

  @Override
  public void injectComponent(DialogInjector injector) {
    injector.injectEditorDialog(this);
  }

  @Override
  public int getLayoutId() {
    return R.layout.dialog_document_editor;
  }

  @Override
  public void onShown() {

  }

  @Override
  public void onHidden() {

  }

  /**
   * Each case logs its analytics event before acting. Because dismiss() follows the switch, this
   * dialog closes even when move or copy only shows the "no image selected" toast.
   */
  @OnClick({R.id.btn_export_jpg, R.id.btn_move_to_pdf, R.id.btn_copy, R.id.btn_delete, R.id.btn_share})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_export_jpg:
        Analytics.getInstance().logEvent(AnalyticsEvents.selectMoreSaveClicked());
        previewActions.exportSelectedImages();
        break;
      case R.id.btn_move_to_pdf:
        Analytics.getInstance().logEvent(AnalyticsEvents.selectMoreMoveClicked());
        // Move needs at least one selected page. With selectedCount of 0 the user sees a toast
        // instead of the list, and documentList is never touched.
        if (previewActivity.selectedCount > 0) {
          documentList.setMoveMode(true);
          documentList.show();
        } else {
          Toast.makeText(previewActivity, previewActivity.getString(R.string.no_image_selected), Toast.LENGTH_SHORT).show();
        }
        break;
      case R.id.btn_copy:
        Analytics.getInstance().logEvent(AnalyticsEvents.selectMoreCopyClicked());
        // Copy uses the same list dialog with move mode off, which changes its title, its
        // empty-list message and the action taken when a document is tapped.
        if (previewActivity.selectedCount > 0) {
          documentList.setMoveMode(false);
          documentList.show();
        } else {
          Toast.makeText(previewActivity, previewActivity.getString(R.string.no_image_selected), Toast.LENGTH_SHORT).show();
        }
        break;
      case R.id.btn_share:
        Analytics.getInstance().logEvent(AnalyticsEvents.selectMoreShareClicked());
        previewActions.shareSelectedImages();
        break;
      case R.id.btn_delete:
        Analytics.getInstance().logEvent(AnalyticsEvents.selectMoreDeleteClicked());
        previewActions.deleteSelectedImages();
        break;
    }
    dismiss();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The close button is looked up here by hand rather than bound by annotation, and it only
    // dismisses the dialog.
    closeButton = findViewById(R.id.close_btn);
    closeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });
  }

  public void setDocumentList(Document_DialogList documentList) {
    this.documentList = documentList;
  }


  /**
   * The name is read from the presenter on every call, so reopening the dialog shows the current
   * document's name.
   */
  public void showEditor() {
    Analytics.getInstance().logEvent(AnalyticsEvents.selectMoreDialogShown());
    txtDocName.setText(previewActions.getDocumentName());
    this.show();
  }
}
