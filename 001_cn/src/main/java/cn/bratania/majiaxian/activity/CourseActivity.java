/*
 * Shows the actions of the course held in the application's currentCourseInfo and gets their
 * videos onto the device before training can start. If the course has no detail attached yet, the
 * action list is fetched over HTTP. A successful fetch is cached as JSON in private storage, and a
 * failed fetch falls back to that cache. Missing videos download in parallel into a videos_cache
 * folder. The pendingDownloads counter and the needDown flag, updated by checkAndUpdateUI after
 * each download callback, decide whether the bottom button reads start-load or start-train. The
 * tapped action index is shared through the application object.
 */
package cn.bratania.majiaxian.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.bratania.majiaxian.MainApplication;
import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.base.BaseTitleActivity;
import cn.bratania.majiaxian.adapter.ActionAdapter;
import cn.bratania.majiaxian.config.Config;
import cn.bratania.majiaxian.constant.MessageEvent;
import cn.bratania.majiaxian.helper.MobClickAgentHelper;
import cn.bratania.majiaxian.model.ActionInfo;
import cn.bratania.majiaxian.model.CourseDetailInfo;
import cn.bratania.majiaxian.model.CourseInfo;
import cn.bratania.majiaxian.model.LocalActionInfo;
import cn.bratania.majiaxian.model.LocalCourseInfo;
import cn.bratania.majiaxian.network.HttpRequestListener;
import cn.bratania.majiaxian.network.HttpUtil;
import cn.bratania.majiaxian.utils.FontManager;
import cn.bratania.majiaxian.utils.PreferencesUtils;
import cn.bratania.majiaxian.utils.VideoFileUtil;

import com.google.gson.Gson;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

public class CourseActivity extends BaseTitleActivity
{
    /**
     * Read from application.currentCourseInfo in onCreate, so that field must be set before this
     * activity starts; getId is called on it right away.
     */
    private CourseInfo courseInfo;

    @ViewInject(R.id.listView)
    private ListView lv;

    @ViewInject(R.id.subDescTextView)
    private TextView subDescTextView;

    @ViewInject(R.id.startTrainTextView)
    private TextView startBtn;


    @ViewInject(R.id.startTrainFrameLayout)
    private FrameLayout startTrainFrameLayout;

    @ViewInject(R.id.progressBar)
    private ProgressBar progressBar;


    private View footerView;

    private int courseId;

    private MainApplication application;

    /**
     * Stays true until checkAndUpdateUI finds every video present in a non-plan course; startTrain
     * either downloads or trains based on it.
     */
    private boolean needDown = true;

    /**
     * Number of downloads still in flight. It goes up before each request and down in both
     * callbacks, so reaching 0 means every started download has finished or failed.
     */
    private int pendingDownloads;

    /**
     * Format template whose single %s is replaced by a video file name.
     */
    private String baseUrl;
    private ActionAdapter adapter;
    private boolean isPlanCourse;
    /**
     * Same list the adapter shows, so a clicked position indexes it directly. It stays null until
     * detail is attached or fetched.
     */
    private List<ActionInfo> actionInfos;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course);
        // Chooses both the fetch endpoint and whether the whole start layout disappears once all
        // videos are present.
        isPlanCourse = getIntent().getBooleanExtra("isPlanCourse", false);
        application = MainApplication.getInstance();
        courseInfo = application.currentCourseInfo;
        courseId = courseInfo.getId();
        setTitle(courseInfo.getName());
        setTitleBackgroundResource(R.color.base);
        getTitleView().setTextColor(Color.WHITE);
        setNavBtn(R.drawable.back, 0);
        // Spacer as tall as the start-train layout, so the last list row can scroll above the
        // overlaid button. It is added as non-selectable, so it never reaches onItemClick.
        footerView = new View(CourseActivity.this);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        params.height = getResources().getDimensionPixelSize(R.dimen.start_train_layout_height);
        footerView.setLayoutParams(params);
        footerView.setBackgroundColor(getResources().getColor(R.color.base));
        // For a url ending in "/b.mp4", down and getLocalPath produce filesDir +
        // "/videos_cache/b.mp4".
        baseUrl = getFilesDir().getPath() + "/videos_cache/%s";
        subDescTextView.setText(courseInfo.getSubdesc());

        // Detail already attached: build the list now and hide the button until checkAndUpdateUI
        // picks its state.
        if (courseInfo.getCourseDetailInfo() != null)
        {
            actionInfos = courseInfo.getCourseDetailInfo().getActions();
            adapter = new ActionAdapter(getContext(), courseInfo.getCourseDetailInfo()
                    .getActions());
            lv.addFooterView(footerView, null, false);
            lv.setAdapter(adapter);
            startBtn.setVisibility(View.INVISIBLE);
            checkAndUpdateUI();
        }
        else
        {
            // No detail yet: the list stays empty until the request's callback fills it in.
            String uid = PreferencesUtils.getString(CourseActivity.this, "uid");
            getOnlineActionList(uid, courseId);
        }

        lv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                ActionInfo actionInfo = actionInfos.get(i);
                // 休息 不需要点击
                if (actionInfo.getActionId() != Config.ACTION_ID_REST)
                {
                    // Records the tapped index in shared application state before the preview
                    // opens.
                    application.currentActionIndex = i;
                    // Local actions need no download. A remote action opens only if its video file
                    // exists; otherwise a toast asks the user to load it first.
                    if (actionInfo instanceof LocalActionInfo)
                    {
                        Intent intent = new Intent(CourseActivity.this, ItemPreviewActivity.class);
                        startActivity(intent);
                    }
                    else if (VideoFileUtil.exists(CourseActivity.this, actionInfo.getVideoUrl()))
                    {
                        Intent intent = new Intent(CourseActivity.this, ItemPreviewActivity.class);
                        startActivity(intent);
                    }
                    else
                    {
                        showToast(getString(R.string.need_load));
                    }
                }
            }
        });
        // Reset on each creation, so the shared index starts at the first action.
        application.currentActionIndex = 0;
        FontManager.changeFonts((ViewGroup) findViewById(R.id.activity_item_overview));
    }

    @OnClick(R.id.startTrainTextView)
    public void startTrain(View v)
    {
        MobClickAgentHelper.onEvent("start_course");
        application.currentActionIndex = 0;

        // Local courses skip downloading. Remote ones train only after checkAndUpdateUI has
        // cleared needDown.
        if (courseInfo instanceof LocalCourseInfo || !needDown)
        {
            startActivity(TrainRestActivity.class);
        }
        else
        {
            showToast(getString(R.string.down_tip));
            startBtn.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            // actionInfos is still null if the online fetch hasn't returned, so this guards the
            // loop.
            if (actionInfos != null)
            {
                for (ActionInfo info : actionInfos)
                {
                    // Only missing videos are requested, and down checks again before counting the
                    // request as pending.
                    if (!VideoFileUtil.exists(this, info.getVideoUrl()))
                    {
                        down(info.getVideoUrl());
                    }
                }
            }
        }
    }

    @Override
    protected void HandleTitleBarEvent(int flag, View v)
    {
        if (flag == 1)
        {
            finish();
        }
    }

    private void down(String url)
    {
        // The name is the text after the last "/". A url with no slash gives lastIndexOf -1, so
        // the whole url becomes the name.
        final String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());

        final String fileFullName = String.format(baseUrl, fileName);
        if (!VideoFileUtil.exists(this, url))
        {

            // Counted before the request so a callback never sees the counter below its real
            // value.
            pendingDownloads++;
            // The download goes to a ".tmp" path and is renamed only on success, so an incomplete
            // transfer never sits at the final name.
            HttpUtil.download(url, fileFullName + ".tmp", new HttpRequestListener<File>()
            {
                @Override
                public void onSuccess(File file)
                {
                    pendingDownloads--;
                    file.renameTo(new File(fileFullName));
                    // Refresh the rows, since each row's look can depend on whether its file now
                    // exists.
                    adapter.notifyDataSetChanged();
                    checkAndUpdateUI();
                }

                @Override
                public void onFail()
                {
                    pendingDownloads--;
                    checkAndUpdateUI();
                }
            });
        }
    }

    /**
     * Uses the same file-name mapping as down, so it returns the path down writes to.
     */
    public String getLocalPath(String url)
    {
        String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
        File file = new File(String.format(baseUrl, fileName));
        return file.getPath();
    }

    private void checkAndUpdateUI()
    {
        // There are three outcomes. If all videos are present, the course is ready. If none are
        // pending but some are missing, the button resets so the user can retry. If downloads are
        // still running, nothing changes.
        if (checkVideoDownloadFinish(actionInfos))
        {
            if (isPlanCourse)
            {
                startTrainFrameLayout.setVisibility(View.GONE);
            }
            else
            {
                progressBar.setVisibility(View.GONE);
                startBtn.setVisibility(View.VISIBLE);
                startBtn.setText(getString(R.string.start_train));
                needDown = false;
            }
        }
        else if (pendingDownloads == 0)
        {
            progressBar.setVisibility(View.GONE);
            startBtn.setVisibility(View.VISIBLE);
            startBtn.setText(R.string.start_load);
            needDown = true;
        }
    }

    /**
     * Returns true without checking for local courses. For remote courses it stops at the first
     * missing video. It posts DownloadVideoComplete every time it finds all present, including on
     * first display when everything is already cached.
     */
    private boolean checkVideoDownloadFinish(List<ActionInfo> actionInfos)
    {
        boolean res = true;
        if (!(courseInfo instanceof LocalCourseInfo))
        {
            for (ActionInfo actionInfo : actionInfos)
            {
                if (!VideoFileUtil.exists(this, actionInfo.getVideoUrl()))
                {
                    res = false;
                    break;
                }
            }
            // only announce completion once every video is present
            if (res)
            {
                EventBus.getDefault().post(new MessageEvent.DownloadVideoComplete());
            }
        }
        return res;
    }

    // 获取服务器端actions列表
    private void getOnlineActionList(String uid, int courseId)
    {
        String url = "";
        // Plan courses use the sports courses endpoint with only the id. Other courses use the
        // sync endpoint with the id and uid, e.g. courseId 7 and uid "u1" put 7 in the path and u1
        // in the query.
        if (isPlanCourse)
        {
            url = String.format("http://api.example/sports/sport/majiaxian/courses/%d", courseId);
        }
        else
        {
            url = String.format("http://api.example/keepfit_api/sync/course/majiaxian/%d?uid=%s", courseId, uid);
        }

        LogUtils.e("*****" + url);
        HttpUtil.get(url, CourseDetailInfo.class, new HttpRequestListener<CourseDetailInfo>()
        {
            @Override
            public void onSuccess(CourseDetailInfo courseDetailInfo)
            {
                // Cached under the id carried in the response, then attached to the shared course
                // so later visits skip the fetch.
                saveCourseDetail2Cache(courseDetailInfo.getCourseId(), courseDetailInfo);
                courseInfo.setCourseDetailInfo(courseDetailInfo);
                actionInfos = courseDetailInfo.getActions();
                adapter = new ActionAdapter(getContext(), actionInfos);
                lv.addFooterView(footerView, null, false);
                lv.setAdapter(adapter);
                checkAndUpdateUI();
            }

            @Override
            public void onFail()
            {
                // On network failure the cached copy is used. If there is none, the list stays
                // empty and the button is left as it is.
                CourseDetailInfo courseDetailInfo = readCachedCourseDetail(courseId);
                if (courseDetailInfo != null)
                {
                    courseInfo.setCourseDetailInfo(courseDetailInfo);
                    actionInfos = courseDetailInfo.getActions();
                    adapter = new ActionAdapter(getContext(), actionInfos);
                    lv.addFooterView(footerView, null, false);
                    lv.setAdapter(adapter);
                    checkAndUpdateUI();
                }
            }
        });
    }

    // 将json字符串写入到指定文件
    private void saveCourseDetail2Cache(int key, CourseDetailInfo courseDetailInfo)
    {
        // For example, key 12 gives "courseDetail_12.json" in the app's private files directory.
        String sFileName = String.format("courseDetail_%d.json", key);
        String json = new Gson().toJson(courseDetailInfo);
        save2Cache(sFileName, json);
    }

    private void save2Cache(String fileName, String json)
    {
        FileOutputStream fos = null;

        try
        {
            // MODE_PRIVATE replaces any earlier cache file for the same course rather than
            // appending to it.
            fos = openFileOutput(fileName, MODE_PRIVATE);
            // Written with the platform default charset, which matches the FileReader used in
            // readCachedCourseDetail.
            fos.write(json.getBytes());

        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                fos.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    // 读取指定文件中的json字符串，将其解析为CourseDetailInfo对象
    private CourseDetailInfo readCachedCourseDetail(int key)
    {
        String sFileName = String.format("courseDetail_%d.json", key);
        Gson gson = new Gson();
        CourseDetailInfo courseDetailInfo = null;
        FileReader reader = null;
        try
        {
            // Same directory that openFileOutput writes to, i.e. getFilesDir.
            reader = new FileReader(getFilesDir().getAbsolutePath() + "/" + sFileName);
            // A missing file leaves the result null, which the caller treats as no cache.
            courseDetailInfo = gson.fromJson(reader, CourseDetailInfo.class);
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (reader != null)
            {
                try
                {
                    reader.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return courseDetailInfo;
    }
}
