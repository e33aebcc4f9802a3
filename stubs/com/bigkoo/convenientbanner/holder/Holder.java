// Stand-in for the ConvenientBanner library (com.bigkoo.convenientbanner), which Maven Central
// does not serve: only the members this app uses.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * Makes and fills the view of one banner page.
 */
public interface Holder<T> {

    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
