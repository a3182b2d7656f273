/*
 * Supplies two tabs, a star feed at position 0 and a comment list at position 1, both created with
 * the type given to the constructor and titled from the comment_star string array.
 */
package cn.bratania.majiaxian.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.fragment.feed.CommentListFragment;
import cn.bratania.majiaxian.fragment.feed.StarFeedFragment;

public class CommentPagerAdapter extends FragmentPagerAdapter {

    private SparseArray<Fragment> fragments;
    private Context context;
    private int type;

    public CommentPagerAdapter(Context context, FragmentManager fragmentManager, int type) {
        super(fragmentManager);
        this.context = context;
        this.type = type;
        fragments = new SparseArray<>();
    }

    @Override
    public Fragment getItem(int position) {
        // Fragments are cached by position, so repeated calls return the same instance; a position
        // beyond 1 caches and returns null.
        Fragment fragment = fragments.get(position);
        if (fragment == null) {
            switch (position) {
                case 0:
                    fragment = StarFeedFragment.newInstance(this.type);
                    break;
                case 1:
                    fragment = CommentListFragment.newInstance(this.type);
                    break;
                default:
                    fragment = null;
                    break;
            }
            fragments.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are reloaded on each call and indexed by position, so the array needs at least
        // two entries.
        String[] tabTitles = context.getResources().getStringArray(R.array.comment_star);
        return tabTitles[position];
    }

}
