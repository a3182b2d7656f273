/*
 * Adds argument injection, view binding and a builder to LoginGuideFragment. The builder stores a
 * flag, two strings and an image id in the argument bundle under the ARG_ keys; onCreate copies
 * them into the parent's fields before the parent's own onCreate runs. After the view is created,
 * the notifier calls onViewChanged, which finds the five views and calls updateViews, and
 * onDestroyView drops those references again.
 */
package cn.bratania.majiaxian.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bratania.majiaxian.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginGuideFragment_
        extends LoginGuideFragment
        implements HasViews, OnViewChangedListener {

    private View contentView_;

    /**
     * Each key pairs a builder method with the field it fills in injectFragmentArguments_; a value
     * stored under any other key is never read.
     */
    public static final String ARG_SHOULD_SHOW_NAME = "shouldShowName";

    public static final String ARG_DESC = "desc";

    public static final String ARG_DESC1 = "desc1";

    public static final String ARG_IMAGE_ID = "imageId";

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static LoginGuideFragmentBuilder builder() {
        return new LoginGuideFragmentBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are injected here, before super.onCreate, so the parent's fields already hold
        // them when its onCreate runs.
        injectFragmentArguments_();
    }

    @Override
    public <T extends View> T internalFindViewById(int paramId) {
        return contentView_ == null ? null : (T) contentView_.findViewById(paramId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.login_guide_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Clearing the bound views means any use of them between onDestroyView and the next
        // onViewChanged sees null.
        nameView = null;
        subNameView = null;
        descView = null;
        descView1 = null;
        guideImageView = null;
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // A missing bundle or missing key leaves that field at its existing value; for example, a
        // fragment built with only withDesc("a") gets desc set to "a" while shouldShowName, desc1
        // and imageId keep their defaults.
        if (args_ != null) {
            if (args_.containsKey(ARG_SHOULD_SHOW_NAME)) {
                shouldShowName = args_.getBoolean(ARG_SHOULD_SHOW_NAME);
            }
            if (args_.containsKey(ARG_DESC)) {
                desc = args_.getString(ARG_DESC);
            }
            if (args_.containsKey(ARG_DESC1)) {
                desc1 = args_.getString(ARG_DESC1);
            }
            if (args_.containsKey(ARG_IMAGE_ID)) {
                imageId = args_.getInt(ARG_IMAGE_ID);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        nameView = (TextView) hasViews.internalFindViewById(R.id.nameTextView);
        subNameView = (TextView) hasViews.internalFindViewById(R.id.subNameTextView);
        descView = (TextView) hasViews.internalFindViewById(R.id.descTextView);
        // The field is descView1, but the view id is descTextView_1 with an underscore.
        descView1 = (TextView) hasViews.internalFindViewById(R.id.descTextView_1);
        guideImageView = (ImageView) hasViews.internalFindViewById(R.id.guide_imageView);
        // updateViews runs only after all five views are looked up, so it can read the injected
        // fields and the bound views together.
        updateViews();
    }

    public static class LoginGuideFragmentBuilder
            extends FragmentBuilder<LoginGuideFragmentBuilder, LoginGuideFragment> {

        @Override
        public LoginGuideFragment build() {
            LoginGuideFragment_ fragment_ = new LoginGuideFragment_();
            // Values added by the with methods before build() travel in this bundle and are read
            // back in injectFragmentArguments_.
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each with method returns the same builder so calls can be chained before build().
         */
        public LoginGuideFragmentBuilder withShouldShowName(boolean shouldShowName) {
            args.putBoolean(ARG_SHOULD_SHOW_NAME, shouldShowName);
            return this;
        }

        public LoginGuideFragmentBuilder withDesc(String desc) {
            args.putString(ARG_DESC, desc);
            return this;
        }

        public LoginGuideFragmentBuilder withDesc1(String desc1) {
            args.putString(ARG_DESC1, desc1);
            return this;
        }

        public LoginGuideFragmentBuilder withImageId(int imageId) {
            args.putInt(ARG_IMAGE_ID, imageId);
            return this;
        }

    }
}
