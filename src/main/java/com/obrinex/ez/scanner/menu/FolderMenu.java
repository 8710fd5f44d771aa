/*
 * A popup menu with rename and select actions for a folder. The constructor inflates the layout
 * and binds it with ButterKnife, whose FolderMenu_ViewBinding sends both button clicks to onClick.
 * onClick logs the matching analytics event, calls the listener from setListener and dismisses the
 * popup; the listener must be set before a button is tapped, since it is called unchecked.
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

public class FolderMenu extends PopupWindow {
    private Context context;
    private FolderMenuListener listener;

    public FolderMenu(Context context) {
        super(context);
        this.context = context;
        inflateView();
    }

    private void inflateView() {
        View view = LayoutInflater.from(context).inflate(R.layout.folder_menu, null);
        ButterKnife.bind(this, view);
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_popup));
        setContentView(view);
    }

    public void setListener(FolderMenuListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.btn_rename, R.id.btn_select})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_rename:
                Analytics.getInstance().logEvent(AnalyticsEvents.folderMoreRenameClicked());
                listener.onRename();
                break;
            case R.id.btn_select:
                Analytics.getInstance().logEvent(AnalyticsEvents.folderMoreSelectClicked());
                listener.onSelect();
                break;
            // Any other id only leads to the dismiss below.
            default:
                break;
        }
        dismiss();
    }

    /**
     * Receives the picked action; one method is called per tap, just before the popup closes.
     */
    public interface FolderMenuListener {
        void onRename();

        void onSelect();
    }
}
