/*
 * Wires the layout into TabMeFragment: it inflates fragment_me_new, looks up the annotated views,
 * sets the click handlers and then calls init. During onCreate it installs its own
 * OnViewChangedNotifier and registers itself on it. onViewCreated then fires that notifier, which
 * calls onViewChanged with this fragment as the source of views. onDestroyView clears the root and
 * every bound view, so lookups return null until the next view is created. Instances carrying
 * arguments are made through the nested builder.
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

public final class TabMeFragment_ extends TabMeFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Root of the inflated layout. It is null before onCreateView and after onDestroyView, and
     * internalFindViewById relies on that.
     */
    private View rootView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped only for the span of super.onCreate, so the registration
        // in injectFromBundle lands on this fragment's own notifier. The previous notifier is then
        // put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null rather than throwing when there is no view, so onViewChanged's null checks
        // simply skip missing views.
        if (rootView_ == null) {
            return null;
        }
        return (T) rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup contianer,
                             Bundle savedInstanceState) {
        // Keeps a view the parent returns; otherwise it inflates with attachToRoot false, because
        // the fragment manager adds the view to the container itself.
        rootView_ = super.onCreateView(inflater, contianer, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.fragment_me_new, contianer, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        // Nulls the references after the parent's teardown, so destroyed views are not held and
        // later code sees null instead of stale views.
        super.onDestroyView();
        rootView_ = null;
        headIconImageView = null;
        uidTextView = null;
        userNameTextView = null;
        calorieTextView = null;
        discountCouponTextView = null;
    }

    private void injectFromBundle(Bundle savedInstanceState_) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // super runs first, so TabMeFragment creates its presenter before notifyViewChanged leads
        // to init, which attaches it.
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    public static TabMeFragmentBuilder builder() {
        return new TabMeFragmentBuilder();
    }

    /**
     * Binds the field views first, then the click targets. Each listener is set only when its view
     * exists, and the coupon entry reuses the bound field.
     */
    @Override
    public void onViewChanged(HasViews provider) {
        headIconImageView = (ImageView) provider.internalFindViewById(
                R.id.userHeadIconImageView);
        uidTextView = (TextView) provider.internalFindViewById(
                R.id.uidTextView);
        userNameTextView = (TextView) provider.internalFindViewById(
                R.id.userNameTextView);
        calorieTextView = (TextView) provider.internalFindViewById(
                R.id.calorieTextView);
        discountCouponTextView = (TextView) provider.internalFindViewById(
                R.id.discountCouponTextView);
        View view_weixinTextView = provider.internalFindViewById(
                R.id.weixinTextView);
        View view_orderTextView = provider.internalFindViewById(
                R.id.orderTextView);
        View view_walletTextView = provider.internalFindViewById(
                R.id.walletTextView);
        View view_userProfileLinearLayout = provider.internalFindViewById(
                R.id.userProfileLinearLayout);
        View view_collectionTextView = provider.internalFindViewById(
                R.id.collectionTextView);
        View view_levelTextView = provider.internalFindViewById(
                R.id.levelTextView);
        View view_userDataTextView = provider.internalFindViewById(
                R.id.userDataTextView);

        if (view_weixinTextView != null) {
            view_weixinTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TabMeFragment_.this.showFollowDialog();
                }
            });
        }

        if (view_orderTextView != null) {
            view_orderTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TabMeFragment_.this.openMyOrders();
                }
            });
        }

        if (discountCouponTextView != null) {
            discountCouponTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TabMeFragment_.this.openDiscountCoupons();
                }
            });
        }

        if (view_walletTextView != null) {
            view_walletTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TabMeFragment_.this.openWallet();
                }
            });
        }

        if (view_userProfileLinearLayout != null) {
            view_userProfileLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TabMeFragment_.this.openProfile();
                }
            });
        }

        if (view_collectionTextView != null) {
            view_collectionTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TabMeFragment_.this.openCollection();
                }
            });
        }

        if (view_levelTextView != null) {
            view_levelTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TabMeFragment_.this.openLevel();
                }
            });
        }

        if (view_userDataTextView != null) {
            view_userDataTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TabMeFragment_.this.openUserData();
                }
            });
        }

        // Called last, so init sees every view and listener in place; it runs once per created
        // view.
        init();
    }

    /**
     * build creates this subclass rather than TabMeFragment, so the view binding and click wiring
     * apply, and it hands over the args collected by FragmentBuilder.
     */
    public static class TabMeFragmentBuilder extends FragmentBuilder<TabMeFragmentBuilder, TabMeFragment> {

        @Override
        public TabMeFragment build() {
            TabMeFragment_ fragment_ = new TabMeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
