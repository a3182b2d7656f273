/*
 * Item-click listener for the team member avatar grid; it passes all four arguments to
 * ClassFeedFragment.onMemberItemClick.
 */
package cn.bratania.majiaxian.fragment.feed;

import android.view.View;
import android.widget.AdapterView;

final class MemberItemClickListener implements AdapterView.OnItemClickListener {
    private final ClassFeedFragment fragment;

    private MemberItemClickListener(ClassFeedFragment fragment) {
        this.fragment = fragment;
    }

    public static AdapterView.OnItemClickListener of(ClassFeedFragment fragment) {
        return new MemberItemClickListener(fragment);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes into the fragment's teamUsers, which selects the member whose feed is
        // opened.
        fragment.onMemberItemClick(parent, view, position, id);
    }
}
