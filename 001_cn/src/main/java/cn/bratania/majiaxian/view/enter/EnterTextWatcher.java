/*
 * After every edit of the input text, asks the enter layout to recompute its send state through
 * updateSendState, so that state follows the current text.
 */
package cn.bratania.majiaxian.view.enter;

import android.text.Editable;

import net.bradadex.program.maopao.common.enter.SimpleTextWatcher;

/**
 * 文本输入监听
 */
class EnterTextWatcher extends SimpleTextWatcher {
    final EnterLayout layout;

    EnterTextWatcher(EnterLayout enterLayout) {
        layout = enterLayout;
    }

    @Override
    public void afterTextChanged(Editable s) {
        layout.updateSendState();
    }
}
