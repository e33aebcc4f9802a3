// Stand-in for the ConvenientBanner library (com.bigkoo.convenientbanner), which Maven Central
// does not serve: only the members this app uses.
package com.bigkoo.convenientbanner.listener;

/**
 * Told the position of the banner page that was tapped.
 */
public interface OnItemClickListener {

    void onItemClick(int position);
}
