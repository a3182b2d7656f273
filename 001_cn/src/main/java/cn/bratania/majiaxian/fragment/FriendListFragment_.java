/*
 * Adds view binding and a builder to FriendListFragment: the fragment registers itself on its own
 * view-change notifier during onCreate, its content view comes from the parent or from the
 * friend_list_fragment layout, and once the view exists the notifier calls onViewChanged, which
 * finds the list view and runs initList. builder() produces instances that carry the builder's
 * arguments.
 */
package cn.bratania.majiaxian.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.bratania.majiaxian.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FriendListFragment_
        extends FriendListFragment
        implements HasViews, OnViewChangedListener {

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static FriendListFragmentBuilder builder() {
        return new FriendListFragmentBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this instance's notifier the current one lets init_ register on it; the previous
        // notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int paramId) {
        // Returns null before onCreateView and after onDestroyView, since the content view is only
        // held in between.
        return contentView_ == null ? null : (T) contentView_.findViewById(paramId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated without attaching to the container, as the fragment host adds the returned
            // view itself.
            contentView_ = inflater.inflate(R.layout.friend_list_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        listView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged through the notifier after the parent's onViewCreated has finished,
        // so listView is bound before initList uses it.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = (ListView) hasViews.internalFindViewById(R.id.listView);
        initList();
    }

    public static class FriendListFragmentBuilder
            extends FragmentBuilder<FriendListFragmentBuilder, FriendListFragment> {

        @Override
        public FriendListFragment build() {
            FriendListFragment_ fragment_ = new FriendListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }
}
