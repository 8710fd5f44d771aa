/*
 * Shows document rows in a RecyclerView as list or grid items and filters them by name. The rows
 * come from the documents list passed in, which the adapter changes in place when a filter result
 * arrives. Every filter draws from originalDocuments, a copy taken at construction. Binding fills
 * a row from one DocumentInfo and, in selection mode, draws a check mark, plus an overlay over
 * selected grid items. Taps and long presses go to the FileItemListener with the document and its
 * position, and each finished filter also calls onListRefreshed.
 */
package com.obrinex.ez.scanner.screens.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.camescanners.pagescanner.camerasacnner.R;
import com.obrinex.ez.scanner.model.DocumentInfo;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class FilesAdapter extends RecyclerView.Adapter<FilesAdapter.ViewHolder> implements Filterable {

    public Context context;
    /**
     * Backing list for the rows; it is the same object the caller passed, so filtering changes the
     * caller's list too.
     */
    public List<DocumentInfo> documents;
    /**
     * Snapshot of documents at construction; changes made directly to documents later do not reach
     * it.
     */
    public List<DocumentInfo> originalDocuments;
    public FileItemListener listener;
    /**
     * Picks the grid or list layout in onCreateViewHolder and decides which extra view each holder
     * looks up, so it must stay the same while holders exist.
     */
    public boolean gridMode;
    /**
     * Read on each bind; changing it redraws nothing until rows are bound again.
     */
    public boolean selectionMode;

    public FilesAdapter(Context context, List<DocumentInfo> documents, FileItemListener listener, boolean gridMode, boolean selectionMode) {
        this.context = context;
        this.documents = documents;
        this.listener = listener;
        this.gridMode = gridMode;
        this.selectionMode = selectionMode;
        // Copying here lets a filter that narrowed documents widen back: an empty constraint
        // refills documents from this copy.
        originalDocuments = new ArrayList<>(documents);
    }


    @Override
    public int getItemCount() {
        // Counts the current, possibly filtered, list rather than originalDocuments.
        return documents.size();
    }

    /**
     * Returns a filter that can be used to constrain data with a filtering
     * pattern.
     * <p>
     * This method is usually implemented by {@link android.widget.Adapter}
     * classes.
     *
     * @return a filter used to constrain data
     */
    @Override
    public Filter getFilter() {
        // A new Filter is made per call; every one reads originalDocuments and writes documents.
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                // Android's Filter runs this on a worker thread, so it builds a fresh list and
                // reads only originalDocuments, never documents.
                List<DocumentInfo> filteredList = new ArrayList<>();

                // A null or empty constraint keeps every document, which is how a cleared search
                // shows the full list again.
                if (constraint == null || constraint.length() == 0) {
                    filteredList.addAll(originalDocuments);
                } else {
                    // Matching is a case-insensitive substring test on the name: the constraint
                    // "Inv" becomes "inv" and keeps "Invoice 2" but not "Receipt".
                    String filterPattern = constraint.toString().toLowerCase();
                    for (DocumentInfo item : originalDocuments) {
                        if (item.getName().toLowerCase().contains(filterPattern)) {
                            filteredList.add(item);
                        }
                    }
                }

                FilterResults results = new FilterResults();
                results.values = filteredList;
                return results;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the main thread; clearing and refilling in place keeps the same list
                // object that the caller holds.
                documents.clear();
                documents.addAll((List<DocumentInfo>) results.values);
                notifyDataSetChanged();
                // Called after notifyDataSetChanged so the listener sees the new item count.
                listener.onListRefreshed();
            }
        };
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position is the value at bind time; the click handlers below read documents at that
        // index when the tap happens.
        holder.bind(documents.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDocumentClick(documents.get(position), position);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onDocumentLongClick(documents.get(position), position);
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // gridMode chooses the item layout; the holder constructor reads it again to find the view
        // that only that layout has.
        if (gridMode) {
            view = LayoutInflater.from(context).inflate(R.layout.item_gird_file, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_list_file, parent, false);
        }
        return new ViewHolder(view);
    }

    /**
     * Only stores the flag; the adapter must be notified for rows already on screen to show or
     * hide their check marks.
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    /**
     * Holds one row's views, filled by findViewById in the constructor. lineView is looked up only
     * in list mode and overlayView only in grid mode, and bind touches each only in that mode.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_icon)
        RoundedImageView imgIcon;
        @BindView(R.id.img_select)
        ImageView imgSelect;
        @BindView(R.id.layout_item)
        View layoutItem;
        @BindView(R.id.txt_date)
        TextView txtDate;
        @BindView(R.id.txt_name_file)
        TextView txtNameFile;
        @BindView(R.id.txt_page)
        TextView txtPage;
        private View lineView;
        public View overlayView;

        public ViewHolder(View view) {
            super(view);
            imgIcon = view.findViewById(R.id.img_icon);
            imgSelect = view.findViewById(R.id.img_select);
            layoutItem = view.findViewById(R.id.layout_item);
            txtDate = view.findViewById(R.id.txt_date);
            txtNameFile = view.findViewById(R.id.txt_name_file);
            txtPage = view.findViewById(R.id.txt_page);
            if (!gridMode) {
                lineView = view.findViewById(R.id.view_line);
            } else {
                overlayView = view.findViewById(R.id.overlay_view);
            }
        }

        /**
         * Sets every part of the row, since a recycled holder still shows the last document it
         * held.
         */
        public void bind(DocumentInfo documentInfo) {
            // Both of Glide's disk and memory caches are skipped, so each bind reads the file at
            // getThumbPath afresh while the placeholder shows.
            Glide.with(context)
                    .load(documentInfo.getThumbPath())
                    .placeholder(R.drawable.bg_loading_item)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(imgIcon);
            txtNameFile.setText(documentInfo.getName());
            // In list mode the divider under the last row is hidden and shown on every other row:
            // with 5 documents, only position 4 hides it. The else branch is needed because a
            // recycled holder may have been the last row before.
            if (!gridMode && getAdapterPosition() == documents.size() - 1) {
                lineView.setVisibility(View.INVISIBLE);
            } else if (!gridMode) {
                lineView.setVisibility(View.VISIBLE);
            }
            // A count of 0 or less clears txtPage. For 3 pages the text is "3 ", then the page
            // string, then "s". For 1 page no "s" is added.
            if (documentInfo.getPageCount() > 0) {
                String title = context.getString(R.string.page);
                if (documentInfo.getPageCount() > 1) {
                    title = title + "s";
                }
                txtPage.setText(documentInfo.getPageCount() + " " + title);
            } else {
                txtPage.setText("");
            }
            txtDate.setText(documentInfo.getCreateDate());
            // Selection mode shows imgSelect with a checked or unchecked icon per document;
            // outside it the icon and the grid overlay are hidden.
            if (selectionMode) {
                imgSelect.setVisibility(View.VISIBLE);
                if (documentInfo.isSelected()) {
                    imgSelect.setImageResource(R.drawable.ic_choose);
                    if (gridMode) {
                        // Size the overlay to the item once it has been laid out.
                        itemView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // Removing itself first makes the listener run once per bind, not
                                // on every later layout pass.
                                itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                // The size is read here because before layout the item's width and
                                // height are still 0.
                                overlayView.getLayoutParams().width = itemView.getWidth();
                                overlayView.getLayoutParams().height = itemView.getHeight();
                                overlayView.requestLayout();
                                overlayView.setVisibility(View.VISIBLE);
                            }
                        });

                    }
                } else {
                    imgSelect.setImageResource(R.drawable.ic_choose_none);
                    if (gridMode) {
                        // Clears the background and hides the overlay so a recycled grid item that
                        // was selected before now looks unselected.
                        layoutItem.setBackground(null);
                        overlayView.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                imgSelect.setVisibility(View.INVISIBLE);
                if (gridMode) {
                    overlayView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Looks up six of the holder's views by id, failing if one is missing or of another type;
     * lineView and overlayView are not among them. unbind may run once, and a second call throws.
     */
    public static class ViewHolder_ViewBinding implements Unbinder {
        private ViewHolder target;

        private View clickableView;

        public ViewHolder_ViewBinding(ViewHolder target, View source) {
            this.target = target;

            target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", RoundedImageView.class);
            target.txtNameFile = Utils.findRequiredViewAsType(source, R.id.txt_name_file, "field 'txtNameFile'", TextView.class);
            target.txtPage = Utils.findRequiredViewAsType(source, R.id.txt_page, "field 'txtPage'", TextView.class);
            target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
            target.imgSelect = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'imgSelect'", ImageView.class);
            target.layoutItem = Utils.findRequiredView(source, R.id.layout_item, "field 'layoutItem'");
            // The item's root view is kept so unbind can remove the click and long-click listeners
            // set in onBindViewHolder.
            clickableView = source;
        }

        @Override
        public void unbind() {
            ViewHolder target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target = null;

            target.imgIcon = null;
            target.txtNameFile = null;
            target.txtPage = null;
            target.txtDate = null;
            target.imgSelect = null;
            target.layoutItem = null;

            clickableView.setOnClickListener(null);
            clickableView.setOnLongClickListener(null);
            clickableView = null;
        }
    }
}
