/*
 * Shows the move dialog's candidate folders as a list, one row per FolderInfo, and sends the
 * folder of a tapped row to MovePresenter.moveFolder. MoveDialog sets folders and moveMode before
 * it attaches the adapter. In move mode the last row is drawn as the move-out entry with a grey
 * move icon. Every other row gets back the icon its layout was inflated with, so a recycled row
 * never keeps the move-out look. The nested binder finds a holder's views by id and routes row
 * clicks to the holder's onClick.
 */
package com.obrinex.ez.scanner.screens.folder.dialogs.move;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.camescanners.pagescanner.camerasacnner.R;
import com.obrinex.ez.scanner.model.FolderInfo;

import java.util.List;

public class MoveAdapter extends RecyclerView.Adapter<MoveAdapter.ViewHolder> {

    /**
     * When true, bind draws the last row as the move-out entry; MoveDialog.showFolders sets it to
     * true.
     */
    public boolean moveMode;
    /**
     * Rows in display order. setFolders keeps the caller's list itself, and getItemCount reads it
     * with no null check, so it must be set before the list lays out.
     */
    public List<FolderInfo> folders;
    /**
     * Receives the folder of each tapped row.
     */
    public MovePresenter presenter;

    public MoveAdapter(MovePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_move_folder, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(folders.get(position));
    }

    public void setFolders(List<FolderInfo> folders) {
        this.folders = folders;
    }

    public void setMoveMode(boolean moveMode) {
        this.moveMode = moveMode;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_icon)
        ImageView imgIcon;
        @BindView(R.id.txt_text)
        TextView txtText;
        @BindView(R.id.img_select)
        ImageView imgSelect;
        @BindView(R.id.layout_item)
        LinearLayout layoutItem;
        /**
         * The layout's own icon, put back on rows that are not the move-out entry.
         */
        private final Drawable folderIcon;
        /**
         * The views are bound first, then the icon is read before any bind can replace it, so
         * folderIcon is the layout's own drawable.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            folderIcon = imgIcon.getDrawable();
        }

        @OnClick(R.id.layout_item)
        public void onClick() {
            // The chosen folder goes to the presenter, which hands it to the dialog.
            presenter.moveFolder(folders.get(getAdapterPosition()));
        }

        /**
         * The move-out row is found by its index. With three entries [A, B, move-out],
         * indexOf(move-out) is 2 and size - 1 is 2, so only that row gets the move icon; A and B
         * at 0 and 1 fall to the else branch.
         */
        public void bind(FolderInfo folderInfo) {
            txtText.setText(folderInfo.getName());

            // Set on each bind, so a recycled holder always shows black text.
            txtText.setTextColor(txtText.getContext().getResources().getColor(R.color.colorBlack));
            // the last item is the move-out entry
            if (moveMode && folders.indexOf(folderInfo) == folders.size() -1) {
                imgIcon.setImageResource(R.drawable.ic_move_black);
                // The grey filter tints only the move-out icon.
                imgIcon.setColorFilter(Color.GRAY);
            } else {
                // A recycled holder may have shown the move-out entry.
                imgIcon.setImageDrawable(folderIcon);
                // Without clearing, the grey filter from an earlier move-out bind would stay on
                // this row.
                imgIcon.clearColorFilter();
            }

        }
    }

    /**
     * Finds the holder's views by id in the row, throwing if one is missing or of the wrong type,
     * and sends clicks on the row layout to onClick. unbind drops the references and the listener.
     */
    public static class ViewHolder_ViewBinding implements Unbinder {
        private ViewHolder target;
        private View view;

        public ViewHolder_ViewBinding(final ViewHolder target, View source) {
            this.target = target;

            View view;
            target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
            target.txtText = Utils.findRequiredViewAsType(source, R.id.txt_text, "field 'txtText'", TextView.class);
            target.imgSelect = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'imgSelect'", ImageView.class);
            view = Utils.findRequiredView(source, R.id.layout_item, "field 'layoutItem' and method 'onClick'");
            target.layoutItem = Utils.castView(view, R.id.layout_item, "field 'layoutItem'", LinearLayout.class);
            // Kept so unbind can remove the listener from the same view.
            this.view = view;
            // DebouncingOnClickListener ignores clicks that arrive before the previous one has
            // been handled, so a quick double tap sends one move.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick();
                }
            });
        }

        @Override
        public void unbind() {
            ViewHolder target = this.target;
            // target is nulled on the first unbind, so a second call throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target = null;

            target.imgIcon = null;
            target.txtText = null;
            target.imgSelect = null;
            target.layoutItem = null;

            view.setOnClickListener(null);
            view = null;
        }
    }
}
