package cn.bratania.majiaxian.fragment.h5;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Toast;

import cn.bratania.majiaxian.MainApplication;
import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.PayTypeSelectActivity_;
import cn.bratania.majiaxian.activity.workout.PlanActivity_;
import cn.bratania.majiaxian.api.ApiManager;
import cn.bratania.majiaxian.helper.UploadImageHelper;
import cn.bratania.majiaxian.jsmodule.WebFragmentJsModule;
import cn.bratania.majiaxian.model.BrataniaProtocolInfo;
import cn.bratania.majiaxian.model.WorkoutInfo;
import cn.bratania.majiaxian.ui.presenter.WebViewPresenter;
import cn.bratania.majiaxian.ui.view.WorkoutView;
import cn.bratania.majiaxian.utils.DialogHelper;
import cn.bratania.majiaxian.view.MJXWebView;

import com.echo.jsbridge.JsBridge;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

import org.json.JSONObject;

import net.bradadex.program.maopao.common.ImageCompressor;
import net.bradadex.program.maopao.common.photopick.PhotoPickActivity;

public class WebViewFragment extends Fragment implements WorkoutView {

    /**
     * Request code for PhotoPickActivity, matched again in onActivityResult.
     */
    private static final int REQUEST_CODE_PICK_PHOTO = 2;

    /**
     * Read from the "url" argument. reload and reloadOnRefresh reload it, and loadUrl replaces it.
     */
    private String url;

    /**
     * Public and also used directly by ProtocolWebViewClient and WebViewUploadCallback.
     */
    public MJXWebView webView;

    /**
     * Package-private so the two client classes can stop the spinner.
     */
    SwipeRefreshLayout refreshLayout;

    private WebViewPresenter presenter;

    /**
     * Path of the most recently compressed image, overwritten for each picked image.
     */
    private String imagePath;

    /**
     * Kept so that a listener set before onCreateView is still applied when the WebView is
     * created.
     */
    private View.OnTouchListener touchListener;

    /*更新指定的某张图片 index为位置*/
    int uploadIndex = 0;

    //sdk回调函数名
    String jsCallbackName;

    /**
     * When set, it is asked before any built-in protocol handling.
     */
    private ProtocolInterceptor interceptor;

    OnTitleChangedListener titleListener;

    /**
     * Holds the page-defined toolbar item; null means no item is added.
     */
    private JSONObject menu;

    public void setInterceptor(ProtocolInterceptor interceptor) {
        // If the interceptor returns true for a protocol, the built-in handling in handleProtocol
        // is skipped.
        this.interceptor = interceptor;
    }

    public void setTitleListener(OnTitleChangedListener titleListener) {
        this.titleListener = titleListener;
    }

    /**
     * Stores the url under the "url" key that onCreate reads back.
     */
    public static Fragment newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        Fragment fragment = new WebViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("url");
        }
        presenter = new WebViewPresenter();
    }

    public void setTouchListener(View.OnTouchListener touchListener) {
        this.touchListener = touchListener;
        // Before onCreateView the WebView is null; the stored listener is applied there instead.
        if (this.webView != null) {
            this.webView.setOnTouchListener(touchListener);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_view, container, false);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadOnRefresh();
            }
        });
        //apk内不允许手动刷新页面
        refreshLayout.setEnabled(false);
        webView = (MJXWebView) view.findViewById(R.id.webView);
        if (touchListener != null) {
            webView.setOnTouchListener(touchListener);
        }
        presenter.attachView(this);
        webView.setWebChromeClient(new ProgressChromeClient(this));
        // requireNonNull fails fast if the layout has no webView, before the inner-class
        // constructor uses it.
        webView.setWebViewClient(new ProtocolWebViewClient(this, Objects.requireNonNull(webView)));
        JsBridge.register(this, webView, WebFragmentJsModule.class);
        // A null or empty url leaves the WebView blank until loadUrl or loadHtml is called.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        // Posted so the spinner starts once the view is attached. One of the two clients clears it
        // when loading ends or fails.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                startRefreshing();
            }
        });
        return view;
    }

    /**
     * Reloads the current url; reload does the same thing for outside callers.
     */
    final void reloadOnRefresh() {
        webView.loadUrl(url);
    }

    final void startRefreshing() {
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The WebView's pause state follows the fragment's own lifecycle.
        webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with attachView in onCreateView.
        presenter.detachView();
    }

    public void reload() {
        webView.loadUrl(url);
    }

    public void loadUrl(String url) {
        // Updating the field first makes later reloads return to this page.
        this.url = url;
        webView.loadUrl(this.url);
    }

    public void loadHtml(String html) {
        // The url field is unchanged, so reload leaves this HTML and goes back to the last url.
        webView.loadData(html, "text/html; charset=UTF-8", null);
    }


    @Override
    public void onStop() {
        super.onStop();
        // Any load still in progress is stopped when the fragment is no longer visible.
        webView.stopLoading();
    }

    /** The page's toolbar item {"title": ..., "url": ...} (WebFragmentJsModule.addMenu); choosing it loads the url here. */
    public void addMenu(JSONObject menu) {
        // The field is set at once, but setHasOptionsMenu and menu invalidation go through
        // runOnUiThread because view and menu work must run on the UI thread.
        this.menu = menu;
        getActivity().runOnUiThread(() -> {
            setHasOptionsMenu(true);
            getActivity().supportInvalidateOptionsMenu();
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds at most one item, with id Menu.FIRST. A missing "title" gives an empty title,
        // because optString returns "".
        if (this.menu != null) menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, this.menu.optString("title"))
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items that are not this one, or any item when no menu is set, go to the default
        // handling.
        if (menu == null || item.getItemId() != Menu.FIRST) return super.onOptionsItemSelected(item);
        // The target is loaded through loadUrl, so it becomes the url used by later reloads.
        loadUrl(menu.optString("url"));
        return true;
    }

    /**
     * Returns true for a null protocol, a null or empty type, a protocol the interceptor took, or
     * a known type, and false only for an unknown type. ProtocolWebViewClient does not use the
     * return value.
     */
    public boolean handleProtocol(WebView view, BrataniaProtocolInfo protocolInfo) {
        boolean brataniaEvent = true;
        if (protocolInfo == null || TextUtils.isEmpty(protocolInfo.getType())) {
            return true;
        }
        if (interceptor != null) {
            //拦截优先处理
            brataniaEvent = interceptor.intercept(view, protocolInfo);
            if (brataniaEvent) {
                return true;
            }
        }
        // Cleared on every dispatch, so upload results use callFromActivity unless this protocol
        // is "image".
        jsCallbackName = null;
        switch (protocolInfo.getType()) {
            case "upload_front_img":
                // uploadIndex 0 and 1 are passed back as the first argument of callFromActivity.
                uploadIndex = 0;
                pickImage();
                break;
            case "upload_side_img":
                uploadIndex = 1;
                pickImage();
                break;
            case "plan":
                String uid = protocolInfo.getUid();
                String toDay = protocolInfo.getToday();
                // The result arrives later through showWorkout.
                presenter.loadWorkout(toDay, uid);
                break;
            case "points":
                String integral = protocolInfo.getIntegral();
                // parseInt throws for a null or non-numeric integral. Nothing catches it here; the
                // catch in ProtocolWebViewClient does.
                presenter.submitAmount(1, Integer.parseInt(integral));
                break;
            case "pay":
                handlePayProtocol(protocolInfo);
                break;
            case "image":
                // The page names its own callback; WebViewUploadCallback calls it only if the name
                // matches MJXWebView.FUNCTION_NAME.
                jsCallbackName = protocolInfo.getFunction();
                pickImage();
                break;
            default:
                // An unknown type is the only case that makes handleProtocol return false.
                brataniaEvent = false;
        }
        return brataniaEvent;
    }

    private void handlePayProtocol(BrataniaProtocolInfo protocolInfo) {
        // The branch depends on money. When money is empty, productPrice is used as the price
        // unchanged. Otherwise money is divided by 100, so "1999" becomes 19.99. Any exception,
        // such as a null name or a bad number, is printed and nothing is started.
        try {
            String money = protocolInfo.getProductPrice();
            String money2 = protocolInfo.getMoney();
            if (TextUtils.isEmpty(money2)) {
                String productName = URLDecoder.decode(protocolInfo.getProductName());
                float price = Float.parseFloat(money);
                PayTypeSelectActivity_.intentFor(this)
                        .withIsMoneyMallProduct(false)
                        .withProductName(productName)
                        .withProductId(protocolInfo.getProductId())
                        .withPrice(price)
                        .start();
                MainApplication.getInstance().recordPayEvent(false, price, protocolInfo.getProductId());
            } else {
                String productName2 = URLDecoder.decode(protocolInfo.getName());
                // Worked case: money "0" gives 0.0, which takes the free path below without
                // opening pay type selection.
                float price = Float.parseFloat(money2) / 100;
                if (price <= 0) {
                    //支付0元.
                    ApiManager.getInstance().submitTweet("https://pay.example/product/jifenbuy", protocolInfo.getOrder_id(), protocolInfo.getOrder_no())
                            .subscribe(new PayResultSubscriber(this, money, protocolInfo));
                } else {
                    PayTypeSelectActivity_.intentFor(this)
                            .withIsMoneyMallProduct(true)
                            .withProductName(productName2)
                            .withPrice(price)
                            .withOrderId(protocolInfo.getOrder_id())
                            .withOrderNo(protocolInfo.getOrder_no())
                            .start();
                }
                // Records the price after the division, including a zero price.
                MainApplication.getInstance().recordPayEvent(true, price, protocolInfo.getProductId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * EXTRA_MAX 1 asks the picker for a single image; the result comes back in onActivityResult.
     */
    void pickImage() {
        Intent intent = new Intent(getActivity(), PhotoPickActivity.class);
        intent.putExtra("EXTRA_MAX", 1);
        startActivityForResult(intent, REQUEST_CODE_PICK_PHOTO);
    }

    /**
     * Lets the host send Back to the page history first; false means the WebView has no history
     * left.
     */
    public boolean goBackIfPossible() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are dropped before the request code is checked.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == REQUEST_CODE_PICK_PHOTO) {
            ArrayList<PhotoPickActivity.ImageInfo> images = (ArrayList<PhotoPickActivity.ImageInfo>) data
                    .getSerializableExtra("data");
            if (images == null || images.size() == 0)
                return;
            try {
                // Each image is compressed and uploaded with its own callback. Those callbacks
                // read uploadIndex and jsCallbackName when they complete, not when the upload
                // starts. An exception stops the remaining images.
                for (PhotoPickActivity.ImageInfo imageInfo : images) {
                    Uri uri = Uri.parse(imageInfo.path);
                    imagePath = new ImageCompressor(getActivity()).compress(uri).getAbsolutePath();
                    UploadImageHelper.getInstance(getActivity()).uploadImage(imagePath, new WebViewUploadCallback(this));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showWorkout(WorkoutInfo workoutInfo) {
        if (workoutInfo == null || workoutInfo.getCode() != 0 || workoutInfo.getData() == null) {
            Toast.makeText(MainApplication.getInstance(),
                    getString(R.string.fetch_course_error), Toast.LENGTH_SHORT).show();
        } else {
            // Today's date in yyyy-MM-dd form is stored in planDate before PlanActivity_ opens.
            final String toDay = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            MainApplication.getInstance().planDate = toDay;
            PlanActivity_.builder(this)
                    .workoutInfo(workoutInfo)
                    .start();
        }
    }

    @Override
    public void showCompleteState(boolean state, int withdrawAmount) {
        //提现成功.
        if (state) {
            // The dialog's positive button goes through WithdrawConfirmListener, which opens the
            // result page and finishes this activity.
            DialogHelper.showConfirmDialog(getActivity(), null, getString(R.string.withdraw_success), new WithdrawConfirmListener(this, withdrawAmount));
        } else {
            DialogHelper.showContentDialog(getActivity(), getString(R.string.withdraw_fail));
        }
    }

    /**
     * Return true to consume the protocol and skip the built-in handling.
     */
    public interface ProtocolInterceptor {
        boolean intercept(WebView view, BrataniaProtocolInfo protocolInfo);
    }

    public interface OnTitleChangedListener {
        void onTitleChanged(WebView view, String title);
    }
}
