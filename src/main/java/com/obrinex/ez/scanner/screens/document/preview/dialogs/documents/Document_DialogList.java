/*
 * A dialog that lists the documents in a folder so the user can pick a target for moving or
 * copying the selected preview pages. The caller sets the folder with setDocumentPath and the mode
 * with setMoveMode before showing it. Showing attaches the presenter and starts the load. The
 * presenter then calls showDocuments, which either shows an empty-state message or fills the list.
 * Tapping a document runs the move or copy on the preview presenter, shows a toast and dismisses
 * the dialog, and hiding it detaches the presenter.
 */
package com.obrinex.ez.scanner.screens.document.preview.dialogs.documents;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.camescanners.pagescanner.camerasacnner.R;
import com.obrinex.ez.scanner.dialog.BaseDialog;
import com.obrinex.ez.scanner.di.component.DialogInjector;
import com.obrinex.ez.scanner.model.DocumentInfo;
import com.obrinex.ez.scanner.screens.document.preview.PreviewPdfPresenter;

import java.util.List;

public class Document_DialogList extends BaseDialog implements DocumentListCallback {

  /**
   * These fields are package-private so DocumentDialogListInjector can set them. They must be set
   * before the dialog is shown.
   */
  DocumentListPresenter presenter;
  DocumentListAdapter adapter;
  @BindView(R.id.rcv_document)
  RecyclerView rcvDocument;
  @BindView(R.id.txt_title)
  TextView txtTitle;
  @BindView(R.id.txt_alert)
  TextView txtAlert;

  /**
   * The dialog starts in move mode, so it moves pages unless setMoveMode(false) is called first.
   */
  private boolean isMoveMode = true;

  private PreviewPdfPresenter previewActions;

  private String documentPath;

  public Document_DialogList(Activity context, PreviewPdfPresenter previewActions) {
    super(context);
    this.previewActions = previewActions;
    setupWindow();
  }

  private void setupWindow() {
    Window w = getWindow();
    if (w != null) {
      w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      w.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.dialog_list_document;
  }

  /**
   * The presenter is attached before loading because its result is delivered through getView().
   * The folder used is whatever setDocumentPath stored last.
   */
  @Override
  public void onShown() {
    presenter.attachView(this);
    loadDocuments(documentPath);
  }

  @Override
  public void onHidden() {
    presenter.detachView();
  }

  @Override
  public void injectComponent(DialogInjector injector) {
    injector.injectDocumentDialogList(this);
  }

  @OnClick(R.id.btn_cancel)
  public void onCancel() {
    dismiss();
  }

  @Override
  public void showDocuments(List<DocumentInfo> documents) {
    // For an empty folder the list is hidden and the alert text follows the current mode. The
    // adapter is not touched.
    if (documents.size() == 0) {
      txtAlert.setVisibility(View.VISIBLE);
      if (isMoveMode) {
        txtAlert.setText(getContext().getString(R.string.no_doc_to_move));
      } else {
        txtAlert.setText(getContext().getString(R.string.no_doc_to_copy));
      }
      rcvDocument.setVisibility(View.GONE);
    } else {
      txtAlert.setVisibility(View.GONE);
      rcvDocument.setVisibility(View.VISIBLE);

      adapter.setDocuments(documents);
      adapter.setListener(this);
      rcvDocument.setAdapter(adapter);

      // The listener removes itself on its first call, so the height check runs once after layout.
      // For example, if the list measures 900px and the 250sdp dimension resolves to 600px, the
      // height is capped at 600px and the list scrolls. A shorter list keeps its natural height.
      rcvDocument.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {

          rcvDocument.getViewTreeObserver().removeOnGlobalLayoutListener(this);

          int height = getContext().getResources().getDimensionPixelSize(R.dimen._250sdp);

          if (rcvDocument.getHeight() > height) {
            rcvDocument.getLayoutParams().height = height;
            rcvDocument.requestLayout();
          }
        }
      });

    }
  }

  /**
   * The title is set here, and the flag is read later by showDocuments and onDocumentSelected.
   * txtTitle must already be bound when this is called.
   */
  public void setMoveMode(boolean moveMode) {
    if (moveMode)
      txtTitle.setText(getContext().getString(R.string.move));
    else
      txtTitle.setText(getContext().getString(R.string.copy_to));

    isMoveMode = moveMode;
  }

  @Override
  public void onDocumentSelected(DocumentInfo documentInfo) {
    String toastContent;
    // Move mode calls extractSelectedImages and copy mode calls copySelectedImages on the preview
    // presenter. Either way the toast is shown and the dialog closes.
    if (isMoveMode) {
      previewActions.extractSelectedImages(documentInfo);
      toastContent = String.valueOf(getContext().getText(R.string.moved));
    } else {
      previewActions.copySelectedImages(documentInfo);
      toastContent = String.valueOf(getContext().getText(R.string.copied));
    }

    Toast.makeText(getContext(), toastContent, Toast.LENGTH_SHORT).show();

    dismiss();
  }

  public void loadDocuments(String documentPath) {
    presenter.loadDocuments(documentPath);
  }

  public void setDocumentPath(String documentPath) {
    this.documentPath = documentPath;
  }
}
