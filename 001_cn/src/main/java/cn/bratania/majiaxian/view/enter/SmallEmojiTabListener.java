/*
 * Click handler for the small-emoji tab: sets the layout's emoji count to the size of the small
 * set, points the pager at the small-emoji adapter when it shows another one, refreshes the tabs,
 * and records the small type.
 */
package cn.bratania.majiaxian.view.enter;

import android.support.v4.view.ViewPager;
import android.view.View;

class SmallEmojiTabListener implements View.OnClickListener {
    final EnterEmojiLayout layout;
    final ViewPager pager;

    SmallEmojiTabListener(EnterEmojiLayout emojiKeyboardLayout, ViewPager bigEmojiPager) {
        layout = emojiKeyboardLayout;
        pager = bigEmojiPager;
    }

    @Override
    public void onClick(View v) {
        EnterEmojiLayout.setEmojiCount(layout, EnterEmojiLayout.smallEmojiCodes.length);

        // Comparing adapters by reference means repeated clicks on this tab leave the pager and
        // the tabs untouched.
        if (pager.getAdapter() != layout.smallEmojiAdapter) {
            pager.setAdapter(layout.smallEmojiAdapter);
            layout.emojiTabs.notifyChanged();
        }

        EnterEmojiLayout.setEmojiType(layout, EmojiFragment.Type.Small);
    }
}
