/*
 * Extends SelectionTweetFragment with view binding and argument reading through
 * AndroidAnnotations' OnViewChangedNotifier. onCreate registers the fragment with its own notifier
 * and copies the week-best flag from the arguments into showAll. onCreateView supplies the content
 * view, and onViewCreated fires the notifier so that onViewChanged can find the recycler view and
 * call initViews. The nested builder creates instances with their arguments already set.
 */
package cn.bratania.majiaxian.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bratania.majiaxian.R;
import cn.bratania.view.ultimaterecyclerview.UltimateRecyclerView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectionTweetFragment_
    extends SelectionTweetFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in only around init_, so registerOnViewChangedListener
        // attaches this fragment to its own notifier; the previous notifier is restored afterwards
        // for whoever installed it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView, or after onDestroyView, there is no view to search, so every lookup
        // returns null.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The superclass may supply its own view; only when it returns null is friend_fragment
        // inflated, without attaching it to the container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.friend_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        recyclerView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SelectionTweetFragmentBuilder builder() {
        return new SelectionTweetFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = ((UltimateRecyclerView) hasViews.internalFindViewById(R.id.ultimate_recycler_view));
        initViews();
    }

    public final static String WEEK_BEST_KEY = "isWeekBest";

    private void readArguments() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey(SelectionTweetFragment_.WEEK_BEST_KEY)) {
                // showAll is overwritten only when the key is present, so a fragment built without
                // withWeekBest keeps showAll's own initial value.
                showAll = args.getBoolean(SelectionTweetFragment_.WEEK_BEST_KEY);
            }
        }
    }

    public static class SelectionTweetFragmentBuilder
        extends FragmentBuilder<SelectionTweetFragmentBuilder, SelectionTweetFragment>
    {

        @Override
        public SelectionTweetFragment build() {
            SelectionTweetFragment_ fragment_ = new SelectionTweetFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public SelectionTweetFragmentBuilder withWeekBest(boolean weekBest) {
            args.putBoolean(SelectionTweetFragment_.WEEK_BEST_KEY, weekBest);
            return this;
        }

    }

}
