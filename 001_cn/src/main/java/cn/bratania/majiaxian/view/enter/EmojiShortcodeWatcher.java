/*
 * Watches the input text and, when one or two inserted characters match a key in
 * EmojiCodeMap.codes, replaces them with a formatted display string and covers that string with an
 * EmojiSpan holding the mapped alias and the layout's listener.
 */
package cn.bratania.majiaxian.view.enter;

import android.text.Editable;
import android.text.Spanned;

import net.bradadex.program.maopao.common.enter.SimpleTextWatcher;

class EmojiShortcodeWatcher extends SimpleTextWatcher {
    final EnterLayout layout;

    EmojiShortcodeWatcher(EnterLayout enterLayout) {
        layout = enterLayout;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only edits that insert one or two characters are looked up; longer pastes and pure
        // deletions (count 0) are skipped.
        if (count != 1 && count != 2) return;

        String shortcode = s.subSequence(start, start + count).toString();

        String alias = EmojiCodeMap.codes.get(shortcode);
        if (alias != null) {
            String display = String.format("", alias);

            Editable editable = layout.inputEditText.getText();
            editable.replace(start, start + count, display);
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed later at either edge from joining the
            // emoji span.
            editable.setSpan(new EmojiSpan(layout.listener, alias), start, start + display.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
