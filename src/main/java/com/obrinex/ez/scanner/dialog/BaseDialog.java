package com.obrinex.ez.scanner.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

import com.obrinex.ez.scanner.MyApplication;
import com.obrinex.ez.scanner.di.component.DialogInjector;
import com.obrinex.ez.scanner.inject.DialogModule;

import butterknife.ButterKnife;

/**
 * A dialog whose views are bound and whose fields are injected as it is built, so subclass
 * constructors can use both; onShown and onHidden follow its showing and dismissing.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        injectComponent(MyApplication.getInstance(activity).getAppComponent()
                .createFeatureComponent(new DialogModule(this)));
        setOnShowListener(dialog -> onShown());
        setOnDismissListener(dialog -> onHidden());
    }

    public abstract int getLayoutId();

    public abstract void injectComponent(DialogInjector injector);

    public abstract void onShown();

    public abstract void onHidden();
}
