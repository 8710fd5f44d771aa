/*
 * Adapter that shows MenuItem rows, each with an icon, a label and a divider, and reports taps to
 * one listener. onCreateViewHolder inflates a row, bind fills it from the item at that position,
 * and the click handler set in the holder's constructor passes the last bound item and its current
 * adapter position to the listener from setListener, which must be set before a row is tapped. The
 * nested binder fills the same holder fields by id, and its unbind clears them along with the
 * row's click listener.
 */
package com.obrinex.ez.scanner.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bumptech.glide.Glide;
import com.camescanners.pagescanner.camerasacnner.R;
import com.obrinex.ez.scanner.model.MenuItem;

import java.util.List;

public class PopupDropDownAdapter extends RecyclerView.Adapter<PopupDropDownAdapter.PopupViewHolder> {
    public Context context;
    private List<MenuItem> items;
    public OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(MenuItem item, int position);
    }

    /**
     * The list is stored as passed, not copied; getItemCount reads its size on each call.
     */
    public PopupDropDownAdapter(Context context, List<MenuItem> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(PopupViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public PopupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the row's layout parameters apply.
        return new PopupViewHolder(LayoutInflater.from(context).inflate(R.layout.item_popup, parent, false));
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public class PopupViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView textView;
        View dividerView;

        /**
         * Replaced on every bind, so a recycled holder reports the item it currently shows.
         */
        public MenuItem item;

        public PopupViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.img_icon);
            textView = itemView.findViewById(R.id.txt_text);
            dividerView = itemView.findViewById(R.id.view_line);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns NO_POSITION (-1) if the holder was removed from
                    // the adapter while a layout is pending.
                    listener.onItemClick(item, getAdapterPosition());
                }
            });
        }

        public void bind(MenuItem item) {
            this.item = item;
            // item.getIcon() is a drawable resource id, which Glide loads into the icon view.
            Glide.with(context).load(item.getIcon()).into(iconView);
            textView.setText(item.getName());
            // The match is on display text, and both sides come from the same Context strings. The
            // divider is shown for the Select row and hidden on the others.
            if (item.getName().equals(context.getString(R.string.select))) {
                dividerView.setVisibility(View.VISIBLE);
            } else {
                dividerView.setVisibility(View.GONE);
            }
        }
    }

    public static class PopupViewHolder_ViewBinding implements Unbinder {
        private PopupViewHolder target;
        private View itemClickView;

        public PopupViewHolder_ViewBinding(PopupViewHolder target, View source) {
            this.target = target;

            target.iconView = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'iconView'", ImageView.class);
            target.textView = Utils.findRequiredViewAsType(source, R.id.txt_text, "field 'textView'", TextView.class);
            target.dividerView = Utils.findRequiredView(source, R.id.view_line, "field 'dividerView'");
            // The row view is kept only so unbind can clear its click listener; this constructor
            // sets none itself.
            itemClickView = source;
        }

        @Override
        public void unbind() {
            PopupViewHolder holder = target;
            if (holder == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            target = null;
            holder.iconView = null;
            holder.textView = null;
            holder.dividerView = null;
            itemClickView.setOnClickListener(null);
            itemClickView = null;
        }
    }
}
