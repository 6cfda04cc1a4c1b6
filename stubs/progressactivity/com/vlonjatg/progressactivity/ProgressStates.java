/*
 * Stand-in for the ProgressActivity library (com.vlonjatg.progressactivity), which no package
 * registry serves. Written from the app's calls only: a layout whose XML children are its content
 * and which switches between that content, a loading spinner and an error view (image, title,
 * message and one button).
 */
package com.vlonjatg.progressactivity;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The state switching shared by ProgressRelativeLayout and ProgressLinearLayout.
 */
final class ProgressStates {

    private final ViewGroup layout;
    private final ViewGroup.LayoutParams stateParams;
    private List<View> contentViews;
    private ProgressBar loadingView;
    private LinearLayout errorView;
    private ImageView errorImage;
    private TextView errorTitle;
    private TextView errorMessage;
    private Button errorButton;

    ProgressStates(ViewGroup layout, ViewGroup.LayoutParams stateParams) {
        this.layout = layout;
        this.stateParams = stateParams;
    }

    void showContent() {
        show(null);
    }

    void showLoading() {
        if (loadingView == null) {
            loadingView = new ProgressBar(layout.getContext());
        }
        show(loadingView);
    }

    void showError(Drawable image, String title, String message, String buttonText, View.OnClickListener onClick) {
        if (errorView == null) {
            errorView = new LinearLayout(layout.getContext());
            errorView.setOrientation(LinearLayout.VERTICAL);
            errorView.setGravity(Gravity.CENTER);
            int padding = Math.round(24 * layout.getResources().getDisplayMetrics().density);
            errorView.setPadding(padding, padding, padding, padding);
            errorImage = new ImageView(layout.getContext());
            errorTitle = new TextView(layout.getContext());
            errorTitle.setTextSize(20);
            errorTitle.setGravity(Gravity.CENTER);
            errorMessage = new TextView(layout.getContext());
            errorMessage.setGravity(Gravity.CENTER);
            errorButton = new Button(layout.getContext());
            errorView.addView(errorImage);
            errorView.addView(errorTitle);
            errorView.addView(errorMessage);
            errorView.addView(errorButton);
        }
        errorImage.setImageDrawable(image);
        errorImage.setVisibility(image == null ? View.GONE : View.VISIBLE);
        errorTitle.setText(title);
        errorMessage.setText(message);
        errorButton.setText(buttonText);
        errorButton.setOnClickListener(onClick);
        show(errorView);
    }

    /**
     * Shows the given state view, or the content when it is null, and hides the rest.
     */
    private void show(View stateView) {
        if (contentViews == null) {
            // the children inflated from XML, before any state view was added
            contentViews = new ArrayList<>();
            for (int i = 0; i < layout.getChildCount(); i++) {
                contentViews.add(layout.getChildAt(i));
            }
        }
        for (View content : contentViews) {
            content.setVisibility(stateView == null ? View.VISIBLE : View.GONE);
        }
        for (View state : new View[]{loadingView, errorView}) {
            if (state != null && state != stateView) {
                layout.removeView(state);
            }
        }
        if (stateView != null && stateView.getParent() == null) {
            layout.addView(stateView, stateParams);
        }
    }
}
