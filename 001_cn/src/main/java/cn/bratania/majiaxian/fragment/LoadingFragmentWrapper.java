/*
 * Supplies the concrete LoadingFragment. It inflates fragment_loading when the superclass returns
 * no view, and keeps that root for internalFindViewById. It follows the same lifecycle order as
 * the other wrappers: it installs its own notifier around onCreate and notifies after
 * onViewCreated. With no views or arguments to inject, it binds nothing. Instances come from the
 * nested builder, which passes its argument bundle to the new fragment.
 */
package cn.bratania.majiaxian.fragment;

import android.os.Bundle;
import android.view.View;

import cn.bratania.majiaxian.R;

public final class LoadingFragmentWrapper extends LoadingFragment implements org.androidannotations.api.view.HasViews {

    private View contentView_;

    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // Swaps in this fragment's notifier for the duration of onCreate, then puts the previous
        // one back so other components keep theirs.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectState(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public android.view.View internalFindViewById(int id) {
        // A null root means the view is not created yet or is already destroyed.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_loading, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        contentView_ = null;
        super.onDestroyView();
    }

    /**
     * Empty because LoadingFragment declares no injected views or arguments.
     */
    private void injectState(Bundle state) {
    }

    @Override
    public void onViewCreated(final android.view.View view, final android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This class registers no listener of its own.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static LoadingFragmentBuilder builder() {
        return new LoadingFragmentBuilder();
    }

    /**
     * The Class LoadingFragmentBuilder.
     */
    public static class LoadingFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder {
        @Override
        public Object build() {
            return buildFragment();
        }

        /**
         * Builds the fragment.
         *
         * @return the loading fragment
         */
        public LoadingFragment buildFragment() {
            LoadingFragmentWrapper fragment_ = new LoadingFragmentWrapper();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
