/*
 * Shows a list of images as inflated item views, with a marker on those already chosen. The
 * constructor flags each image whose path appears in the selected list. bind loads the thumbnail
 * with Glide and toggles the marker. A tap reports the adapter's whole list and the tapped index
 * to the GalleryView callback. A nested binding class fills the holder's two photo views by id and
 * clears them again.
 */
package com.obrinex.ez.scanner.screens.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bumptech.glide.Glide;
import com.camescanners.pagescanner.camerasacnner.R;
import com.obrinex.ez.scanner.customview.SquarePhotoView;
import com.obrinex.ez.scanner.model.Image;

import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.ViewHolder> {
    /**
     * The callback receives this same list object, so the index it gets points into it.
     */
    public List<Image> images;
    private List<Image> selectedImages;
    public Context context;
    public GalleryView callback;

    public PhotoAdapter(Context context, List<Image> images, List<Image> selectedImages, GalleryView callback) {
        this.context = context;
        this.images = images;
        this.callback = callback;
        this.selectedImages = selectedImages;
        markSelectedImages();
    }

    /**
     * Matching is by path string, one pair at a time. For example, images A, B, C with selected
     * [B] sets the flag on B alone. The flag is only ever set here, never cleared, so an image
     * that is already flagged stays flagged.
     */
    private void markSelectedImages() {
        for (Image image : images) {
            for (Image selectedImage : selectedImages) {
                if (image.getPath().equals(selectedImage.getPath())) {
                    image.setSelect(true);
                }
            }
        }
    }

    @Override
    public PhotoAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(PhotoAdapter.ViewHolder viewHolder, int position) {
        viewHolder.bind(position);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * bind writes this field and the click listener reads it. Because holders are reused, a
         * tap reports the position this holder was bound to most recently.
         */
        private int position;

        @BindView(R.id.img_select)
        SquarePhotoView imgSelect;

        @BindView(R.id.img_view)
        SquarePhotoView imgView;

        public ViewHolder(View itemView) {
            super(itemView);
            // The fields are assigned directly by findViewById; the annotations above do not fill
            // them by themselves.
            imgSelect = itemView.findViewById(R.id.img_select);
            imgView = itemView.findViewById(R.id.img_view);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onItemClick(images, position);
                }
            });
        }

        public void bind(int position) {
            this.position = position;
            Image image = images.get(position);
            // Glide loads the image asynchronously into imgView, so the picture can appear after
            // bind has returned.
            Glide.with(context).load(image.getPath()).into(imgView);//load image to image view
            // Both branches are needed because a reused holder may still show the previous item's
            // marker. INVISIBLE keeps the marker's layout space, unlike GONE.
            if (image.isSelect()) {
                imgSelect.setVisibility(View.VISIBLE);
            } else {
                imgSelect.setVisibility(View.INVISIBLE);
            }
        }
    }

    public static class ViewHolder_ViewBinding implements Unbinder {
        private PhotoAdapter.ViewHolder target;
        private View clickView;

        public ViewHolder_ViewBinding(PhotoAdapter.ViewHolder target, View source) {
            this.target = target;

            target.imgSelect = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'imgSelect'", SquarePhotoView.class);
            target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", SquarePhotoView.class);
            // The holder sets its own click listener on the item view; unbind removes it.
            clickView = source;
        }

        @Override
        public void unbind() {
            PhotoAdapter.ViewHolder target = this.target;
            // The binding can be released only once; a second call throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target = null;

            target.imgView = null;
            target.imgSelect = null;

            // This removes the listener that the ViewHolder constructor set on the item view.
            clickView.setOnClickListener(null);
            clickView = null;
        }
    }
}
