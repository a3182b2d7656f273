/*
 * Adds view binding and argument reading to FeedListFragment for a feed list whose loading flag
 * comes from the fragment arguments. During onCreate it swaps in its own notifier, so registering
 * itself as a listener lands there. onViewCreated then fires that notifier, which calls
 * onViewChanged to bind the recycler view and run initViews. Builder creates instances with the
 * isWeekBest argument set.
 */
package cn.bratania.majiaxian.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bratania.majiaxian.R;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WeekBestFragment extends FeedListFragment implements HasViews, OnViewChangedListener {
    public static final String ARG_IS_WEEK_BEST = "isWeekBest";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View rootView_;

    public static class Builder extends FragmentBuilder<Builder, FeedListFragment> {
        @Override
        public FeedListFragment build() {
            FeedListFragment fragment_ = new WeekBestFragment();
            fragment_.setArguments(args);
            return fragment_;
        }

        public Builder withWeekBest(boolean isWeekBest) {
            args.putBoolean("isWeekBest", isWeekBest);
            return this;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must wrap initAnnotations, because registerOnViewChangedListener adds to
        // whichever notifier is current; restoring the previous notifier afterwards leaves other
        // components unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        initAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, when no root view is held.
        if (this.rootView_ == null) {
            return null;
        }
        return this.rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating friend_fragment only when the parent class supplies no view.
        if (this.rootView_ == null) {
            this.rootView_ = inflater.inflate(R.layout.friend_fragment, container, false);
        }
        return this.rootView_;
    }

    @Override
    public void onDestroyView() {
        this.rootView_ = null;
        super.onDestroyView();
    }

    private void initAnnotations(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.recyclerView = (UltimateRecyclerView) finder.internalFindViewById(R.id.ultimate_recycler_view);
        initViews();
    }

    private void readArguments() {
        Bundle args = getArguments();
        // Without this argument, showLoading keeps whatever value FeedListFragment gave it; the
        // Builder's withWeekBest writes under the same key.
        if (args != null && args.containsKey("isWeekBest")) {
            this.showLoading = args.getBoolean("isWeekBest");
        }
    }
}
