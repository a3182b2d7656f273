/*
 * Click handler that hides the layout's emoji panel and unchecks the emoji toggle together, so the
 * toggle keeps matching the panel.
 */
package cn.bratania.majiaxian.view.enter;

import android.view.View;

class EmojiPanelHideListener implements View.OnClickListener {
    final EnterEmojiLayout layout;

    EmojiPanelHideListener(EnterEmojiLayout emojiKeyboardLayout) {
        layout = emojiKeyboardLayout;
    }

    @Override
    public void onClick(View v) {
        layout.emojiPanel.setVisibility(View.GONE);
        layout.emojiToggle.setChecked(false);
    }
}
