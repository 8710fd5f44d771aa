package com.obrinex.ez.scanner;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.view.Window;

import com.camescanners.pagescanner.camerasacnner.R;

/**
 * The rate prompt. The tapped button's id goes back to the caller in arg1 of a copy of the given
 * message: R.id.button_submit to rate, R.id.button_later to be asked later. Cancelling sends
 * nothing.
 */
public class RatingDialog extends Dialog implements View.OnClickListener {
    public static final String PLAY_STORE_URL = "https://play.google.com/store/apps/details?id=";

    private final Message message;

    public RatingDialog(Activity activity, Message message) {
        super(activity);
        this.message = message;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rating);
        findViewById(R.id.button_submit).setOnClickListener(this);
        findViewById(R.id.button_later).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Message result = Message.obtain(message);
        result.arg1 = view.getId();
        result.sendToTarget();
        dismiss();
    }

    /**
     * Opens this app's store page.
     */
    public static void openStorePage(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PLAY_STORE_URL + activity.getPackageName())));
    }
}
