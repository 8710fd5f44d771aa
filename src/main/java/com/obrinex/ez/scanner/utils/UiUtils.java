/*
 * Small UI helpers for dp sizes, the soft keyboard, toasts and the rate prompt. The rate prompt
 * reports the pressed button through a Message whose handler is bound to the main looper.
 */
package com.obrinex.ez.scanner.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.camescanners.pagescanner.camerasacnner.R;
import com.obrinex.ez.scanner.RatingDialog;
import com.obrinex.ez.scanner.prefs.AppPreferences;

public final class UiUtils {
    private UiUtils() {
    }

    public static int dpToPx(Context context, int dp) {
        // The result is truncated by the cast: at density 1.5, 3 dp is 4.5 px, which becomes 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static void showKeyboard(View view) {
        // The view takes focus first so the keyboard has a view to type into.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The flags are 0, so the keyboard is hidden whether it was opened explicitly or
        // implicitly.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the rate prompt; its rate button opens this app's store page, and the prompt is not
     * shown again.
     */
    public static void showActionDialog(final Activity activity, ActionCallback callback) {
        // The handler is on the main looper, so the reply is handled on the UI thread.
        Message message = Message.obtain(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Only a message whose arg1 is the submit button's id acts; any other reply does
                // nothing.
                if (msg.arg1 == R.id.button_submit) {
                    // The flag is cleared before the store page opens, so the prompt is off even
                    // if leaving for the store interrupts the app.
                    AppPreferences.setCanShowRateDialog(false);
                    RatingDialog.openStorePage(activity);
                }
            }
        });
        new RatingDialog(activity, message).show();
    }
}
