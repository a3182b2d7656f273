/*
 * Supplies a tab count and builds the view for each tab position inside its parent.
 */
package com.viewPagerIndicator.lib;

import android.view.View;
import android.view.ViewGroup;

public interface CustomTabIndicatorAdapter {

    public int getTabCount() ;

    public View getTabView(int pos, ViewGroup parent) ;
}
