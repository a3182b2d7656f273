/*
 * Hosts a two-page pager of messaging screens, a conversation list and a friend list, with a tab
 * strip bound to the pager. After the views are injected, setUpViews builds the adapter over the
 * child fragment manager and registers this fragment as the messaging SDK's conversation-list
 * behaviour listener; onDestroyView clears that registration again. The adapter creates each page
 * lazily and keeps it in fragmentCache, and each page switch is reported to analytics.
 */
package cn.bratania.majiaxian.fragment;

import android.content.Context;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import cn.bratania.majiaxian.MainApplication;
import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.model.MyCoachListInfo;
import cn.bratania.majiaxian.helper.AnalyticsHelper;
import cn.bratania.majiaxian.utils.DialogHelper;
import cn.bratania.majiaxian.utils.PreferenceUtil;

import com.afollestad.materialdialogs.MaterialDialog;
import com.echo.common.view.WechatTab;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.model.Conversation;

import org.androidannotations.annotations.ViewById;

@org.androidannotations.annotations.EFragment(R.layout.rong_cloud_fragment)
public class TabCoachRongCloudFragment
    extends Fragment
    implements ViewPager.OnPageChangeListener, RongIM.ConversationListBehaviorListener
{

    @ViewById
    ViewPager viewPager;
    @ViewById(R.id.wechatTab)
    WechatTab wechatTab;

    @org.androidannotations.annotations.res.StringArrayRes(R.array.rong_fragment_titles)
    String[] titles;
    private FragmentManager fragmentManager;
    private FragmentStatePagerAdapter pagerAdapter;
    /**
     * Maps a page position to the fragment built for it, so getItem returns the same instance on
     * later calls; a new cache is created on each setUpViews run.
     */
    SparseArray<Fragment> fragmentCache;

    public ViewPager getViewPager() {
        return this.viewPager;
    }

    @org.androidannotations.annotations.AfterViews
    void setUpViews() {
        // The cache must exist before setAdapter, because the pager can call getItem as soon as it
        // has an adapter.
        fragmentCache = new SparseArray();
        fragmentManager = this.getChildFragmentManager();
        pagerAdapter = new TabCoachRongCloudFragment.TabPagerAdapter(fragmentManager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
        this.wechatTab.setViewPager(this.viewPager);
        RongIM.setConversationListBehaviorListener(this);
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the views go away, so the SDK no longer calls back into a fragment
        // without views.
        RongIM.setConversationListBehaviorListener(null);
        super.onDestroyView();
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        // Reselects the page that was just selected. Index 0 logs one analytics label, and every
        // other index logs the other label.
        viewPager.setCurrentItem(i);
        if(i == 0) {
            AnalyticsHelper.onEventWithParam("mjx", "mjx", "会话");
        } else {
            AnalyticsHelper.onEventWithParam("mjx", "mjx", "联系人");
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    /**
     * All four behaviour callbacks return false and take no action of their own.
     */
    @Override
    public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String s) {
        return false;
    }

    @Override
    public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String s) {
        return false;
    }

    @Override
    public boolean onConversationLongClick(Context context, View view, UIConversation uiConversation) {
        return false;
    }

    @Override
    public boolean onConversationClick(Context context, View view, UIConversation uiConversation) {
        return false;
    }

    private boolean removeExpiredConversation(MyCoachListInfo coachListInfo, UIConversation uiConversation) {
        // Returns false without removing anything when the coach list is missing or its code is
        // non-zero.
        if (coachListInfo == null || coachListInfo.getCode() != 0) {
            return false;
        }

        // A stored uid from 1000 to 2000 inclusive skips removal. A uid that is absent or not a
        // number throws during parsing, is printed and also returns false.
        String uid = PreferenceUtil.getString(MainApplication.getContext(), "uid");
        try {
            int intUid = Integer.parseInt(uid);
            if (intUid >= 1000 && intUid <= 2000) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        // needRemove ends as true only if the list is non-empty and no entry's uid equals the
        // target id. For example, target "42" against uids ["7", "42"] first sets true, then
        // matches and breaks with false. An empty list leaves it false.
        boolean needRemove = false;
        final String targetId = uiConversation.getConversationTargetId();
        for (MyCoachListInfo.DataEntity mentee : coachListInfo.getData()) {
            if (targetId.equals(mentee.getUid())) {
                needRemove = false;
                break;
            } else {
                needRemove = true;
            }
        }

        if (needRemove) {
            // The dialog does not block, so true is returned before the user answers. The private
            // conversation is removed from onAny, which runs whichever button is pressed.
            DialogHelper.showConfirmDialog(getActivity(), null, getString(R.string.conversation_expired), new MaterialDialog.ButtonCallback()
            {
                @Override
                public void onAny(MaterialDialog dialog) {
                    RongIM.getInstance().getRongIMClient().removeConversation(Conversation.ConversationType.PRIVATE, targetId);
                }
            });
        }

        return needRemove;
    }

    private class TabPagerAdapter
        extends FragmentStatePagerAdapter
    {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Positions other than 0 and 1 match no case and return null; getCount keeps the pager
            // within that range.
            Fragment fragment = fragmentCache.get(position);
            if (fragment == null) {
                switch (position) {
                    case 0:
                        ConversationListFragment conversationListFragment = ConversationListFragment.getInstance();
                        fragment = conversationListFragment;

                        Uri uri = Uri.parse("rong://" + getActivity().getApplicationInfo().packageName).buildUpon()
                                .appendPath("conversationlist")
                                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话非聚合显示
                                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "true")//设置群组会话聚合显示
                                .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")//设置讨论组会话非聚合显示
                                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "true")//设置系统会话聚合显示
                                .build();
                        conversationListFragment.setUri(uri);
                        fragmentCache.put(position, fragment);
                        break;
                    case 1:
                        FriendListFragment friendListFragment = FriendListFragment_.builder().build();
                        fragment = friendListFragment;
                        fragmentCache.put(position, fragment);
                        break;
                }
            }

            return fragment;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // titles must hold at least getCount() entries, or this throws
            // ArrayIndexOutOfBoundsException.
            return titles[position];
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // An IllegalStateException raised while removing a page is printed and swallowed; the
            // fragment for that position stays in fragmentCache.
            try{
                super.destroyItem(container, position, object);
            }catch(IllegalStateException ex){
                ex.printStackTrace();
            }
        }
    }
}
