/*
 * Wraps two remote service clients, a UserApi and an ApiService, behind one lazily created
 * singleton, and composes most public requests with RxSchedulers.applySchedulers before returning
 * the Observable. init must run first, because it builds both clients and both caches and stores
 * the Context that profile updates use to read the uid. Until then those fields are null. Two
 * reads go through a cache: the token fetch concatenates a cached value with a remote one, and the
 * screen fetch stops at the first non-null value. Upload chains first turn a local image path into
 * a URL through loadStringOnline, then put that URL into the form or JSON sent to the server.
 * Plain file transfers run an OkHttp call inside Observable.create, and writeBody streams the
 * response body to disk.
 */
package cn.bratania.majiaxian.api;

import android.content.Context;
import android.text.TextUtils;

import cn.bratania.majiaxian.cache.MemoryCache;
import cn.bratania.majiaxian.cache.ReservoirCache;
import cn.bratania.majiaxian.api2.ApiService;
import cn.bratania.majiaxian.api2.HttpClients;
import cn.bratania.majiaxian.api2.UserApi;
import cn.bratania.majiaxian.model.AchievementInfo;
import cn.bratania.majiaxian.model.AllPlanInfo;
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
import cn.bratania.majiaxian.model.PlanDetailInfo;
import cn.bratania.majiaxian.model.PlanNavInfo;
import cn.bratania.majiaxian.model.PlanStatusInfo;
import cn.bratania.majiaxian.model.PlanStatusStepInfo;
import cn.bratania.majiaxian.model.PointInfo;
import cn.bratania.majiaxian.model.PushConfigInfo;
import cn.bratania.majiaxian.model.QiniuInfo;
import cn.bratania.majiaxian.model.RegisterResultInfo;
import cn.bratania.majiaxian.model.RemindInfo;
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

import okio.Okio;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

/**
 * Single access point for the remote API services and their caches.
 */
public class ApiManager {
    /**
     * Serves the token, points, account and profile calls; it is built in init and rebuilt by
     * initServices.
     */
    private UserApi userApi;
    /**
     * Serves the workout, plan, diet, feed, social and order calls; it stays null until init or
     * initServices runs.
     */
    private ApiService workoutApi;
    /**
     * Holds the token on fetchRongCloudToken's path; it is set up in init with the given cacheSize
     * and emptied by release.
     */
    private ReservoirCache dataCache;
    /**
     * Holds the last ScreenInfo so that fetchScreen can answer without a request; it is emptied by
     * release.
     */
    private MemoryCache screenCache;

    /**
     * Created lazily by getInstance and not reset anywhere in this class, so the state set by init
     * lasts as long as this object.
     */
    private static ApiManager instance;

    /**
     * Stored by init and read by both profile-update paths to fetch the saved uid preference.
     */
    Context context;

    /**
     * synchronized so that two threads calling at once cannot each build an instance. The returned
     * object cannot serve requests until init has been called on it.
     */
    public static synchronized ApiManager getInstance() {
        if (instance == null) {
            instance = new ApiManager();
        }
        return instance;
    }

    /**
     * Clears both caches but keeps the service clients, so requests still work afterwards; calling
     * it before init fails because the caches are still null.
     */
    public void release() {
        dataCache.clear();
        screenCache.clear();
    }

    /**
     * Must run before any request, since it assigns both service clients and both caches.
     * cacheSize goes only to the ReservoirCache and isLowPerformance only to the MemoryCache.
     */
    public void init(Context context, int cacheSize, boolean isLowPerformance) {
        userApi = UserApi.ApiFactory.create3();
        workoutApi = ApiService.ApiFactory.create();
        screenCache = MemoryCache.getInstance(isLowPerformance);
        dataCache = ReservoirCache.getInstance().init(context, cacheSize);
        this.context = context;
    }

    private ApiManager() {
    }

    /**
     * Rebuilds only the two service clients with the same factories init uses, leaving the caches
     * and the context as they are.
     */
    public void initServices() {
        userApi = UserApi.ApiFactory.create3();
        workoutApi = ApiService.ApiFactory.create();
    }

    // cached token first, then the remote one (cached again when valid)
    public Observable<RongCloudTokenInfo> fetchRongCloudToken() {
        // concat subscribes to the remote call only after the cache Observable completes, so a
        // subscriber can see a cached token and then a remote one. onErrorReturn turns a failed
        // request into a null item instead of an error, so subscribers must accept null.
        return Observable.concat(
                dataCache.get(RongCloudTokenInfo.class),
                userApi.getRongCloudToken().onErrorReturn(throwable -> nullOnError(throwable)).doOnNext(info -> cacheRongCloudToken(info)))
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * Ignores the throwable; the null it returns is emitted to subscribers of fetchRongCloudToken.
     */
    private static RongCloudTokenInfo nullOnError(Throwable throwable) {
        return null;
    }

    /**
     * Only a non-null info with code 0 is written, so a failed or error-coded reply never replaces
     * a cached token.
     */
    private void cacheRongCloudToken(RongCloudTokenInfo info) {
        if (info != null && info.getCode() == 0) {
            dataCache.put(RongCloudTokenInfo.class, info);
        }
    }

    public Observable<MyCoachListInfo> fetchMyCoachList() {
        return workoutApi.getFriends().compose(RxSchedulers.applySchedulers());
    }

    /**
     * A negative tab selects the plan nav call that takes no tab argument, and zero or more goes
     * to getPlanNav. For example, -1 calls getWorkoutPlanNav and 2 calls getPlanNav(2).
     */
    public Observable<PlanNavInfo> fetchPlanNav(int tab) {
        if (tab < 0) {
            return workoutApi.getWorkoutPlanNav().compose(RxSchedulers.applySchedulers());
        } else {
            return workoutApi.getPlanNav(tab).compose(RxSchedulers.applySchedulers());
        }
    }

    public Observable<WorkoutInfo> fetchWorkout(String label, String day) {
        return workoutApi.getWorkoutDay(label, day).compose(RxSchedulers.applySchedulers());
    }

    public Observable<WorkoutInfo> fetchWorkoutById(int day, String workoutId) {
        return workoutApi.getWorkoutDetail(day, workoutId).compose(RxSchedulers.applySchedulers());
    }


    /**
     * Forwards day to useStarPlan and hands back only the BaseResultInfo it returns.
     */
    public Observable<BaseResultInfo> fetchDayPlan(int day) {
        return workoutApi.useStarPlan(day).compose(RxSchedulers.applySchedulers());
    }


    public Observable<ActionsPlanListInfo> fetchActionsPlanList() {
        return workoutApi.getCourseList().compose(RxSchedulers.applySchedulers());
    }

    public Observable<DailyDietNavInfo> fetchDailyDietNav() {
        return workoutApi.getFoodNav().compose(RxSchedulers.applySchedulers());
    }

    public Observable<DailyDietInfo> fetchDailyDiet(String dateId) {
        return workoutApi.getDailyDiet(dateId).compose(RxSchedulers.applySchedulers());
    }


    /**
     * Shared by both paths of submitFoodRecord: with no image it gets the params directly,
     * otherwise it gets them through putImageUrl after image_url has been added.
     */
    private Observable<BaseResultInfo> submitForm(Map<String,String> params) {
         return workoutApi.signPlanImage(params).compose(RxSchedulers.applySchedulers());
    }


    /**
     * Sends day to skipPlanImage; sendDayAction below passes the same kind of argument to
     * unsignPlanImage.
     */
    public Observable<BaseResultInfo> sendPlanAction(int day) {
        return workoutApi.skipPlanImage(day).compose(RxSchedulers.applySchedulers());
    }

    public Observable<BaseResultInfo> sendDayAction(int day) {
        return workoutApi.unsignPlanImage(day).compose(RxSchedulers.applySchedulers());
    }


    public Observable<ShowCoachGuideInfo> fetchShowCoachGuide() {
        return workoutApi.getShowFriend().compose(RxSchedulers.applySchedulers());
    }

    public Observable<MyCoachInfo> fetchMyCoach() {
        return workoutApi.getCoachSimple().compose(RxSchedulers.applySchedulers());
    }

    public Observable<BaseResultInfo> submitMap(Map<String, String> params) {
        return workoutApi.postRecord(params).compose(RxSchedulers.applySchedulers());
    }

    public Observable<BaseResultInfo> submitCoachForm(Map<String, String> params) {
        return workoutApi.postWorkoutDone(params).compose(RxSchedulers.applySchedulers());
    }

    public Observable<BaseResultInfo> submitFeedback(Map<String, String> params) {
        return workoutApi.postCourseDone(params).compose(RxSchedulers.applySchedulers());
    }

    /**
     * The five values go to submitWorkoutResult in this order: id, cal, burn, v, t.
     */
    public Observable<BaseResultInfo> submitRecord(String id, int cal, int burn, int v, String t) {
        return workoutApi.submitWorkoutResult(id, cal, burn, v, t).compose(RxSchedulers.applySchedulers());
    }

    public Observable<TrainFeedbackInfo> fetchTrainFeedback() {
        return workoutApi.getWorkoutResultInfo().compose(RxSchedulers.applySchedulers());
    }

    public Observable<NewUserStarPlanListInfo> fetchNewUserStarPlans() {
        return workoutApi.getNewUserStarPlanList().compose(RxSchedulers.applySchedulers());
    }

    public Observable<StarPlanListInfo> fetchStarPlans() {
        return workoutApi.getStarPlanList().compose(RxSchedulers.applySchedulers());
    }

    public Observable<PlanDetailInfo> fetchPlanDetail(String planId) {
        return workoutApi.getPlanDetail(planId).compose(RxSchedulers.applySchedulers());
    }

    public Observable<CustomPlanResultInfo> fetchCustomPlan(Map<String, String> params) {
        return workoutApi.submitDingzhiQuestionnaire(params).compose(RxSchedulers.applySchedulers());
    }

    /**
     * Takes no arguments and forwards to getAutoPlan7Day.
     */
    public Observable<BaseResultInfo> resetData() {
        return workoutApi.getAutoPlan7Day().compose(RxSchedulers.applySchedulers());
    }

    public Observable<BaseResultInfo> likeFeed(long feedId) {
        return workoutApi.likeTweet(feedId).compose(RxSchedulers.applySchedulers());
    }

    public Observable<BaseResultInfo> unlikeFeed(long feedId) {
        return workoutApi.unlikeTweet(feedId).compose(RxSchedulers.applySchedulers());
    }

    /**
     * Takes a full url rather than an id; fetchTeamFeedByTag passes its url to getTeamFeedFromUrl
     * instead.
     */
    public Observable<TeamFeedInfo> fetchTeamFeed(String url) {
        return workoutApi.getTeamFeed(url).compose(RxSchedulers.applySchedulers());
    }

    public Observable<ClassIndexFeedInfo> fetchClassIndexFeed(String url) {
        return workoutApi.getClassIndexFeed(url).compose(RxSchedulers.applySchedulers());
    }

    public Observable<TeamFeedInfo> fetchTeamFeedByTag(String url) {
        return workoutApi.getTeamFeedFromUrl(url).compose(RxSchedulers.applySchedulers());
    }

    /**
     * id and filter go to getComments unchanged; fetchStar passes the same pair to getLikes.
     */
    public Observable<CommentInfo> fetchComment(long id, long filter) {
        return workoutApi.getComments(id, filter).compose(RxSchedulers.applySchedulers());
    }

    public Observable<StarInfo> fetchStar(long id, long filter) {
        return workoutApi.getLikes(id, filter).compose(RxSchedulers.applySchedulers());
    }

    public Observable<BaseResultInfo> submitFeedChange(Map<String, String> formData) {
        return workoutApi.postComment(formData).compose(RxSchedulers.applySchedulers());
    }

    public Observable<FeedInfo> fetchFeed(long id) {
        return workoutApi.getFeed(id).compose(RxSchedulers.applySchedulers());
    }

    public Observable<PushConfigInfo> fetchPushConfig() {
        return workoutApi.getPushConfig().compose(RxSchedulers.applySchedulers());
    }

    public Observable<BaseResultInfo> submitPushConfig(Map<String, String> params) {
        return workoutApi.postRemind(params).compose(RxSchedulers.applySchedulers());
    }

    /**
     * The photos go up one by one through loadStringOnline, as the diet photo does; the content is
     * posted as the JSON the feed rows read: msg and the uploaded imgs.
     */
    public Observable<BaseResultInfo> removeComment(String msg, List<String> paths) {
        // concatMap uploads one path at a time and keeps their order, and toList waits for all of
        // them, so imgs matches paths index by index: for paths a and b the posted imgs hold a's
        // URL, then b's. An empty list still posts, with an empty imgs array, and any failed
        // upload fails the whole post.
        return Observable.from(paths).concatMap(this::loadStringOnline).toList()
                .flatMap(urls -> postTweet(msg, urls))
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * JSONObject turns the url list into a JSON array next to msg, for example msg hi with imgs
     * [u1]; key order is not fixed. No schedulers are applied here because removeComment adds
     * them.
     */
    private Observable<BaseResultInfo> postTweet(String msg, List<String> urls) {
        Map<String, Object> content = new HashMap<>();
        content.put("msg", msg);
        content.put("imgs", urls);
        return workoutApi.postType8Feed(new JSONObject(content).toString());
    }

    public Observable<AchievementInfo> fetchAchievements() {
        return workoutApi.getWorkoutTotalStat().compose(RxSchedulers.applySchedulers());
    }

    public Observable<UsersInfo> fetchUsers(String ids) {
        return workoutApi.getUsers(ids).compose(RxSchedulers.applySchedulers());
    }

    /**
     * concat asks the cache first, and takeFirst stops at the first non-null item and
     * unsubscribes, so postScreen is never subscribed when a screen is cached. A remote reply is
     * cached before takeFirst sees it. If neither source yields a non-null item, the stream
     * completes without emitting.
     */
    public Observable<ScreenInfo> fetchScreen(String position) {
        return Observable.concat(
                screenCache.get(ScreenInfo.class),
                workoutApi.postScreen(position)
                        .doOnNext(info -> cacheScreenInfo(info)))
                .takeFirst(info -> isScreenValid(info))
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * Stores whatever the remote call returned, overwriting the previous screen.
     */
    private void cacheScreenInfo(ScreenInfo info) {
        screenCache.put(ScreenInfo.class, info);
    }

    /**
     * Non-null is the only test; no field inside ScreenInfo is checked.
     */
    private static Boolean isScreenValid(ScreenInfo info) {
        return info != null;
    }

    public Observable<PlanStatusInfo> fetchPlanStatus() {
        return workoutApi.getPlanStatus().compose(RxSchedulers.applySchedulers());
    }

    public Observable<PlanStatusStepInfo> fetchPlanStatusStep() {
        return workoutApi.getPlanStatusStep().compose(RxSchedulers.applySchedulers());
    }

    public Observable<OpFeedChoiceInfo> fetchOpFeedChoice(String urlPath) {
        return workoutApi.getOpFeedChoice(urlPath).compose(RxSchedulers.applySchedulers());
    }

    public Observable<OpFeedChoiceInfo> fetchOpFeedChoiceDetail(String categoryId) {
        return workoutApi.getOpFeedBests(categoryId).compose(RxSchedulers.applySchedulers());
    }

    public Observable<UserInfo> fetchUserInfo(String userId) {
        return workoutApi.getUserInfo(userId).compose(RxSchedulers.applySchedulers());
    }

    public Observable<BaseResultInfo> followUser(String userId) {
        return workoutApi.followUser(userId).compose(RxSchedulers.applySchedulers());
    }

    public Observable<BaseResultInfo> unfollowUser(String userId) {
        return workoutApi.unfollowUser(userId).compose(RxSchedulers.applySchedulers());
    }

    public Observable<CollectionInfo> fetchCollection(long userId) {
        return workoutApi.getCollections(userId).compose(RxSchedulers.applySchedulers());
    }

    public Observable<BaseResultInfo> deleteFeed(int feedId) {
        return workoutApi.deleteFeed(feedId).compose(RxSchedulers.applySchedulers());
    }

    public Observable<BaseResultInfo> addFavorite(int feedId) {
        return workoutApi.addFavorite(feedId).compose(RxSchedulers.applySchedulers());
    }

    public Observable<BaseResultInfo> removeFavorite(int feedId) {
        return workoutApi.removeFavorite(feedId).compose(RxSchedulers.applySchedulers());
    }

    public Observable<UserFansInfo> fetchFans(String userId, long offset) {
        return workoutApi.getFans(userId, offset).compose(RxSchedulers.applySchedulers());
    }

    public Observable<UserFansInfo> fetchFollowers(String userId, long offset) {
        return workoutApi.getFollows(userId, offset).compose(RxSchedulers.applySchedulers());
    }

    public Observable<MessageInfo> fetchMessages(Integer offsetId) {
        return workoutApi.getMessages(offsetId).compose(RxSchedulers.applySchedulers());
    }


    /**
     * The three arguments go to submitOrder in the order uid, headUrl, username.
     */
    public Observable<BaseResultInfo> submitTweet(String uid, String headUrl, String username) {

        return workoutApi.submitOrder(uid, headUrl, username).compose(RxSchedulers.applySchedulers());
    }

    public Observable<TabCoachInfo> fetchTabCoach() {
        return workoutApi.getSijiaoIndex().compose(RxSchedulers.applySchedulers());
    }

    /**
     * type and id are passed to getSijiaoOrderDetail unchanged.
     */
    public Observable<TabCoachInfo> fetchTabCoachByType(String type, String id) {
        return workoutApi.getSijiaoOrderDetail(type, id).compose(RxSchedulers.applySchedulers());
    }

    public Observable<TabTweetIndexInfo> fetchTabTweetIndex() {
        return workoutApi.getTweetIndex().compose(RxSchedulers.applySchedulers());
    }

    /**
     * From here through bindWechat, the calls go to userApi rather than workoutApi.
     */
    public Observable<FreeStatusInfo> fetchFreeStatus() {
        return userApi.getFreeStatus().compose(RxSchedulers.applySchedulers());
    }


    /**
     * The data map goes to withdraw as it is.
     */
    public Observable<BaseResultInfo> submitSign(Map<String, String> data) {
        return userApi.withdraw(data).compose(RxSchedulers.applySchedulers());
    }

    public Observable<PointInfo> fetchPoints() {
        return userApi.getPoints().compose(RxSchedulers.applySchedulers());
    }

    /**
     * Takes no arguments and forwards to checkWeixinBind.
     */
    public Observable<BaseResultInfo> claimDailyPoints() {
        return userApi.checkWeixinBind().compose(RxSchedulers.applySchedulers());
    }

    /**
     * avatarUrl is the only argument of getVerificationCode.
     */
    public Observable<BaseResultInfo> submitProfileUrl(String avatarUrl) {
        return userApi.getVerificationCode(avatarUrl).compose(RxSchedulers.applySchedulers());
    }

    public Observable<RegisterResultInfo> registerUser(Map<String, String> params) {
        return userApi.register(params).compose(RxSchedulers.applySchedulers());
    }

    /**
     * No schedulers are applied here; both updateProfile paths compose them after chaining on this
     * call.
     */
    private Observable<BaseResultInfo> postRegister(Map<String, String> params) {
        return userApi.updateProfile(params);
    }

    public Observable<LoginInfo> login(Map<String, String> params) {
        return userApi.login(params).compose(RxSchedulers.applySchedulers());
    }

    public Observable<BaseResultInfo> changePassword(Map<String, String> params) {
        return userApi.updatePassword(params).compose(RxSchedulers.applySchedulers());
    }

    public Observable<BaseResultInfo> sendVerifyCode(String phone) {
        return userApi.sendUpdateCode(phone).compose(RxSchedulers.applySchedulers());
    }

    public Observable<BaseResultInfo> bindPhone(Map<String, String> params) {
        return userApi.bindPhone(params).compose(RxSchedulers.applySchedulers());
    }

    public Observable<BaseResultInfo> bindWechat(Map<String, String> params) {
        return userApi.bindWeixin(params).compose(RxSchedulers.applySchedulers());
    }

    /*
    downloads every resource of the workout into the given directory, at most 5 at a time
     */

    public Observable downloadWorkoutResources(WorkoutInfo workoutInfo, String dirPath) {
        // A null info, a non-zero code, or a null or empty url list each give a single null item,
        // so subscribers still get one onNext. These short paths are not passed through
        // applySchedulers.
        if (workoutInfo != null && workoutInfo.getCode() == 0) {
            List<String> urls = WorkoutInfo.getResourceUrls(workoutInfo);

            // The second argument to flatMap caps downloads in flight at 5, so with 12 urls the
            // sixth starts only when one of the first five finishes. Items arrive in completion
            // order, not url order.
            return (urls != null && urls.size() != 0) ?
                    Observable.from(urls).flatMap(url -> downloadResource(dirPath, url), 5).compose(RxSchedulers.applySchedulers()) :
                    Observable.just((Object) null);
        }
        return Observable.just((Object) null);
    }

    private Observable downloadResource(String dirPath, String url) {
        // The file name is the text after the last slash, so a url ending in /clips/a.mp4 gives
        // a.mp4. With no slash, lastIndexOf returns -1 and the whole url is used.
        String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
        return cacheFile(url, dirPath + File.separator + fileName);
    }

    private Object placeholder() {
        return null;
    }

    /*
    url + path -> file, downloaded only when not there yet
     */

    public Observable<File> cacheFile(String url, String filePath) {
        // The existence check runs when cacheFile is called, not at subscription. An existing file
        // is emitted at once without network or schedulers, whatever its size or age.
        File file = new File(filePath);
        return (file.exists()) ?  Observable.just(file) : Observable.<File>create(subscriber -> downloadFile(url, file, subscriber)).compose(RxSchedulers.applySchedulers());
    }

    /**
     * Runs the OkHttp call synchronously with execute, so it blocks whichever thread subscribes.
     * Parent directories are created before the body is written.
     */
    static void downloadFile(String url, File file, Subscriber<? super File> subscriber) {
        Request request = null;
        try {
            request = new Request.Builder().url(url).build();
            Response response = HttpClients.getPlainClient().newCall(request).execute();
            file.getParentFile().mkdirs();
            writeBody(response, file);
            // The isUnsubscribed checks here and in the catch keep results from going to a
            // subscriber that has already left.
            if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(file);
                subscriber.onCompleted();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // The partial file is deleted so that a later cacheFile does not take it for a
            // finished download.
            if (file.exists()) {
                file.delete();
            }
            if (!subscriber.isUnsubscribed()) {
                subscriber.onError(new Exception(e.getMessage() + "\n" + (request != null ? request.toString() : "") + "\nhost: " + "\nip: "));
            }
        }
    }

    /**
     * Issues a GET to postUrl through the same plain client, writes the response body into file,
     * and emits true on success.
     */
    public Observable<Boolean> uploadFile(File file, String postUrl) {
        return Observable.<Boolean>create(subscriber -> saveFile(postUrl, file, subscriber)).compose(RxSchedulers.applySchedulers());
    }

    /**
     * Creates no directories, unlike downloadFile, so the parent of file must already exist.
     */
    static void saveFile(String url, File file, Subscriber<? super Boolean> subscriber) {

        Request request = null;
        try {
            request = new Request.Builder().url(url).build();
            Response response = HttpClients.getPlainClient().newCall(request).execute();
            writeBody(response, file);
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

    /** Writes a successful response's body to the file; an error status throws. The body is closed either way. */
    private static void writeBody(Response response, File file) throws IOException {
        // The outer finally closes the response body even when the status check throws, which
        // releases the connection.
        try {
            // A status outside 2xx throws before the sink opens, so no file is created for that
            // response.
            if (!response.isSuccessful()) {
                throw new IOException("Unexpected code " + response.code());
            }
            // Opening the sink truncates any existing file, and writeAll then copies the whole
            // body source into it.
            okio.BufferedSink sink = Okio.buffer(Okio.sink(file));
            try {
                sink.writeAll(response.body().source());
            } finally {
                sink.close();
            }
        } finally {
            response.body().close();
        }
    }

    /**
     * Each subscription builds an ImageLoadOnSubscribe for this manager and path; callers treat
     * the String it emits as the remote image URL.
     */
    private Observable<String> loadStringOnline(String path) {
        return Observable.create(new ImageLoadOnSubscribe(this, path));
    }



    public Observable<String> updateProfile(String headUrl, String name, int sex) {
        // A non-empty headUrl that does not start with http counts as a local path and is uploaded
        // first, while an empty, null or http value is sent as it is. Either way the Observable
        // emits the final head url; for a local path that is the uploaded URL.
        if (!TextUtils.isEmpty(headUrl) && !headUrl.startsWith("http")) {
            return loadStringOnline(headUrl).flatMap(url -> updateProfileInternal(name, sex, url)).compose(RxSchedulers.applySchedulers());
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("head_url", headUrl);
            params.put("name", name);
            params.put("sex", "" + sex);
            // uid comes from preferences through the context that init stored.
            params.put("uid", PreferenceUtil.getString(context, "uid"));
            return postRegister(params)
                    .flatMap(info -> wrapStringC(headUrl, info))
                    .compose(RxSchedulers.applySchedulers());
        }
    }

    /**
     * Builds the same form as the direct branch of updateProfile, with path as the uploaded URL,
     * title as the name and type as the sex.
     */
    private Observable updateProfileInternal(String title, int type, String path) {
        Map<String, String> params = new HashMap<>();
        params.put("head_url", path);
        params.put("name", title);
        params.put("sex", "" + type);
        params.put("uid", PreferenceUtil.getString(context, "uid"));
        return postRegister(params)
                .flatMap(info -> wrapStringD(path, info))
                .compose(RxSchedulers.applySchedulers());
    }


    /**
     * Ignores info and emits res, so any BaseResultInfo reply, whatever its code, becomes the head
     * url.
     */
    private static Observable wrapStringD(String res, BaseResultInfo info) {
        return Observable.just(res);
    }

    private static Observable wrapStringC(String res, BaseResultInfo info) {
        return Observable.just(res);
    }

    public Observable<ShowLogInfo> fetchShowLog(String wid) {
        return workoutApi.getShowLog(wid).compose(RxSchedulers.applySchedulers());
    }

    public Observable<BaseResultInfo> submitFoodRecord(String path, int type, int sync, int foodId) {
        Map<String, String> params = new HashMap<>();

        // sync and foodId use -1 for absent. When both are set, type, sync and recommendFoodId are
        // sent. When sync is -1, type and sync=-1 are sent. Otherwise only type is sent, so sync 1
        // with foodId -1 sends just type.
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

        // An empty or null path posts the form alone; otherwise the image is uploaded and its URL
        // is added as image_url before the post.
        if (TextUtils.isEmpty(path)) {
            return submitForm(params).compose(RxSchedulers.applySchedulers());
        } else {
            return loadStringOnline(path)
                    .flatMap(url -> putImageUrl(params, url))
                    .compose(RxSchedulers.applySchedulers());
        }

    }

    /**
     * Adds the key to the caller's map in place, then posts that map through submitForm.
     */
    private Observable putImageUrl(Map<String, String> params, String url) {
        params.put("image_url", url);
        return submitForm(params);
    }

    /**
     * The url here and in the order and status calls below is passed to the service as given, with
     * params as the form.
     */
    public Observable<BaseResultInfo> postWithParams(String url, Map<String, String> params) {
        return workoutApi.postFormToUrl(url, params).compose(RxSchedulers.applySchedulers());
    }

    public Observable<QiniuInfo> fetchQiniuToken() {
        return workoutApi.getQiniuToken().compose(RxSchedulers.applySchedulers());
    }

    public Observable<BaseResultInfo> submitPayload(String url, Map<String, String> params) {
        return workoutApi.postFormActionToUrl(url, params).compose(RxSchedulers.applySchedulers());
    }

    public Observable<OrderInfo> createOrder(String url, Map<String, String> params) {
        return workoutApi.postOrder(url, params).compose(RxSchedulers.applySchedulers());
    }

    public Observable<WxOrderInfo> createWxOrder(String url, Map<String, String> params) {
        return workoutApi.postWxOrderToUrl(url, params).compose(RxSchedulers.applySchedulers());
    }

    /**
     * Takes the same url and params as createWxOrder but sends them through postWxOrderToUrlAgain.
     */
    public Observable<WxOrderInfo> createWxPrepay(String url, Map<String, String> params) {
        return workoutApi.postWxOrderToUrlAgain(url, params).compose(RxSchedulers.applySchedulers());
    }

    public Observable<ServiceStatusInfoEx> fetchServiceStatusEx(String url) {
        return workoutApi.checkActivity(url).compose(RxSchedulers.applySchedulers());
    }

    public Observable<ServiceStatusInfo> fetchServiceStatus(String url) {
        return workoutApi.keepActivity(url).compose(RxSchedulers.applySchedulers());
    }

    public Observable<CheckStatusInfo> fetchCheckStatus(String url) {
        return workoutApi.checkWaitingStatus(url).compose(RxSchedulers.applySchedulers());
    }

    /**
     * uid is passed as given; this call does not read the stored preference.
     */
    public Observable<RemindInfo> fetchRemindInfo(String uid) {
        return workoutApi.getRemindInfo(uid).compose(RxSchedulers.applySchedulers());
    }

    /**
     * Takes no arguments and forwards to getAllPlans with the usual schedulers.
     */
    public Observable<AllPlanInfo> fetchAllPlans() {
        return workoutApi.getAllPlans().compose(RxSchedulers.applySchedulers());
    }

}
