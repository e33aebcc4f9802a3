/*
 * The constructor inflates R.layout.widget_title_bar into the bar and looks every child up once.
 * The layout must therefore contain each id used here, or the matching field is null and its
 * setter throws. Each setter touches one child only. The right image, right text and
 * rightLeftImage setters also make their view visible, while the left setters leave visibility
 * alone.
 */
package com.zalbero.android.customView;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbero.android.lamiyun.R;

/**
 * Title bar of the screens: a back area on the left (image or text), the title in the middle and
 * on the right a text, an image and an image left of the text, each with its own click.
 */
public class EaseTitleBar extends RelativeLayout {
    private RelativeLayout leftLayout;
    private ImageView leftImage;
    private TextView leftText;
    private TextView titleView;
    private RelativeLayout rightLayout;
    private ImageView rightImage;
    private TextView rightText;
    private ImageView rightLeftImage;

    public EaseTitleBar(Context context) {
        // Passing null attributes lets code build the bar without XML; the same inflation runs.
        this(context, null);
    }

    public EaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root makes the layout's views children of the bar itself.
        LayoutInflater.from(context).inflate(R.layout.widget_title_bar, this);
        // The lookups must follow inflation, since before it the ids are not present.
        leftLayout = (RelativeLayout) findViewById(R.id.left_layout);
        leftImage = (ImageView) findViewById(R.id.left_image);
        leftText = (TextView) findViewById(R.id.left_text);
        titleView = (TextView) findViewById(R.id.title);
        rightLayout = (RelativeLayout) findViewById(R.id.right_layout);
        rightImage = (ImageView) findViewById(R.id.right_image);
        rightText = (TextView) findViewById(R.id.right_text);
        rightLeftImage = (ImageView) findViewById(R.id.right_left_image);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * The back area closes the given screen.
     */
    public void leftBack(final Activity activity) {
        // A view holds one click listener, so this and setLeftLayoutClickListener replace each
        // other, and the later call wins. The listener keeps a reference to the activity.
        leftLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public void setLeftImageResource(int resId) {
        leftImage.setImageResource(resId);
    }

    public void setLeftLayoutClickListener(OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }

    public void setLeftLayoutVisibility(int visibility) {
        leftLayout.setVisibility(visibility);
    }

    public void setLeftTextColor(int colorRes) {
        // colorRes must be a colour resource id for getColor to look up; a packed colour value is
        // not an id.
        leftText.setTextColor(getResources().getColor(colorRes));
    }

    /**
     * Shows a text in place of the back image.
     */
    public void showLeftTextHideBack(String text) {
        // GONE rather than INVISIBLE makes the image take no room next to the text.
        leftImage.setVisibility(GONE);
        leftText.setText(text);
        leftText.setVisibility(VISIBLE);
    }

    public void setRightImageResource(int resId) {
        rightImage.setImageResource(resId);
        rightImage.setVisibility(VISIBLE);
    }

    public void setRightLayoutClickListener(OnClickListener listener) {
        rightLayout.setOnClickListener(listener);
    }

    public void setRightText(String text) {
        rightText.setText(text);
        rightText.setVisibility(VISIBLE);
    }

    public void setRightTextClickListener(OnClickListener listener) {
        rightText.setOnClickListener(listener);
    }

    public void setRightTextColor(int colorRes) {
        rightText.setTextColor(getResources().getColor(colorRes));
    }

    /**
     * This sets only the picture. The click comes from setRightTextleftImageClickListener or
     * setRightLeftImageLayout, which both set the listener on the same view, so the later call
     * wins.
     */
    public void setRightTextleftImage(int resId) {
        rightLeftImage.setImageResource(resId);
        rightLeftImage.setVisibility(VISIBLE);
    }

    public void setRightTextleftImageClickListener(OnClickListener listener) {
        rightLeftImage.setOnClickListener(listener);
    }

    public void setRightLeftImageLayout(OnClickListener listener) {
        // Shows rightLeftImage with whatever picture it already has.
        rightLeftImage.setVisibility(VISIBLE);
        rightLeftImage.setOnClickListener(listener);
    }
}
