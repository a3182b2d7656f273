/*
 * Previews one workout action at a time inside ActionPreviewFragment, with a counter and
 * previous/next arrows to move through every action of the workout. start packs the orientation,
 * the WorkoutInfo and the starting index into the Intent, and init reads them back. setupViews
 * then fixes the orientation, installs the fragment and counts the actions. After that, the arrows
 * change currentActionIndex and ask the fragment to show that action.
 */
package cn.bratania.majiaxian.activity.workout;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.fragment.trainresult.ActionPreviewFragment;
import cn.bratania.majiaxian.model.WorkoutInfo;

import com.klinker.android.sliding.SlidingActivity;

/**
 * 课程预览
 */
public class WorkoutPreviewActivity extends SlidingActivity implements View.OnClickListener {

    /**
     * The sum of course actions over every action group, computed in setupViews; valid indices run
     * from 0 to totalActionCount minus 1.
     */
    private int totalActionCount;
    int currentActionIndex;
    TextView currentActionText;
    TextView totalActionText;
    private ImageButton exitButton;
    private ImageButton preButton;
    private ImageButton nextButton;
    private WorkoutInfo workoutInfo;
    private ActionPreviewFragment actionFragment;

    /**
     * -1 means no orientation was requested, and setupViews then fills it in from the current
     * configuration.
     */
    int orientation = -1;

    /**
     * Entry point for other screens. WorkoutInfo is read back with getSerializableExtra, so it
     * travels as a serializable extra.
     */
    public static void start(Context context, int orientation, WorkoutInfo workoutInfo, int currentActionIndex) {
        Intent intent = new Intent(context, WorkoutPreviewActivity.class);
        intent.putExtra("orientation", orientation);
        intent.putExtra("workout", workoutInfo);
        intent.putExtra("currentActionIndex", currentActionIndex);
        context.startActivity(intent);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        disableHeader();
        enableFullscreen();
        this.setPrimaryColors(this.getResources().getColor(R.color.app_primary_color),
                this.getResources().getColor(R.color.app_bg_primary_color));

        Intent intent = getIntent();
        orientation = intent.getIntExtra("orientation", -1);
        currentActionIndex = intent.getIntExtra("currentActionIndex", 0);

        workoutInfo = (WorkoutInfo) intent.getSerializableExtra("workout");


        setupViews();
    }

    void setupViews() {

        // Locks the screen only for an explicit landscape or portrait request; otherwise the
        // orientation value handed to the fragment is taken from the configuration.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            orientation = getResources().getConfiguration().orientation;
        }

        // The content is set after the orientation request and before any view lookup, because
        // findViewById needs the layout.
        this.setContent(R.layout.activity_workout_preview);

        currentActionText = (TextView) findViewById(R.id.currentActionTextView);
        totalActionText = (TextView) findViewById(R.id.totalActionTextView);
        exitButton = (ImageButton) findViewById(R.id.exitImageButton);

        preButton = (ImageButton) findViewById(R.id.preImageButton);
        preButton.setOnClickListener(this);
        nextButton = (ImageButton) findViewById(R.id.nextImageButton);
        nextButton.setOnClickListener(this);
        findViewById(R.id.exitImageButton).setOnClickListener(this);


        // The fragment receives the workout, the start index and the orientation; replace keeps a
        // single preview fragment in the container.
        actionFragment = (ActionPreviewFragment) ActionPreviewFragment.newInstance(workoutInfo, currentActionIndex, orientation);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, actionFragment)
                .commit();

        // The counter is one-based, so index 0 shows 1.
        currentActionText.setText("" + (currentActionIndex + 1));
        // Example: groups with 3 and 4 course actions give 7, shown as /7. This count must come
        // before the arrow checks below, because the next-arrow check needs the total.
        for (int i = 0; i < workoutInfo.getData().getActions().size(); i++) {
            WorkoutInfo.DataEntity.ActionsEntity actionsEntity = workoutInfo.getData().getActions().get(i);
            totalActionCount += actionsEntity.getCourseActions().size();
        }
        totalActionText.setText("/" + totalActionCount);

        // 延迟片刻再开始转动
        new Handler().postDelayed(new Runnable() {
            public void run() {
                rotateExitButton();
            }
        }, 400);

        // Index 0 hides the previous arrow and the last index hides the next arrow; a single
        // action hides both.
        if (currentActionIndex == 0) {
            preButton.setVisibility(View.INVISIBLE);
        }
        if (currentActionIndex == totalActionCount - 1) {
            nextButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 旋转出口的按钮
     */
    final void rotateExitButton() {
        exitButton.animate().rotation(360).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exitImageButton:
                finish();
                break;
            case R.id.preImageButton:
                showPreviousAction();
                break;
            case R.id.nextImageButton:
                showNextAction();
                break;
            default:
                break;
        }
    }

    /**
     * Moves back only when above 0. The next arrow is shown afterwards because a later action then
     * exists.
     */
    void showPreviousAction() {
        if (currentActionIndex > 0) {
            currentActionIndex--;
            actionFragment.showAction(currentActionIndex);
            currentActionText.setText(currentActionIndex + 1 + "");
        }
        if (currentActionIndex == 0) {
            preButton.setVisibility(View.INVISIBLE);
        }
        nextButton.setVisibility(View.VISIBLE);
    }

    /**
     * Increments first, and updates the counter and the fragment only if the new index is still in
     * range. The next arrow hides on reaching the last index, e.g. index 6 of 7.
     */
    void showNextAction() {
        currentActionIndex++;
        if (currentActionIndex < totalActionCount) {
            currentActionText.setText("" + (currentActionIndex + 1));
            actionFragment.showAction(currentActionIndex);
        }

        if (currentActionIndex == totalActionCount - 1) {
            nextButton.setVisibility(View.INVISIBLE);
        }
        preButton.setVisibility(View.VISIBLE);
    }
}
