package io.github.kaczmarek.circledpad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for CircleDPad (io.github.kaczmarek.circledpad), which no registry here serves. MainActivity
 * only inflates it from its layout and sets an OnTouchListener on it, so it is a plain View; the layout
 * gives it a placeholder background.
 */
public class CircleDPad extends View {
    public CircleDPad(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
