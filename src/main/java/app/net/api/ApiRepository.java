/*
 * Wraps each server endpoint the app uses in a method that returns an Observable. One singleton,
 * built through Companion.getInstance, owns a single Retrofit ApiService. Most methods pack their
 * arguments with json into the one jsonData string, and io composes the shared scheduler
 * transformer onto the result. Uploads send a multipart form of jsonData plus the file,
 * submitBuryPoints posts a raw JSON body, and fetchMatchLiveUser passes a bare user id. Several
 * public methods reach the same endpoint and differ only in the keys they send.
 */
package app.net.api;

import com.google.gson.Gson;
import com.valleza.indin.model.entity.AgoraStateBean;
import com.valleza.indin.model.entity.BaseBean;
import com.valleza.indin.model.entity.BuryPointsBean;
import com.valleza.indin.model.entity.CoinBean;
import com.valleza.indin.model.entity.DokyBean;
import com.valleza.indin.model.entity.FollowBean;
import com.valleza.indin.model.entity.FollowStatusBean;
import com.valleza.indin.model.entity.GiftBean;
import com.valleza.indin.model.entity.ImageBean;
import com.valleza.indin.model.entity.LikeFeedVo;
import com.valleza.indin.model.entity.LikeShowVo;
import com.valleza.indin.model.entity.LocalPersonBean;
import com.valleza.indin.model.entity.LoginBean;
import com.valleza.indin.model.entity.MatchLiveUserBean;
import com.valleza.indin.model.entity.MobileBean;
import com.valleza.indin.model.entity.MomentsBean;
import com.valleza.indin.model.entity.MomentsDetailBean;
import com.valleza.indin.model.entity.MoneyBean;
import com.valleza.indin.model.entity.MyDataConfigBean;
import com.valleza.indin.model.entity.MyStatusBean;
import com.valleza.indin.model.entity.OrderBean;
import com.valleza.indin.model.entity.OrderStateBean;
import com.valleza.indin.model.entity.PicsBean;
import com.valleza.indin.model.entity.RongUserInfoBean;
import com.valleza.indin.model.entity.SayHelloBean;
import com.valleza.indin.model.entity.SendGiftBean;
import com.valleza.indin.model.entity.ShareBean;
import com.valleza.indin.model.entity.StampBean;
import com.valleza.indin.model.entity.StrategyBean;
import com.valleza.indin.model.entity.TalkBean;
import com.valleza.indin.model.entity.UpdateInfoBean;
import com.valleza.indin.model.entity.UploadHeaderBean;
import com.valleza.indin.model.entity.UserInfoBean;
import com.valleza.indin.model.entity.VipPricesBean;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.core.UserData;
import app.net2.ApiService;
import app.net2.RequestSigner;
import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

/**
 * The app's server calls: builds Retrofit once over ApiService, turns each call's arguments plus
 * the session (user_id, token) into the jsonData JSON, and delivers on the main thread.
 */
public final class ApiRepository {
    public static final String BASE_URL = "http://api.example/";
    /**
     * The single Companion object through which callers reach getInstance.
     */
    public static final ApiRepository.Companion Companion = new ApiRepository.Companion();
    /**
     * Marked volatile so that a thread seeing the reference also sees the fully built repository.
     * The unlocked first read in getInstance relies on this.
     */
    public static volatile ApiRepository instance;

    /**
     * Used only by json to serialize the assembled map into the jsonData string.
     */
    private final Gson gson = new Gson();
    private final ApiService api;

    private ApiRepository() {
        // Each request goes through a default OkHttpClient with no interceptors. Gson parses
        // responses into the bean types, and the RxJava 2 adapter wraps each call as an
        // Observable.
        api = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(new OkHttpClient.Builder().build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static final class Companion {
        @NotNull
        public final ApiRepository getInstance() {
            // Double-checked locking: once the repository exists, this fast path returns it
            // without taking the lock.
            ApiRepository tempInstance = ApiRepository.instance;
            if (tempInstance != null) {
                return tempInstance;
            }
            synchronized (this) {
                // The second read inside the lock keeps two threads that both saw null from each
                // building a repository. Without it the second thread would replace the first
                // instance.
                tempInstance = ApiRepository.instance;
                if (tempInstance == null) {
                    tempInstance = new ApiRepository();
                    ApiRepository.instance = tempInstance;
                }
            }
            return tempInstance;
        }
    }

    // jsonData: the session of a logged-in user, then the given key/value pairs (null values left out)
    private String json(Object... keyValues) {
        // LinkedHashMap keeps insertion order, so the JSON lists user_id and token first and then
        // the pairs in argument order. A later pair with a repeated key replaces the earlier value
        // in place.
        Map<String, Object> map = new LinkedHashMap<>();
        UserData user = UserData.Companion.getInstance();
        // -1 marks no logged-in user, and then neither user_id nor token is sent. With user 42 and
        // token abc, json("page", 0) yields {"user_id":42,"token":"abc","page":0}, and when logged
        // out it yields {"page":0}.
        if (user.getUserId() != -1L) {
            map.put("user_id", user.getUserId());
            map.put("token", user.getToken());
        }
        for (int i = 0; i < keyValues.length; i += 2) {
            // Arguments are read as key, value pairs. Each even index must be a String, or a
            // ClassCastException is thrown. An odd count throws ArrayIndexOutOfBoundsException at
            // the last key.
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return gson.toJson(map);
    }

    // A multipart body holding the jsonData field and the file
    private RequestBody multipart(File file, String json) {
        // FORM makes the body multipart/form-data. The file part keeps the file's own name and is
        // typed application/octet-stream, with jsonData as a plain text field beside it.
        return new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(RequestSigner.JSON_DATA, json)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
    }

    @SuppressWarnings("unchecked")
    private static <T> Observable<T> io(Observable<T> observable) {
        // Every public method routes its Observable through this one transformer, so the threading
        // of all calls is set in a single place.
        return observable.compose(SchedulerTransformer.INSTANCE);
    }

    // ---- account ----

    public final Observable<LoginBean> login(String phone, String pwd) {
        return io(api.login(json("phone", phone, "pwd", pwd)));
    }

    public final Observable<LoginBean> register(String openId, String name, String email, String headImg, int sex, String birthday, int type) {
        // register uses the register endpoint, while thirdPartyLogin and registerUser both send
        // these same fields to registerNew.
        return io(api.register(json("open_id", openId, "name", name, "email", email, "head_img", headImg, "sex", sex, "birthday", birthday, "type", type)));
    }

    public final Observable<LoginBean> thirdPartyLogin(String openId, String name, String email, String headImg, int sex, String birthday, int type) {
        return io(api.registerNew(json("open_id", openId, "name", name, "email", email, "head_img", headImg, "sex", sex, "birthday", birthday, "type", type)));
    }

    // the third-party completion hands over the profile as thirdPartyLogin does: name, email, photo, birthday
    public final Observable<LoginBean> registerUser(String openId, String name, String email, String headImg, int sex, String birthday, int type) {
        return io(api.registerNew(json("open_id", openId, "name", name, "email", email, "head_img", headImg, "sex", sex, "birthday", birthday, "type", type)));
    }

    public final Observable<LoginBean> checkThird(String openId, int type) {
        // Asks about an open_id of the given third-party type and answers with a LoginBean, like
        // the login calls.
        return io(api.checkOtherUser(json("open_id", openId, "type", type)));
    }

    public final Observable<BaseBean> getVerificationCode(String phone) {
        return io(api.checkGbCode(json("phone", phone)));
    }

    public final Observable<BaseBean> bindPhone(String phone, String code, String pwd) {
        // Phone, code and new password are sent together to the setNewPassword endpoint.
        return io(api.setNewPassword(json("phone", phone, "code", code, "pwd", pwd)));
    }

    public final Observable<BaseBean> modifyPassword(String oldPwd, String newPwd) {
        return io(api.fixPassword(json("old_pwd", oldPwd, "new_pwd", newPwd)));
    }

    public final Observable<BaseBean> submitImei(String imei) {
        return io(api.activate(json("imei", imei)));
    }

    public final Observable<MobileBean> fetchMyMobile() {
        // With no pairs, jsonData carries only the session fields, or is {} when no user is logged
        // in.
        return io(api.getMyMobile(json()));
    }

    public final Observable<BaseBean> uploadReferrer(String referrer) {
        // The referrer string is stored under the key referrer, as given.
        return io(api.saveGuiyin(json("referrer", referrer)));
    }

    public final Observable<BaseBean> uploadGeo(String latitude, String longitude, String province, String city, String district) {
        return io(api.uploadGeo(json("latitude", latitude, "longitude", longitude, "province", province, "city", city, "district", district)));
    }

    public final Observable<MyDataConfigBean> getMyDataConfig(int version, int type) {
        // version and type select which configuration the server returns.
        return io(api.getMyDataConfig(json("version", version, "type", type)));
    }

    public final Observable<StrategyBean> getCheckStrategy(String location) {
        return io(api.getCityStrategy(json("location", location)));
    }

    public final Observable<MoneyBean> refreshMoney() {
        return io(api.getMoney(json()));
    }

    public final Observable<BaseBean> postFeedback(String content) {
        return io(api.sendFeedback(json("content", content)));
    }

    public final Observable<BuryPointsBean> submitBuryPoints(JSONObject points) {
        // The points object is posted as the whole JSON body. It is not wrapped in jsonData and
        // carries no user_id or token.
        return io(api.uploadBuryPoints(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), points.toString())));
    }

    // ---- profile ----

    public final Observable<UserInfoBean> getUserInfo(long userId) {
        // target_id names the profile being asked for, while the caller's own id still travels as
        // user_id.
        return io(api.getUserInfo(json("target_id", userId)));
    }

    public final Observable<UpdateInfoBean> updateUserInfo(String name, int sex, String birthday, String area, String height, String weight,
                                                           String income, String education, String signature, String job, String interest,
                                                           String headUrl, String voiceUrl) {
        return io(api.updateUserInfo(json("name", name, "sex", sex, "birthday", birthday, "area", area, "height", height, "weight", weight,
                "income", income, "education", education, "signature", signature, "job", job, "interest", interest,
                "head_url", headUrl, "voice_url", voiceUrl)));
    }

    public final Observable<UploadHeaderBean> uploadHeader(File file) {
        // The jsonData part of this upload holds only the session.
        return io(api.uploadHeadPortrait(multipart(file, json())));
    }

    public final Observable<PicsBean> getPicList(long userId, int page) {
        return io(api.getMyPhotosAndVideos(json("target_id", userId, "page", page)));
    }

    public final Observable<LocalPersonBean> getRecommendedPersons(int page) {
        // The index is passed as given. LocalPresenterImpl starts it at 0.
        return io(api.getRecommendedPersons(json("page", page)));
    }

    public final Observable<LikeFeedVo> lockSecret(long secretId) {
        return io(api.unlockSecret(json("secret_id", secretId)));
    }

    public final Observable<RongUserInfoBean> getRongUserInfo(String userId) {
        return io(api.getRongUserInfo(json("target_id", userId)));
    }

    public final Observable<MatchLiveUserBean> fetchMatchLiveUser() {
        // Passes the current user id as a string argument instead of jsonData, so no token goes
        // with it. A stored -1 is sent as "-1".
        return io(api.getRandomAnchor(String.valueOf(UserData.Companion.getInstance().getUserId())));
    }

    // ---- follow, block, report ----

    public final Observable<FollowStatusBean> followUser(String userId) {
        return io(api.addIdol(json("target_id", userId)));
    }

    public final Observable<FollowStatusBean> unfollowUser(String userId) {
        return io(api.removeIdol(json("target_id", userId)));
    }

    public final Observable<FollowBean> getFollowList(String userId, String page, int type) {
        return io(api.getMyContacts(json("target_id", userId, "page", page, "type", type)));
    }

    public final Observable<BaseBean> blockUser(long userId) {
        // blockUser and addToBlacklist send the identical blackControl request.
        return io(api.blackControl(json("target_id", userId)));
    }

    public final Observable<BaseBean> addToBlacklist(long userId) {
        return io(api.blackControl(json("target_id", userId)));
    }

    public final Observable<BaseBean> reportUser(long userId) {
        // reportUser and report send the identical reportUser request.
        return io(api.reportUser(json("target_id", userId)));
    }

    public final Observable<BaseBean> report(long userId) {
        return io(api.reportUser(json("target_id", userId)));
    }

    // ---- greetings ----

    public final Observable<SayHelloBean> sayHello(String userId, String sex, int helloStep) {
        // sayHello, greet and reportReplyOption share the sayHello endpoint and differ only in
        // keys: hello_step, then content with is_secret, then option_id with strategy_type.
        return io(api.sayHello(json("target_id", userId, "sex", sex, "hello_step", helloStep)));
    }

    public final Observable<SayHelloBean> greet(String userId, String content, int isSecret) {
        return io(api.sayHello(json("target_id", userId, "content", content, "is_secret", isSecret)));
    }

    public final Observable<SayHelloBean> reportReplyOption(String targetId, Long optionId, Integer strategyType) {
        // optionId and strategyType are boxed, so a null drops that key from jsonData.
        return io(api.sayHello(json("target_id", targetId, "option_id", optionId, "strategy_type", strategyType)));
    }

    public final Observable<BaseBean> submitRejectFeedback(String targetId) {
        return io(api.refuseVideoSayHello(json("target_id", targetId)));
    }

    public final Observable<BaseBean> recordGuideChoice(String choice) {
        // The choice string is saved under the key choice.
        return io(api.saveVideoButton(json("choice", choice)));
    }

    // ---- moments and shows ----

    public final Observable<MomentsBean> getDynamicList(int page, int size) {
        return io(api.getHomeDynamics(json("page", page, "size", size)));
    }

    public final Observable<MyStatusBean> getDynamicList(String dynamicId, String userId) {
        // Shares its name with the paged feed above. The String arguments select this overload,
        // which sends dynamic_id and target_id to getMyDynamics.
        return io(api.getMyDynamics(json("dynamic_id", dynamicId, "target_id", userId)));
    }

    public final Observable<MomentsDetailBean> getDynamicDetail(long dynamicId) {
        return io(api.getDynamicDetail(json("dynamic_id", dynamicId)));
    }

    public final Observable<BaseBean> commentDynamic(long dynamicId, String content, String replyId) {
        // A null replyId drops reply_id from jsonData.
        return io(api.commentDynamic(json("dynamic_id", dynamicId, "content", content, "reply_id", replyId)));
    }

    public final Observable<BaseBean> zanDynamic(long dynamicId, int type) {
        // zanDynamic and zan send the same likeDynamic request.
        return io(api.likeDynamic(json("dynamic_id", dynamicId, "type", type)));
    }

    public final Observable<BaseBean> zan(long dynamicId, int type) {
        return io(api.likeDynamic(json("dynamic_id", dynamicId, "type", type)));
    }

    public final Observable<ImageBean> publishDynamic(String content, int emptyList, String location, int type, List<String> topicList,
                                                      String latitude, String longitude, List<ImageBean.VideoPicBean> picList) {
        // Gson writes topicList and picList as JSON arrays nested inside jsonData.
        return io(api.publishDynamic(json("content", content, "empty_list", emptyList, "location", location, "type", type,
                "topic_list", topicList, "latitude", latitude, "longitude", longitude, "pic_list", picList)));
    }

    public final Observable<ImageBean> uploadFile(File file, int type, Double width, String location, Integer isPrivate, Double w, Double h) {
        // The boxed width, isPrivate, w and h may be null, which leaves them out of the jsonData
        // part.
        return io(api.publishPov(multipart(file, json("type", type, "width", width, "location", location, "is_private", isPrivate, "w", w, "h", h))));
    }

    // a page of voice/photo feeds: everyone's, or only this user's when userId is given
    public final Observable<LikeFeedVo> getLikeFeeds(int page, Long userId) {
        return io(api.getUserFeedInfo(json("page", page, "target_id", userId)));
    }

    public final Observable<LikeShowVo> getLikeShowList(int page, Long time) {
        // A null time drops the key, so only page is sent beside the session.
        return io(api.getUserShowInfo(json("page", page, "time", time)));
    }

    public final Observable<LikeShowVo> getUserShows(int page, long userId) {
        // Same endpoint as getLikeShowList, with target_id in place of time.
        return io(api.getUserShowInfo(json("page", page, "target_id", userId)));
    }

    public final Observable<LikeFeedVo> likeShow(long id, int isLike) {
        return io(api.getUserShowLikes(json("target_id", id, "is_like", isLike)));
    }

    // ---- calls and gifts ----

    public final Observable<TalkBean> callTalk(long targetId, int audioType, int type) {
        // The five getTalk methods reach one endpoint with different key sets. They send
        // audio_type/type, call_type/call_mode, comment_type/gift_id, video_price/is_free and
        // media_type/is_auto.
        return io(api.getTalk(json("target_id", targetId, "audio_type", audioType, "type", type)));
    }

    public final Observable<TalkBean> requestCall(long targetId, int callType, int callMode) {
        return io(api.getTalk(json("target_id", targetId, "call_type", callType, "call_mode", callMode)));
    }

    public final Observable<TalkBean> requestTalk(long targetId, int commentType, int giftId) {
        return io(api.getTalk(json("target_id", targetId, "comment_type", commentType, "gift_id", giftId)));
    }

    public final Observable<TalkBean> startCall(long targetId, int videoPrice, int isFree) {
        return io(api.getTalk(json("target_id", targetId, "video_price", videoPrice, "is_free", isFree)));
    }

    public final Observable<TalkBean> startTalk(long targetId, int mediaType, int isAuto) {
        return io(api.getTalk(json("target_id", targetId, "media_type", mediaType, "is_auto", isAuto)));
    }

    public final Observable<AgoraStateBean> addCallRecord(int mediaType, int successType, long responseTime, int duration, int isAuto) {
        // The five methods that post to getAgoraState each use their own field names.
        // updateAgoraState is the one LocalPresenterImpl reports call status through.
        return io(api.getAgoraState(json("media_type", mediaType, "success_type", successType, "response_time", responseTime,
                "duration", duration, "is_auto", isAuto)));
    }

    public final Observable<AgoraStateBean> submitAgoraState(int type, int state, long startTime, int duration, int uid) {
        return io(api.getAgoraState(json("type", type, "state", state, "start_time", startTime, "duration", duration, "uid", uid)));
    }

    public final Observable<AgoraStateBean> updateAgoraState(int sponsorType, int operation, long timestamp, int messageId, int giftId) {
        return io(api.getAgoraState(json("sponsor_type", sponsorType, "operation", operation, "timestamp", timestamp,
                "message_id", messageId, "gift_id", giftId)));
    }

    public final Observable<AgoraStateBean> uploadAgoraState(int callType, int state, long timestamp, int who, int reason) {
        return io(api.getAgoraState(json("call_type", callType, "state", state, "timestamp", timestamp, "who", who, "reason", reason)));
    }

    public final Observable<AgoraStateBean> requestVoiceCall(int videoPrice, int channelId, long userId, int isFree, int voiceCall) {
        // target_id here is the called user, beside the price, channel and free flags.
        return io(api.getAgoraState(json("video_price", videoPrice, "channel_id", channelId, "target_id", userId,
                "is_free", isFree, "voice_call", voiceCall)));
    }

    public final Observable<GiftBean> getGiftList(int type) {
        return io(api.getGiftConfig(json("type", type)));
    }

    public final Observable<SendGiftBean> sendGift(long targetId, String giftId, int amount) {
        // giftId travels as a String, and amount is the number of gifts sent.
        return io(api.sendGift(json("target_id", targetId, "gift_id", giftId, "amount", amount)));
    }

    // ---- pay ----

    public final Observable<VipPricesBean> getVipPrices(int type) {
        return io(api.getVipPriceConfig(json("type", type)));
    }

    public final Observable<CoinBean> getCoinList() {
        // These three pay lookups carry only the session in jsonData.
        return io(api.getPayTagList(json()));
    }

    public final Observable<StampBean> getStampList() {
        return io(api.confirmStampPay(json()));
    }

    public final Observable<ShareBean> getPayInfo() {
        return io(api.getShareContent(json()));
    }

    public final Observable<OrderBean> createOrder(long productId, String phone, int payType, int isSubscribe, String attributionUserId) {
        // A null attributionUserId drops attribution_user_id from the order request.
        return io(api.buyVip(json("product_id", productId, "phone", phone, "pay_type", payType, "is_subscribe", isSubscribe,
                "attribution_user_id", attributionUserId)));
    }

    public final Observable<DokyBean> createDokyOrder(long productId, int payType, int isSubscribe, String attributionUserId) {
        // Same product, pay type, subscription and attribution fields as createOrder, without the
        // phone.
        return io(api.getDokyPayInfo(json("product_id", productId, "pay_type", payType, "is_subscribe", isSubscribe, "attribution_user_id", attributionUserId)));
    }

    public final Observable<DokyBean> queryPayOrder(long productId, int payType) {
        // queryPayOrder and fetchPayOrder send the same fields to different endpoints, rechargeYb
        // and rechargeStamp.
        return io(api.rechargeYb(json("product_id", productId, "pay_type", payType)));
    }

    public final Observable<DokyBean> fetchPayOrder(long productId, int payType) {
        return io(api.rechargeStamp(json("product_id", productId, "pay_type", payType)));
    }

    public final Observable<OrderStateBean> queryOrderState(String channel, String orderNo) {
        // The order is identified by channel plus order number.
        return io(api.checkOrderState(json("channel", channel, "order_no", orderNo)));
    }

    public final Observable<OrderStateBean> verifyGooglePurchase(String orderNo, String purchaseData, String signature) {
        // Sends the store's purchase data and signature with the order number, and receives the
        // order state back.
        return io(api.getGooglePayOrderState(json("order_no", orderNo, "purchase_data", purchaseData, "signature", signature)));
    }
}
