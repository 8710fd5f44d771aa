/*
 * A popup menu of five document actions: rename, select, reorder, share and delete. The
 * constructor inflates the menu layout and hands it to ButterKnife, whose binding class sends each
 * button's click into onClick. onClick logs an analytics event for the chosen action, tells the
 * listener from setListener, then closes the popup. The listener has to be set before a button is
 * tapped, because onClick calls it with no null check.
 */
package com.obrinex.ez.scanner.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.camescanners.pagescanner.camerasacnner.R;
import com.obrinex.ez.scanner.analytics.AnalyticsEvents;

import com.obrinex.ez.scanner.analytics.Analytics;

public class Doc_PreviewMenu extends PopupWindow {
    private Context context;
    private PreviewMenuListener listener;

    public interface PreviewMenuListener {
        void onRename();
        void onSelect();
        void onReorder();
        void onShare();
        void onDelete();
    }

    public Doc_PreviewMenu(Context context) {
        super(context);
        this.context = context;
        inflateView();
    }

    private void inflateView() {
        View view = LayoutInflater.from(context).inflate(R.layout.document_preview_menu, null);
        // Looks up the binding class for this type, which wires all five button ids to onClick;
        // the returned unbinder is not kept.
        ButterKnife.bind(this, view);
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_popup));
        setContentView(view);
    }

    public void setListener(PreviewMenuListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.btn_rename, R.id.btn_select, R.id.btn_reorder, R.id.btn_share, R.id.btn_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_rename:
                Analytics.getInstance().logEvent(AnalyticsEvents.docMoreRenameClicked());
                listener.onRename();
                break;
            case R.id.btn_select:
                Analytics.getInstance().logEvent(AnalyticsEvents.docMoreSelectClicked());
                // Select and reorder each log a second event after the click event, before the
                // listener runs.
                Analytics.getInstance().logEvent(AnalyticsEvents.selectShown());
                listener.onSelect();
                break;
            case R.id.btn_reorder:
                Analytics.getInstance().logEvent(AnalyticsEvents.docMoreReorderClicked());
                Analytics.getInstance().logEvent(AnalyticsEvents.reorderShown());
                listener.onReorder();
                break;
            case R.id.btn_share:
                Analytics.getInstance().logEvent(AnalyticsEvents.docMoreShareClicked());
                listener.onShare();
                break;
            case R.id.btn_delete:
                Analytics.getInstance().logEvent(AnalyticsEvents.docMoreDeleteClicked());
                listener.onDelete();
                break;
        }
        // Runs after every branch, so the popup closes once the listener returns.
        dismiss();
    }
}
