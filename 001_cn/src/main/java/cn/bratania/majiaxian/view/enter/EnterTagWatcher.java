/*
 * After each text change it reads the input field's tag and returns early when the tag is null.
 */
package cn.bratania.majiaxian.view.enter;

import android.text.Editable;

import net.bradadex.program.maopao.common.enter.SimpleTextWatcher;

class EnterTagWatcher extends SimpleTextWatcher {
    final EnterLayout layout;

    EnterTagWatcher(EnterLayout enterLayout) {
        layout = enterLayout;
    }

    @Override
    public void afterTextChanged(Editable s) {
        Object tag = layout.inputEditText.getTag();
        if (tag == null) return;
    }
}
