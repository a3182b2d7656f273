/*
 * Wraps ImagePagerFragment so that its arguments and views are filled in automatically. During
 * onCreate the fragment registers itself with its own notifier and copies the argument bundle into
 * the uri, fileId and projectObjectId fields. onCreateView keeps the root view, and onViewCreated
 * fires the notifier so onViewChanged can look up the three views and call initViews. Builder
 * writes the same keys that injectArguments reads.
 */
package net.bradadex.program.maopao;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bratania.majiaxian.R;

import com.github.lzyzsd.circleprogress.DonutProgress;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ImagePagerFragment_
        extends ImagePagerFragment
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Builder's setters repeat these strings literally, so a key changed here must also change in
     * the matching setter.
     */
    public final static String ARG_URI = "uri";
    public final static String ARG_FILE_ID = "fileId";
    public final static String ARG_PROJECT_OBJECT_ID = "mProjectObjectId";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this fragment's notifier makes the registration in initialize target it;
        // restoring the previous one afterwards leaves any outer notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the argument fields are already set when the superclass's
        // onCreate runs.
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int detailPos) {
        // Before onCreateView or after onDestroyView there is no root, so every lookup yields
        // null.
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(detailPos);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // attachToRoot is false because the returned view is added to the container by the
            // fragment machinery.
            rootView = inflater.inflate(R.layout.activity_image_pager_item_mp, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops every view reference once the view is gone, and a later onCreateView assigns them
        // again.
        rootView = null;
        this.circleLoading = null;
        this.imageLoadFail = null;
        this.rootLayout = null;
    }

    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        injectArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This reaches onViewChanged only because initialize registered this fragment as a
        // listener.
        onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        circleLoading = (DonutProgress) hasViews.internalFindViewById(R.id.circleLoading);
        imageLoadFail = (View) hasViews.internalFindViewById(R.id.imageLoadFail);
        rootLayout = (ViewGroup) hasViews.internalFindViewById(R.id.rootLayout);

        // Called only after all three view fields have been assigned.
        initViews();
    }

    private void injectArguments() {
        Bundle args = this.getArguments();
        // A missing bundle or key leaves the matching field untouched.
        if (args != null) {
            if (args.containsKey(ARG_URI)) {
                uri = args.getString(ARG_URI);
            }
            if (args.containsKey(ARG_FILE_ID)) {
                fileId = args.getString(ARG_FILE_ID);
            }
            if (args.containsKey(ARG_PROJECT_OBJECT_ID)) {
                projectObjectId = args.getInt(ARG_PROJECT_OBJECT_ID);
            }
        }
    }

    public static class Builder
            extends FragmentBuilder {

        public ImagePagerFragment build() {
            ImagePagerFragment_ fragment_ = new ImagePagerFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public Builder setUri(String uri) {
            args.putString("uri", uri);
            return this;
        }

        public Builder setFileId(String fileId) {
            args.putString("fileId", fileId);
            return this;
        }

        public Builder setProjectObjectId(int projectObjectId) {
            // Read back with getInt, so an int must be stored here.
            args.putInt("mProjectObjectId", projectObjectId);
            return this;
        }

    }

}
