/*
 * Shows the outcome after a payment and the list of services that follow it. onCreate attaches a
 * PayResponsePresenter and then initViews. initViews reads the intent extras and picks one of
 * three layouts: an exchange-record link for money-mall products, the paid price plus a payment
 * check by order number when there is no activityId, or a service-status query for the given
 * activityId. showServiceStatus builds the list adapter and the click listener from the returned
 * data. Item clicks come back to onServiceItemClick, which either asks the presenter to check a
 * status or navigates to the item's URL. The presenter is detached in onDestroy.
 */
package cn.bratania.majiaxian.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.base.BaseMaterialActivity;
import cn.bratania.majiaxian.activity.h5.WebViewActivity;
import cn.bratania.majiaxian.model.ServiceStatusInfoEx;
import cn.bratania.majiaxian.router.Router;
import cn.bratania.majiaxian.ui.presenter.PayResponsePresenter;
import cn.bratania.majiaxian.ui.view.BaseEmptyView;
import cn.bratania.majiaxian.utils.PreferenceUtil;
import cn.bratania.majiaxian.utils.ToastUtil;

import java.util.List;

/**
 * 支付之后的轮询结果页面
 */
public class PayResponseActivity extends BaseMaterialActivity implements BaseEmptyView{
    private PayResponsePresenter presenter;
    private ListView serviceStatusListView;
    private TextView priceTextView,serviceSplicingTextView;
    private Toolbar toolbar;
    /**
     * The status data last passed to showServiceStatus.
     */
    private ServiceStatusInfoEx  serviceStatusInfo;
    /**
     * Read from the intent. It picks the exchange layout and is the only case in which
     * onServiceSplicingClick does anything.
     */
    boolean isMoneyMallProduct;
    /**
     * Set from the intent or by loadActivity, and passed to checkServiceStatus when the first of
     * several items is clicked.
     */
    private String activityId;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new PayResponsePresenter();
        // Attached before initViews, because initViews may call checkPayStatus or
        // queryServiceStatus right away.
        presenter.attachView(this);
        initViews();
    }

    /**
     * 创建初始化view相关
     */
    private void initViews(){
        setContentView( R.layout.activity_pay_response );
        // Stretches the window to fill the screen in both directions after the layout is set.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        priceTextView = (TextView) findViewById(R.id.priceTextView);
        serviceSplicingTextView = (TextView) findViewById(R.id.serviceSplicingTextView);
        serviceStatusListView = (ListView) findViewById(R.id.serviceStatusListView );
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setVisibility( View.GONE);

        // A missing price extra becomes 0, so the price line then shows 0.
        float price = getIntent().getFloatExtra("price", 0);
        isMoneyMallProduct = getIntent().getBooleanExtra("isMoneyMallProduct",false);
        // Null when the extra is missing, and passed to checkPayStatus as it is.
        String orderNo = getIntent().getStringExtra("order_id");
        activityId = getIntent().getStringExtra("activityId");

        //通过兑换进入活动的
        if(isMoneyMallProduct){
            serviceSplicingTextView.setVisibility(View.VISIBLE);
            serviceStatusListView.setVisibility(View.GONE);
            serviceSplicingTextView.setText(getString(R.string.exchange_list));
        }else {
            // isEmpty treats null and "" the same, so either one takes the payment-check path.
            if(TextUtils.isEmpty(activityId)){
                serviceSplicingTextView.setVisibility(View.GONE);
                priceTextView.setVisibility( View.VISIBLE );
                serviceStatusListView.setVisibility( View.VISIBLE );

                priceTextView.setText(getString(R.string.callme_pay_price, price));
                presenter.checkPayStatus(orderNo);
            }else{
                serviceSplicingTextView.setVisibility(View.GONE);
                priceTextView.setVisibility( View.GONE );
                serviceStatusListView.setVisibility( View.VISIBLE );
                loadActivity(activityId);
            }
        }
    }

    /**
     * 点击拼图
     */
    public void onServiceSplicingClick(View v){
        // For other products the click does nothing. The exchange-record page is opened with the
        // uid stored in preferences, and this screen closes.
        if(isMoneyMallProduct){
            WebViewActivity.start(this,"",String.format("http://web.shop.example/moneyRecord?uid=%s", PreferenceUtil.getString(PayResponseActivity.this,"uid")));
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detached in onDestroy so the presenter no longer holds this activity.
        presenter.detachView();
    }

    public void openUrl(String url){
        Router.navigate(this,url);
    }

    public void loadActivity(String activityId){
        // Stored so that a later click on the first item checks the same activity.
        this.activityId = activityId;
        presenter.queryServiceStatus(activityId);
    }

    public void showServiceStatus(ServiceStatusInfoEx serviceStatusInfo){
        this.serviceStatusInfo = serviceStatusInfo;
        // If the items list is null, the adapter counts 0 and the list shows empty.
        adapter = new ServiceStatusAdapter( this,  serviceStatusInfo.getData().getItems() );
        serviceStatusListView.setAdapter(adapter);
        // The listener gets the same data object, so click positions index this same items list.
        serviceStatusListView.setOnItemClickListener( ServiceStatusItemClickListener.create(this,serviceStatusInfo) );
    }
    private ServiceStatusAdapter adapter;

    /**
     * With two or more items, position 0 asks the presenter to check the status with activityId
     * and that item's URL, and position 1 or later navigates straight away. With a single item, an
     * empty URL closes the screen and any other URL navigates.
     */
    final void onServiceItemClick(ServiceStatusInfoEx serviceStatusInfo,AdapterView<?> parent, View view, int position, long id){
        String url = serviceStatusInfo.getData().getItems().get(position).getTarget_url();
        if(serviceStatusInfo.getData().getItems().size()>=2){
            if(position == 0){
                presenter.checkServiceStatus(activityId,url);
            }else{
                Router.navigate(this,url);
            }
        }else{
            if(TextUtils.isEmpty(url))
                finish();
            else
                Router.navigate(this,url);
        }
    }

    public void showError(String errorMessage) {
        // The message is prefixed with a failure-reason label.
        ToastUtil.show(this,"失败原因:" + errorMessage);
    }

    /**
     * Renders one text row per status item, showing its title.
     */
    class ServiceStatusAdapter extends BaseAdapter {
        private Context context;
        private List<ServiceStatusInfoEx.DataEntity.Item> items;

        ServiceStatusAdapter(Context context, List<ServiceStatusInfoEx.DataEntity.Item> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            // A null list counts as empty instead of failing.
            if (items != null)
                return items.size();
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0. The click handler works from the position, not the id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled rows reuse the holder stored in their tag, which saves the findViewById
            // lookup.
            if (convertView == null) {
                holder = new ViewHolder();
                // Inflated with a null parent, so the row root's layout_ attributes are not
                // applied against the list.
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_item_pay_response, null);
                holder.statusTextView = (TextView) convertView.findViewById(R.id.serviceStatusTextView);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            ServiceStatusInfoEx.DataEntity.Item item = items.get(position);
            // An empty title clears the recycled row's previous text.
            if(!TextUtils.isEmpty(item.getTitle()))
            holder.statusTextView.setText(item.getTitle());
            else
            holder.statusTextView.setText("");
            return convertView;
        }

        /**
         * Caches the row's title view.
         */
        class ViewHolder {
            TextView statusTextView;
        }
    }
}
