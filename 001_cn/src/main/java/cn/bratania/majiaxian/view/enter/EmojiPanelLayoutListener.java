package cn.bratania.majiaxian.view.enter;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Shows the emoji panel once the root view has reached the pending height.
 */
class EmojiPanelLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final EnterEmojiLayout layout;

    EmojiPanelLayoutListener(EnterEmojiLayout emojiKeyboardLayout) {
        layout = emojiKeyboardLayout;
    }

    @Override
    public void onGlobalLayout() {
        if (layout.pendingHeight != 0 && layout.rootView.getHeight() >= layout.pendingHeight) {
            layout.emojiPanel.setVisibility(View.VISIBLE);
            layout.pendingHeight = 0;
        }
    }
}
