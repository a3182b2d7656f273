/*
 * Shows a small confirmation dialog with an end choice and a continue choice, whose clicks reach
 * onEndClicked and onContinueClicked through dedicated listener classes. Both handlers notify the
 * optional stop listener, and only continue also closes the dialog. Cancelling the dialog is
 * forwarded to an optional cancel listener after the framework's own handling.
 */
package cn.bratania.majiaxian.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.helper.AnalyticsHelper;

public class StopTrainDialogFragment extends DialogFragment {
    private DialogInterface.OnCancelListener cancelListener;
    private OnStopClickListener stopListener;

    public interface OnStopClickListener {
        void onStopClicked(View view);
    }

    public static StopTrainDialogFragment newInstance() {
        return new StopTrainDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 1 is DialogFragment.STYLE_NO_TITLE and theme 0 keeps the default theme, so the
        // dialog has no title bar.
        setStyle(1, 0);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewRoot = inflater.inflate(R.layout.dialog_stop_train, container, false);
        TextView endTextView = (TextView) viewRoot.findViewById(R.id.dialog_end);
        TextView continueTextView = (TextView) viewRoot.findViewById(R.id.dialog_continue);
        // Html.fromHtml renders the underline tag, so the end label is drawn underlined.
        endTextView.setText(Html.fromHtml("<u>终止</u>"));
        endTextView.setOnClickListener(EndClickListener.of(this));
        continueTextView.setOnClickListener(ContinueClickListener.of(this));
        return viewRoot;
    }

    /**
     * Logs the stop_course event before notifying the listener, and does not dismiss the dialog
     * itself.
     */
    final void onEndClicked(View v) {
        AnalyticsHelper.onEvent("stop_course");
        if (this.stopListener != null) {
            this.stopListener.onStopClicked(v);
        }
    }

    void onContinueClicked(View v) {
        if (this.stopListener != null) {
            this.stopListener.onStopClicked(v);
        }
        dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Both listeners stay null until their setters are called, so each call site checks before
        // use.
        if (this.cancelListener != null) {
            this.cancelListener.onCancel(dialog);
        }
    }

    public void setStopListener(OnStopClickListener stopListener) {
        this.stopListener = stopListener;
    }

    public void setCancelListener(DialogInterface.OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }
}
