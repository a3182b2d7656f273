/*
 * Click handler that calls onEnter on the layout's listener only when that listener implements
 * EnterLayout.OnEnterActionListener; any other listener, or null, makes the click do nothing.
 */
package cn.bratania.majiaxian.view.enter;

import android.view.View;

class EnterLayoutClickListener implements View.OnClickListener {
    final EnterLayout layout;

    EnterLayoutClickListener(EnterLayout enterLayout) {
        layout = enterLayout;
    }

    @Override
    public void onClick(View v) {
        if (layout.listener instanceof EnterLayout.OnEnterActionListener) ((EnterLayout.OnEnterActionListener) layout.listener).onEnter();
    }
}
