// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator), which Maven
// Central does not serve: only the members this app uses.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

/**
 * The mark under the titles of a CommonNavigator.
 */
public interface IPagerIndicator {

    /**
     * The title views, in order, whose places the indicator follows.
     */
    void onPositionDataProvide(List<View> titleViews);

    /**
     * The library's interface also has onPageSelected and onPageScrollStateChanged, and its
     * onPositionDataProvide takes PositionData rather than views.
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
