/*
 * Shows a page-size picker of five radio buttons, checks the size saved in AppPreferences, and on
 * a choice made by the user logs it, reports it to the host activity through
 * DetectPhotoView.onPageSizeChanged, caches it and closes itself. Each button's tag holds its size
 * number as a string, and that number is what gets compared, logged, reported and stored. The
 * constructor reads the saved size before calling selectSavedSize. The checked-change handler
 * ignores every event until the dialog is showing.
 */
package com.obrinex.ez.scanner.screens.detect.dialogs;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.RadioButton;

import butterknife.BindViews;
import butterknife.OnCheckedChanged;

import com.camescanners.pagescanner.camerasacnner.R;
import com.obrinex.ez.scanner.dialog.BaseDialog;
import com.obrinex.ez.scanner.di.component.DialogInjector;
import com.obrinex.ez.scanner.prefs.AppPreferences;
import com.obrinex.ez.scanner.analytics.AnalyticsEvents;
import com.obrinex.ez.scanner.screens.detect.DetectPhotoView;
import com.obrinex.ez.scanner.analytics.Analytics;

import java.util.List;

public class PageSizeDialog extends BaseDialog {

    /**
     * Filled by the generated view binding in this id order; selectSavedSize in the constructor
     * relies on it already being bound by then.
     */
    @BindViews({R.id.rdb_a4, R.id.rdb_letter, R.id.rdb_business, R.id.rdb_a5, R.id.rdb_a3})
    List<RadioButton> radioButtonList;

    private DetectPhotoView listener;
    /**
     * Size number of the current choice: starts as the saved preference and is replaced by the tag
     * of each button the user checks.
     */
    private int selectedPageSize;

    public PageSizeDialog(Activity activity) {
        super(activity);
        // The host activity must implement DetectPhotoView, or this cast throws ClassCastException.
        this.listener = (DetectPhotoView) activity;
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        selectedPageSize = AppPreferences.getInstance(activity).getPageSizeMode();
        // The checked-change listeners are attached, but the dialog is not showing yet, so onClick
        // takes this setChecked(true) for no choice: nothing is reported, logged or dismissed.
        selectSavedSize();
    }

    /**
     * Each button unchecked here fires onClick again with isChecked false, which onClick ignores,
     * so this cannot start a second choice.
     */
    private void uncheckOthers(RadioButton selected) {
        for (RadioButton radioButton : radioButtonList) {
            if (!radioButton.equals(selected)) {
                radioButton.setChecked(false);
            }
        }
    }

    /**
     * Maps the size number to its analytics event; for example 3 logs the letter event. A number
     * outside 0 to 4 logs nothing.
     */
    private void logPageSizeChoice(int selectedPageSize) {
        if (selectedPageSize == 0) {
            Analytics.getInstance().logEvent(AnalyticsEvents.pageSizeA3Clicked());
        } else if (selectedPageSize == 1) {
            Analytics.getInstance().logEvent(AnalyticsEvents.pageSizeA4Clicked());
        } else if (selectedPageSize == 2) {
            Analytics.getInstance().logEvent(AnalyticsEvents.pageSizeA5Clicked());
        } else if (selectedPageSize == 3) {
            Analytics.getInstance().logEvent(AnalyticsEvents.pageSizeLetterClicked());
        } else if (selectedPageSize == 4) {
            Analytics.getInstance().logEvent(AnalyticsEvents.pageSizeBusinessClicked());
        }
    }

    /**
     * Checks every button whose tag equals the saved size. If no tag matches, for example a cached
     * -1, none is checked. A tag that is not an integer string throws NumberFormatException.
     */
    private void selectSavedSize() {
        for (RadioButton radioButton : radioButtonList) {
            int size = Integer.parseInt((String) radioButton.getTag());
            if (size == selectedPageSize) {
                radioButton.setChecked(true);
            }
        }
    }

    @Override
    public void injectComponent(DialogInjector dialogInjector) {
        dialogInjector.injectPageSizeDialog(this);
    }

    @Override
    public void onShown() {
    }

    @Override
    public void onHidden() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_page_size;
    }

    @OnCheckedChanged({R.id.rdb_a4, R.id.rdb_letter, R.id.rdb_business, R.id.rdb_a5, R.id.rdb_a3})
    public void onClick(RadioButton radioButton) {
        // Only the checking half of a change is handled, so each choice is processed once, and
        // only while the dialog shows, where the user makes it.
        if (radioButton.isChecked() && isShowing()) {
            selectedPageSize = Integer.parseInt((String) radioButton.getTag());

            logPageSizeChoice(selectedPageSize);

            // The host is told before the value is cached, so the host handles the new size while
            // the cache still holds the old one.
            listener.onPageSizeChanged(selectedPageSize);
            AppPreferences.getInstance(getContext()).setPageSizeModeCache(selectedPageSize);
            uncheckOthers(radioButton);
            // The Handler uses the looper of the thread running onClick, so dismiss runs 150 ms
            // later on that same thread, after the new check has been drawn.
            new Handler().postDelayed(new Runnable() {
                public final void run() {
                    dismiss();
                }
            }, 150);
        }
    }
}
