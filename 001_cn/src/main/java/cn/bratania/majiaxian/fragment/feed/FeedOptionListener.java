/*
 * List-dialog callback that captures a feed list fragment and a feed entity. On selection it calls
 * the fragment's onUncollectSelected with that entity and the dialog's selection arguments.
 */
package cn.bratania.majiaxian.fragment.feed;

import android.view.View;

import cn.bratania.majiaxian.model.FeedInfo;

import com.afollestad.materialdialogs.MaterialDialog;

final class FeedOptionListener implements MaterialDialog.ListCallback {
    private final FeedListFragment fragment;
    private final FeedInfo.FeedEntity entity;

    private FeedOptionListener(FeedListFragment fragment, FeedInfo.FeedEntity entity) {
        this.fragment = fragment;
        this.entity = entity;
    }

    public static MaterialDialog.ListCallback of(FeedListFragment fragment,
            FeedInfo.FeedEntity entity) {
        return new FeedOptionListener(fragment, entity);
    }

    @Override
    public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence name) {
        // The entity is fixed when of() is called, so it is the entity the dialog was opened for.
        fragment.onUncollectSelected(entity, materialDialog, view, i, name);
    }
}
