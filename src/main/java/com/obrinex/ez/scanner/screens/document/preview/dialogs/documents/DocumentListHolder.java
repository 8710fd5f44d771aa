/*
 * A RecyclerView row that shows one document's thumbnail, name, date and page count. Taps go back
 * through the adapter. bind() stores the DocumentInfo it receives, so a click always reports the
 * document most recently bound to this row.
 */
package com.obrinex.ez.scanner.screens.document.preview.dialogs.documents;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.camescanners.pagescanner.camerasacnner.R;
import com.obrinex.ez.scanner.model.DocumentInfo;

public class DocumentListHolder extends RecyclerView.ViewHolder {

  private DocumentListAdapter adapter;

  private Context context;

  @BindView(R.id.img_icon)
  ImageView imgIcon;
  @BindView(R.id.txt_name_file)
  TextView txtDocumentName;
  @BindView(R.id.txt_page)
  TextView txtPages;
  @BindView(R.id.txt_date)
  TextView txtDate;

  private DocumentInfo documentInfo;

  public DocumentListHolder(DocumentListAdapter adapter,View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
    context = itemView.getContext();

    this.adapter = adapter;
  }

  public void bind(DocumentInfo documentInfo) {
    this.documentInfo = documentInfo;

    // Both Glide caches are skipped so the thumbnail is reread from its path each time. This way a
    // regenerated thumbnail at the same path is not shown stale.
    Glide.with(context)
        .load(documentInfo.getThumbPath())
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .skipMemoryCache(true)
        .into(imgIcon);
    txtDate.setText(documentInfo.getCreateDate());
    txtDocumentName.setText(documentInfo.getName());

    String pages = context.getString(R.string.page);

    // "s" is added only when there is more than one page: 3 pages gives "3 pages", while 1 or 0
    // pages gives "1 page" or "0 page".
    if (documentInfo.getPageCount() > 1) {
      pages = pages + "s";
    }

    txtPages.setText(documentInfo.getPageCount() + " " + pages);
  }

  @OnClick(R.id.layout_item)
  public void onItemClicked() {
    adapter.onItemSelected(documentInfo);
  }

}
