/*
 * A popup that lists the fixed menu from MenuItem.generateListPopup in a vertical RecyclerView.
 * The constructor builds the list and its adapter, so setOnItemClickListener works any time after
 * construction; it passes the listener straight on to the adapter, which calls it when a row is
 * tapped.
 */
package com.obrinex.ez.scanner.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.camescanners.pagescanner.camerasacnner.R;
import com.obrinex.ez.scanner.model.MenuItem;

public class DropDownPopup extends PopupWindow {
    private RecyclerView recyclerView;
    private Context context;
    private PopupDropDownAdapter adapter;

    public DropDownPopup(Context context) {
        this.context = context;
        initView();
    }

    public void setOnItemClickListener(PopupDropDownAdapter.OnItemClickListener listener) {
        adapter.setListener(listener);
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_menu, null);
        recyclerView = view.findViewById(R.id.rvCategory);
        // Tells the RecyclerView its size does not depend on the adapter's contents, which are set
        // once here.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new PopupDropDownAdapter(context, MenuItem.generateListPopup(context));
        recyclerView.setAdapter(adapter);
        setContentView(view);
    }

    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        super.setOnDismissListener(onDismissListener);
    }
}
