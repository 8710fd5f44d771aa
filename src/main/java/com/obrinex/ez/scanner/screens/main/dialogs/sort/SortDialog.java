/*
 * Bottom sheet style dialog for choosing the document sort order, by creation date or by title. It
 * opens with a tick on the saved order, and a tap on either row moves the tick, logs an analytics
 * event, tells the hosting activity through FolderListListener and closes. The activity passed in
 * must implement FolderListListener.
 */
package com.obrinex.ez.scanner.screens.main.dialogs.sort;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.OnClick;

import com.camescanners.pagescanner.camerasacnner.R;
import com.obrinex.ez.scanner.analytics.AnalyticsEvents;
import com.obrinex.ez.scanner.dialog.BaseDialog;
import com.obrinex.ez.scanner.di.component.DialogInjector;
import com.obrinex.ez.scanner.prefs.AppPreferences;
import com.obrinex.ez.scanner.screens.main.FolderListListener;

import com.obrinex.ez.scanner.analytics.Analytics;

public class SortDialog extends BaseDialog {
    private FolderListListener callback;

    @BindView(R.id.img_tick_date_create)
    View imgTickDateCreate;
    @BindView(R.id.img_tick_title)
    View imgTickTitle;

    public SortDialog(Activity activity) {
        super(activity);
        // The cast throws ClassCastException at construction if the activity does not implement
        // FolderListListener.
        this.callback = (FolderListListener) activity;
        setupWindow();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sort;
    }

    @Override
    public void injectComponent(DialogInjector injector) {
        injector.injectSortDialog(this);
    }

    /**
     * The tick views are used here during construction, so they must already be bound when this
     * runs.
     */
    private void setupWindow() {
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Full width, pinned to the bottom and animated with DialogAnimation, so the dialog
            // slides in as a sheet.
            window.getAttributes().windowAnimations = R.style.DialogAnimation;
        }

        // Sort order 0 means sorting by creation date
        if(AppPreferences.getInstance(getContext()).getSortBy() == 0){
            imgTickDateCreate.setVisibility(View.VISIBLE);
            imgTickTitle.setVisibility(View.INVISIBLE);
        } else {
            imgTickDateCreate.setVisibility(View.INVISIBLE);
            imgTickTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onShown() {
        Analytics.getInstance().logEvent(AnalyticsEvents.moreOptSortByShown());
    }

    @Override
    public void onHidden() {
    }

    @OnClick({R.id.layout_date_create, R.id.layout_title})
    public void onClick(View v) {
        // The ticks are updated before the callback runs, and an unknown id skips both cases and
        // only closes the dialog.
        switch (v.getId()) {
            case R.id.layout_date_create: {
                Analytics.getInstance().logEvent(AnalyticsEvents.moreOptSortByDateCreatedClicked());
                imgTickDateCreate.setVisibility(View.VISIBLE);
                imgTickTitle.setVisibility(View.INVISIBLE);
                callback.onSortByDateCreated();
                break;
            }
            case R.id.layout_title: {
                Analytics.getInstance().logEvent(AnalyticsEvents.moreOptSortByTitleClicked());
                imgTickDateCreate.setVisibility(View.INVISIBLE);
                imgTickTitle.setVisibility(View.VISIBLE);
                callback.onSortByTitle();
                break;
            }
        }
        // Reached after either case, so every tap closes the dialog.
        dismiss();
    }
}
