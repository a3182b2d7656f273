/*
 * Gives each page index an icon resource id, along with the page count.
 */
package com.viewPagerIndicator.lib;

public interface IconPagerAdapter {
    int getIconResId(int index);

    int getCount();
}
