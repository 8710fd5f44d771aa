/*
 * Shows page images in a RecyclerView. Each cell loads the image file into a rounded thumbnail,
 * prints a two-digit page number and a formatted file size. In select mode the cell also shows a
 * checked or unchecked mark taken from the image's own select flag. Taps and long presses on a
 * cell are passed to the PreviewPdfListener with the image and its position. The adapter reads the
 * caller's list and mode flag directly, so a change to either appears only in cells bound after
 * the change.
 */
package com.obrinex.ez.scanner.screens.document.preview;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.camescanners.pagescanner.camerasacnner.R;
import com.obrinex.ez.scanner.model.Image;
import com.obrinex.ez.scanner.utils.DocumentFiles;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class PreviewPdfAdapter extends RecyclerView.Adapter<PreviewPdfAdapter.ViewHolder> {

    public Context context;
    /**
     * Held as given, not copied; its size is the item count, and positions index into it.
     */
    public List<Image> images;
    public boolean selectMode;
    public PreviewPdfListener listener;


    public PreviewPdfAdapter(Context context, List<Image> images, PreviewPdfListener listener, boolean selectMode) {
        this.context = context;
        this.images = images;
        this.selectMode = selectMode;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(images.get(position));
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The image is fetched again at click time, using the position captured when the
                // cell was bound.
                listener.onImageLongClick(images.get(position), position);
                // Returning true consumes the long press, so the same touch is not also treated as
                // a click.
                return true;
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onImageClick(images.get(position), position);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pdf_preview, null));
    }

    /**
     * Only stores the flag; cells already on screen keep their current mark until they are bound
     * again.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_icon)
        RoundedImageView imgIcon;

        @BindView(R.id.txt_stt)
        TextView txtStt;

        @BindView(R.id.txt_size)
        TextView txtSize;

        @BindView(R.id.img_select)
        ImageView imgSelect;

        @BindView(R.id.layout_item)
        View layoutItem;

        public ViewHolder(View itemView) {
            super(itemView);
            // The annotated fields are filled here by findViewById, one lookup per field.
            imgIcon = itemView.findViewById(R.id.img_icon);
            imgSelect = itemView.findViewById(R.id.img_select);
            layoutItem = itemView.findViewById(R.id.layout_item);
            txtSize = itemView.findViewById(R.id.txt_size);
            txtStt = itemView.findViewById(R.id.txt_stt);
            // Half the screen width wide, two thirds of the screen width tall
            DisplayMetrics displayMetrics = itemView.getContext().getResources().getDisplayMetrics();
            layoutItem.getLayoutParams().width = displayMetrics.widthPixels / 2;
            // On a 1080-pixel-wide screen the cell is 540 wide and 1080 * 2 / 3 = 720 tall;
            // multiplying before dividing loses less to integer division.
            layoutItem.getLayoutParams().height = displayMetrics.widthPixels * 2 / 3;
            itemView.requestLayout();
        }

        public void bind(Image image) {
            // Page number padded to two digits
            String stt = image.getIndex() <= 9 ? "0" + image.getIndex() : String.valueOf(image.getIndex());
            txtStt.setText(stt);
            txtSize.setText(DocumentFiles.formatFileSize(image.getSize()));
            // Disk and memory caching are both off, so each bind decodes the file at the path
            // again and a file rewritten at the same path is not shown from a cached copy.
            Glide.with(context)
                    .load(image.getPath())
                    .placeholder(R.drawable.bg_loading_item)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(imgIcon);
            // Outside select mode the mark is hidden with GONE, so it takes no space in the cell.
            if (selectMode) {
                imgSelect.setVisibility(View.VISIBLE);
                if (image.isSelect()) {
                    imgSelect.setImageResource(R.drawable.ic_choose);
                } else {
                    imgSelect.setImageResource(R.drawable.ic_choose_none);
                }
            } else {
                imgSelect.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Binds the same five holder fields through the library's required-view lookups. It keeps the
     * item view so unbind can remove the click and long-click listeners the adapter put on it.
     */
    public static class ViewHolder_ViewBinding implements Unbinder {
        private ViewHolder target;
        private View clickView;

        public ViewHolder_ViewBinding(ViewHolder target, View source) {
            this.target = target;
            target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", RoundedImageView.class);
            target.txtStt = Utils.findRequiredViewAsType(source, R.id.txt_stt, "field 'txtStt'", TextView.class);
            target.txtSize = Utils.findRequiredViewAsType(source, R.id.txt_size, "field 'txtSize'", TextView.class);
            target.imgSelect = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'imgSelect'", ImageView.class);
            target.layoutItem = Utils.findRequiredView(source, R.id.layout_item, "field 'layoutItem'");
            // The row's click and long-click listeners are set on the item view by the adapter.
            clickView = source;
        }

        @Override
        public void unbind() {
            ViewHolder target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            // Nulling the target first makes a repeated unbind throw at the check above.
            this.target = null;
            target.imgIcon = null;
            target.txtStt = null;
            target.txtSize = null;
            target.imgSelect = null;
            target.layoutItem = null;
            clickView.setOnClickListener(null);
            clickView.setOnLongClickListener(null);
            clickView = null;
        }
    }
}
