/*
 * Wires MessageActivity at runtime. onCreate swaps in its own OnViewChangedNotifier around
 * super.onCreate and then sets the layout; the overridden setContentView methods fire the
 * notifier, whose onViewChanged fills toolbar and container and then calls setupViews.
 * onOptionsItemSelected routes the home item to onHomeOptionClicked. MessageActivityBuilder makes
 * the launching intent and starts it from a support fragment, a framework fragment or a context.
 */
package cn.bratania.majiaxian.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.bratania.majiaxian.R;

import android.os.Build;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MessageActivity_ extends MessageActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so later users see it again.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call runs onViewChanged and therefore setupViews; the injected views are null
        // before it.
        setContentView(R.layout.activity_user_fans);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * All three overloads notify, so setting the layout by any of them triggers view binding.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MessageActivity_.MessageActivityBuilder createIntent(Context context) {
        return new MessageActivity_.MessageActivityBuilder(context);
    }

    public static MessageActivity_.MessageActivityBuilder createIntent(Fragment fragment) {
        return new MessageActivity_.MessageActivityBuilder(fragment);
    }

    public static MessageActivity_.MessageActivityBuilder createIntent(android.support.v4.app.Fragment fragment) {
        return new MessageActivity_.MessageActivityBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On pre-ECLAIR platforms, back goes through onBackPressed here; super still receives the
        // key.
        if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ECLAIR
                && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public <T extends View> T internalFindViewById(int id) { return (T) findViewById(id); }
    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        container = ((FrameLayout) hasViews.internalFindViewById(R.id.container));
        setupViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reports true for home; other ids fall back to the superclass result.
        boolean _handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onHomeOptionClicked();
                break;
            default:
                _handled = super.onOptionsItemSelected(item);
                break;
        }
        return _handled;
    }

    public static class MessageActivityBuilder
        extends ActivityIntentBuilder<MessageActivity_.MessageActivityBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public MessageActivityBuilder(Context context) {
            super(context, MessageActivity_.class);
        }

        public MessageActivityBuilder(Fragment fragment) {
            super(fragment.getActivity(), MessageActivity_.class);
            this.fragment = fragment;
        }

        public MessageActivityBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MessageActivity_.class);
            this.supportFragment = fragment;
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // Tries the support fragment, then the framework fragment, then an Activity context;
            // with any other context it calls startActivity, so requestCode is dropped and no
            // result is delivered. Returns a PostActivityStarter bound to the context.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

    }

}
