/*
 * Shows a dialog of four radio buttons that picks an image filter for the photo editor. Each
 * button's tag holds its numeric filter mode. When a button becomes checked, onClick logs the
 * matching analytics event, hands the mode and button label to the PhotoEditorPresenter, unchecks
 * the other buttons and closes the dialog shortly after. refreshChecked checks the button whose
 * tag equals the mode stored in AppPreferences. The FilterDialogPresenter is attached while the
 * dialog is shown and detached when it is hidden.
 */
package com.obrinex.ez.scanner.screens.editor.photo.dialogs;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;

import butterknife.BindViews;
import butterknife.OnCheckedChanged;

import com.camescanners.pagescanner.camerasacnner.R;
import com.obrinex.ez.scanner.analytics.AnalyticsEvents;
import com.obrinex.ez.scanner.dialog.BaseDialog;
import com.obrinex.ez.scanner.di.component.DialogInjector;
import com.obrinex.ez.scanner.prefs.AppPreferences;
import com.obrinex.ez.scanner.screens.editor.photo.PhotoEditorPresenter;
import com.obrinex.ez.scanner.analytics.Analytics;
import core.base.arch.mvp.BaseView;

import java.util.List;

public class Dialog_Filter extends BaseDialog implements BaseView {

    /**
     * Set through DialogFilterInjector.injectPresenter and null until then, so onShown would throw
     * if it ran first.
     */
    FilterDialogPresenter presenter;

    private PhotoEditorPresenter listener;
    @BindViews({R.id.rdb_original, R.id.rdb_bw, R.id.rdb_gray_mode, R.id.rdb_magic_color})
    List<RadioButton> radioButtonList;

    public Dialog_Filter(Activity context, PhotoEditorPresenter listener) {
        super(context);
        // Gives the dialog a transparent background, full width and a height that fits its
        // content; this is skipped when the dialog has no window.
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        this.listener = listener;
    }

    @Override
    public void onShown() {
        presenter.attachView(this);
    }

    @Override
    public void onHidden() {
        presenter.detachView();
    }

    @Override
    public void injectComponent(DialogInjector injector) {
        injector.injectFilterDialog(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_filter;
    }

    public void refreshChecked() {
        checkSavedFilter();
    }

    @OnCheckedChanged({R.id.rdb_original, R.id.rdb_bw, R.id.rdb_gray_mode, R.id.rdb_magic_color})
    public void onClick(RadioButton rdb) {
        if (rdb.isChecked()) {
            // Each tag must be a numeric string, or parseInt throws; logFilterChoice logs only for
            // values 0 to 3.
            int filterType = Integer.parseInt((String) rdb.getTag());
            logFilterChoice(filterType);
            listener.loadFilterPreview(filterType, rdb.getText().toString());
            // Keeps a single button checked. Each button unchecked here fires onClick again, but
            // isChecked is false there, so that call does nothing.
            uncheckOthers(rdb);
            // A Handler built with no arguments uses the calling thread's looper; the dialog
            // closes 150 ms after the choice.
            new Handler().postDelayed(() -> dismiss(), 150);
        }
    }

    private void uncheckOthers(RadioButton rdb) {
        for (RadioButton r : radioButtonList) {
            if (!r.equals(rdb))
                r.setChecked(false);
        }
    }

    // Logs the analytics event for the chosen filter mode
    private void logFilterChoice(int mode) {
        if (mode == 0) {
            Analytics.getInstance().logEvent(AnalyticsEvents.filterOriginalClicked());
        } else if (mode == 1) {
            Analytics.getInstance().logEvent(AnalyticsEvents.filterBwClicked());
        } else if (mode == 2) {
            Analytics.getInstance().logEvent(AnalyticsEvents.filterGrayModeClicked());
        } else if (mode == 3) {
            Analytics.getInstance().logEvent(AnalyticsEvents.filterMagicColorClicked());
        }
    }

    private void checkSavedFilter() {
        int currentFilter = AppPreferences.getInstance(getContext()).getFilterMode();
        for (RadioButton r : radioButtonList) {
            // Example: saved mode 2 checks the button tagged "2", and buttons with other tags are
            // left as they are. Checking a button that was unchecked fires its bound listener, so
            // onClick also runs for that button.
            if (Integer.parseInt((String) r.getTag()) == currentFilter) {
                r.setChecked(true);
            }
        }
    }
}
