/*
 * Declares the app's HTTP endpoints as a Retrofit interface in which every method returns an
 * RxJava Observable of a model type, and builds implementations in ApiFactory. Relative paths in
 * @GET, @POST and @DELETE resolve against BASE_URL, while each method taking an @Url argument
 * sends to whatever URL the caller passes. ApiFactory plugs in a Gson-based converter, the RxJava
 * call adapter and the shared OkHttpClient from HttpClients, so requests from its instances pass
 * through that client's cookies, cache and interceptors. With that adapter nothing is sent until
 * the returned Observable is subscribed, and each new subscription sends the request again.
 */
package cn.bratania.majiaxian.api2;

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
import cn.bratania.majiaxian.model.PushConfigInfo;
import cn.bratania.majiaxian.model.QiniuInfo;
import cn.bratania.majiaxian.model.RemindInfo;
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

import com.echo.common.util.retrofit.JsonConverterFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

public interface ApiService {

    /**
     * Root that relative endpoint paths are resolved against. Retrofit rejects a base URL that
     * doesn't end in a slash. The paths here have no leading slash, so planimage/sign is appended
     * after the full root, including any path segment. A path starting with a slash would instead
     * resolve from the host alone.
     */
    String BASE_URL = "https://api1.service.example/";

    /**
     * 本周计划互动图片打卡
     */
    @FormUrlEncoded
    @POST("planimage/sign")
    Observable<BaseResultInfo> signPlanImage(@FieldMap Map<String, String> keys);

    /**
     * 忽略本周计划互动图片打卡
     */
    @FormUrlEncoded
    @POST("planimage/unsign")
    Observable<BaseResultInfo> unsignPlanImage(@Field("type") int type);

    /**
     * 跳过本周
     */
    @GET("planimage/skip")
    Observable<BaseResultInfo> skipPlanImage(@Query("type") int type);

    /**
     * Sends user_activity_id as a single form field to useractivity/continuous and reads the reply
     * as ServiceStatusInfo. checkActivity sends the same field name to useractivity/checkactivity
     * but reads ServiceStatusInfoEx, and checkWaitingStatus sends activity_order_id instead.
     */
    @FormUrlEncoded
    @POST("useractivity/continuous")
    Observable<ServiceStatusInfo> keepActivity(@Field("user_activity_id") String userActivityId);

    /**
     * 检查运动赢取计划状态
     */
    @GET("workout/plan/indexv3")
    Observable<PlanStatusInfo> getPlanStatus();

    /**
     * 获取运动周计划结果
     */
    @GET("workout/plan/indexv4")
    Observable<PlanStatusStepInfo> getPlanStatusStep();

    /**
     * 每日一课（课程）
     */
    @GET("course/list")
    Observable<ActionsPlanListInfo> getCourseList();

    /**
     * 检查用户活动
     */
    @FormUrlEncoded
    @POST("useractivity/checkactivity")
    Observable<ServiceStatusInfoEx> checkActivity(@Field("user_activity_id") String activityId);

    /**
     * 推送配置
     */
    @GET("remind")
    Observable<PushConfigInfo> getPushConfig();

    /**
     * 时时回传数据
     *
     * @param info 回传数据
     */
    @FormUrlEncoded
    @POST("screen")
    Observable<ScreenInfo> postScreen(@Field("info") String info);

    /**
     * 推送状态设置
     */
    @FormUrlEncoded
    @POST("remind")
    Observable<BaseResultInfo> postRemind(@FieldMap Map<String, String> params);

    /**
     * 每日运动数据上传
     */
    @FormUrlEncoded
    @POST("record")
    Observable<BaseResultInfo> postRecord(@FieldMap Map<String, String> params);

    /**
     * 获取用户信息
     */
    @GET("feed/userinfo")
    Observable<UserInfo> getUserInfo(@Query("clans_uid") String clansUid);

    /**
     * 删除某条晒汗
     */
    @FormUrlEncoded
    @POST("feed/delfeed")
    Observable<BaseResultInfo> deleteFeed(@Field("feed_id") int feedId);

    /**
     * 获取帖子信息
     */
    @GET("feed/{feedId}")
    Observable<FeedInfo> getFeed(@Path("feedId") long feedId);

    /**
     * 获团教练的首页信息
     */
    @GET
    Observable<TeamFeedInfo> getTeamFeedFromUrl(@Url String url);

    /**
     * 显示同步日志
     *
     * @param url 网址
     */
    @GET
    Observable<ShowLogInfo> getShowLog(@Url String url);

    /**
     * 显示教练选择
     */
    @GET("friend/show")
    Observable<ShowCoachGuideInfo> getShowFriend();

    /**
     * 获取最近的交互列表
     */
    @GET("friend/getfriends")
    Observable<MyCoachListInfo> getCoachFriendList();

    /**
     * 获取好友列表
     */
    @GET("friend/getfriends")
    Observable<MyCoachListInfo> getFriends();

    /**
     * 论坛首页选择帖子列表
     */
    @GET("opfeed/choice")
    Observable<OpFeedChoiceInfo> getOpFeedChoice(@Query("updatedAt") String updatedAt);

    /**
     * 论坛首页优秀帖子列表
     */
    @GET("opfeed/bests")
    Observable<OpFeedChoiceInfo> getOpFeedBests(@Query("updatedAt") String updatedAt);

    /**
     * 星计划列表
     */
    @GET("starplan/listv3")
    Observable<StarPlanListInfo> getStarPlanList();

    /**
     * 新用户星计划列表
     */
    @GET("starplan/listv4")
    Observable<NewUserStarPlanListInfo> getNewUserStarPlanList();

    /**
     * app教练首页信息
     */
    @GET("coach/simple")
    Observable<MyCoachInfo> getCoachSimple();

    /**
     * 汇报训练结果
     */
    @GET("workoutresult")
    Observable<BaseResultInfo> submitWorkoutResult(
            @Query("uid") String uid,
            @Query("training_intensity") int training_intensity,
            @Query("finished_heart") int finished_heart,
            @Query("warm_heart") int warm_heart,
            @Query(value = "workout_tweet", encoded = true) String workout_tweet
    );

    /**
     * 获取七日自动计划
     */
    @GET("autoplan/plan7day")
    Observable<BaseResultInfo> getAutoPlan7Day();

    /**
     * 订单信息
     */
    @FormUrlEncoded
    @POST
    Observable<OrderInfo> postOrder(@Url String url, @FieldMap Map<String, String> params);

    /**
     * 微信订单
     */
    @FormUrlEncoded
    @POST
    Observable<WxOrderInfo> postWxOrderToUrl(@Url String url, @FieldMap Map<String, String> params);

    /**
     * 微信订单
     */
    @FormUrlEncoded
    @POST
    Observable<WxOrderInfo> postWxOrderToUrlAgain(@Url String url, @FieldMap Map<String, String> params);

    /**
     * 提交定制问卷
     */
    @FormUrlEncoded
    @POST("wenjuan/dingzhiv1")
    Observable<CustomPlanResultInfo> submitDingzhiQuestionnaire(@FieldMap Map<String, String> params);

    /**
     * 获取多种情况下的用户列表
     */
    @GET
    Observable<UsersInfo> getUsers(@Url String url);

    /**
     * 发布主题帖子 type8
     */
    @FormUrlEncoded
    @POST("feed/type8")
    Observable<BaseResultInfo> postType8Feed(@Field(value = "content", encoded = false) String content);

    /**
     * 关注用户
     */
    @FormUrlEncoded
    @POST("follow/follow")
    Observable<BaseResultInfo> followUser(@Field("uid") String clansUid);

    /**
     * 取消关注用户
     */
    @FormUrlEncoded
    @POST("follow/unfollow")
    Observable<BaseResultInfo> unfollowUser(@Field("uid") String clansUid);

    /**
     * 获取粉丝列表
     */
    @GET("follow/fans")
    Observable<UserFansInfo> getFans(@Query("clans_uid") String clansUid, @Query("user_follow_id") long userFollowId);

    /**
     * 获取关注列表
     */
    @GET("follow/follows")
    Observable<UserFansInfo> getFollows(@Query("clans_uid") String clansUid, @Query("user_follow_id") long userFollowId);

    /**
     * 获取个人消息
     */
    @FormUrlEncoded
    @POST("feed/mymessagelist")
    Observable<MessageInfo> getMessages(@Field("last_comment_id") Integer lastCommentId);


    /**
     * 获取每日食谱
     */
    @GET("planimage/foodv3")
    Observable<DailyDietInfo> getDailyDiet(@Query("day") String day);

    /**
     * 我的成就
     */
    @GET("workout/totalstat")
    Observable<AchievementInfo> getWorkoutTotalStat();

    /**
     * 训练反馈信息
     */
    @GET("workoutresult/info")
    Observable<TrainFeedbackInfo> getWorkoutResultInfo();

    /**
     * 获取个人喜欢列表信息
     */
    @GET("collection/list")
    Observable<CollectionInfo> getCollections(@Query("last_collection_id") long last_collection_id);

    /**
     * 喜欢帖子
     */
    @POST("like/{tweetId}")
    Observable<BaseResultInfo> likeTweet(@Path("tweetId") long feedId);

    /**
     * 取消喜欢帖子
     */
    @DELETE("like/{tweetId}")
    Observable<BaseResultInfo> unlikeTweet(@Path("tweetId") long feedId);

    /**
     * 获取喜欢列表信息
     */
    @GET("like")
    Observable<StarInfo> getLikes(@Query("feedId") long feedId, @Query("lastAt") long lastAt);

    /**
     * 获取评论信息
     */
    @GET("comment")
    Observable<CommentInfo> getComments(@Query("feedId") long feedId, @Query("lastAt") long lastAt);

    /**
     * 发布评论
     */
    @FormUrlEncoded
    @POST("comment")
    Observable<BaseResultInfo> postComment(@FieldMap Map<String, String> params);

    /**
     * 生成七牛上传token
     */
    @GET("qiniu/mjx")
    Observable<QiniuInfo> getQiniuToken();

    /**
     * 添加喜欢列表（收藏）
     */
    @POST("collection/{feed_id}")
    Observable<BaseResultInfo> addFavorite(@Path("feed_id") int feed_id);

    /**
     * 删除喜欢列表（收藏）
     */
    @DELETE("collection/{feed_id}")
    Observable<BaseResultInfo> removeFavorite(@Path("feed_id") int feed_id);

    /**
     * 团教练的首页信息
     */
    @GET
    Observable<TeamFeedInfo> getTeamFeed(@Url String url);

    /**
     * 获取某天的智能课程
     */
    @GET("workout/dayv3")
    Observable<WorkoutInfo> getWorkoutDay(@Query("day") String day, @Query("uid") String uid);

    /**
     * 获取课程详情
     */
    @GET("course/detailv1")
    Observable<WorkoutInfo> getWorkoutDetail(@Query("course_id") int course_id, @Query("uid") String uid);

    /**
     * 标记课程完成
     */
    @FormUrlEncoded
    @POST("course/done")
    Observable<BaseResultInfo> postCourseDone(@FieldMap Map<String, String> params);

    /**
     * 运动计划导航
     */
    @GET("workout/plan/nav")
    Observable<PlanNavInfo> getWorkoutPlanNav();

    /**
     * 显示精力之旅或动力之旅
     */
    @GET("starplan/nav")
    Observable<PlanNavInfo> getPlanNav(@Query("starPlanId") int starPlanId);

    /**
     * 激活动力之旅
     */
    @GET("starplan/use")
    Observable<BaseResultInfo> useStarPlan(@Query("starplanid") int starplanid);

    /**
     * 星计划详情
     */
    @GET("starplan/detail")
    Observable<PlanDetailInfo> getPlanDetail(@Query("starPlanId") String starPlanId);

    /**
     * 显示首页食谱列表
     */
    @GET("planimage/foodnav")
    Observable<DailyDietNavInfo> getFoodNav();

    /**
     * 汇报每日一课
     */
    @FormUrlEncoded
    @POST("workout/done")
    Observable<BaseResultInfo> postWorkoutDone(@FieldMap Map<String, String> params);

    /**
     * 私教service
     */
    @GET("sijiao/index")
    Observable<TabCoachInfo> getSijiaoIndex();

    /**
     * 私教service详情
     */
    @GET("sijiao/getorderdetailv2")
    Observable<TabCoachInfo> getSijiaoOrderDetail(@Query("user_activity_id") String userActivityId, @Query("user_id") String userId);

    /**
     * 检查私教订单等待状态
     */
    @FormUrlEncoded
    @POST("useractivity/waiting")
    Observable<CheckStatusInfo> checkWaitingStatus(@Field("activity_order_id") String activityOrderId);

    @FormUrlEncoded
    @POST
    Observable<BaseResultInfo> postFormToUrl(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<BaseResultInfo> postFormActionToUrl(@Url String url, @FieldMap Map<String, String> params);

    /**
     * 每日一课（课程）
     */
    @GET
    Observable<ClassIndexFeedInfo> getClassIndexFeed(@Url String url);

    /**
     * 论坛首页
     */
    @GET("opfeed/indexv1")
    Observable<TabTweetIndexInfo> getTweetIndex();

    @FormUrlEncoded
    @POST
    Observable<BaseResultInfo> submitOrder(@Url String url,
                                           @Field("order_id") String orderId,
                                           @Field("order_no") String orderNo);
    /**
     * Remind settings of a user (same path as the push config).
     */
    @GET("remind")
    Observable<RemindInfo> getRemindInfo(@Query("uid") String uid);

    /**
     * All plans: recommended one plus categories (same list as the star plans).
     */
    @GET("starplan/listv3")
    Observable<AllPlanInfo> getAllPlans();

    /**
     * Build Api Factory
     */
    class ApiFactory {

        /**
         * Builds a fresh Gson, Retrofit and service proxy on every call, so holding the returned
         * instance avoids rebuilding them per request. All instances still share the one
         * OkHttpClient that HttpClients caches.
         */
        public static ApiService create() {
            // The pattern expects dates with milliseconds followed by a literal Z. Because the Z
            // is quoted, it is matched as a plain character and never read as a zone, so the time
            // is taken in the device's default zone. serializeNulls keeps null fields as JSON null
            // when this Gson writes an object, instead of omitting them.
            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                    .serializeNulls()
                    .create();

            // The call adapter factory is what lets the methods above return Observable; without
            // it Retrofit could not create any of them, since none returns Call. The converter
            // factory is given the Gson above for bodies, and client makes each call from this
            // proxy run through the cached client from HttpClients.
            return new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(JsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(HttpClients.getClient())
                    .build()
                    .create(ApiService.class);
        }
    }
}
