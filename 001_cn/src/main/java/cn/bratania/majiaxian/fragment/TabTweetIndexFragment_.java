/*
 * Adds view binding and options-menu routing to TabTweetIndexFragment through the
 * AndroidAnnotations HasViews and OnViewChangedListener interfaces. onCreate registers this
 * fragment with its own notifier. onCreateView keeps the root view. onViewCreated then fires the
 * notifier, which calls onViewChanged to look up recyclerView and run initViews. onDestroyView
 * drops the view references, and the nested builder creates instances with their arguments.
 */
package cn.bratania.majiaxian.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import cn.bratania.majiaxian.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TabTweetIndexFragment_
    extends TabTweetIndexFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static registerOnViewChangedListener call in init_ attaches to whichever notifier is
        // current, so this fragment's notifier is swapped in first and the previous one is
        // restored after, leaving other registrations untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView no root view exists, so lookups return null
        // instead of throwing.
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A layout from the superclass takes precedence; fragment_tab_tweet is inflated only when
        // the superclass returns null.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_tab_tweet, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so both references are cleared here and reassigned on
        // the next onViewChanged.
        rootView = null;
        recyclerView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Firing after the superclass call means onViewChanged searches the complete view
        // hierarchy.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static TabTweetIndexFragment_ .TabTweetIndexFragmentBuilder builder() {
        return new TabTweetIndexFragment_ .TabTweetIndexFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView));
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stays true for the four handled ids; any other id takes the superclass result instead.
        boolean returnValue = true;
        int id_ = item.getItemId();
        switch (id_) {
            case R.id.item_follow:
                onFollowClicked();
                break;
            case R.id.item_hire_coach:
                onGuideClicked();
                break;
            case R.id.item_hire_partner:
                onRulesClicked();
                break;
            case R.id.item_hire_fit_star:
                onNoticeClicked();
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
            break;
        }
        return returnValue;
    }

    public static class TabTweetIndexFragmentBuilder
        extends org.androidannotations.api.builder.FragmentBuilder<TabTweetIndexFragment_ .TabTweetIndexFragmentBuilder, TabTweetIndexFragment>
    {


        @Override
        public TabTweetIndexFragment build() {
            // Building this subclass rather than the base class is what gives the fragment the
            // binding and menu routing above.
            TabTweetIndexFragment_ fragment_ = new TabTweetIndexFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
