/*
 * Long-click handler that hides the emoji panel and unchecks the toggle, the same as the click
 * version.
 */
package cn.bratania.majiaxian.view.enter;

import android.view.View;

class EmojiPanelHideLongClickListener implements View.OnLongClickListener {
    final EnterEmojiLayout layout;

    EmojiPanelHideLongClickListener(EnterEmojiLayout emojiKeyboardLayout) {
        layout = emojiKeyboardLayout;
    }

    @Override
    public boolean onLongClick(View view) {
        layout.emojiPanel.setVisibility(View.GONE);
        layout.emojiToggle.setChecked(false);
        // Returning false leaves the long click unconsumed, so the view's other long-press
        // handling can still run.
        return false;
    }
}
