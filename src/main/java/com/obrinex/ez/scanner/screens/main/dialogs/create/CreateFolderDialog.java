/*
 * Shows a dialog for naming and creating a new folder. Text entered in the name field passes
 * through a filter that removes the characters in INVALID_CHARACTERS. onShown attaches the
 * injected CreateFolderPresenter, fills in a selected default name, and onHidden detaches it. OK
 * hands the text to the presenter, which answers through showError or onFolderCreated; the latter
 * reloads the folder list through the shared DocumentListPresenter. Both buttons dismiss the
 * dialog after their work.
 */
package com.obrinex.ez.scanner.screens.main.dialogs.create;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.camescanners.pagescanner.camerasacnner.R;
import com.obrinex.ez.scanner.AppPaths;
import com.obrinex.ez.scanner.analytics.AnalyticsEvents;
import com.obrinex.ez.scanner.dialog.BaseDialog;
import com.obrinex.ez.scanner.di.component.DialogInjector;
import com.obrinex.ez.scanner.screens.main.DocumentListPresenter;
import com.obrinex.ez.scanner.utils.DocumentFiles;
import com.obrinex.ez.scanner.utils.UiUtils;

import com.obrinex.ez.scanner.analytics.Analytics;

public class CreateFolderDialog extends BaseDialog implements CreateFolderView {
    private DocumentListPresenter documentPresenter;
    /**
     * Package-private so CreateFolderDialogInjector can set it; onShown expects it to be set
     * already.
     */
    CreateFolderPresenter presenter;
    @BindView(R.id.edt_new_folder_name)
    EditText edtFolderName;
    private Window dialogWindow;
    /**
     * filterInput drops each of these characters from an insert: "/" gives "", "a/b" gives "ab".
     */
    private String INVALID_CHARACTERS = "=@/?.~#^|$%&*!";
    private InputFilter nameFilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) {
            return filterInput(src, start, end, dst, dstart, dend);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.dialog_new_folder;
    }

    /**
     * Keeps the list presenter so that a created folder can trigger a folder reload on it.
     */
    public CreateFolderDialog(Activity context, DocumentListPresenter presenter) {
        super(context);
        this.documentPresenter = presenter;
        setupWindow();
    }

    /**
     * Sets a transparent window background, full width with wrap-content height, and installs the
     * name filter.
     */
    private void setupWindow() {
        dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        edtFolderName.setFilters(new InputFilter[]{nameFilter});
    }


    @Override
    public void onShown() {
        Analytics.getInstance().logEvent(AnalyticsEvents.mainNewFolderDialogShown());

        String defaultName = DocumentFiles.createDefaultDocName();

        presenter.attachView(this);
        // The default name is shown as it is; the filter checks what the user types or pastes.
        edtFolderName.setFilters(new InputFilter[0]);
        edtFolderName.setText(defaultName);
        edtFolderName.setFilters(new InputFilter[]{nameFilter});
        if (dialogWindow != null) dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        UiUtils.showKeyboard(edtFolderName);
        // Selecting the whole default name lets the first keystroke replace it.
        edtFolderName.setSelection(0, defaultName.length());
        edtFolderName.requestFocus();
    }

    @Override
    public void onHidden() {
        presenter.detachView();
    }

    @Override
    public void injectComponent(DialogInjector injector) {
        injector.injectCreateFolderDialog(this);
    }

    @Override
    public void onFolderCreated() {
        documentPresenter.loadFoldersFromPath(AppPaths.foldersPath);
    }

    @Override
    public void showError(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Cancel only logs. OK logs and asks the presenter to create the folder. Either way the dialog
     * is dismissed, including when the presenter reports an error through showError.
     */
    @OnClick({R.id.btn_cancel, R.id.btn_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                Analytics.getInstance().logEvent(AnalyticsEvents.mainNewFolderDialogCancelClicked());
                break;
            case R.id.btn_ok:
                Analytics.getInstance().logEvent(AnalyticsEvents.mainNewFolderDialogOkClicked());
                presenter.createFolder(getContext(), edtFolderName.getText().toString());
                break;
        }
        dismiss();
    }

    // Drops typed input that matches one of the characters not allowed in folder names
    public CharSequence filterInput(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source == null) {
            return null;
        } else {
            // Only the inserted range start..end is examined; dest and the replaced range
            // dstart..dend are not used.
            String charString = source.subSequence(start, end).toString();
            StringBuilder kept = new StringBuilder();
            for (char c : charString.toCharArray()) {
                if (INVALID_CHARACTERS.indexOf(c) < 0) {
                    kept.append(c);
                }
            }
            // A deletion has an empty source, drops nothing, and still deletes.
            if (kept.length() == charString.length()) {
                // Under the InputFilter contract, null keeps the source as typed, while returning
                // kept replaces the inserted text, so pasting "a.b" inserts "ab".
                return null;
            }
            return kept;
        }
    }
}
