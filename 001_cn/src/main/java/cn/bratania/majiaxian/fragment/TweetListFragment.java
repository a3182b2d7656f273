/*
 * Supplies the concrete TabTweetFragment. It inflates fragment_tab_tweet when the superclass gives
 * no view, binds recyclerView after onViewCreated and then calls initViews. It also handles four
 * options-menu items by id, each opening a page through a TabTweetFragment method, and passes any
 * other item to the superclass. The nested builder produces instances that carry its argument
 * bundle.
 */
package cn.bratania.majiaxian.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import cn.bratania.majiaxian.R;

public final class TweetListFragment extends TabTweetFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    private View contentView_;

    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // This fragment's notifier must be current while injectState registers the listener, and
        // the earlier notifier is put back afterwards.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectState(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public android.view.View internalFindViewById(int id) {
        // No root exists before onCreateView or after onDestroyView, so lookups yield null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_tab_tweet, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clearing the root first stops lookups from reaching a hierarchy that is being torn down.
        contentView_ = null;
        super.onDestroyView();
    }

    private void injectState(Bundle state) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void onViewCreated(final android.view.View view, final android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Leads to onViewChanged, which needs the root stored in onCreateView to find
        // recyclerView.
        onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    public static TweetListFragmentBuilder builder() {
        return new TweetListFragmentBuilder();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // The cast requires the recyclerView id in the layout to be a RecyclerView.
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView));

        // initViews runs only after recyclerView is assigned.
        initViews();
    }

    /**
     * The Class TweetListFragmentBuilder.
     */
    public static class TweetListFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder {
        @Override
        public TabTweetFragment build() {
            return buildFragment();
        }

        /**
         * Builds the fragment.
         *
         * @return the tab tweet fragment
         */
        public TabTweetFragment buildFragment() {
            TweetListFragment fragment_ = new TweetListFragment();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    /**
     * On options item selected.
     *
     * @param item the item
     * @return true, if successful
     * @see android.support.v4.app.Fragment#onOptionsItemSelected(android.view.MenuItem)
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts as handled; only the fallback branch replaces it with the superclass result.
        boolean result = true;

        int id = item.getItemId();

        // Ids are compared in order, and an id matching none of the four goes to the superclass,
        // whose answer is returned unchanged.
        if (id == R.id.item_hire_fit_star) {
            openGeniusPage();
        } else if (id == R.id.item_hire_coach) {
            openCoachPage();
        } else if (id == R.id.item_follow) {
            openFollowFeed();
        } else if (id == R.id.item_hire_partner) {
            openPartnerPage();
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }
}
