/*
 * Extends the messaging pager fragment with resource loading and view injection. onCreate installs
 * a private notifier, registers this fragment as a listener on it and loads the tab titles array.
 * After onViewCreated, the notifier calls onViewChanged, which looks up the pager and tab strip
 * and then runs setUpViews. The builder creates new instances with their arguments attached.
 */
package cn.bratania.majiaxian.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bratania.majiaxian.R;

import com.echo.common.view.WechatTab;

public final class TabCoachRongCloudFragment_
    extends TabCoachRongCloudFragment
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    private View rootView;
    private final org.androidannotations.api.view.OnViewChangedNotifier annotationHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the static notifier routes the registration in initFromBundle to this instance
        // only; the old notifier is restored once the superclass onCreate has finished.
        org.androidannotations.api.view.OnViewChangedNotifier previousHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(annotationHelper);
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return ((T) rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Falls back to inflating rong_cloud_fragment when the superclass returns no view; the
            // view is not attached here because the fragment manager adds it.
            rootView = inflater.inflate(R.layout.rong_cloud_fragment, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // With the injected views nulled, setUpViews must receive fresh ones from onViewChanged
        // the next time the view is created.
        viewPager = null;
        wechatTab = null;
    }

    private void initFromBundle(Bundle savedInstanceState) {
        // Needs an attached activity, which a fragment has by onCreate; the titles array feeds
        // getPageTitle in the pager adapter.
        Resources resources_ = getActivity().getResources();
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        titles = resources_.getStringArray(R.array.rong_fragment_titles);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        annotationHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    public static RongCloudFragmentBuilder builder() {
        return new RongCloudFragmentBuilder();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        // Both views are bound before setUpViews runs, because setUpViews dereferences each of
        // them.
        viewPager = ((ViewPager) finder.internalFindViewById(R.id.viewPager));
        wechatTab = ((WechatTab) finder.internalFindViewById(R.id.wechatTab));
        setUpViews();
    }

    public static class RongCloudFragmentBuilder
        extends org.androidannotations.api.builder.FragmentBuilder
    {

        @Override
        public Object build() {
            return create();
        }

        public TabCoachRongCloudFragment create() {
            TabCoachRongCloudFragment_ fragment_ = new TabCoachRongCloudFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
