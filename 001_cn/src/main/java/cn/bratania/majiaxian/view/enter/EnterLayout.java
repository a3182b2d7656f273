package cn.bratania.majiaxian.view.enter;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import cn.bratania.majiaxian.R;

/**
 * The input bar of the publish and comment screens: the text field and a send button that is enabled
 * while there is text; the button hands the enter action to the activity.
 */
public class EnterLayout {

    public interface OnEnterActionListener {
        void onEnter();
    }

    Activity listener;
    EditText inputEditText;
    View sendButton;

    public EnterLayout(Activity activity, View root) {
        listener = activity;
        inputEditText = (EditText) root.findViewById(R.id.messageEdit);
        sendButton = root.findViewById(R.id.sendButton);
        sendButton.setOnClickListener(new EnterLayoutClickListener(this));
        inputEditText.addTextChangedListener(new EnterTextWatcher(this));
        inputEditText.addTextChangedListener(new EmojiShortcodeWatcher(this));
        inputEditText.addTextChangedListener(new EnterTagWatcher(this));
        updateSendState();
    }

    void updateSendState() {
        sendButton.setEnabled(inputEditText.getText().toString().trim().length() > 0);
    }
}
