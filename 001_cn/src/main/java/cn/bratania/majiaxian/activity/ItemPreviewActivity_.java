/*
 * Subclass of ItemPreviewActivity that reads the orientation extra, binds the description text and
 * video preview views, wires the back button, and offers an intent builder that sets the
 * orientation. onCreate loads the extras before super.onCreate and then sets the layout, which
 * reaches onViewChanged through the setContentView overrides. onViewChanged binds the views and
 * then calls showActionPreview, so that call runs only after the views have been looked up.
 */
package cn.bratania.majiaxian.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.action.view.ActionVideoView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ItemPreviewActivity_
    extends ItemPreviewActivity
    implements HasViews, OnViewChangedListener
{


    /**
     * Key shared by loadExtras and the builder's setOrientation.
     */
    public final static String EXTRA_ORIENTATION = "orientation";
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current while injectBefore registers the activity, then
        // restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        injectBefore(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout calls onViewChanged, so the view fields are bound right after
        // super.onCreate.
        setContentView(R.layout.activity_item_preview);
    }

    private void injectBefore(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change binds the fields again and calls showActionPreview again.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    public final static ItemPreviewActivity_.IntentBuilder intent(Context context) {
        return new ItemPreviewActivity_.IntentBuilder(context);
    }

    public final static ItemPreviewActivity_.IntentBuilder intent(Fragment fragment) {
        return new ItemPreviewActivity_.IntentBuilder(fragment);
    }

    public final static ItemPreviewActivity_.IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new ItemPreviewActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below ECLAIR the first back press, not key repeats, becomes onBackPressed; the key still
        // goes on to the superclass.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public <T extends View> T internalFindViewById(int id) { return (T) findViewById(id); }
    @Override
    public void onViewChanged(HasViews hasViews) {
        // Ids missing from the layout leave their fields null.
        descView = ((TextView) hasViews.internalFindViewById(R.id.descTextView));
        videoPreview = ((ActionVideoView) hasViews.internalFindViewById(R.id.video_preview));
        // A tap on the back button calls onStopClick.
        View view = hasViews.internalFindViewById(R.id.button_back);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ItemPreviewActivity_.this.onStopClick();
                }
            });
        }
        // Runs after the fields are set, so it sees the bound views.
        showActionPreview();
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_ORIENTATION)) {
                // Read as an int; without the key the field keeps its current value.
                screenOrientation = extras_.getInt(EXTRA_ORIENTATION);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reloads the orientation from the new intent without binding the views again.
        loadExtras();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<ItemPreviewActivity_.IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, ItemPreviewActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), ItemPreviewActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ItemPreviewActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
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

        public ItemPreviewActivity_.IntentBuilder setOrientation(int value) {
            // Stores the int under orientation, the key loadExtras reads.
            return super.extra("orientation", value);
        }

    }

}
