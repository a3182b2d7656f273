/*
 * Lets the user pay for a product by WeChat or Alipay. The product and order fields are @Extra
 * values filled by PayTypeSelectActivity_, and the views are bound there before initViews runs.
 * onCreate attaches WxOrderPresenter and registers with EventBus, and onDestroy undoes both. The
 * pay button dispatches on the checked radio button. Money-mall products buy against an existing
 * orderId and orderNo, while other products create a new order from productId. An OrderEvent
 * closes the screen.
 */
package cn.bratania.majiaxian.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.base.BaseMaterialActivity;
import cn.bratania.majiaxian.d.Events;
import cn.bratania.majiaxian.helper.PayHelper;
import cn.bratania.majiaxian.ui.presenter.WxOrderPresenter;
import cn.bratania.majiaxian.ui.view.ErrorMessageView;
import cn.bratania.majiaxian.utils.DialogHelper;
import cn.bratania.majiaxian.utils.PreferenceUtil;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 支付方式选择页面
 */
@EActivity(R.layout.activity_pay_type)
public class PayTypeSelectActivity extends BaseMaterialActivity implements ErrorMessageView{

    private WxOrderPresenter presenter;

    @ViewById(R.id.toolbar)
    Toolbar toolbar;
    @ViewById(R.id.priceTextView)
    TextView priceTextView;
    @ViewById(R.id.productNameTextView)
    TextView productNameTextView;
    @ViewById(R.id.radioGroup)
    RadioGroup radioGroup;

    /**
     * Extras are read under the keys in PayTypeSelectActivity_. orderId and orderNo use "order_id"
     * and "order_no".
     */
    @Extra
    String productId;

    @Extra
    String productName;

    @Extra
    float price;

    @Extra
    String productDesc;
    @Extra
    boolean isMoneyMallProduct;

    @Extra
    String orderId;
    @Extra
    String orderNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new WxOrderPresenter();
        presenter.attachView( this );

        // Registration lets onEventMainThread receive OrderEvent. It must be paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        presenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    @AfterViews
    void initViews(){
        setTitle( getString(R.string.select_pay_type ) );
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        productNameTextView.setText(productName);
        // price+"" uses Float.toString, so 9.9 shows as "9.9" and 10 shows as "10.0".
        priceTextView.setText(price+"");
    }

    @Click(R.id.payButton)
    void onPayClicked(){
        // With no option checked the id is -1, matches no case, and nothing happens.
        switch( radioGroup.getCheckedRadioButtonId() ){
            case R.id.payByWeixin://微信支付
                payByWeixin();
                break;
            case R.id.payByAli://支付宝支付
                // The same handler receives the Alipay result on both paths.
                if(isMoneyMallProduct)
                    PayHelper.buyProductWithAlipay(this,handler,orderId,orderNo,productName,productDesc,price);
                else
                    PayHelper.createAlipayOrder(this,handler,productId,productName,productDesc);
                break;
        }
    }
    void payByWeixin(){
        // Stored under the same key names that PayResponseActivity reads from its intent. Note
        // that productId goes under "order_id".
        PreferenceUtil.putFloat( this, "price", price );
        PreferenceUtil.putString(this, "order_id", productId);

        PreferenceUtil.putBoolean(this, "isMoneyMallProduct", isMoneyMallProduct);
        if(isMoneyMallProduct){
            presenter.buyProduct(orderId,orderNo);
        }
        else
            presenter.createWxOrder( productId );
    }


    /**
     * Created at field initialization, so it exists before any pay click. It is tied to this
     * activity through PayResultHandler.
     */
    private Handler handler = new PayResultHandler(this);
    /**
     * Called on the main thread for any OrderEvent posted while registered, and closes this
     * screen.
     */
    public void onEventMainThread(Events.OrderEvent event){
        finish();
    }



    @Override
    public void showError(String errorMessage) {
        // Shows the presenter's message under a create-order-failed title.
        DialogHelper.showMessageDialog( this, getString(R.string.create_order_failed), errorMessage);
    }
}
