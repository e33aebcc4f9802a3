/*
 * Swaps one slot of a layout between the wrapped content view and state views that are built on
 * first use. currentView records which view now fills the slot. Every show method goes through
 * showView, which replaces whatever is in the slot, so the show methods may be called in any order
 * and any number of times.
 */
package com.zalbero.android.viewHelper;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows a content view or, in its place, a loading, empty or error view. The state view takes
 * the content view's slot in its parent (same index and layout params); showDataView puts the
 * content view back. A tap on the error view calls the retry listener.
 */
public class VaryViewHelper {

    private final View dataView;
    /**
     * The view now in the parent's slot. It starts as the content view, so the first swap finds
     * the content view's parent and index.
     */
    private View currentView;
    private View loadingView;
    private View emptyView;
    private TextView errorView;

    public VaryViewHelper(View view) {
        dataView = view;
        currentView = view;
    }

    public void showLoadingView() {
        // Built once and reused after that, so repeated calls add no new views.
        if (loadingView == null) {
            Context context = dataView.getContext();
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            layout.addView(new ProgressBar(context));
            layout.addView(createText(context, "加载中..."));
            loadingView = layout;
        }
        showView(loadingView);
    }

    public void showEmptyView() {
        if (emptyView == null) {
            emptyView = createText(dataView.getContext(), "暂无数据");
        }
        showView(emptyView);
    }

    public void showErrorView(View.OnClickListener retryListener) {
        if (errorView == null) {
            errorView = createText(dataView.getContext(), "加载失败，点击重试");
        }
        // Set on every call, so a tap runs the listener of the latest call, even while the error
        // view is already shown.
        errorView.setOnClickListener(retryListener);
        showView(errorView);
    }

    public void showDataView() {
        showView(dataView);
    }

    private static TextView createText(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.GRAY);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    private void showView(View view) {
        // Showing the view that is already shown does nothing, which also avoids removing it and
        // adding it back.
        if (view == currentView) {
            return;
        }
        ViewGroup parent = (ViewGroup) currentView.getParent();
        if (parent == null) {
            // Not in a layout yet: nothing to swap.
            return;
        }
        int index = parent.indexOfChild(currentView);
        parent.removeViewAt(index);
        // The same index keeps the slot's place among its siblings. The content view's layout
        // params make every state view take the same space.
        parent.addView(view, index, dataView.getLayoutParams());
        currentView = view;
    }
}
