package com.obrinex.ez.scanner.utils;

import android.view.View;

/**
 * Slides a drop-down list to a y position (its top edge, in its parent's coordinates) and shows or
 * hides the overlay that dims the screen behind it.
 */
public final class ViewAnimator {

    private ViewAnimator() {
    }

    /**
     * Shows the list and the overlay, and slides the list's top edge to y.
     */
    public static void animateYAndShow(View list, View overlay, int y, int durationMs) {
        list.setVisibility(View.VISIBLE);
        overlay.setVisibility(View.VISIBLE);
        list.animate().y(y).setDuration(durationMs).start();
    }

    /**
     * Hides the overlay and slides the list's top edge to y, then hides the list. A show started
     * meanwhile cancels the slide, and the list stays shown.
     */
    public static void animateYAndHide(final View list, View overlay, int y, int durationMs) {
        overlay.setVisibility(View.GONE);
        list.animate().y(y).setDuration(durationMs).withEndAction(new Runnable() {
            @Override
            public void run() {
                list.setVisibility(View.INVISIBLE);
            }
        }).start();
    }
}
