package com.obrinex.ez.scanner.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The hint on the empty home screen. The home screen hides it once there are documents or folders.
 */
public class TutorialView extends AppCompatTextView {
    public TutorialView(Context context) {
        super(context);
    }

    public TutorialView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
