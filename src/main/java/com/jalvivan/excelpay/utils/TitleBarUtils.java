/*
 * Looks up the title bar's three views once in the constructor, then sets their text, image,
 * visibility and click listeners on demand.
 */
package com.jalvivan.excelpay.utils;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvivan.excelpay.R;

/**
 * Drives the shared title bar (layout title_bar, included in the activity's layout): left image,
 * middle title and right text.
 */
public class TitleBarUtils {
    private ImageView leftImage;
    private TextView middleTitle;
    private TextView rightText;

    /**
     * The activity's content view must already be set, or the lookups return null and every setter
     * throws NullPointerException.
     */
    public TitleBarUtils(Activity activity) {
        leftImage = activity.findViewById(R.id.title_bar_left);
        middleTitle = activity.findViewById(R.id.title_bar_title);
        rightText = activity.findViewById(R.id.title_bar_right);
    }

    public void setMiddleTitleText(String title) {
        middleTitle.setText(title);
    }

    /**
     * Setting the image, like setting the right text, also makes that view visible; the title
     * setter leaves visibility unchanged.
     */
    public void setLeftImageRes(int resId) {
        leftImage.setImageResource(resId);
        leftImage.setVisibility(View.VISIBLE);
    }

    public void setLeftImageListener(View.OnClickListener listener) {
        leftImage.setOnClickListener(listener);
    }

    public void setRightText(String text) {
        rightText.setText(text);
        rightText.setVisibility(View.VISIBLE);
    }

    public void setRightTextListener(View.OnClickListener listener) {
        rightText.setOnClickListener(listener);
    }
}
