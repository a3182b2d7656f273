package cn.bratania.majiaxian.api;

import android.content.Context;
import android.text.TextUtils;

import cn.bratania.majiaxian.cache.MemoryCache;
import cn.bratania.majiaxian.cache.ReservoirCache;
import cn.bratania.majiaxian.api2.ApiService;
import cn.bratania.majiaxian.api2.HttpClients;
import cn.bratania.majiaxian.api2.UserApi;
import cn.bratania.majiaxian.model.AchievementInfo;
import cn.bratania.majiaxian.model.ActionsPlanListInfo;
import cn.bratania.majiaxian.model.BaseResultInfo;
import cn.bratania.majiaxian.model.CheckStatusInfo;
import cn.bratania.majiaxian.model.ClassIndexFeedInfo;
import cn.bratania.majiaxian.model.CollectionInfo;
import cn.bratania.majiaxian.model.CommentInfo;
import cn.bratania.majiaxian.model.CustomPlanResultInfo;
import cn.bratania.majiaxian.model.DailyDietInfo;
import cn.bratania.majiaxian.model.DailyDietNavInfo;
import cn.bratania.majiaxian.model.FeedInfo;
import cn.bratania.majiaxian.model.FreeStatusInfo;
import cn.bratania.majiaxian.model.LoginInfo;
import cn.bratania.majiaxian.model.MessageInfo;
import cn.bratania.majiaxian.model.MyCoachInfo;
import cn.bratania.majiaxian.model.MyCoachListInfo;
import cn.bratania.majiaxian.model.NewUserStarPlanListInfo;
import cn.bratania.majiaxian.model.OpFeedChoiceInfo;
import cn.bratania.majiaxian.model.OrderInfo;
import cn.bratania.majiaxian.model.PlanNavInfo;
import cn.bratania.majiaxian.model.PlanStatusInfo;
import cn.bratania.majiaxian.model.PlanStatusStepInfo;
import cn.bratania.majiaxian.model.PointInfo;
import cn.bratania.majiaxian.model.PushConfigInfo;
import cn.bratania.majiaxian.model.QiniuInfo;
import cn.bratania.majiaxian.model.RegisterResultInfo;
import cn.bratania.majiaxian.model.RongCloudTokenInfo;
import cn.bratania.majiaxian.model.ScreenInfo;
import cn.bratania.majiaxian.model.ServiceStatusInfo;
import cn.bratania.majiaxian.model.ServiceStatusInfoEx;
import cn.bratania.majiaxian.model.ShowCoachGuideInfo;
import cn.bratania.majiaxian.model.ShowLogInfo;
import cn.bratania.majiaxian.model.StarInfo;
import cn.bratania.majiaxian.model.StarPlanListInfo;
import cn.bratania.majiaxian.model.TabCoachInfo;
import cn.bratania.majiaxian.model.TabTweetIndexInfo;
import cn.bratania.majiaxian.model.TeamFeedInfo;
import cn.bratania.majiaxian.model.TrainFeedbackInfo;
import cn.bratania.majiaxian.model.UserFansInfo;
import cn.bratania.majiaxian.model.UserInfo;
import cn.bratania.majiaxian.model.UsersInfo;
import cn.bratania.majiaxian.model.WorkoutInfo;
import cn.bratania.majiaxian.model.WxOrderInfo;
import cn.bratania.majiaxian.utils.PreferenceUtil;

import com.echo.common.util.RxSchedulers;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import okio.q;

import rx.bf;
import rx.dy;

/**
 * Single access point for the remote API services and their caches.
 */
public class ApiManager {
    private UserApi userApi;
    private ApiService workoutApi;
    private ReservoirCache dataCache;
    private MemoryCache screenCache;

    private static ApiManager instance;

    Context context;

    /**
     * This is synchronized so that two threads calling it at the same time before any instance
     * exists still create only one.
     */
    public static synchronized ApiManager getInstance() {
        if (instance == null) {
            instance = new ApiManager();
        }
        return instance;
    }

    /**
     * This clears both caches but keeps the services. It throws a NullPointerException if init has
     * not run.
     */
    public void release() {
        dataCache.clear();
        screenCache.clear();
    }

    /**
     * This must run before any fetch or release, because the services, caches and context are all
     * null until it does.
     */
    public void init(Context context, int cacheSize, boolean isLowPerformance) {
        userApi = UserApi.ApiFactory.create3();
        workoutApi = ApiService.ApiFactory.create2();
        screenCache = MemoryCache.getInstance(isLowPerformance);
        dataCache = ReservoirCache.getInstance().init(context, cacheSize);
        this.context = context;
    }

    private ApiManager() {
    }

    /**
     * This only recreates the two service clients. The caches and context from init stay as they
     * are.
     */
    public void initServices() {
        userApi = UserApi.ApiFactory.create3();
        workoutApi = ApiService.ApiFactory.create2();
    }

    // cached token first, then the remote one (cached again when valid)
    public bf<RongCloudTokenInfo> fetchRongCloudToken() {
        return bf.b(
                dataCache.get(RongCloudTokenInfo.class),
                userApi.getRongCloudToken().r(throwable -> nullOnError(throwable)).c(info -> cacheRongCloudToken(info)))
                .a(RxSchedulers.applySchedulers());
    }

    /**
     * Every throwable becomes null. cacheRongCloudToken skips null, so nothing is cached on
     * failure.
     */
    private static RongCloudTokenInfo nullOnError(Throwable throwable) {
        return null;
    }

    /**
     * Only a non-null result with code 0 is stored, so a failed or empty reply never replaces a
     * cached token.
     */
    private void cacheRongCloudToken(RongCloudTokenInfo info) {
        if (info != null && info.getCode() == 0) {
            dataCache.put(RongCloudTokenInfo.class, info);
        }
    }

    public bf<MyCoachListInfo> fetchMyCoachList() {
        return workoutApi.getFriends().a(RxSchedulers.applySchedulers());
    }

    /**
     * A negative tab selects the general workout plan nav. Tab 0 and above go to the tab-specific
     * endpoint.
     */
    public bf<PlanNavInfo> fetchPlanNav(int tab) {
        if (tab < 0) {
            return workoutApi.getWorkoutPlanNav().a(RxSchedulers.applySchedulers());
        } else {
            return workoutApi.getPlanNav(tab).a(RxSchedulers.applySchedulers());
        }
    }

    public bf<WorkoutInfo> fetchWorkout(String label, String day) {
        return workoutApi.getWorkoutDay(label, day).a(RxSchedulers.applySchedulers());
    }

    public bf<WorkoutInfo> fetchWorkoutById(int day, String workoutId) {
        return workoutApi.getWorkoutDetail(day, workoutId).a(RxSchedulers.applySchedulers());
    }


    public bf<BaseResultInfo> fetchDayPlan(int day) {
        return workoutApi.useStarPlan(day).a(RxSchedulers.applySchedulers());
    }


    public bf<ActionsPlanListInfo> fetchActionsPlanList() {
        return workoutApi.getCourseList().a(RxSchedulers.applySchedulers());
    }

    public bf<DailyDietNavInfo> fetchDailyDietNav() {
        return workoutApi.getFoodNav().a(RxSchedulers.applySchedulers());
    }

    public bf<DailyDietInfo> fetchDailyDiet(String dateId) {
        return workoutApi.getDailyDiet(dateId).a(RxSchedulers.applySchedulers());
    }


    private bf<BaseResultInfo> submitForm(Map<String,String> params) {
         return workoutApi.signPlanImage(params).a(RxSchedulers.applySchedulers());
    }


    public bf<BaseResultInfo> sendPlanAction(int day) {
        return workoutApi.skipPlanImage(day).a(RxSchedulers.applySchedulers());
    }

    public bf<BaseResultInfo> sendDayAction(int day) {
        return workoutApi.unsignPlanImage(day).a(RxSchedulers.applySchedulers());
    }


    public bf<ShowCoachGuideInfo> fetchShowCoachGuide() {
        return workoutApi.getShowFriend().a(RxSchedulers.applySchedulers());
    }

    public bf<MyCoachInfo> fetchMyCoach() {
        return workoutApi.getCoachSimple().a(RxSchedulers.applySchedulers());
    }

    public bf<BaseResultInfo> submitMap(Map<String, String> params) {
        return workoutApi.postRecord(params).a(RxSchedulers.applySchedulers());
    }

    public bf<BaseResultInfo> submitCoachForm(Map<String, String> params) {
        return workoutApi.postWorkoutDone(params).a(RxSchedulers.applySchedulers());
    }

    public bf<BaseResultInfo> submitFeedback(Map<String, String> params) {
        return workoutApi.postCourseDone(params).a(RxSchedulers.applySchedulers());
    }

    public bf<BaseResultInfo> submitRecord(String id, int cal, int burn, int v, String t) {
        return workoutApi.submitWorkoutResult(id, cal, burn, v, t).a(RxSchedulers.applySchedulers());
    }

    public bf<TrainFeedbackInfo> fetchTrainFeedback() {
        return workoutApi.getWorkoutResultInfo().a(RxSchedulers.applySchedulers());
    }

    public bf<NewUserStarPlanListInfo> fetchNewUserStarPlans() {
        return workoutApi.getNewUserStarPlanList().a(RxSchedulers.applySchedulers());
    }

    public bf<StarPlanListInfo> fetchStarPlans() {
        return workoutApi.getStarPlanList().a(RxSchedulers.applySchedulers());
    }

    public bf<CustomPlanResultInfo> fetchCustomPlan(Map<String, String> params) {
        return workoutApi.submitDingzhiQuestionnaire(params).a(RxSchedulers.applySchedulers());
    }

    public bf<BaseResultInfo> resetData() {
        return workoutApi.getAutoPlan7Day().a(RxSchedulers.applySchedulers());
    }

    public bf<BaseResultInfo> removeFeed(long id) {
        return workoutApi.likeTweet(id).a(RxSchedulers.applySchedulers());
    }

    public bf<BaseResultInfo> likeFeed(long id) {
        return workoutApi.unlikeTweet(id).a(RxSchedulers.applySchedulers());
    }

    public bf<TeamFeedInfo> fetchTeamFeed(String url) {
        return workoutApi.getTeamFeed(url).a(RxSchedulers.applySchedulers());
    }

    public bf<ClassIndexFeedInfo> fetchClassIndexFeed(String url) {
        return workoutApi.getClassIndexFeed(url).a(RxSchedulers.applySchedulers());
    }

    public bf<TeamFeedInfo> fetchTeamFeedByTag(String url) {
        return workoutApi.getTeamFeedFromUrl(url).a(RxSchedulers.applySchedulers());
    }

    public bf<CommentInfo> fetchComment(long id, long filter) {
        return workoutApi.getComments(id, filter).a(RxSchedulers.applySchedulers());
    }

    public bf<StarInfo> fetchStar(long id, long filter) {
        return workoutApi.getLikes(id, filter).a(RxSchedulers.applySchedulers());
    }

    public bf<BaseResultInfo> submitFeedChange(Map<String, String> formData) {
        return workoutApi.postComment(formData).a(RxSchedulers.applySchedulers());
    }

    public bf<FeedInfo> fetchFeed(long id) {
        return workoutApi.getFeed(id).a(RxSchedulers.applySchedulers());
    }

    public bf<PushConfigInfo> fetchPushConfig() {
        return workoutApi.getPushConfig().a(RxSchedulers.applySchedulers());
    }

    public bf<BaseResultInfo> submitPushConfig(Map<String, String> params) {
        return workoutApi.postRemind(params).a(RxSchedulers.applySchedulers());
    }

    public bf<BaseResultInfo> removeComment(String id) {
        return workoutApi.postType8Feed(id).a(RxSchedulers.applySchedulers());
    }

    public bf<AchievementInfo> fetchAchievements() {
        return workoutApi.getWorkoutTotalStat().a(RxSchedulers.applySchedulers());
    }

    public bf<UsersInfo> fetchUsers(String ids) {
        return workoutApi.getUsers(ids).a(RxSchedulers.applySchedulers());
    }

    public bf<ScreenInfo> fetchScreen(String position) {
        // This has the same cached-then-remote order as fetchRongCloudToken. Here a remote error
        // is not turned into null, and every remote result is put into screenCache.
        return bf.b(
                screenCache.get(ScreenInfo.class),
                workoutApi.postScreen(position)
                        .c(info -> cacheScreenInfo(info)))
                .k(info -> isScreenValid(info))
                .a(RxSchedulers.applySchedulers());
    }

    /**
     * The cache is keyed by class, so each result overwrites the previous one regardless of
     * position.
     */
    private void cacheScreenInfo(ScreenInfo info) {
        screenCache.put(ScreenInfo.class, info);
    }

    /**
     * Only null is rejected. The return type is the boxed Boolean, matching the function passed to
     * k.
     */
    private static Boolean isScreenValid(ScreenInfo info) {
        return info != null;
    }

    public bf<PlanStatusInfo> fetchPlanStatus() {
        return workoutApi.getPlanStatus().a(RxSchedulers.applySchedulers());
    }

    public bf<PlanStatusStepInfo> fetchPlanStatusStep() {
        return workoutApi.getPlanStatusStep().a(RxSchedulers.applySchedulers());
    }

    public bf<OpFeedChoiceInfo> fetchOpFeedChoice(String urlPath) {
        return workoutApi.getOpFeedChoice(urlPath).a(RxSchedulers.applySchedulers());
    }

    public bf<OpFeedChoiceInfo> fetchOpFeedChoiceDetail(String categoryId) {
        return workoutApi.getOpFeedBests(categoryId).a(RxSchedulers.applySchedulers());
    }

    public bf<UserInfo> fetchUserInfo(String userId) {
        return workoutApi.getUserInfo(userId).a(RxSchedulers.applySchedulers());
    }

    public bf<BaseResultInfo> removeTweet(String tweetId) {
        return workoutApi.followUser(tweetId).a(RxSchedulers.applySchedulers());
    }

    public bf<BaseResultInfo> removeMessage(String messageId) {
        return workoutApi.unfollowUser(messageId).a(RxSchedulers.applySchedulers());
    }

    public bf<CollectionInfo> fetchCollection(long userId) {
        return workoutApi.getCollections(userId).a(RxSchedulers.applySchedulers());
    }

    public bf<BaseResultInfo> unfollowUser(int userId) {
        return workoutApi.deleteFeed(userId).a(RxSchedulers.applySchedulers());
    }

    public bf<BaseResultInfo> blockUser(int userId) {
        return workoutApi.addFavorite(userId).a(RxSchedulers.applySchedulers());
    }

    public bf<BaseResultInfo> reportUser(int userId) {
        return workoutApi.removeFavorite(userId).a(RxSchedulers.applySchedulers());
    }

    public bf<UserFansInfo> fetchFans(String userId, long offset) {
        return workoutApi.getFans(userId, offset).a(RxSchedulers.applySchedulers());
    }

    public bf<UserFansInfo> fetchFollowers(String userId, long offset) {
        return workoutApi.getFollows(userId, offset).a(RxSchedulers.applySchedulers());
    }

    public bf<MessageInfo> fetchMessages(Integer offsetId) {
        return workoutApi.getMessages(offsetId).a(RxSchedulers.applySchedulers());
    }


    public bf<BaseResultInfo> submitTweet(String uid, String headUrl, String username) {

        return workoutApi.submitOrder(uid, headUrl, username).a(RxSchedulers.applySchedulers());
    }

    public bf<TabCoachInfo> fetchTabCoach() {
        return workoutApi.getSijiaoIndex().a(RxSchedulers.applySchedulers());
    }

    public bf<TabCoachInfo> fetchTabCoachByType(String type, String id) {
        return workoutApi.getSijiaoOrderDetail(type, id).a(RxSchedulers.applySchedulers());
    }

    public bf<TabTweetIndexInfo> fetchTabTweetIndex() {
        return workoutApi.getTweetIndex().a(RxSchedulers.applySchedulers());
    }

    public bf<FreeStatusInfo> fetchFreeStatus() {
        return userApi.getFreeStatus().a(RxSchedulers.applySchedulers());
    }


    public bf<BaseResultInfo> submitSign(Map<String, String> data) {
        return userApi.withdraw(data).a(RxSchedulers.applySchedulers());
    }

    public bf<PointInfo> fetchPoints() {
        return userApi.getPoints().a(RxSchedulers.applySchedulers());
    }

    public bf<BaseResultInfo> claimDailyPoints() {
        return userApi.checkWeixinBind().a(RxSchedulers.applySchedulers());
    }

    public bf<BaseResultInfo> submitProfileUrl(String avatarUrl) {
        return userApi.getVerificationCode(avatarUrl).a(RxSchedulers.applySchedulers());
    }

    public bf<RegisterResultInfo> registerUser(Map<String, String> params) {
        return userApi.register(params).a(RxSchedulers.applySchedulers());
    }

    /**
     * Unlike the public methods, this does not apply RxSchedulers.applySchedulers itself; its
     * callers add it.
     */
    private bf<BaseResultInfo> postRegister(Map<String, String> params) {
        return userApi.updateProfile(params);
    }

    public bf<LoginInfo> login(Map<String, String> params) {
        return userApi.login(params).a(RxSchedulers.applySchedulers());
    }

    public bf<BaseResultInfo> changePassword(Map<String, String> params) {
        return userApi.updatePassword(params).a(RxSchedulers.applySchedulers());
    }

    public bf<BaseResultInfo> sendVerifyCode(String phone) {
        return userApi.sendUpdateCode(phone).a(RxSchedulers.applySchedulers());
    }

    public bf<BaseResultInfo> bindPhone(Map<String, String> params) {
        return userApi.bindWeixin(params).a(RxSchedulers.applySchedulers());
    }

    public bf<BaseResultInfo> resetPassword(Map<String, String> params) {
        return userApi.bindPhone(params).a(RxSchedulers.applySchedulers());
    }

    /*
    downloads every resource of the workout into the given directory, at most 5 at a time
     */

    public bf<File> downloadWorkoutResources(WorkoutInfo workoutInfo, String dirPath) {
        // A null info, a non-zero code, or a null or empty url list all give the same single null
        // result instead of an error.
        if (workoutInfo != null && workoutInfo.getCode() == 0) {
            List<String> urls = WorkoutInfo.getResourceUrls(workoutInfo);

            return (urls != null && urls.size() != 0) ?
                    bf.b(urls).b(url -> downloadResource(dirPath, url), 5).s().a(RxSchedulers.applySchedulers()) :
                    bf.a((Object) null);
        }
        return bf.a((Object) null);
    }

    private bf downloadResource(String dirPath, String url) {
        // The name is the text after the last "/", so "a/b/clip.mp4" gives "clip.mp4". A url with
        // no "/" gives the whole url, since -1 + 1 = 0. A query string stays in the name, so
        // "a/v.mp4?x=1" gives "v.mp4?x=1".
        String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
        return cacheFile(url, dirPath + File.separator + fileName);
    }

    private Object placeholder() {
        return null;
    }

    /*
    url + path -> file, downloaded only when not there yet
     */

    public bf<File> cacheFile(String url, String filePath) {
        File file = new File(filePath);
        // Any file already at the path is returned as is, with no size or content check. That is
        // why downloadFile removes the file when the download fails.
        return (file.exists()) ?  bf.a(file) : bf.a(subscriber -> downloadFile(url, file, subscriber)).a(RxSchedulers.applySchedulers());
    }

    /**
     * Blocks the calling thread for the whole request and write. It catches only IOException; on
     * one, it deletes the file at the path so a partly written file is not later taken as complete
     * by cacheFile.
     */
    static void downloadFile(String url, File file, dy<? super File> subscriber) {
        // This is declared outside the try so the error message can include the request.
        Request request = null;
        try {
            request = new Request.Builder().url(url).build();
            Response response = HttpClients.getPlainClient().newCall(request).execute();
            okio.h sink = q.a(q.b(file));
            sink.a(response.body().source());
            sink.close();
            // Nothing is emitted once the subscriber has unsubscribed, so a caller that has gone
            // away gets neither the file nor a completion.
            if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(file);
                subscriber.onCompleted();
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (file.exists()) {
                file.delete();
            }
            if (!subscriber.isUnsubscribed()) {
                subscriber.onError(new Exception(e.getMessage() + "\n" + (request != null ? request.toString() : "") + "\nhost: " + "\nip: "));
            }
        }
    }

    public bf<Boolean> uploadFile(File file, String postUrl) {
        return bf.a(subscriber -> saveFile(postUrl, file, subscriber)).a(RxSchedulers.applySchedulers());
    }

    /**
     * This emits true once the response body has been written to the file. Unlike downloadFile, it
     * does not delete the file on an IOException.
     */
    static void saveFile(String url, File file, dy<? super Boolean> subscriber) {

        Request request = null;
        try {
            request = new Request.Builder().url(url).build();
            Response response = HttpClients.getPlainClient().newCall(request).execute();
            okio.h sink = q.a(q.b(file));
            sink.a(response.body().source());
            sink.close();
            if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (!subscriber.isUnsubscribed()) {
                subscriber.onError(new Exception(e.getMessage() + "\n" + (request != null ? request.toString() : "") + "\nhost: " + "\nip: "));
            }
        }
    }

    private bf<String> loadStringOnline(String path) {
        return bf.a(new ImageLoadOnSubscribe(this, path));
    }



    public bf<String> updateProfile(String headUrl, String name, int sex) {
        // A non-empty headUrl that does not start with "http" (which also covers "https") goes
        // through loadStringOnline first, and its result is sent as head_url. A null, empty or
        // http headUrl is sent unchanged.
        if (!TextUtils.isEmpty(headUrl) && !headUrl.startsWith("http")) {
            return loadStringOnline(headUrl).l(url -> updateProfileInternal(name, sex, url)).a(RxSchedulers.applySchedulers());
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("head_url", headUrl);
            params.put("name", name);
            params.put("sex", "" + sex);
            // The uid is read through context, so init must have run before this, or context is
            // still null.
            params.put("uid", PreferenceUtil.getString3(context, "uid"));
            // The emitted value is headUrl, not the server reply. wrapStringC ignores info.
            return postRegister(params)
                    .l(info -> wrapStringC(headUrl, info))
                    .a(RxSchedulers.applySchedulers());
        }
    }

    private bf updateProfileInternal(String title, int type, String path) {
        Map<String, String> params = new HashMap<>();
        params.put("head_url", path);
        params.put("name", title);
        params.put("sex", "" + type);
        params.put("uid", PreferenceUtil.getString3(context, "uid"));
        // This emits the path string passed in. wrapStringD ignores info.
        return postRegister(params)
                .l(info -> wrapStringD(path, info))
                .a(RxSchedulers.applySchedulers());
    }


    private static bf wrapStringD(String res, BaseResultInfo info) {
        return bf.a(res);
    }

    private static bf wrapStringC(String res, BaseResultInfo info) {
        return bf.a(res);
    }

    public bf<ShowLogInfo> fetchShowLog(String wid) {
        return workoutApi.getShowLog(wid).a(RxSchedulers.applySchedulers());
    }

    public bf<BaseResultInfo> submitFoodRecord(String path, int type, int sync, int foodId) {
        Map<String, String> params = new HashMap<>();

        // Parameters by case: sync and foodId both not -1 sends type, sync and recommendFoodId.
        // sync == -1 sends type and sync "-1". Otherwise only type is sent, so sync=1 with
        // foodId=-1 gives just {type}.
        if (sync != -1 && foodId != -1) {
            params.put("type", "" + type);
            params.put("sync", "" + sync);
            params.put("recommendFoodId", "" + foodId);
        } else if (sync == -1) {
            params.put("type", "" + type);
            params.put("sync", "" + sync);
        } else {
            params.put("type", "" + type);
        }

        // An empty or null path posts the form directly. Otherwise the path goes through
        // loadStringOnline first, and its string result is added as image_url.
        if (TextUtils.isEmpty(path)) {
            return submitForm(params).a(RxSchedulers.applySchedulers());
        } else {
            return loadStringOnline(path)
                    .l(url -> putImageUrl(params, url))
                    .a(RxSchedulers.applySchedulers());
        }

    }

    /**
     * This adds to the same map built in submitFoodRecord, so the map holds image_url after this
     * runs.
     */
    private bf putImageUrl(Map<String, String> params, String url) {
        params.put("image_url", url);
        return submitForm(params);
    }

    public bf<BaseResultInfo> postWithParams(String url, Map<String, String> params) {
        return workoutApi.postFormToUrl(url, params).a(RxSchedulers.applySchedulers());
    }

    public bf<QiniuInfo> fetchQiniuToken() {
        return workoutApi.getQiniuToken().a(RxSchedulers.applySchedulers());
    }

    public bf<BaseResultInfo> submitPayload(String url, Map<String, String> params) {
        return workoutApi.postFormActionToUrl(url, params).a(RxSchedulers.applySchedulers());
    }

    public bf<OrderInfo> createOrder(String url, Map<String, String> params) {
        return workoutApi.postOrder(url, params).a(RxSchedulers.applySchedulers());
    }

    public bf<WxOrderInfo> createWxOrder(String url, Map<String, String> params) {
        return workoutApi.postWxOrderToUrl(url, params).a(RxSchedulers.applySchedulers());
    }

    public bf<WxOrderInfo> createWxPrepay(String url, Map<String, String> params) {
        return workoutApi.postWxOrderToUrlAgain(url, params).a(RxSchedulers.applySchedulers());
    }

    public bf<ServiceStatusInfoEx> fetchServiceStatusEx(String url) {
        return workoutApi.checkActivity(url).a(RxSchedulers.applySchedulers());
    }

    public bf<ServiceStatusInfo> fetchServiceStatus(String url) {
        return workoutApi.keepActivity(url).a(RxSchedulers.applySchedulers());
    }

    public bf<CheckStatusInfo> fetchCheckStatus(String url) {
        return workoutApi.checkWaitingStatus(url).a(RxSchedulers.applySchedulers());
    }

}
