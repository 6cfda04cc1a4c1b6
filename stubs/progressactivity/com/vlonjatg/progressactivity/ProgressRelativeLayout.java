/*
 * Stand-in for the ProgressActivity library's ProgressRelativeLayout (see ProgressStates).
 */
package com.vlonjatg.progressactivity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

public class ProgressRelativeLayout extends RelativeLayout {

    private final ProgressStates states;

    /**
     * The attrs reach only RelativeLayout in this stub, unlike the library, which also reads its
     * own attributes to style the loading and error views.
     */
    public ProgressRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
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

    public void showError(int imageId, String title, String message, String buttonText, View.OnClickListener onClick) {
        showError(ContextCompat.getDrawable(getContext(), imageId), title, message, buttonText, onClick);
    }
}
