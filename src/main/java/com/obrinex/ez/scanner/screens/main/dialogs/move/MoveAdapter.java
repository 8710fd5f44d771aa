/*
 * Shows folders as rows in a RecyclerView and sends a tapped row's folder to
 * MovePresenter.moveFolder. The list and select mode are set from outside before the adapter is
 * attached, and each bind reads both. The ViewHolder finds its views itself, while
 * ViewHolder_ViewBinding can fill the same fields through ButterKnife and later clear them.
 */
package com.obrinex.ez.scanner.screens.main.dialogs.move;

import android.content.Context;
import android.graphics.Color;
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

public class MoveAdapter extends RecyclerView.Adapter<MoveAdapter.ViewHolder> {
    /**
     * Must be set through setFolders before the RecyclerView asks for items, because getItemCount
     * and binding read it directly.
     */
    public List<FolderInfo> folders;
    /**
     * When true, bindFolder marks the last row with a grey move icon. MoveDialog sets it to false.
     */
    public boolean selectMode;
    public MovePresenter presenter;

    public MoveAdapter(MovePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.bindFolder(folders.get(position));
        // The position is captured at bind time, but the folder is read from the list when the
        // click happens, so the tap sends whatever sits at that index then.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.moveFolder(folders.get(position));
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Context context = viewGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.item_move_folder, viewGroup, false);
        return new ViewHolder(itemView);
    }

    public void setFolders(List<FolderInfo> folders) {
        this.folders = folders;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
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
         * Looks up each view by id here, so the holder works without a ButterKnife bind call.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            imgIcon = itemView.findViewById(R.id.img_icon);
            imgSelect = itemView.findViewById(R.id.img_select);
            layoutItem = itemView.findViewById(R.id.layout_item);
            txtText = itemView.findViewById(R.id.txt_text);
        }

        public void bindFolder(FolderInfo folder) {
            txtText.setText(folder.getName());
            // The text color is set again on every bind, so a recycled row starts from black text.
            txtText.setTextColor(txtText.getContext().getResources().getColor(R.color.colorBlack));
            if (!selectMode)
                return;

            // In select mode the last entry gets the grey move icon
            if (MoveAdapter.this.folders.indexOf(folder) == MoveAdapter.this.folders.size() - 1) {
                imgIcon.setImageResource(R.drawable.ic_move_black);
                imgIcon.setColorFilter(Color.GRAY);
            }
        }
    }

    /**
     * Each findRequiredViewAsType call throws if the view is missing or has the wrong type, so the
     * layout must hold all four ids.
     */
    public static class ViewHolder_ViewBinding implements Unbinder {
        private ViewHolder target;
        private View clickView;

        public ViewHolder_ViewBinding(ViewHolder target, View source) {
            this.target = target;

            target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
            target.txtText = Utils.findRequiredViewAsType(source, R.id.txt_text, "field 'txtText'", TextView.class);
            target.imgSelect = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'imgSelect'", ImageView.class);
            target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layoutItem'", LinearLayout.class);
            clickView = source;
        }

        /**
         * A second call throws IllegalStateException because target is cleared on the first call;
         * the row's click listener is removed along with the view fields.
         */
        @Override
        public void unbind() {
            ViewHolder target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target = null;

            target.imgIcon = null;
            target.txtText = null;
            target.imgSelect = null;
            target.layoutItem = null;
            clickView.setOnClickListener(null);
            clickView = null;
        }
    }
}
