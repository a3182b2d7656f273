package cn.bratania.majiaxian.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bratania.majiaxian.R;

import com.echo.common.view.WechatTab;

/**
 * Subclass that loads titles and binds viewPager and wechatTab before setUpViews runs. Create it
 * through builder().
 */
public final class TabCoachRongCloudFragment_
    extends TabCoachRongCloudFragment
    implements org.androidannotations.api.d.a, org.androidannotations.api.d.b
{

    private View rootView;
    private final org.androidannotations.api.d.c annotationHelper = new org.androidannotations.api.d.c();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        org.androidannotations.api.d.c previousHelper = org.androidannotations.api.d.c.a(annotationHelper);
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.d.c.a(previousHelper);
    }

    @Override
    public <T extends View> T a(int id) {
        if (rootView == null) {
            return null;
        }
        // With no view, before onCreateView or after onDestroyView, lookups return null.
        return ((T) rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.rong_cloud_fragment, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // View fields are cleared so the fragment holds no destroyed views.
        viewPager = null;
        wechatTab = null;
    }

    private void initFromBundle(Bundle savedInstanceState) {
        // getActivity() must be non-null here. titles is loaded before super.onCreate, so it is
        // ready before any page title is asked for.
        Resources resources_ = getActivity().getResources();
        org.androidannotations.api.d.c.a((org.androidannotations.api.d.b) this);
        titles = resources_.getStringArray(R.array.rong_fragment_titles);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        annotationHelper.a((org.androidannotations.api.d.a) this);
    }

    public static RongCloudFragmentBuilder builder() {
        return new RongCloudFragmentBuilder();
    }

    @Override
    public void a(org.androidannotations.api.d.a finder) {
        viewPager = ((ViewPager) finder.a(R.id.viewPager));
        wechatTab = ((WechatTab) finder.a(R.id.wechatTab));
        // setUpViews is called only after both views are assigned, because it uses viewPager and
        // wechatTab.
        setUpViews();
    }

    public static class RongCloudFragmentBuilder
        extends org.androidannotations.api.a.d
    {

        @Override
        public Object b() {
            return create();
        }

        public TabCoachRongCloudFragment create() {
            TabCoachRongCloudFragment_ fragment_ = new TabCoachRongCloudFragment_();
            fragment_.setArguments(a);
            return fragment_;
        }

    }

}
