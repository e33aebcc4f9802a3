/*
 * Registers itself on the content view's layout observer when built and, on every layout pass,
 * compares the visible window frame with the root view's height to judge whether the keyboard is
 * up. It calls back only when that judgement changes, so repeated layouts with the keyboard open
 * send one event. The listener must be set before the first change is seen.
 */
package com.zalbero.android.interfaceobject;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the activity's content view and reports when the soft keyboard opens or closes,
 * judged from how much of the window the keyboard covers (over a quarter of the screen height
 * counts as open).
 */
public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View contentView;
    private KeyBoardListener keyBoardListener;
    /**
     * Last reported state; it starts false, so the first callback is always an opening.
     */
    private boolean showing;

    public interface KeyBoardListener {
        void onKeyboardChange(boolean isShow, int keyboardHeight);
    }

    public KeyboardChangeListener(Activity activity) {
        contentView = activity.findViewById(android.R.id.content);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setKeyBoardListener(KeyBoardListener keyBoardListener) {
        this.keyBoardListener = keyBoardListener;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        contentView.getWindowVisibleDisplayFrame(visible);
        int screenHeight = contentView.getRootView().getHeight();
        // The part of the root view below the visible frame: e.g. root 2000 px, visible bottom
        // 1200 gives 800, more than 2000 / 4 = 500, so it counts as open.
        int keyboardHeight = screenHeight - visible.bottom;
        boolean show = keyboardHeight > screenHeight / 4;
        if (show != showing) {
            showing = show;
            // A closing always reports height 0 rather than the small leftover gap.
            keyBoardListener.onKeyboardChange(show, show ? keyboardHeight : 0);
        }
    }
}
