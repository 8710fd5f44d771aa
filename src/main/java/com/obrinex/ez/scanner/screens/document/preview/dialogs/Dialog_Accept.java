/*
 * BaseDialog's constructor has already set the layout, bound the buttons and injected this dialog
 * before the presenter is stored and the window is sized here. Both buttons share one handler,
 * which always dismisses; only OK calls the presenter first.
 */
package com.obrinex.ez.scanner.screens.document.preview.dialogs;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;

import butterknife.OnClick;

import com.camescanners.pagescanner.camerasacnner.R;
import com.obrinex.ez.scanner.dialog.BaseDialog;
import com.obrinex.ez.scanner.di.component.DialogInjector;
import com.obrinex.ez.scanner.screens.document.preview.PreviewPdfPresenter;

/**
 * Asks before the whole document is deleted. OK deletes its folder through the presenter, which
 * then tells the screen to close; Cancel only closes the dialog.
 */
public class Dialog_Accept extends BaseDialog {

    private PreviewPdfPresenter presenter;

    public Dialog_Accept(Activity activity, PreviewPdfPresenter presenter) {
        super(activity);
        // Assigned after super(), so the presenter is still null during the binding and injection
        // done inside the base constructor.
        this.presenter = presenter;
        setupWindow();
    }

    private void setupWindow() {
        Window window = getWindow();
        if (window != null) {
            // Swaps the default window background for a transparent one and stretches the dialog
            // to full width, with its height taken from the content.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void injectComponent(DialogInjector injector) {
        injector.injectAcceptDialog(this);
    }

    @OnClick({R.id.btn_ok, R.id.btn_cancel})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_ok) {
            presenter.deleteDocumentFolder();
        }
        dismiss();
    }

    /**
     * Nothing needs doing on show or hide; these empty bodies only satisfy BaseDialog.
     */
    @Override
    public void onShown() {

    }

    @Override
    public void onHidden() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_accept;
    }
}
