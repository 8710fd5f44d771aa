/*
 * Holds one row of the page list: a preview loaded from the image's file path, its page number,
 * and a loading overlay shown while that image is being filtered. Its delete button passes the
 * image bound last to the adapter's deleteImage, so the holder must be bound before a click can
 * delete anything. The page number comes from the image's index, which the presenter keeps as the
 * 1-based list position.
 */
package com.obrinex.ez.scanner.screens.document.create;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.camescanners.pagescanner.camerasacnner.R;
import com.obrinex.ez.scanner.model.Image;
import com.makeramen.roundedimageview.RoundedImageView;

public class CreatePdf_Holder
extends RecyclerView.ViewHolder {
    @BindView(R.id.loading_view)
    View loadingView;
    @BindView(R.id.img_preview)
    RoundedImageView imgPreview;
    @BindView(R.id.txt_id)
    TextView txtId;

    private Image image;
    private Context context;
    private CreatePdfAdapter adapter;

    public CreatePdf_Holder(View itemView, CreatePdfAdapter adapter) {
        super(itemView);
        this.context = itemView.getContext();
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
    }

    public void bindImage(Image image) {
        this.image = image;

        // Disk and memory caches are both skipped so that a file rewritten at the same path, as
        // filtering does, is read again instead of shown from cache.
        Glide.with(context)
        .load(image.getPath())
        .placeholder(R.drawable.bg_image_loading)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .skipMemoryCache(true)
        .into(imgPreview);
        txtId.setText(String.valueOf(image.getIndex()));
        if (image.isFiltering()) {
            loadingView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the row keeps the overlay's space and its layout does
            // not shift.
            loadingView.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.btn_delete)
    public void onDelete() {
        adapter.deleteImage(image);
    }
}
