/*
 * Shows folder rows in a RecyclerView as grid or list items, straight from the list the caller
 * passes in. Each bind writes the folder name and hides the divider under the last list row. In
 * selection mode it also shows a check icon and background per folder. Taps and long presses go to
 * the FolderListListener with the folder and the position it had when bound.
 */
package com.obrinex.ez.scanner.screens.main;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.camescanners.pagescanner.camerasacnner.R;
import com.obrinex.ez.scanner.model.FolderInfo;

import java.util.List;

public class FolderInfoAdapter extends RecyclerView.Adapter<FolderInfoAdapter.ViewHolder> {

    public Context context;
    /**
     * Not copied: changes the caller makes to this list show once the adapter is notified.
     */
    public List<FolderInfo> folders;
    public FolderListListener listener;
    /**
     * Read on every bind; setSelectionMode alone does not redraw rows.
     */
    public boolean selectionMode;
    public boolean gridMode;

    public FolderInfoAdapter(Context context, List<FolderInfo> folders, FolderListListener listener, boolean selectionMode, boolean gridMode) {
        this.context = context;
        this.folders = folders;
        this.listener = listener;
        this.selectionMode = selectionMode;
        this.gridMode = gridMode;
    }


    @Override
    public int getItemCount() {
        return folders.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(folders.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured at bind time, so the folder passed is whatever sits at that
                // index when the tap happens.
                listener.onFolderClick(folders.get(position), position);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onFolderLongClick(folders.get(position), position);
                // Consumes the long press, so onFolderClick does not also fire.
                return true;
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // The holder reads gridMode again to decide whether to look up view_line, so a holder
        // built for one mode must be bound in that mode.
        if (gridMode) {
            view = LayoutInflater.from(context).inflate(R.layout.item_grid_folder, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_list_folder, parent, false);
        }
        return new ViewHolder(view);
    }

    public void setSelectionMode(boolean selectionMode) {
        // Only stores the flag; rows already shown keep their old look until rebound.
        this.selectionMode = selectionMode;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_icon)
        ImageView imgIcon;
        @BindView(R.id.img_select)
        ImageView imgSelect;
        @BindView(R.id.layout_item)
        LinearLayout layoutItem;
        @BindView(R.id.txt_text)
        TextView txtText;
        private View lineView;
        /**
         * The layout's own background, put back on rows whose folder is not selected.
         */
        private final Drawable itemBackground;

        public ViewHolder(View view) {
            super(view);
            imgIcon = view.findViewById(R.id.img_icon);
            imgSelect = view.findViewById(R.id.img_select);
            layoutItem = view.findViewById(R.id.layout_item);
            txtText = view.findViewById(R.id.txt_text);
            // Captured before any bind can replace it, so it is the layout's original drawable.
            itemBackground = layoutItem.getBackground();
            if (!gridMode) {
                lineView = view.findViewById(R.id.view_line);
            }

        }

        /**
         * Sets every part of the row on each call, because holders are reused for other folders.
         */
        public void bind(FolderInfo folderInfo) {
            txtText.setText(folderInfo.getName());
            // In list mode only the last row hides its divider, such as position 2 of 3 folders;
            // the other branch shows it again on a recycled row.
            if (!gridMode && getAdapterPosition() == folders.size() - 1) {
                lineView.setVisibility(View.INVISIBLE);
            } else if (!gridMode) {
                lineView.setVisibility(View.VISIBLE);
            }
            if (selectionMode) {
                imgSelect.setVisibility(View.VISIBLE);
                // A selected folder gets the checked icon and bg_item_selected in both modes; an
                // unselected one gets the empty icon and the saved background.
                if (folderInfo.isSelected()) {
                    imgSelect.setImageResource(R.drawable.ic_choose);
                    if (!gridMode) {
                        layoutItem.setBackgroundResource(R.drawable.bg_item_selected);
                    } else {
                        layoutItem.setBackgroundResource(R.drawable.bg_item_selected);
                    }
                } else {
                    if (!gridMode) {
                        imgSelect.setImageResource(R.drawable.ic_choose_none);
                    } else {
                        imgSelect.setImageResource(R.drawable.ic_choose_none);
                    }
                    layoutItem.setBackground(itemBackground);
                }
            } else {
                // GONE rather than INVISIBLE, so the icon takes no space when not selecting.
                imgSelect.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Looks up the four annotated views, failing on a missing id or wrong type, and keeps the root
     * view for unbind; a second unbind throws.
     */
    public static class ViewHolder_ViewBinding implements Unbinder {
        private ViewHolder target;

        private View clickableView;

        public ViewHolder_ViewBinding(ViewHolder target, View source) {
            this.target = target;

            target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
            target.txtText = Utils.findRequiredViewAsType(source, R.id.txt_text, "field 'txtText'", TextView.class);
            target.imgSelect = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'imgSelect'", ImageView.class);
            target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layoutItem'", LinearLayout.class);
            clickableView = source;
        }

        @Override
        public void unbind() {
            ViewHolder target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target = null;

            target.imgIcon = null;
            target.txtText = null;
            target.imgSelect = null;
            target.layoutItem = null;

            // Clears the listeners that onBindViewHolder set on the item's root view.
            clickableView.setOnClickListener(null);
            clickableView.setOnLongClickListener(null);
            clickableView = null;
        }
    }
}
