/*
 * List-dialog callback that captures a feed list fragment, a list position and a feed entity. On
 * selection it calls the fragment's onDeleteOwnFeed with the captured position and entity, plus
 * the dialog, the item view, the item index and the item text.
 */
package cn.bratania.majiaxian.fragment.feed;

import android.view.View;

import cn.bratania.majiaxian.model.FeedInfo;

import com.afollestad.materialdialogs.MaterialDialog;

final class FeedIndexedOptionListener implements MaterialDialog.ListCallback {
    private final FeedListFragment fragment;
    private final int position;
    private final FeedInfo.FeedEntity entity;

    private FeedIndexedOptionListener(FeedListFragment fragment, int position,
            FeedInfo.FeedEntity entity) {
        this.fragment = fragment;
        this.position = position;
        this.entity = entity;
    }

    public static MaterialDialog.ListCallback of(FeedListFragment fragment, int position,
            FeedInfo.FeedEntity entity) {
        return new FeedIndexedOptionListener(fragment, position, entity);
    }

    @Override
    public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence name) {
        // i is the index of the chosen dialog item and is separate from the captured list
        // position.
        fragment.onDeleteOwnFeed(position, entity, materialDialog, view, i, name);
    }
}
