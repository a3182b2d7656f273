/*
 * Click listener passed to ClassFeedFragment's team-info header; each click calls the fragment's
 * onHeaderClick, which opens the member list.
 */
package cn.bratania.majiaxian.fragment.feed;

import android.view.View;

final class HeaderClickListener implements View.OnClickListener {
    private final ClassFeedFragment fragment;

    private HeaderClickListener(ClassFeedFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener of(ClassFeedFragment fragment) {
        return new HeaderClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onHeaderClick(view);
    }
}
