/*
 * Click handler for the big-emoji tab: it sets the layout's emoji count to the size of the big
 * set, points the pager at the big-emoji adapter if it shows another one, and records the big type
 * on the layout.
 */
package cn.bratania.majiaxian.view.enter;

import android.support.v4.view.ViewPager;
import android.view.View;

class BigEmojiTabListener implements View.OnClickListener {
    final EnterEmojiLayout layout;
    final ViewPager pager;

    BigEmojiTabListener(EnterEmojiLayout emojiKeyboardLayout, ViewPager bigEmojiPager) {
        layout = emojiKeyboardLayout;
        pager = bigEmojiPager;
    }

    @Override
    public void onClick(View v) {
        EnterEmojiLayout.setEmojiCount(layout, EnterEmojiLayout.bigEmojiCodes.length);

        // The adapter is swapped and the tab strip refreshed only when the adapter differs, so
        // repeated clicks on this tab rebuild nothing.
        if (pager.getAdapter() != layout.bigEmojiAdapter) {
            pager.setAdapter(layout.bigEmojiAdapter);
            layout.emojiTabs.notifyChanged();
        }

        EnterEmojiLayout.setEmojiType(layout, EmojiFragment.Type.Big);
    }
}
