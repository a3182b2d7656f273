/*
 * Collects feedback after a workout and hands it to TrainFeedbackPresenter for submission. The
 * form holds an intensity choice, heart rates before and after training, a text message and one
 * photo. onCreate attaches the presenter and asks it for any saved feedback and for the coach. The
 * presenter answers through the TrainFeedbackView callbacks, which either prefill the form or keep
 * the coach for later. Submitting needs an intensity and a local image path. It shows a progress
 * dialog that onSubmitSuccess or onSubmitFailed dismisses, and it also messages the coach when one
 * is known.
 */
package cn.bratania.majiaxian.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.bratania.majiaxian.MainApplication;
import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.base.BaseTitleActivity;
import cn.bratania.majiaxian.model.MyCoachInfo;
import cn.bratania.majiaxian.model.TrainFeedbackInfo;
import cn.bratania.majiaxian.ui.view.TrainFeedbackView;
import cn.bratania.majiaxian.ui.presenter.TrainFeedbackPresenter;
import cn.bratania.majiaxian.utils.ActivityUtils;
import cn.bratania.majiaxian.utils.DialogHelper;
import cn.bratania.majiaxian.utils.PreferenceUtil;
import cn.bratania.majiaxian.utils.ToastUtil;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;

import net.bradadex.program.maopao.common.ImageCompressor;
import net.bradadex.program.maopao.common.photopick.PhotoPickActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringArrayRes;

@EActivity(R.layout.activity_train_feedback)
public class TrainFeedbackActivity extends BaseTitleActivity implements TrainFeedbackView {

    // Seek bar progress 0 corresponds to this heart rate
    private static final int HEART_RATE_OFFSET = 50;

    @ViewById
    RadioGroup radioGroup;

    @ViewById
    TextView beforeHeartRateValueTextView;

    @ViewById
    SeekBar beforeHeartRateSeekBar;

    @ViewById
    TextView afterHeartRateValueTextView;

    @ViewById
    SeekBar afterHeartRateSeekBar;

    @ViewById
    TextView feedbackTextView;

    @ViewById
    EditText feedbackEditText;

    @ViewById(R.id.signImageView)
    ImageView signImageView;

    @ViewById(R.id.sweatImagePromptTextView)
    TextView sweatImagePromptTextView;

    @ViewById(R.id.deleteImageView)
    ImageView deleteImageView;

    /**
     * Indexed 0 to 2 in the same order as the three intensity radio buttons; the chosen entry goes
     * as text into the coach message, while the server gets a numeric intensity.
     */
    @StringArrayRes(R.array.level_values)
    String[] levelValues;

    /**
     * Request codes matched in onActivityResult to tell the two image sources apart.
     */
    private static final int SIGN_IMAGE_REQUEST = 3;
    private static final int PHOTO_PICK_REQUEST = 4;
    /**
     * These hold absolute heart rates. They start from each bar's progress when the views are set
     * up, and the seek bar listener updates them on every change.
     */
    private int beforeHeartRate;
    private int afterHeartRate;
    private SeekBar.OnSeekBarChangeListener heartRateListener;
    private MaterialDialog progressDialog;
    /**
     * Absolute path of the local image to upload; submitFeedback refuses to send while it is
     * empty, and deleting the image clears it.
     */
    private String signImagePath;
    private TrainFeedbackPresenter presenter;
    private MyCoachInfo coachInfo;
    /**
     * URL of an image that came with previously saved feedback; it is only displayed, does not
     * satisfy the image check in submitFeedback, and any newly chosen local image clears it.
     */
    private String imageUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener must exist before setupViews runs, since setupViews attaches it to both
        // seek bars; the subclass binds views only after this onCreate returns.
        heartRateListener = new HeartRateSeekListener();
        presenter = new TrainFeedbackPresenter();
        // attachView comes before the two load calls so the presenter has a view to report to;
        // detachView in onDestroy closes the pairing.
        presenter.attachView(this);
        presenter.loadTrainFeedback();
        presenter.loadMyCoach();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @AfterViews
    void setupViews() {
        setTitle(R.string.train_finish_feedback);
        setNavBtn(R.drawable.back, "", 0, getString(R.string.submit));
        beforeHeartRateSeekBar.setOnSeekBarChangeListener(heartRateListener);
        afterHeartRateSeekBar.setOnSeekBarChangeListener(heartRateListener);
        // Seeds the heart rates from the bars' initial progress, because the listener only fires
        // on later changes; e.g. progress 70 gives 120.
        beforeHeartRate = beforeHeartRateSeekBar.getProgress() + HEART_RATE_OFFSET;
        afterHeartRate = afterHeartRateSeekBar.getProgress() + HEART_RATE_OFFSET;
    }

    @Override
    protected void HandleTitleBarEvent(int btnId, View v) {
        // Button id 2 submits the form; every other id, including the back button, goes to the
        // base title bar handling.
        if (btnId == 2) {
            submitFeedback();
        } else {
            super.HandleTitleBarEvent(btnId, v);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen leaves the foreground.
        ActivityUtils.hideSoftKeyboard(this);
    }

    void submitFeedback() {
        ActivityUtils.hideSoftKeyboard(this);
        String level;
        int intensity;
        // Maps the checked button to the label for the coach and the intensity code for the
        // server: first button 1, second 2, third 4. With nothing checked the method stops after a
        // toast.
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.intensityLevel_0_RadioButton:
                level = levelValues[0];
                intensity = 1;
                break;
            case R.id.intensityLevel_1_RadioButton:
                level = levelValues[1];
                intensity = 2;
                break;
            case R.id.intensityLevel_2_RadioButton:
                level = levelValues[2];
                intensity = 4;
                break;
            default:
                Toast.makeText(this, getString(R.string.select_intensity), Toast.LENGTH_LONG).show();
                return;
        }
        // Defaults to an empty string so a null editable never reaches the presenter.
        String feedbackMsg = "";
        if (feedbackEditText.getText() != null) {
            feedbackMsg = feedbackEditText.getText().toString();
        }
        // Only a locally picked image counts here; an image shown from imageUrl alone still leads
        // to the error toast.
        if (TextUtils.isEmpty(signImagePath)) {
            ToastUtil.show(TrainFeedbackActivity.this, getString(R.string.error_no_sweat_image));
        } else {
            // Kept in a field so the submit callbacks can dismiss it.
            progressDialog = DialogHelper.showProgressDialog(TrainFeedbackActivity.this, getString(R.string.signing));
            String uid = PreferenceUtil.getString(this, "uid");
            presenter.submitFeedback(uid, intensity, beforeHeartRate, afterHeartRate, feedbackMsg, signImagePath);
            // The coach message is sent alongside the submission without waiting for its result,
            // and only when the coach lookup returned code 0 and the application reports a coach.
            if (coachInfo != null && coachInfo.getCode() == 0 && MainApplication.getInstance().hasCoach) {
                presenter.sendCoachMessage(coachInfo, level, beforeHeartRate, afterHeartRate, feedbackMsg);
            }
        }
    }

    @Override
    public void onFeedbackLoaded(TrainFeedbackInfo trainFeedbackInfo) {
        // Saved feedback is applied only for a non-null result with code 0. Intensity codes 1, 2
        // and 4 check the first, second and third child of the group, so the children must stay in
        // that order; any other code leaves the group unchecked.
        if (trainFeedbackInfo != null && trainFeedbackInfo.getCode() == 0) {
            switch (trainFeedbackInfo.getData().getTraining_intensity()) {
                case 1:
                    radioGroup.check(radioGroup.getChildAt(0).getId());
                    break;
                case 2:
                    radioGroup.check(radioGroup.getChildAt(1).getId());
                    break;
                case 4:
                    radioGroup.check(radioGroup.getChildAt(2).getId());
                    break;
                default:
                    break;
            }
            // Converts stored heart rates back to progress by subtracting the offset, e.g. 120
            // becomes 70; when the progress changes, the seek listener updates the heart rate
            // fields and labels.
            beforeHeartRateSeekBar.setProgress(trainFeedbackInfo.getData().getWarm_heart() - HEART_RATE_OFFSET);
            afterHeartRateSeekBar.setProgress(trainFeedbackInfo.getData().getFinished_heart() - HEART_RATE_OFFSET);
            feedbackEditText.setText(trainFeedbackInfo.getData().getWorkout_tweet());
            imageUrl = trainFeedbackInfo.getData().getImg();
            // A non-empty URL shows the saved image and swaps the prompt for the delete button.
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageLoader.getInstance().displayImage(imageUrl, signImageView);
                deleteImageView.setVisibility(View.VISIBLE);
                sweatImagePromptTextView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCoachInfoLoaded(MyCoachInfo coachInfo) {
        // Stored as given, even if null or failed; submitFeedback checks it before messaging the
        // coach.
        this.coachInfo = coachInfo;
    }

    @Override
    public void onSubmitSuccess() {
        // Leaves the screen once the submission succeeds.
        progressDialog.dismiss();
        onBackPressed();
    }

    @Override
    public void onSubmitFailed(String message) {
        progressDialog.dismiss();
        // The server's message is appended to a localized error prefix.
        Toast.makeText(this, getString(R.string.error_trian_feedback) + message, Toast.LENGTH_SHORT).show();
    }

    @Click(R.id.signImageView)
    void onPhotoPickClicked() {
        Intent intent = new Intent(this, PhotoPickActivity.class);
        // EXTRA_MAX of 1 asks the picker for a single image.
        intent.putExtra("EXTRA_MAX", 1);
        startActivityForResult(intent, PHOTO_PICK_REQUEST);
    }

    @Click(R.id.deleteImageView)
    void onDeleteSignClicked() {
        // Only when the displayed image came from saved feedback does it call loadFeedback(0) and
        // forget the URL; in every case the local path is cleared and the placeholder and prompt
        // return.
        if (!TextUtils.isEmpty(imageUrl)) {
            presenter.loadFeedback(0);
            imageUrl = null;
        }
        signImagePath = null;
        signImageView.setImageResource(R.drawable.sign);
        deleteImageView.setVisibility(View.GONE);
        sweatImagePromptTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both image sources end the same way: signImagePath is set, the file is shown through a
        // file URI, the delete button appears and imageUrl is cleared so the new image replaces
        // the saved one. Results other than RESULT_OK change nothing.
        switch (requestCode) {
            case SIGN_IMAGE_REQUEST:
                if (resultCode == RESULT_OK) {
                    signImagePath = data.getStringExtra("labeledImagePath");
                    ImageLoader.getInstance().displayImage("file://" + signImagePath, signImageView);
                    deleteImageView.setVisibility(View.VISIBLE);
                    sweatImagePromptTextView.setVisibility(View.GONE);
                    imageUrl = null;
                }
                break;
            case PHOTO_PICK_REQUEST:
                if (resultCode == RESULT_OK) {
                    try {
                        // Each picked photo is compressed to a file before use, and with several
                        // the last one wins. Any Exception, such as a missing extra or a failed
                        // compression, is caught and reported with a toast.
                        ArrayList<PhotoPickActivity.ImageInfo> photos = (ArrayList<PhotoPickActivity.ImageInfo>) data.getSerializableExtra("data");
                        for (PhotoPickActivity.ImageInfo photo: photos) {
                            Uri imagePath = Uri.parse(photo.path);
                            ImageCompressor imageCompressor = new ImageCompressor(this);
                            File file = imageCompressor.compress(imagePath);
                            signImagePath = file.getAbsolutePath();
                            ImageLoader.getInstance().displayImage("file://" + signImagePath, signImageView);
                            deleteImageView.setVisibility(View.VISIBLE);
                            sweatImagePromptTextView.setVisibility(View.GONE);
                            imageUrl = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(TrainFeedbackActivity.this, "\u7f29\u653e\u56fe\u7247\u5931\u8d25", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shared by both seek bars and told apart by view id; it turns progress into an absolute heart
     * rate and mirrors it into the matching label.
     */
    protected class HeartRateSeekListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            switch (seekBar.getId()) {
                case R.id.beforeHeartRateSeekBar:
                    // E.g. progress 30 stores 80 and shows "80".
                    beforeHeartRate = progress + HEART_RATE_OFFSET;
                    beforeHeartRateValueTextView.setText(beforeHeartRate + "");
                    break;
                case R.id.afterHeartRateSeekBar:
                    afterHeartRate = progress + HEART_RATE_OFFSET;
                    afterHeartRateValueTextView.setText(afterHeartRate + "");
                    break;
                default:
                    break;
            }
        }
    }
}
