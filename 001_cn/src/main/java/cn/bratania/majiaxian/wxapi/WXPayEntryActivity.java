/*
 * Screen that receives the WeChat payment result. onCreate builds the result layout and hands the
 * launching intent to the WeChat API, which calls back onResp. onNewIntent does the same for later
 * intents sent to this instance. onResp either forwards a success to PayResponseActivity or only
 * posts an order event, and closes the screen on failure or cancel. The next-step link opens a web
 * page chosen by the application's isMoneyMall flag.
 */
package cn.bratania.majiaxian.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.bratania.majiaxian.MainApplication;
import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.PayResponseActivity;
import cn.bratania.majiaxian.activity.base.BaseMaterialActivity;
import cn.bratania.majiaxian.activity.h5.WebViewActivity;
import cn.bratania.majiaxian.d.Events;
import cn.bratania.majiaxian.utils.PreferenceUtil;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * 微信支付返回的监听页面
 */
public class WXPayEntryActivity extends BaseMaterialActivity implements IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private IWXAPI api;
    private Toolbar toolbar;
    private TextView nextStepTextView;
    private TextView priceTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_response);

        priceTextView = (TextView) findViewById(R.id.priceTextView);
        nextStepTextView = (TextView) findViewById(R.id.serviceSplicingTextView);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        api = WXAPIFactory.createWXAPI(this, "");
        // handleIntent reads the WeChat data in the intent and passes it to this activity's onReq
        // or onResp.
        api.handleIntent(getIntent(), this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.callme_pay_success);

        MainApplication mainApplication = MainApplication.getInstance();
        // In the money mall the next-step text is shown and relabelled as the exchange list;
        // otherwise it keeps the visibility set in the layout.
        if (mainApplication.isMoneyMall) {
            nextStepTextView.setVisibility(View.VISIBLE);
            nextStepTextView.setText(R.string.exchange_list);
        }

        priceTextView.setVisibility(View.VISIBLE);
        // Concatenating with a string turns the numeric price into text, because setText with a
        // bare number would be treated as a resource id.
        priceTextView.setText("" + mainApplication.price);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so later getIntent calls see the newest callback; the intent is
        // then handled the same way as in onCreate.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Only payment responses are handled; any other response type is ignored.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // WeChat SDK codes: 0 is success, -1 a general error and -2 a user cancel; any other
            // code leaves the screen open with no message.
            switch (resp.errCode) {
                case 0:
                    // Outside the money mall, the isMoneyMallProduct, price and order_id values
                    // stored in preferences are forwarded to PayResponseActivity and this screen
                    // closes; in the money mall this screen stays open as the result page.
                    if (!MainApplication.getInstance().isMoneyMall) {
                        boolean isMoneyMallProduct = PreferenceUtil.getBoolean(this, "isMoneyMallProduct");
                        float price = PreferenceUtil.getFloat(this, "price");
                        String order_id = PreferenceUtil.getString(this, "order_id");

                        Intent intent = new Intent(this, PayResponseActivity.class);
                        intent.putExtra("isMoneyMallProduct", isMoneyMallProduct);
                        intent.putExtra("price", price);
                        intent.putExtra("order_id", order_id);
                        startActivity(intent);
                        finish();
                    }
                    // The order event is posted after every success, in both branches, so EventBus
                    // subscribers learn of the paid order.
                    EventBus.getDefault().post(new Events.OrderEvent());
                    break;
                case -1:
                    Toast.makeText(this, getString(R.string.callme_pay_fail), Toast.LENGTH_LONG).show();
                    finish();
                    break;
                case -2:
                    Toast.makeText(this, getString(R.string.callme_pay_cancel), Toast.LENGTH_LONG).show();
                    finish();
                    break;
            }
        }
    }

    /**
     * Opens a follow-up web page with the stored uid in its query, the money record page in the
     * money mall or the questionnaire otherwise, and closes this screen in both cases.
     */
    public void onServiceSplicingClick(View v) {
        MainApplication mainApplication = MainApplication.getInstance();
        if (mainApplication.isMoneyMall) {

            WebViewActivity.start(this, "",
                    String.format("http://web.app.example/moneyRecord?uid=%s",
                            PreferenceUtil.getString(this, "uid")));

            finish();
            return;
        }

        String questionnaireUrl = String.format("http://web.app.example/payAnswer?uid=%s",
                PreferenceUtil.getString(this, "uid"));
        WebViewActivity.start(this, getString(R.string.callme_fill_questionnaire_title), questionnaireUrl);

        finish();
    }
}
