/*
 * Shows a single course action from the workout held in MainApplication: it plays the action's
 * video, shows its description, and puts its name in the title bar, which is styled for portrait
 * or landscape. The flat currentActionIndex is mapped by two ActionListAdapter helpers to a
 * position in the actions list and a position within that action's course actions. The stop button
 * closes the screen, whether it arrives as the back-button click or as title bar event 1.
 */
package cn.bratania.majiaxian.activity;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bratania.majiaxian.MainApplication;
import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.action.view.ActionVideoView;
import cn.bratania.majiaxian.activity.base.BaseTitleActivity;
import cn.bratania.majiaxian.adapter.ActionListAdapter;
import cn.bratania.majiaxian.model.WorkoutInfo;
import cn.bratania.majiaxian.utils.FontManager;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_item_preview)
public class ItemPreviewActivity extends BaseTitleActivity {
    @ViewById(R.id.video_preview)
    ActionVideoView videoPreview;

    @ViewById(R.id.descTextView)
    TextView descView;


    /**
     * Orientation requested by the caller; when it is left unspecified, the current device
     * orientation decides the title bar style.
     */
    @org.androidannotations.annotations.Extra
    int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    private WorkoutInfo.DataEntity.ActionsEntity.CourseActionsEntity courseAction;

    @AfterViews
    public void showActionPreview()
    {
        MainApplication mainApp = MainApplication.getInstance();
        // Without workout data there is nothing to preview, so the screen closes before any list
        // lookup could fail.
        if (mainApp.workoutInfo == null){
            finish();
            return;
        }

        int actionIndex = ActionListAdapter.findGroupIndex(mainApp.workoutInfo.getData().getActions(), mainApp.currentActionIndex);
        int courseActionIndex = ActionListAdapter.getOffsetInGroup(mainApp.workoutInfo.getData().getActions(), mainApp.currentActionIndex);


        courseAction = mainApp.workoutInfo.getData().getActions().get(actionIndex).getCourseActions().get(courseActionIndex);

        videoPreview.play(courseAction);
        videoPreview.setZOrderOnTop(true);
        // Descriptions carry <br/> markers, which a TextView would otherwise show as literal text.
        descView.setText(courseAction.getDesc().replace("<br/>", ""));

        FontManager.changeFonts((ViewGroup) this.findViewById(R.id.activity_item_preview));

        setNavBtn(R.drawable.icon_stop_train, "", 0, "");

        if(screenOrientation==ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        else if(screenOrientation==ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        else {
            // Configuration.orientation is 1 for portrait, the same value as
            // SCREEN_ORIENTATION_PORTRAIT, so a portrait device takes the light style below;
            // landscape (2) takes the dark one.
            screenOrientation = getResources().getConfiguration().orientation;
        }

        if(screenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setTitleBackgroundColor(Color.WHITE);
            getTitleView().setTextColor(Color.parseColor("#757575"));
            setDividerVisibility(View.VISIBLE);
        }
        else
        {
            setTitleBackgroundColor("#363636");
            getTitleView().setTextColor(Color.parseColor("#ffffff"));
            setDividerVisibility(View.GONE);
        }
        setTitle(courseAction.getAction_name());
    }
    @org.androidannotations.annotations.Click(R.id.button_back)
    void onStopClick()
    {
        finish();
    }
    @Override
    protected void HandleTitleBarEvent(int eventID, View view)
    {
        switch (eventID)
        {
            case 1:
            { //点击stop按钮
                finish();
                break;
            }
        }
        // The base handler runs for every event, including after finish() on stop.
        super.HandleTitleBarEvent(eventID, view);
    }

}
