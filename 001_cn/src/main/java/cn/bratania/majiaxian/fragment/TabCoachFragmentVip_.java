/*
 * Extends the coach tab fragment with argument loading, view binding and menu handling. During
 * onCreate it installs its own notifier, registers itself as a view listener and copies three
 * optional arguments into inherited fields. Once the view exists, onViewCreated fires that
 * notifier, which binds the list view and runs initViews. The nested builder writes the same
 * argument keys into a bundle and attaches it to a new instance, so the builder setters and
 * buildItems must agree on key names.
 */
package cn.bratania.majiaxian.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.bratania.majiaxian.R;

public final class TabCoachFragmentVip_
    extends TabCoachFragmentVip
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * These argument keys are shared by the builder setters and buildItems; renaming only one side
     * would silently stop that value from arriving.
     */
    public final static String KEY_HAS_OPTION_MENU = "hasOptionMenu";
    public final static String KEY_USER_ACTIVITY_ID = "userActivityId";
    public final static String KEY_IS_HISTORY = "isHistory";
    private View rootView;
    private final org.androidannotations.api.view.OnViewChangedNotifier annotationHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped so that the registration inside initFromBundle lands on
        // this instance's annotationHelper; the previous notifier is restored afterwards so other
        // components keep their own.
        org.androidannotations.api.view.OnViewChangedNotifier previousHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(annotationHelper);
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root view, so lookups return null
        // instead of throwing.
        if (rootView == null) {
            return null;
        }
        return ((T) rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates fragment_tab_coach only when the superclass supplied no view; attachToRoot is
        // false because the fragment manager adds the view to the container itself.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_tab_coach, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view references makes later lookups return null until the view is rebuilt.
        rootView = null;
        listView = null;
    }

    private void initFromBundle(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        buildItems();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        annotationHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    public static FragmentBuilder loadUnreadCounts() {
        return new FragmentBuilder();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        listView = ((ListView) finder.internalFindViewById(R.id.listView));
        initViews();
    }

    private void buildItems() {
        // Each key is copied only if it is present, so a missing argument leaves the field at its
        // existing value; with no arguments at all, nothing changes.
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(KEY_HAS_OPTION_MENU)) {
                hasOptionsMenu = (args_.getBoolean(KEY_HAS_OPTION_MENU));
            }
            if (args_.containsKey(KEY_USER_ACTIVITY_ID)) {
                coachId = (args_.getString(KEY_USER_ACTIVITY_ID));
            }
            if (args_.containsKey(KEY_IS_HISTORY)) {
                guestMode = (args_.getBoolean(KEY_IS_HISTORY));
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // The four listed menu ids are handled here and reported as consumed by returning true;
        // any other id goes to the superclass, and its result is returned unchanged.
        switch (item.getItemId()) {
            case R.id.item_assistant:
                openKefuChat();
                break;
            case R.id.item_buy:
                openServicePage();
                break;
            case R.id.item_activate:
                openActivationPage();
                break;
            case R.id.item_student_list:
                openChatList();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                return result;
        }
        return true;
    }

    public static class FragmentBuilder
        extends org.androidannotations.api.builder.FragmentBuilder
    {

        @Override
        public Object build() {
            return create();
        }

        /**
         * Hands the accumulated args bundle to the new fragment, so a call such as
         * setUserActivityId("5") before create() becomes coachId "5" in buildItems during
         * onCreate.
         */
        public TabCoachFragmentVip create() {
            TabCoachFragmentVip_ fragment_ = new TabCoachFragmentVip_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder setHasOptionMenu(boolean hasOptionMenu) {
            args.putBoolean(TabCoachFragmentVip_.KEY_HAS_OPTION_MENU, hasOptionMenu);
            return this;
        }

        public FragmentBuilder setUserActivityId(String userActivityId) {
            args.putString(TabCoachFragmentVip_.KEY_USER_ACTIVITY_ID, userActivityId);
            return this;
        }

        public FragmentBuilder setIsHistory(boolean isHistory) {
            args.putBoolean(TabCoachFragmentVip_.KEY_IS_HISTORY, isHistory);
            return this;
        }

    }

}
