/*
 * Binds one field of an Ad to each view in a hierarchy that has the binder's id and is an instance
 * of its view class. Each subclass supplies getViewId and overrides one of two bindView hooks. The
 * three-argument hook forwards to the two-argument one, so binders that use param override the
 * first and the rest override the second. bindViews walks the tree one level at a time using two
 * lists that live on the instance. Because the static binders are shared by all callers, calls on
 * one binder must not overlap.
 */
package com.test.abc.sdk.utils;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.test.abc.sdk.models.Ad;

import java.text.DecimalFormat;
import java.util.LinkedList;
import java.util.List;

/**
 * Binds ad data to the views with a given id inside a view hierarchy.
 */
public abstract class AdViewBinder<TView extends View> {
    /**
     * "#.##" keeps at most two decimals and drops trailing zeros; for example, 1.5 prints as
     * "1.5", not "1.50".
     */
    private static final DecimalFormat sizeFormat = new DecimalFormat("#.##");

    private final Class<TView> viewClass;

    /**
     * currentViews holds the level being scanned and nextViews collects its children; both are
     * reused from call to call.
     */
    private List<View> currentViews = new LinkedList<>();
    private List<View> nextViews = new LinkedList<>();

    /**
     * DESCRIPTION, TAGLINE and HTML_DESCRIPTION all target wdj_ad_description, and INSTALL_STATE
     * and INSTALL_BUTTON both target wdj_ad_install, so binding two of them on one layout
     * overwrites the same view.
     */
    public static final AdViewBinder<ImageView> ICON = new IconBinder(ImageView.class);
    public static final AdViewBinder<TextView> TITLE = new TitleBinder(TextView.class);
    public static final AdViewBinder<TextView> DESCRIPTION = new EditorCommentBinder(TextView.class);
    public static final AdViewBinder<TextView> TAGLINE = new TaglineBinder(TextView.class);
    public static final AdViewBinder<TextView> HTML_DESCRIPTION = new HtmlDescriptionBinder(TextView.class);
    public static final AdViewBinder<TextView> SUB_TITLE = new SubTitleBinder(TextView.class);
    public static final AdViewBinder<TextView> SIZE = new SizeBinder(TextView.class);
    public static final AdViewBinder<TextView> INSTALL_COUNT = new InstallCountBinder(TextView.class);
    public static final AdViewBinder<View> INSTALL_STATE = new InstallStateBinder(View.class);
    public static final AdViewBinder<ImageView> BANNER = new BannerBinder(ImageView.class);
    public static final AdViewBinder<View> INSTALL_BUTTON = new InstallButtonBinder(View.class);

    protected AdViewBinder(Class<TView> viewClass) {
        assert viewClass != null;
        this.viewClass = viewClass;
    }

    public abstract int getViewId();

    private void swapViewLists() {
        List<View> tmp = currentViews;
        currentViews = nextViews;
        nextViews = tmp;
    }

    protected void bindView(TView view, Ad ad, Object param) {
        bindView(view, ad);
    }

    protected void bindView(TView view, Ad ad) {
    }

    // Walks the hierarchy level by level and binds every matching view.
    public boolean bindViews(Ad ad, View rootView, Object param) {
        currentViews.clear();
        currentViews.add(rootView);
        boolean found = false;
        while (!currentViews.isEmpty()) {
            for (View view : currentViews) {
                if (view instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) view;
                    int childCount = viewGroup.getChildCount();
                    for (int i = 0; i < childCount; ++i) {
                        nextViews.add(viewGroup.getChildAt(i));
                    }
                }
                // A view must match both class and id, and every match is bound, not just the
                // first; found reports whether any match occurred.
                if (viewClass.isInstance(view) && view.getId() == getViewId()) {
                    found = true;
                    bindView((TView) view, ad, param);
                }
            }
            // After the swap, nextViews holds the level just scanned, so clearing it leaves room
            // for the next level's children. The loop ends on a level with no children.
            swapViewLists();
            nextViews.clear();
        }
        return found;
    }

    public boolean bindView(Ad ad, View rootView) {
        return bindViews(ad, rootView, null);
    }


    public boolean bindDialog(Ad ad, Dialog dialog) {
        // Unlike bindViews, this applies no class check and binds only the view that findViewById
        // returns.
        View view = dialog.findViewById(getViewId());
        if (view != null) {
            bindView((TView) view, ad, null);
            return true;
        }
        return false;
    }

    // Human-readable app size, or null when the size is unknown.
    static String formatSize(Ad ad) {
        // Worked values: 512 gives "512B", 1536 gives 1536/1024 = 1.5 and so "1.5K", and 3000000
        // gives 3000000/1048576 ≈ 2.861 and so "2.86M".
        if (ad.appsize == null) {
            return null;
        }
        if (ad.appsize.intValue() < 1024.0f) {
            return String.format("%dB", ad.appsize);
        } else if (ad.appsize.intValue() < 1024 * 1024.0f) {
            return String.format("%sK", sizeFormat.format(((float) ad.appsize.intValue()) / 1024));
        } else if (ad.appsize.intValue() < 1024 * 1024 * 1024.0f) {
            return String.format("%sM", sizeFormat.format(((float) ad.appsize.intValue()) / (1024 * 1024.0f)));
        } else {
            return String.format("%sG", sizeFormat.format(((float) ad.appsize.intValue()) / (1024 * 1024 * 1024.0f)));
        }
    }
}
