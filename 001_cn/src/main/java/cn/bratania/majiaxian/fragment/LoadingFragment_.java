/*
 * Gives LoadingFragment a content view and a builder: onCreateView keeps the parent's view when it
 * returns one, otherwise inflates the fragment_loading layout, and internalFindViewById searches
 * that view. Nothing registers on the notifier in this class, so its notify in onViewCreated binds
 * no fields here.
 */
package cn.bratania.majiaxian.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bratania.majiaxian.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoadingFragment_
        extends LoadingFragment
        implements HasViews {

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static LoadingFragmentBuilder builder() {
        return new LoadingFragmentBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // While this instance's notifier is current, any listener registered during super.onCreate
        // goes to it; init_ itself registers nothing.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
    }

    @Override
    public <T extends View> T internalFindViewById(int paramId) {
        // Null before onCreateView and after onDestroyView clears contentView_.
        return contentView_ == null ? null : (T) contentView_.findViewById(paramId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_loading, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view reference lets the destroyed view hierarchy be freed while the
        // fragment instance lives on.
        contentView_ = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class LoadingFragmentBuilder
            extends FragmentBuilder<LoadingFragmentBuilder, LoadingFragment> {

        @Override
        public LoadingFragment build() {
            LoadingFragment_ fragment_ = new LoadingFragment_();
            // The fragment receives the builder's argument bundle; this builder adds no arguments
            // of its own.
            fragment_.setArguments(args);
            return fragment_;
        }

    }
}
