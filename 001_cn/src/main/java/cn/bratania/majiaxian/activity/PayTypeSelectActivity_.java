/*
 * Subclass of PayTypeSelectActivity that fills its @Extra fields, binds its views and builds
 * intents for it. onCreate makes this instance's notifier current, registers as listener and loads
 * the extras, all before super.onCreate, so the superclass sees filled fields. Setting the layout
 * then fires onViewChanged. onViewChanged binds the four views, hooks up the pay button and calls
 * initViews. setIntent reloads the extras. IntentBuilder writes the extras under the same keys
 * that loadExtras reads.
 */
package cn.bratania.majiaxian.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.bratania.majiaxian.R;

import android.os.Build;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PayTypeSelectActivity_
    extends PayTypeSelectActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Two keys are snake_case ("order_no", "order_id") while the rest match the field names. The
     * with* methods repeat these literals, so changing a key means changing both places.
     */
    public static final String EXTRA_PRICE = "price";
    public static final String EXTRA_PRODUCT_ID = "productId";
    public static final String EXTRA_PRODUCT_DESC = "productDesc";
    public static final String EXTRA_ORDER_NO = "order_no";
    public static final String EXTRA_ORDER_ID = "order_id";
    public static final String EXTRA_PRODUCT_NAME = "productName";
    public static final String EXTRA_IS_MONEY_MALL_PRODUCT = "isMoneyMallProduct";
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Extras are loaded here, before super.onCreate, so PayTypeSelectActivity.onCreate already
        // sees them.
        setUpInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout goes through the override below, which fires onViewChanged.
        setContentView(R.layout.activity_pay_type);
    }

    private void setUpInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    public static IntentBuilder intentFor(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intentFor(android.app.Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    public static IntentBuilder intentFor(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below API level 5 is a first back press sent to onBackPressed. Every press still
        // reaches super.onKeyDown.
        if (Build.VERSION.SDK_INT < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The cast is unchecked, so the assignment decides the type.
     */
    public <T extends View> T internalFindViewById(int id) { return (T) findViewById(id); }
    @Override
    public void onViewChanged(HasViews hasViews) {
        // All four fields are set before initViews reads productNameTextView, priceTextView and
        // toolbar.
        priceTextView = ((TextView) hasViews.internalFindViewById(R.id.priceTextView));
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        productNameTextView = ((TextView) hasViews.internalFindViewById(R.id.productNameTextView));
        radioGroup = ((RadioGroup) hasViews.internalFindViewById(R.id.radioGroup));
        {
            View view = hasViews.internalFindViewById(R.id.payButton);
            // A layout without payButton simply gets no click handler.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onPayClicked();
                    }

                });
            }
        }
        // Called last, once every field and the button listener are in place.
        initViews();
    }

    /**
     * A key is copied only if it is present. An absent key leaves the field unchanged: 0, false or
     * null on first load, or the earlier value when called from setIntent. For example, a new
     * intent carrying only "productId" keeps the old price.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras bundle, every field stays as it was.
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_PRICE)) {
                price = extras_.getFloat(EXTRA_PRICE);
            }
            if (extras_.containsKey(EXTRA_PRODUCT_ID)) {
                productId = extras_.getString(EXTRA_PRODUCT_ID);
            }
            if (extras_.containsKey(EXTRA_PRODUCT_DESC)) {
                productDesc = extras_.getString(EXTRA_PRODUCT_DESC);
            }
            if (extras_.containsKey(EXTRA_ORDER_NO)) {
                orderNo = extras_.getString(EXTRA_ORDER_NO);
            }
            if (extras_.containsKey(EXTRA_ORDER_ID)) {
                orderId = extras_.getString(EXTRA_ORDER_ID);
            }
            if (extras_.containsKey(EXTRA_PRODUCT_NAME)) {
                productName = extras_.getString(EXTRA_PRODUCT_NAME);
            }
            if (extras_.containsKey(EXTRA_IS_MONEY_MALL_PRODUCT)) {
                isMoneyMallProduct = extras_.getBoolean(EXTRA_IS_MONEY_MALL_PRODUCT);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    /**
     * Builds intents that always target PayTypeSelectActivity_.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder>
    {

        private android.support.v4.app.Fragment supportFragment;
        private android.app.Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, PayTypeSelectActivity_.class);
        }

        public IntentBuilder(android.app.Fragment fragment) {
            // The fragment's host activity is used as the intent's context.
            super(fragment.getActivity(), PayTypeSelectActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), PayTypeSelectActivity_.class);
            this.supportFragment = supportFragment;
        }

        /**
         * Tries launchers in order: support fragment (without lastOptions), framework fragment, an
         * Activity context, then plain startActivity. The last path loses the request code, so no
         * result returns.
         */
        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                    return new org.androidannotations.api.builder.PostActivityStarter(context);
                }
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

        /**
         * Each with* method returns the builder for chaining and uses the key that loadExtras
         * reads.
         */
        public IntentBuilder withPrice(float price) {
            return super.extra("price", price);
        }

        public IntentBuilder withProductId(String productId) {
            return super.extra("productId", productId);
        }

        public IntentBuilder withProductDesc(String productDesc) {
            return super.extra("productDesc", productDesc);
        }

        /**
         * "order_no" matches EXTRA_ORDER_NO. A different spelling here would leave orderNo unset
         * in the activity.
         */
        public IntentBuilder withOrderNo(String orderNo) {
            return super.extra("order_no", orderNo);
        }

        public IntentBuilder withOrderId(String orderId) {
            return super.extra("order_id", orderId);
        }

        public IntentBuilder withProductName(String productName) {
            return super.extra("productName", productName);
        }

        public IntentBuilder withIsMoneyMallProduct(boolean isMoneyMallProduct) {
            return super.extra("isMoneyMallProduct", isMoneyMallProduct);
        }

    }

}
