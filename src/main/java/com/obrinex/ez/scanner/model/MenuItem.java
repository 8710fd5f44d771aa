/*
 * A menu entry of id, drawable icon and label, plus a factory that builds the dropdown menu's six
 * fixed entries.
 */
package com.obrinex.ez.scanner.model;

import android.content.Context;

import com.camescanners.pagescanner.camerasacnner.R;
import com.obrinex.ez.scanner.prefs.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class MenuItem {
    private int id;
    private String name;
    private int icon;

    public MenuItem(int id, int icon, String name) {
        this.id = id;
        this.icon = icon;
        this.name = name;
    }

    /**
     * Pairs nameList and iconList by index and uses the index as id, so Select, fifth in both
     * arrays, becomes id 4 with selected_ic. The two arrays must keep the same length and order,
     * since the loop runs over nameList and reads iconList at the same index.
     */
    public static List<MenuItem> generateListPopup(Context context) {
        List<MenuItem> list = new ArrayList<>();
        // Labels are read from the given Context at call time, so they follow its current locale
        // and match context.getString comparisons made with that Context.
        String[] nameList = {
                context.getString(R.string.new_folder),
                context.getString(R.string.grid_view),
                context.getString(R.string.list_view),
                context.getString(R.string.sort_by),
                context.getString(R.string.select),
                context.getString(R.string.setting)};
        int[] iconList = {
                R.drawable.new_folder_ic,
                R.drawable.grid_view_ic,
                R.drawable.ic_list,
                R.drawable.sort_by_ic,
                R.drawable.selected_ic,
                R.drawable.settings_ic};
        // The results of these preference calls are not used here.
        AppPreferences.getInstance(context);
        AppPreferences.isGridView();
        for (int i = 0; i < nameList.length; i++) {

            list.add(new MenuItem(i, iconList[i], nameList[i]));
        }
        return list;
    }


    public int getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
