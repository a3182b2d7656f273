/*
 * Supplies the concrete FriendListFragment. It inflates friend_list_fragment when the superclass
 * gives no view, and keeps that root for id lookups. After onViewCreated it looks up listView and
 * calls initList. onCreate installs this instance's notifier before injectState, so the listener
 * registration lands on it, and then restores the previous notifier. The nested builder hands its
 * argument bundle to each new instance.
 */
package cn.bratania.majiaxian.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.bratania.majiaxian.R;

public final class FriendListFragmentWrapper extends FriendListFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    private View contentView_;

    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectState(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public android.view.View internalFindViewById(int id) {
        // There is no root before onCreateView or after onDestroyView, so lookups return null
        // instead of throwing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.friend_list_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Dropping the root keeps the destroyed view hierarchy from being held or searched.
        contentView_ = null;
        super.onDestroyView();
    }

    private void injectState(Bundle state) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void onViewCreated(final android.view.View view, final android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reaches onViewChanged through the notifier, and must follow view creation so lookups
        // have a root to search.
        onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    public static FriendListFragmentBuilder builder() {
        return new FriendListFragmentBuilder();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // The cast requires the listView id in the layout to be a ListView.
        listView = ((ListView) hasViews.internalFindViewById(R.id.listView));

        initList();
    }

    /**
     * The Class FriendListFragmentBuilder.
     */
    public static class FriendListFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder {
        @Override
        public Object build() {
            return buildFragment();
        }

        /**
         * Builds the fragment.
         *
         * @return the friend list fragment
         */
        public FriendListFragment buildFragment() {
            FriendListFragmentWrapper fragment_ = new FriendListFragmentWrapper();
            // args is the builder's bundle, and it becomes the fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
