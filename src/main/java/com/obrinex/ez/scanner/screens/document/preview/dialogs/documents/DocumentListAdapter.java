/*
 * Displays a list of DocumentInfo items in a RecyclerView and reports taps back to a single
 * callback. setDocuments must be called before the adapter is attached, because getItemCount reads
 * the list directly.
 */
package com.obrinex.ez.scanner.screens.document.preview.dialogs.documents;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.camescanners.pagescanner.camerasacnner.R;
import com.obrinex.ez.scanner.model.DocumentInfo;

import java.util.List;

public class DocumentListAdapter extends RecyclerView.Adapter<DocumentListHolder> {

  private List<DocumentInfo> documents;

  private DocumentListCallback listener;

  public void setListener(DocumentListCallback listener) {
    this.listener = listener;
  }

  @Override
  public DocumentListHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_list_document, viewGroup, false);
    // Each holder keeps a reference to this adapter so its click handler can reach onItemSelected.
    return new DocumentListHolder(this, view);
  }

  @Override
  public void onBindViewHolder(DocumentListHolder documentListHolder, int position) {
    documentListHolder.bind(documents.get(position));
  }

  @Override
  public int getItemCount() {
    return documents.size();
  }

  /**
   * Sends the tapped document to whatever listener was set last through setListener.
   */
  public void onItemSelected(DocumentInfo info) {
    listener.onDocumentSelected(info);
  }

  public void setDocuments(List<DocumentInfo> documents) {
    this.documents = documents;
  }
}
