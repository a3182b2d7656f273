/*
 * Shows a questionnaire web page and handles its pay-activation call. Depending on the
 * finishAfterQuestionnaire extra, that call either closes the activity or switches the same web
 * view to the activation page for the stored uid under the activation title.
 */
package cn.bratania.majiaxian.activity.h5;

import android.os.Bundle;
import android.webkit.WebView;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.model.BrataniaProtocolInfo;
import cn.bratania.majiaxian.utils.PreferenceUtil;

public class QuestionnaireActivity extends WebViewActivity {

    public static final String EXTRA_FINISH_AFTER_QUESTIONNAIRE = "finishAfterQuestionnaire";

    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String WECHAT_LAUNCHER_UI = "com.tencent.mm.ui.LauncherUI";

    private boolean finishAfterQuestionnaire = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishAfterQuestionnaire = getIntent().getBooleanExtra(EXTRA_FINISH_AFTER_QUESTIONNAIRE, false);
    }

    @Override
    public boolean intercept(WebView view, BrataniaProtocolInfo info) {
        String url;
        switch (info.getType()) {
            case "pay-activation":
                // The extra defaults to false, so without it the activation page loads in place.
                if (finishAfterQuestionnaire) {
                    finish();
                } else {
                    url = String.format("http://web.trainer.example/payActivation?uid=%s", PreferenceUtil.getString(this, "uid"));
                    setTitle(R.string.callme_activate_title);
                    loadUrl(url);
                }
                break;
            // Other types return false, while pay-activation returns true.
            default: return false;
        }
        return true;
    }
}
