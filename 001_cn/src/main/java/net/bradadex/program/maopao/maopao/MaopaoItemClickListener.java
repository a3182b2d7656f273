/*
 * Passes AdapterView item clicks to MaopaoAddAndCommentActivity.onItemClicked with all four
 * arguments unchanged, so the click handling itself stays in the activity.
 */
package net.bradadex.program.maopao.maopao;

import android.view.View;
import android.widget.AdapterView;

final class MaopaoItemClickListener implements AdapterView.OnItemClickListener {
    private final MaopaoAddAndCommentActivity activity;

    private MaopaoItemClickListener(MaopaoAddAndCommentActivity activity) {
        this.activity = activity;
    }

    /**
     * The constructor is private, so code outside this class gets a listener only through this
     * factory; each call returns a new listener bound to the given activity.
     */
    public static AdapterView.OnItemClickListener newInstance(MaopaoAddAndCommentActivity activity) {
        return new MaopaoItemClickListener(activity);
    }

    private static AdapterView.OnItemClickListener newListener(final MaopaoAddAndCommentActivity activity) {
        return new MaopaoItemClickListener(activity);
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        activity.onItemClicked(parent, view, position, id);
    }
}
