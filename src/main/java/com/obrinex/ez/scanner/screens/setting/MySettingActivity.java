/*
 * Shows the stored default page size and filter on open and after each change, and routes six rows
 * through one click switch. Choosing a default opens a single-choice list built from a name table,
 * with the stored mode checked. A tap logs the matching event, saves the mode and its display name
 * through the injected presenter, redraws both texts and closes the list. Sharing, rating and
 * feedback hand off to other apps through intents.
 */
package com.obrinex.ez.scanner.screens.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.camescanners.pagescanner.camerasacnner.R;
import com.obrinex.ez.scanner.RatingDialog;
import com.obrinex.ez.scanner.analytics.AnalyticsEvents;
import com.obrinex.ez.scanner.dialog.BaseActivity;
import com.obrinex.ez.scanner.di.component.ActivityInjector;
import com.obrinex.ez.scanner.prefs.AppPreferences;

/**
 * Settings: the default page size and filter, sharing and rating the app, and feedback by email.
 */
public class MySettingActivity extends BaseActivity {
    /**
     * Indexed by mode, as the page size dialog and the filter dialog number them.
     */
    private static final int[] PAGE_SIZE_NAMES = {R.string.home_setting_size_a3, R.string.a4_210mm_297mm,
            R.string.home_setting_size_a5, R.string.letter, R.string.business_card};
    /**
     * Same rule for filters: modes 0 to 3, so the row tapped in the list is the mode that gets
     * saved.
     */
    private static final int[] FILTER_NAMES = {R.string.home_setting_filter_original, R.string.b_amp_w,
            R.string.home_setting_filter_gray, R.string.home_setting_filter_magic_color};

    /**
     * Set by MySettingActivityInjector during the injection step in BaseActivity.onCreate, so it
     * is ready before any click arrives.
     */
    SettingPresenter presenter;
    @BindView(R.id.txt_default_size)
    TextView txtDefaultSize;
    @BindView(R.id.txt_default_filter)
    TextView txtDefaultFilter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void injectComponent(ActivityInjector injector) {
        injector.injectMySettingActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate sets the layout and binds the two text views; showDefaults needs them, so
        // it must come after.
        super.onCreate(savedInstanceState);
        analytics.logEvent(AnalyticsEvents.settingShown());
        showDefaults();
    }

    private void showDefaults() {
        AppPreferences preferences = AppPreferences.getInstance(this);
        // Shows the text stored in preferences rather than looking a name up in the tables by
        // mode.
        txtDefaultSize.setText(preferences.getPageSize());
        txtDefaultFilter.setText(preferences.getProcess());
    }

    @OnClick({R.id.btn_back, R.id.layout_default_size, R.id.layout_default_filter,
            R.id.txt_share_app, R.id.txt_rate_app, R.id.txt_feedback})
    public void onClick(View view) {
        Intent intent;
        // Only the six ids wired in the view binding reach this switch; any other id matches no
        // case and nothing happens.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.layout_default_size:
                analytics.logEvent(AnalyticsEvents.settingDefaultSizeClicked());
                chooseDefaultPageSize();
                break;
            case R.id.layout_default_filter:
                analytics.logEvent(AnalyticsEvents.settingDefaultFilterClicked());
                chooseDefaultFilter();
                break;
            case R.id.txt_share_app:
                analytics.logEvent(AnalyticsEvents.settingShareClicked());
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, RatingDialog.PLAY_STORE_URL + getPackageName());
                startActivity(Intent.createChooser(intent, getString(R.string.home_setting_share)));
                break;
            case R.id.txt_rate_app:
                analytics.logEvent(AnalyticsEvents.settingRateClicked());
                RatingDialog.openStorePage(this);
                break;
            case R.id.txt_feedback:
                analytics.logEvent(AnalyticsEvents.settingFeedbackClicked());
                // Only apps that handle a bare mailto: URI match ACTION_SENDTO, and no recipient
                // is set, so only the subject is prefilled.
                intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " " + getString(R.string.home_setting_feedback));
                startActivity(Intent.createChooser(intent, getString(R.string.home_setting_feedback)));
                break;
        }
    }

    private void chooseDefaultPageSize() {
        analytics.logEvent(AnalyticsEvents.defaultSizeShown());
        // The saved mode is passed as the row to show checked when the list opens.
        int current = AppPreferences.getInstance(this).getPageSizeMode();
        showChoices(R.string.home_setting_default_size, PAGE_SIZE_NAMES, current, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int mode) {
                // mode is the tapped row's position; every value past 3 is logged as business
                // card, which with five names can only be 4.
                if (mode == 0) {
                    analytics.logEvent(AnalyticsEvents.defaultSizeA3Clicked());
                } else if (mode == 1) {
                    analytics.logEvent(AnalyticsEvents.defaultSizeA4Clicked());
                } else if (mode == 2) {
                    analytics.logEvent(AnalyticsEvents.defaultSizeA5Clicked());
                } else if (mode == 3) {
                    analytics.logEvent(AnalyticsEvents.defaultSizeLetterClicked());
                } else {
                    analytics.logEvent(AnalyticsEvents.defaultSizeBusinessClicked());
                }
                // The name is read at the same index, so a mode outside 0 to 4 would throw here;
                // the list offers only those rows.
                presenter.saveDefaultPageSize(MySettingActivity.this, mode, getString(PAGE_SIZE_NAMES[mode]));
                showDefaults();
                // A tap applies the choice at once; there is no OK button, and Cancel closes the
                // list without saving.
                dialog.dismiss();
            }
        });
    }

    private void chooseDefaultFilter() {
        analytics.logEvent(AnalyticsEvents.defaultFilterDialogShown());
        int current = AppPreferences.getInstance(this).getFilterMode();
        showChoices(R.string.home_setting_default_filter, FILTER_NAMES, current, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int mode) {
                // Same scheme with four rows: every value past 2 is logged as magic color, which
                // can only be 3.
                if (mode == 0) {
                    analytics.logEvent(AnalyticsEvents.defaultFilterOriginalClicked());
                } else if (mode == 1) {
                    analytics.logEvent(AnalyticsEvents.defaultFilterBwClicked());
                } else if (mode == 2) {
                    analytics.logEvent(AnalyticsEvents.defaultFilterGrayModeClicked());
                } else {
                    analytics.logEvent(AnalyticsEvents.defaultFilterMagicColorClicked());
                }
                presenter.saveDefaultFilter(MySettingActivity.this, mode, getString(FILTER_NAMES[mode]));
                showDefaults();
                dialog.dismiss();
            }
        });
    }

    /**
     * Resolves the string ids in order, so position i in the dialog is index i in the table and is
     * the mode handed to the listener.
     */
    private void showChoices(int title, int[] names, int current, DialogInterface.OnClickListener listener) {
        String[] items = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            items[i] = getString(names[i]);
        }
        // The negative button has a null listener, so Cancel only closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setSingleChoiceItems(items, current, listener)
                .setNegativeButton(R.string.home_cancel, null)
                .show();
    }
}
