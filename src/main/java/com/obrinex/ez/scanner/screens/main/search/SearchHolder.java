/*
 * Displays one document as a list row or a grid cell and sends taps back to the adapter. The
 * constructor binds the annotated views through ButterKnife and looks up the divider for list
 * layouts or the overlay for grid layouts. bind fills the thumbnail, name, page count and date,
 * then sets the selection visuals from the adapter's selection mode and the item's flag. Clicks
 * and long clicks pass getAdapterPosition to the adapter, which toggles the state and asks for a
 * rebind.
 */
package com.obrinex.ez.scanner.screens.main.search;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.camescanners.pagescanner.camerasacnner.R;
import com.obrinex.ez.scanner.model.DocumentInfo;

public class SearchHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.txt_name_file)
    TextView txtNameFile;
    @BindView(R.id.txt_page)
    TextView txtPage;
    @BindView(R.id.txt_date)
    TextView txtDate;
    @BindView(R.id.img_select)
    ImageView imgSelect;
    @BindView(R.id.layout_item)
    View layoutItem;
    public View overlayView;
    private View lineView;
    private Context context;
    private SearchAdapter adapter;
    private boolean gridMode;

    public SearchHolder(View itemView, SearchAdapter adapter) {
        super(itemView);
        this.context = itemView.getContext();
        this.adapter = adapter;
        // Read once, so a holder keeps the layout it was inflated with even after setDocuments changes
        // the adapter's flag.
        this.gridMode = adapter.isGridLayout();
        ButterKnife.bind(this, itemView);
        // Only the view in the inflated layout is looked up; the other stays null, so every later
        // use checks gridMode first.
        if (!gridMode) {
            lineView = itemView.findViewById(R.id.view_line);
        } else {
            overlayView = itemView.findViewById(R.id.overlay_view);
        }
    }

    /**
     * Besides the item, bind reads adapter state (list size, selection mode), so an adapter notify
     * is enough to refresh a holder.
     */
    public void bind(DocumentInfo item) {

        // Both the memory and disk caches are skipped, so each bind loads the thumbnail from its
        // path again.
        Glide.with(context)
                .load(item.getThumbPath())
                .placeholder(R.drawable.bg_loading_item) // khi chưa có ảnh
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(imgIcon);
        txtNameFile.setText(item.getName());

        if (!gridMode) {
            // The divider is hidden only under the last row; recycled rows need it back
            if (getAdapterPosition() == adapter.getItems().size() - 1) {
                lineView.setVisibility(View.INVISIBLE);
            } else {
                lineView.setVisibility(View.VISIBLE);
            }
        }
        // A count of 1 gives the page string as is; 2 or more adds "s", so 3 gives "3 " + string +
        // "s". A count of 0 or less clears it.
        if (item.getPageCount() > 0) {
            String strPage = context.getString(R.string.page);

            if (item.getPageCount() > 1) {
                strPage = strPage + "s";
            }
            txtPage.setText(item.getPageCount() + " " + strPage);
        } else {
            txtPage.setText("");
        }

        txtDate.setText(item.getCreateDate());

        // Each branch sets every selection visual it owns, so a recycled holder never keeps the
        // look of its previous item.
        if (adapter.isSelectionMode()) {
            imgSelect.setVisibility(View.VISIBLE);
            if (item.isSelected()) {
                imgSelect.setImageResource(R.drawable.ic_choose);
                if (gridMode) {
                    layoutItem.setBackgroundResource(R.drawable.bg_item_selected);
                    // Size the overlay to the item once it has been laid out
                    itemView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                            int w = itemView.getWidth();
                            int h = itemView.getHeight();

                            overlayView.getLayoutParams().width = w;
                            overlayView.getLayoutParams().height = h;
                            overlayView.requestLayout();
                            overlayView.setVisibility(View.VISIBLE);
                        }
                    });
                }
            } else {
                imgSelect.setImageResource(R.drawable.ic_choose_none);
                if (gridMode) {
                    layoutItem.setBackground(null);
                    // Deselecting hides the overlay that a selected bind made visible.
                    overlayView.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            imgSelect.setVisibility(View.INVISIBLE);
            if (gridMode) {
                layoutItem.setBackground(null);
                overlayView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @OnClick
    public void onClick(View view) {
        adapter.onItemClick(getAdapterPosition());
    }

    @OnLongClick
    public void onLongClick(View view) {
        adapter.onItemLongClick(getAdapterPosition());
    }
}
