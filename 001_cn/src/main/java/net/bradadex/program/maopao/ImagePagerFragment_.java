package net.bradadex.program.maopao;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bratania.majiaxian.R;

import com.github.lzyzsd.circleprogress.DonutProgress;

import org.androidannotations.api.a.d;
import org.androidannotations.api.d.c;

public final class ImagePagerFragment_
        extends ImagePagerFragment
        implements org.androidannotations.api.d.a, org.androidannotations.api.d.b {

    public final static String ARG_URI = "uri";
    public final static String ARG_FILE_ID = "fileId";
    public final static String ARG_PROJECT_OBJECT_ID = "mProjectObjectId";
    private final c onViewChangedNotifier_ = new c();
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The value handed back here is restored after super.onCreate, so the swap covers only
        // initialize and the superclass onCreate.
        c previousNotifier = c.a(onViewChangedNotifier_);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        c.a(previousNotifier);
    }

    @Override
    public <T extends View> T a(int detailPos) {
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(detailPos);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the superclass supplies no view, this layout is inflated instead; rootView is what
        // a(int) searches.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_image_pager_item_mp, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super.onDestroyView so that a(int) returns null and no views are held past
        // the view's lifetime.
        rootView = null;
        this.circleLoading = null;
        this.imageLoadFail = null;
        this.rootLayout = null;
    }

    private void initialize(Bundle savedInstanceState) {
        c.a((org.androidannotations.api.d.b) this);
        injectArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after rootView is set in onCreateView, so the view lookups below can find
        // their ids.
        onViewChangedNotifier_.a((org.androidannotations.api.d.a) this);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void a(org.androidannotations.api.d.a hasViews) {
        circleLoading = (DonutProgress) hasViews.a(R.id.circleLoading);
        imageLoadFail = (View) hasViews.a(R.id.imageLoadFail);
        rootLayout = (ViewGroup) hasViews.a(R.id.rootLayout);

        // Runs only after all three view fields are assigned.
        initViews();
    }

    private void injectArguments() {
        Bundle args = this.getArguments();
        // A fragment made without arguments, or missing a key, keeps the field's existing value.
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
            extends d {

        // Generic entry point of the base builder; delegates to the typed build().
        @Override
        public Object b() {
            return build();
        }

        public ImagePagerFragment build() {
            ImagePagerFragment_ fragment_ = new ImagePagerFragment_();
            fragment_.setArguments(a);
            return fragment_;
        }

        public Builder setUri(String uri) {
            // This literal must match ARG_URI, or injectArguments will not read it back.
            a.putString("uri", uri);
            return this;
        }

        public Builder setFileId(String fileId) {
            a.putString("fileId", fileId);
            return this;
        }

        public Builder setProjectObjectId(int projectObjectId) {
            a.putInt("mProjectObjectId", projectObjectId);
            return this;
        }

    }

}
