package com.obrinex.ez.scanner.screens.folder.dialogs.move;

import android.graphics.Color;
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
import butterknife.Unbinder;

import com.camescanners.pagescanner.camerasacnner.R;
import com.obrinex.ez.scanner.model.FolderInfo;

import java.util.List;

/**
 * Lists destination folders for the move dialog. setFolders must run before the adapter is
 * attached, because getItemCount reads the list directly.
 */
public class MoveAdapter extends RecyclerView.Adapter<MoveAdapter.ViewHolder> {

    public boolean moveMode;
    public List<FolderInfo> folders;

    public MoveAdapter(MovePresenter presenter) {
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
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
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(FolderInfo folderInfo) {
            txtText.setText(folderInfo.getName());

            // The text colour is set on every bind, so a recycled holder always starts from black.
            txtText.setTextColor(txtText.getContext().getResources().getColor(R.color.colorBlack));
            // the last item is the move-out entry
            if (moveMode && folders.indexOf(folderInfo) == folders.size() -1) {
                // indexOf uses equals and returns the first match, so this branch runs only if no
                // earlier item equals the last one.
                imgIcon.setImageResource(R.drawable.ic_move_black);
                imgIcon.setColorFilter(Color.GRAY);
            }

        }
    }

    /**
     * unbind may run once only. The first call nulls target, and a second call throws
     * IllegalStateException.
     */
    public class ViewHolder_ViewBinding implements Unbinder {
        private ViewHolder target;
        private View view;

        @Override
        public void unbind() {
            ViewHolder target = this.target;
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
