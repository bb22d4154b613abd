/**
 * Stand-in for MagicIndicator's IPagerIndicator: the mark (a View) drawn under the selected tab.
 * It gets the bounds of every title view and follows the page events.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<Rect> titleBounds);
}
