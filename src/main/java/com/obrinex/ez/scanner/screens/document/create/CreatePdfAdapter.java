/*
 * Shows a list of Image pages in a RecyclerView, one CreatePdf_Holder per image, and handles
 * deleting a page through the CreatePdfView. setImages keeps the caller's list itself, so removals
 * here change that shared list too. setImages must be called before the list is laid out, because
 * getItemCount reads the list directly.
 */
package com.obrinex.ez.scanner.screens.document.create;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.camescanners.pagescanner.camerasacnner.R;
import com.obrinex.ez.scanner.model.Image;

import java.util.List;

public class CreatePdfAdapter
extends RecyclerView.Adapter<CreatePdf_Holder> {

    private boolean locked = false;
    private List<Image> images;
    private CreatePdfView view;

    public CreatePdfAdapter(Activity activity) {
        // The cast means the activity passed in must be a CreatePdf_Activity; any other Activity
        // throws ClassCastException.
        this.view = (CreatePdf_Activity) activity;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public void onBindViewHolder(CreatePdf_Holder holder, int position) {
        holder.bindImage(images.get(position));
    }

    @Override
    public CreatePdf_Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CreatePdf_Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_create_pdf, parent, false), this);
    }

    public void deleteImage(Image image) {
        if (locked) {
            view.showDeleteBlocked();
            return;
        }
        view.prepareImageRemoval(image);
        // indexOf finds the first equal image, and its position is taken before removal because
        // notifyItemRemoved needs the old position.
        int index = images.indexOf(image);
        images.remove(index);

        view.onImageRemoved();
        notifyItemRemoved(index);

        int remain = images.size();
        notifyItemRangeChanged(index, remain);
    }

    public void refreshItem(int index) {
        notifyItemChanged(index);
    }
}
