/*
 * Stand-in for the ProgressActivity library's ProgressLinearLayout (see ProgressStates).
 */
package com.vlonjatg.progressactivity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class ProgressLinearLayout extends LinearLayout {

    private final ProgressStates states;

    /**
     * The attrs reach only LinearLayout here, unlike the library, which also reads its own
     * attributes to style the loading and error views.
     */
    public ProgressLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        states = new ProgressStates(this, params);
    }

    public void showContent() {
        states.showContent();
    }

    public void showLoading() {
        states.showLoading();
    }

    public void showError(Drawable image, String title, String message, String buttonText, View.OnClickListener onClick) {
        states.showError(image, title, message, buttonText, onClick);
    }
}
