/*
 * Builds the whole layout in its constructor: a header, a row of LENGTH boxes, a link and a 3-by-4
 * key grid. Each key click passes its label to onKey, which edits the password buffer, calls
 * showBoxes to mirror it, and tells the listener when the buffer becomes full. Callers read the
 * digits with getStrPassword, reset with clearpwd, and wire the close button themselves.
 */
package com.zalbero.android.customView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Six-digit password entry with its own number pad: a close button, six boxes that show a dot
 * per digit typed, a "forgot password" link and the keys 0 to 9 with a delete key. When the sixth
 * digit is typed the listener's inputFinish is called.
 */
public class PasswordView extends LinearLayout {

    /**
     * Sets both the number of boxes and the most digits onKey will accept.
     */
    private static final int LENGTH = 6;

    /**
     * Changed only by onKey and clearpwd, and each of them calls showBoxes afterwards so the boxes
     * always match its length.
     */
    private final StringBuilder password = new StringBuilder();
    private final TextView[] boxes = new TextView[LENGTH];
    private final ImageView cancelImageView;
    /**
     * May stay null. Both places that call it check first.
     */
    private OnPasswordInputFinish onFinishInput;

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        cancelImageView = new ImageView(context);
        cancelImageView.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        top.addView(cancelImageView, new LayoutParams(dp(48), dp(48)));
        TextView title = new TextView(context);
        title.setText("请输入提现密码");
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        top.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // An empty view as wide as the close button, so the weighted title between them is centred
        // in the row.
        top.addView(new View(context), new LayoutParams(dp(48), dp(48)));
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout boxRow = new LinearLayout(context);
        boxRow.setGravity(Gravity.CENTER);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.BLACK);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setStroke(dp(1), Color.LTGRAY);
            // Each box gets its own GradientDrawable, so changing one box's border does not affect
            // the others.
            box.setBackground(border);
            boxes[i] = box;
            boxRow.addView(box, new LayoutParams(dp(44), dp(44)));
        }
        addView(boxRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        TextView forget = new TextView(context);
        forget.setText("忘记密码？");
        forget.setTextColor(Color.BLUE);
        forget.setGravity(Gravity.END);
        forget.setPadding(dp(16), dp(8), dp(16), dp(8));
        forget.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFinishInput != null) {
                    onFinishInput.forgetPwd();
                }
            }
        });
        addView(forget, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Twelve labels, three per row, giving four rows. The empty label at index 9 is the blank
        // bottom-left cell, and the last label is the one onKey treats as delete.
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            // Index 0 always creates the first row, so row is never null when a key is added.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, dp(52)));
            }
            final String key = keys[i];
            TextView keyView = new TextView(context);
            keyView.setText(key);
            keyView.setTextColor(Color.BLACK);
            keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            keyView.setGravity(Gravity.CENTER);
            keyView.setBackgroundColor(Color.rgb(0xf2, 0xf2, 0xf2));
            // The blank cell gets no click listener, so it can never reach onKey.
            if (!key.isEmpty()) {
                keyView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onKey(key);
                    }
                });
            }
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            // The 1 px gaps let the white background show between keys as grid lines.
            params.setMargins(1, 1, 1, 1);
            row.addView(keyView, params);
        }
    }

    private int dp(int value) {
        // Converts dp to whole pixels. For example, 48 dp at density 3 gives 144 px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private void onKey(String key) {
        if ("删除".equals(key)) {
            // Delete on an empty buffer changes nothing but still redraws.
            if (password.length() > 0) {
                password.deleteCharAt(password.length() - 1);
            }
            showBoxes();
        } else if (password.length() < LENGTH) {
            password.append(key);
            showBoxes();
            if (password.length() == LENGTH && onFinishInput != null) {
                onFinishInput.inputFinish();
            }
        }
    }

    private void showBoxes() {
        for (int i = 0; i < LENGTH; i++) {
            // Each box shows a dot, never the digit itself.
            boxes[i].setText(i < password.length() ? "●" : "");
        }
    }

    public void setOnFinishInput(OnPasswordInputFinish onFinishInput) {
        this.onFinishInput = onFinishInput;
    }

    /**
     * The digits typed so far.
     */
    public String getStrPassword() {
        return password.toString();
    }

    /**
     * Removes every digit typed.
     */
    public void clearpwd() {
        // Does not call the listener.
        password.setLength(0);
        showBoxes();
    }

    /**
     * The close button at the top; its click is set by the caller.
     */
    public ImageView getCancelImageView() {
        return cancelImageView;
    }
}
