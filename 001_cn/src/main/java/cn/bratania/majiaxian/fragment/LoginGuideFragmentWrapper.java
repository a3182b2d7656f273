/*
 * Supplies the concrete LoginGuideFragment and its builder. The builder writes showName, imageId,
 * desc and desc1 into a Bundle under the ARG_ keys, and that Bundle becomes the fragment's
 * arguments. During onCreate, injectState registers the view listener and restoreArguments copies
 * those values into the fields. After onViewCreated, the notifier calls onViewChanged, which looks
 * up the five views and runs updateViews, so the arguments are restored before the views are
 * filled. The root view from onCreateView backs every lookup and is dropped in onDestroyView.
 */
package cn.bratania.majiaxian.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bratania.majiaxian.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;

public final class LoginGuideFragmentWrapper extends LoginGuideFragment implements org.androidannotations.api.view.HasViews, OnViewChangedListener {

    private View contentView_;

    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // The listener registered inside injectState attaches to the current notifier, so this
        // fragment's own notifier must be installed first and the previous one restored
        // afterwards.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectState(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public android.view.View internalFindViewById(int id) {
        // Returns null when no view hierarchy exists, either before creation or after destruction.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating login_guide_fragment when the superclass supplies no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.login_guide_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        contentView_ = null;
        super.onDestroyView();
    }

    private void injectState(Bundle state) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Runs during onCreate, before any view exists, so updateViews later sees the restored
        // values.
        restoreArguments();
    }

    @Override
    public void onViewCreated(final android.view.View view, final android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged below through the notifier set up in onCreate.
        onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    public static LoginGuideFragmentBuilder builder() {
        return new LoginGuideFragmentBuilder();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // Each lookup is by resource id; their order does not matter, only that all of them finish
        // before updateViews.
        descView = ((TextView) hasViews.internalFindViewById(R.id.descTextView));
        descView1 = ((TextView) hasViews.internalFindViewById(R.id.descTextView_1));
        subNameView = ((TextView) hasViews.internalFindViewById(R.id.subNameTextView));
        guideImageView = ((ImageView) hasViews.internalFindViewById(R.id.guide_imageView));
        nameView = ((TextView) hasViews.internalFindViewById(R.id.nameTextView));

        updateViews();
    }

    /**
     * The Class LoginGuideFragmentBuilder.
     */
    public static class LoginGuideFragmentBuilder extends FragmentBuilder {
        /**
         * Builds the fragment.
         *
         * @return the login guide fragment
         */
        public LoginGuideFragment buildFragment() {
            LoginGuideFragmentWrapper fragment_ = new LoginGuideFragmentWrapper();
            fragment_.setArguments(args);
            return fragment_;
        }

        @Override
        public Object build() {
            return buildFragment();
        }

        /**
         * Show name.
         *
         * @param shouldShowName the should show name
         * @return the login guide fragment wrapper. login guide fragment builder
         */
        public LoginGuideFragmentBuilder showName(boolean shouldShowName) {
            // Setters can be chained in any order, and a repeated call overwrites the earlier
            // value in the bundle.
            args.putBoolean(ARG_SHOULD_SHOW_NAME, shouldShowName);
            return this;
        }

        /**
         * Image id.
         *
         * @param imageId the image id
         * @return the login guide fragment wrapper. login guide fragment builder
         */
        public LoginGuideFragmentBuilder imageId(int imageId) {
            args.putInt(ARG_IMAGE_ID, imageId);
            return this;
        }

        /**
         * Desc.
         *
         * @param desc the desc
         * @return the login guide fragment wrapper. login guide fragment builder
         */
        public LoginGuideFragmentBuilder desc(String desc) {
            args.putString(ARG_DESC, desc);
            return this;
        }

        /**
         * Desc1.
         *
         * @param desc1 the desc1
         * @return the login guide fragment wrapper. login guide fragment builder
         */
        public LoginGuideFragmentBuilder desc1(String desc1) {
            args.putString(ARG_DESC1, desc1);
            return this;
        }
    }

    /**
     * The Constant ARG_SHOULD_SHOW_NAME.
     */
    public static final String ARG_SHOULD_SHOW_NAME = "shouldShowName";

    /**
     * The Constant ARG_IMAGE_ID.
     */
    public static final String ARG_IMAGE_ID = "imageId";

    /**
     * The Constant ARG_DESC.
     */
    public static final String ARG_DESC = "desc";

    /**
     * The Constant ARG_DESC1.
     */
    public static final String ARG_DESC1 = "desc1";

    /**
     * Each field is set only when its key is present, so a missing key leaves the field at its
     * Java default of false, 0 or null. For example, a builder given only desc("hi") yields
     * shouldShowName false, imageId 0, desc "hi" and desc1 null.
     */
    private void restoreArguments() {
        Bundle args = this.getArguments();
        // Without any arguments, such as when the fragment is constructed directly rather than
        // through the builder, every field keeps its default.
        if (args != null) {
            if (args.containsKey(ARG_SHOULD_SHOW_NAME)) {
                shouldShowName = args.getBoolean(ARG_SHOULD_SHOW_NAME);
            }
            if (args.containsKey(ARG_IMAGE_ID)) {
                imageId = args.getInt(ARG_IMAGE_ID);
            }
            if (args.containsKey(ARG_DESC)) {
                desc = args.getString(ARG_DESC);
            }
            if (args.containsKey(ARG_DESC1)) {
                desc1 = args.getString(ARG_DESC1);
            }
        }
    }
}
