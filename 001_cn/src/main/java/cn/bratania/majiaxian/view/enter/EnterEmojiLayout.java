package cn.bratania.majiaxian.view.enter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.bratania.majiaxian.R;

import java.util.Arrays;

/**
 * The enter layout with an emoji panel: the toggle hides the keyboard and shows the panel, whose pager
 * holds pages of small or big emoji; a picked emoji goes into the text field, shown as its image.
 */
public class EnterEmojiLayout extends EnterLayout implements CompoundButton.OnCheckedChangeListener {

    static final String[] smallEmojiCodes = {"smile", "laughing", "heart", "thumbsup"};
    static final String[] bigEmojiCodes = {"coding_emoji_01", "coding_emoji_02"};
    static final int PAGE_SIZE = 21;

    View rootView;
    View emojiPanel;
    CheckBox emojiToggle;
    int pendingHeight;
    int emojiCount;
    FragmentStatePagerAdapter smallEmojiAdapter;
    FragmentStatePagerAdapter bigEmojiAdapter;
    Tabs emojiTabs;
    private View smallTab;
    private View bigTab;

    public EnterEmojiLayout(AppCompatActivity activity, View root) {
        super(activity, root);
        rootView = root;
        emojiPanel = root.findViewById(R.id.emojiPanel);
        emojiToggle = (CheckBox) root.findViewById(R.id.emojiToggle);
        ViewPager pager = (ViewPager) root.findViewById(R.id.emojiPager);
        smallEmojiAdapter = new Adapter(activity, smallEmojiCodes);
        bigEmojiAdapter = new Adapter(activity, bigEmojiCodes);
        emojiTabs = new Tabs((LinearLayout) root.findViewById(R.id.emojiTabs));
        smallTab = root.findViewById(R.id.smallEmojiTab);
        bigTab = root.findViewById(R.id.bigEmojiTab);
        smallTab.setOnClickListener(new SmallEmojiTabListener(this, pager));
        bigTab.setOnClickListener(new BigEmojiTabListener(this, pager));
        emojiToggle.setOnCheckedChangeListener(this);
        inputEditText.setOnClickListener(new EmojiPanelHideListener(this));
        inputEditText.setOnLongClickListener(new EmojiPanelHideLongClickListener(this));
        root.getViewTreeObserver().addOnGlobalLayoutListener(new EmojiPanelLayoutListener(this));
        smallTab.performClick();
    }

    static void setEmojiCount(EnterEmojiLayout layout, int count) {
        layout.emojiCount = count;
    }

    static void setEmojiType(EnterEmojiLayout layout, EmojiFragment.Type type) {
        layout.smallTab.setSelected(type == EmojiFragment.Type.Small);
        layout.bigTab.setSelected(type == EmojiFragment.Type.Big);
    }

    /** The panel is shown once the layout without the keyboard is in place. */
    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (checked) {
            ((InputMethodManager) listener.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
            pendingHeight = Math.max(1, rootView.getHeight());
            rootView.requestLayout();
        } else {
            pendingHeight = 0;
            emojiPanel.setVisibility(View.GONE);
        }
    }

    void insertEmoji(String name) {
        Editable text = inputEditText.getText();
        int start = Math.max(0, inputEditText.getSelectionStart());
        text.insert(start, name);
        text.setSpan(new EmojiSpan(listener, name), start, start + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** Pages of PAGE_SIZE emoji of one kind. */
    private class Adapter extends FragmentStatePagerAdapter {
        private final String[] codes;

        Adapter(AppCompatActivity activity, String[] codes) {
            super(activity.getSupportFragmentManager());
            this.codes = codes;
        }

        @Override
        public Fragment getItem(int page) {
            EmojiFragment fragment = new EmojiFragment();
            fragment.layout = EnterEmojiLayout.this;
            fragment.codes = Arrays.copyOfRange(codes, page * PAGE_SIZE, Math.min(codes.length, (page + 1) * PAGE_SIZE));
            return fragment;
        }

        @Override
        public int getCount() {
            return (codes.length + PAGE_SIZE - 1) / PAGE_SIZE;
        }

        /** The pages hold the layout, so they are made again rather than restored. */
        @Override
        public Parcelable saveState() {
            return null;
        }
    }

    /** One dot per page of the emoji shown. */
    class Tabs {
        private final LinearLayout dots;

        Tabs(LinearLayout dots) {
            this.dots = dots;
        }

        void notifyChanged() {
            dots.removeAllViews();
            for (int i = 0; i < (emojiCount + PAGE_SIZE - 1) / PAGE_SIZE; i++) {
                ImageView dot = new ImageView(dots.getContext());
                dot.setImageResource(R.drawable.emoji_page_dot);
                dots.addView(dot);
            }
        }
    }
}
