/*
 * Lists the device's image folders in the gallery's folder picker and tracks which one is
 * selected. The selection is kept both in selectedPosition and in each Folder's selected flag;
 * selectDefaultFolder and onItemClicked update both, and bind draws the selected name in green.
 * selectDefaultFolder must run once after the list is set, because selectedPosition starts at -1
 * and onItemClicked indexes the list with it. Every tap reaches the GalleryView listener, even on
 * the folder that is already selected.
 */
package com.obrinex.ez.scanner.screens.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bumptech.glide.Glide;
import com.camescanners.pagescanner.camerasacnner.R;
import com.obrinex.ez.scanner.model.Folder;

import java.util.List;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.ViewHolder> {
    public List<Folder> folders;
    public Context context;
    public GalleryView listener;
    /**
     * -1 until selectDefaultFolder picks a folder.
     */
    public int selectedPosition = -1;

    public FolderAdapter(Context context, List<Folder> folders, GalleryView listener) {
        this.context = context;
        this.folders = folders;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the adapter's context; attachToRoot is false because RecyclerView adds the
        // row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_folder, parent, false));
    }

    /**
     * Requires a non-empty list, since the fallback reads index 0. Example: [Downloads, Camera,
     * Screenshots] selects position 1; [Downloads, Screenshots] falls back to 0.
     */
    public void selectDefaultFolder() {
        int defaultPosition = -1;
        for (int i = 0; i< folders.size(); i++) {
            Folder folder = folders.get(i);
            // The first folder named "camera" in any case wins, the one GalleryPresenter's
            // findCameraFolder loads. toLowerCase uses the device locale, so under Turkish rules
            // "CAMERA" does not lower to "camera".
            if (folder.getFolderName().toLowerCase().equals("camera")) {
                defaultPosition = i;
                break;
            }
        }
        if (defaultPosition == -1) {
            // Falls back to the first folder, as GalleryActivity does when findCameraFolder finds
            // none.
            selectedPosition = 0;
        } else {
            selectedPosition = defaultPosition;
        }
        folders.get(selectedPosition).setSelected(true);
        // Redraws the row so it turns green.
        notifyItemChanged(selectedPosition);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.bind(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.bottom_line)
        View bottomLine;
        @BindView(R.id.img_folder_thumb)
        ImageView imgFolderThumb;
        @BindView(R.id.top_line)
        View topLine;
        @BindView(R.id.txt_folder_name)
        TextView txtFolderName;
        LinearLayout itemLayout;

        /**
         * Views are found with findViewById, and the row's click is wired straight to
         * onItemClicked.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            bottomLine = itemView.findViewById(R.id.bottom_line);
            imgFolderThumb = itemView.findViewById(R.id.img_folder_thumb);
            topLine = itemView.findViewById(R.id.top_line);
            txtFolderName = itemView.findViewById(R.id.txt_folder_name);
            itemLayout = itemView.findViewById(R.id.item_layout);
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClicked();
                }
            });
        }

        /**
         * Position of the folder last bound here; onItemClicked uses it to find the tapped folder.
         */
        private int position;
        public void bind(int position) {
            this.position = position;
            // The connecting lines frame the list: with three folders, row 0 hides its top line,
            // row 2 shows its bottom line, and row 1 shows only its top line. A single folder
            // shows only a bottom line.
            if (position == 0) {
                topLine.setVisibility(View.INVISIBLE);
            } else {
                topLine.setVisibility(View.VISIBLE);
            }
            if (position == folders.size() - 1) {
                bottomLine.setVisibility(View.VISIBLE);
            } else {
                bottomLine.setVisibility(View.INVISIBLE);
            }
            Folder folder = folders.get(position);
            // The selected flag, not selectedPosition, decides the color, so the two must stay in
            // step.
            if (folders.get(position).isSelected()) {
                txtFolderName.setTextColor(ContextCompat.getColor(context, R.color.green));
            } else {
                txtFolderName.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
            }
            txtFolderName.setText(folder.getFolderName());
            // Glide replaces whatever thumbnail a recycled holder showed before.
            Glide.with(context).load(folder.getThumbPath()).into(imgFolderThumb);

        }

        /**
         * Example: with folder 1 selected, a tap on folder 3 clears folder 1's flag and redraws
         * it, then sets folder 3's flag and redraws that row. A second tap on folder 3 skips this
         * block and only informs the listener.
         */
        @OnClick(R.id.item_layout)
        public void onItemClicked() {
            if (position != selectedPosition) {
                // unselect the previous folder
                folders.get(selectedPosition).setSelected(false);
                notifyItemChanged(selectedPosition);
                // select the clicked folder
                selectedPosition = position;
                folders.get(selectedPosition).setSelected(true);
                notifyItemChanged(selectedPosition);
            }
            // Called even when the selection did not change, so the gallery reloads that folder's
            // images.
            listener.onFolderSelected(folders.get(position));
        }
    }

    /**
     * Finds the holder's views by id in a row, throwing if one is missing or of the wrong type,
     * and sends debounced clicks on item_layout to onItemClicked. unbind drops the references and
     * the listener and throws on a second call.
     */
    public static class ViewHolder_ViewBinding implements Unbinder {
        private ViewHolder target;
        private View view;

        public ViewHolder_ViewBinding(final ViewHolder target, View source) {
            this.target = target;

            View view;
            target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
            target.imgFolderThumb = Utils.findRequiredViewAsType(source, R.id.img_folder_thumb, "field 'imgFolderThumb'", ImageView.class);
            target.topLine = Utils.findRequiredView(source, R.id.top_line, "field 'topLine'");
            target.txtFolderName = Utils.findRequiredViewAsType(source, R.id.txt_folder_name, "field 'txtFolderName'", TextView.class);
            view = Utils.findRequiredView(source, R.id.item_layout, "method 'onItemClicked'");
            this.view = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onItemClicked();
                }
            });
        }

        @Override
        public void unbind() {
            ViewHolder target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target = null;

            target.imgFolderThumb = null;
            target.txtFolderName = null;
            target.bottomLine = null;
            target.topLine = null;

            view.setOnClickListener(null);
            view = null;
        }
    }
}
