/*
 * Backs a RecyclerView of documents shown as grid cells or list rows, with a multi-select mode.
 * The list and the grid setting arrive through setDocuments; holders pass taps to onItemClick and
 * onItemLongClick, which flip each item's own selected flag, keep a running selectedCount and
 * report to the activity, which must implement SelectionListener. Search and delete go to the
 * presenter, while sharing exports each selected document to PDF and then shares the built paths.
 * items starts null, so setDocuments must run before the list asks for its size.
 */
package com.obrinex.ez.scanner.screens.main.search;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.camescanners.pagescanner.camerasacnner.R;
import com.obrinex.ez.scanner.model.DocumentInfo;
import com.obrinex.ez.scanner.prefs.AppPreferences;
import com.obrinex.ez.scanner.screens.main.DocumentListPresenter;
import com.obrinex.ez.scanner.utils.DocumentFiles;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchHolder> {
    private Activity activity;
    private List<DocumentInfo> items;
    private DocumentListPresenter presenter;
    private boolean selectionMode = false;
    private int selectedCount = 0;
    private SelectionListener selectionListener;
    private boolean gridLayout;

    public SearchAdapter(Activity activity, DocumentListPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
        // The cast throws ClassCastException if the activity does not implement SelectionListener.
        this.selectionListener = (SelectionListener) activity;
        // getInstance is called with the activity before the static isGridView read, here and
        // again in setDocuments.
        AppPreferences.getInstance(activity);
        this.gridLayout = AppPreferences.isGridView();
    }

    @Override
    public void onBindViewHolder(SearchHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public SearchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // viewType is ignored; the layout depends only on the grid flag at the moment the holder
        // is created.
        if (gridLayout == true) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gird_file, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_file, parent, false);
        }

        return new SearchHolder(view, this);
    }

    /**
     * In selection mode a tap toggles the item and moves the count, so with a count of 2, tapping
     * a selected item gives 1. The listener is called in both modes; outside selection mode it
     * gets the count unchanged.
     */
    public void onItemClick(int position) {
        if (isSelectionMode()) {
            if (items.get(position).isSelected()) {
                selectedCount--;
                items.get(position).setSelected(false);
            } else {
                selectedCount++;
                items.get(position).setSelected(true);
            }
            refreshItem(position);
        }
        selectionListener.onItemChecked(selectedCount, items.get(position));
    }

    /**
     * A first long press starts selection with this item as the only one. refreshAll runs first so
     * every visible holder redraws with its select icon. In selection mode a long press only
     * reports the count.
     */
    public void onItemLongClick(int position) {
        if (!isSelectionMode()) {
            selectedCount = 1;
            setSelectionMode(true);
            refreshAll();
            items.get(position).setSelected(true);
            refreshItem(position);
        }
        selectionListener.onSelectionCountChanged(selectedCount);
    }

    public void filter(String query) {
        presenter.search(query);
    }

    public void setDocuments(List<DocumentInfo> items) {
        AppPreferences.getInstance(activity);
        gridLayout = AppPreferences.isGridView();
        this.items = items;
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    public void shareSelected() {
        ArrayList<String> filePaths = new ArrayList<>();
        // Every selected item is exported before its path is collected.
        for (DocumentInfo e : items) {
            if (e.isSelected()) {
                DocumentFiles.exportDocumentPdf(activity, e);
                // A document at path "dir" named "Scan" gives "dir/Scan.pdf".
                filePaths.add(e.getDocumentPath() + "/" + e.getName() + ".pdf");
            }
        }

        // Sharing is skipped when nothing is selected.
        if (filePaths.size() > 0) {
            DocumentFiles.sharePdfFiles(activity, filePaths);
        }
    }

    /**
     * Only the item flags are reset here; selectedCount and selectionMode keep their values, and
     * no redraw is requested.
     */
    public void clearSelection() {
        for (DocumentInfo e : items) {
            if (e.isSelected()) {
                e.setSelected(false);
            }
        }
    }

    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    public void refreshAll() {
        // The range covers every current item, so every bound holder rebinds.
        notifyItemRangeChanged(0, items.size());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void deleteSelected() {
        // The whole list goes to the presenter; the adapter then leaves selection mode and rebinds
        // every holder.
        presenter.deleteSelectedDocuments(items);
        selectionMode = false;
        notifyDataSetChanged();
    }

    public List<DocumentInfo> getItems() {
        return items;
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    public boolean isGridLayout() {
        return gridLayout;
    }
}
