/*
 * Declares the app's HTTP endpoints as a Retrofit interface, with no state of its own. Every
 * method is a POST, and its result arrives as an RxJava Observable of a response bean. Retrofit
 * builds the implementation at runtime from these annotations. Most methods send one form field
 * named jsonData that holds a JSON string the caller builds, so the request shape is fixed here
 * and only the string's contents change per call. A few methods take a ready-made OkHttp
 * RequestBody instead, and two send a plain userId field.
 */
package app.net2;

import com.valleza.indin.model.entity.AgoraStateBean;
import com.valleza.indin.model.entity.BaseBean;
import com.valleza.indin.model.entity.BuryPointsBean;
import com.valleza.indin.model.entity.CoinBean;
import com.valleza.indin.model.entity.DokyBean;
import com.valleza.indin.model.entity.FollowBean;
import com.valleza.indin.model.entity.FollowStatusBean;
import com.valleza.indin.model.entity.GiftBean;
import com.valleza.indin.model.entity.ImageBean;
import com.valleza.indin.model.entity.InvitationBean;
import com.valleza.indin.model.entity.InviteDetailBean;
import com.valleza.indin.model.entity.LikeFeedVo;
import com.valleza.indin.model.entity.LikeShowVo;
import com.valleza.indin.model.entity.LiveUser;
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
import com.valleza.indin.model.entity.PayTagConfigBean;
import com.valleza.indin.model.entity.PicsBean;
import com.valleza.indin.model.entity.ReplyBean;
import com.valleza.indin.model.entity.RongUserInfoBean;
import com.valleza.indin.model.entity.SayHelloBean;
import com.valleza.indin.model.entity.SendGiftBean;
import com.valleza.indin.model.entity.ShareBean;
import com.valleza.indin.model.entity.SignBean;
import com.valleza.indin.model.entity.SignLogBean;
import com.valleza.indin.model.entity.StampBean;
import com.valleza.indin.model.entity.StrategyBean;
import com.valleza.indin.model.entity.TalkBean;
import com.valleza.indin.model.entity.UpdateInfoBean;
import com.valleza.indin.model.entity.UploadHeaderBean;
import com.valleza.indin.model.entity.UserInfoBean;
import com.valleza.indin.model.entity.VipPricesBean;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Every path starts with a slash, so Retrofit resolves it against the host of the configured base
 * URL and drops any path the base URL has. With a base URL ending in /api/, the login call goes to
 * /login on that host, not to /api/login.
 */
public interface ApiService {
    @FormUrlEncoded
    @POST("/global/newRegist")
    @NotNull
    Observable<LoginBean> registerNew(@Field("jsonData")
                                                   @NotNull
                                                   String jsonStr);

    /**
     * Returns the same LoginBean type as registerNew, login and register. Code that reads a login
     * result can therefore handle the response of any of these four calls.
     */
    @FormUrlEncoded
    @POST("/global/checkOthuser")
    @NotNull
    Observable<LoginBean> checkOtherUser(@Field("jsonData")
                                                      @NotNull
                                                      String jsonStr);

    @FormUrlEncoded
    @POST("/login")
    @NotNull
    Observable<LoginBean> login(@Field("jsonData")
                                             @NotNull
                                             String jsonStr);

    /**
     * Same request and response shape as registerNew; only the path differs, as this one has no
     * /global prefix.
     */
    @FormUrlEncoded
    @POST("/regist")
    @NotNull
    Observable<LoginBean> register(@Field("jsonData")
                                                @NotNull
                                                String jsonStr);

    /**
     * Answers with the bare BaseBean type, so the ret code and msg that BaseResultObserver reads
     * are all the caller gets back. The password and activation calls that follow do the same.
     */
    @FormUrlEncoded
    @POST("/gbCheckcode")
    @NotNull
    Observable<BaseBean> checkGbCode(@Field("jsonData")
                                                  @NotNull
                                                  String jsonStr);

    @FormUrlEncoded
    @POST("/newpassword")
    @NotNull
    Observable<BaseBean> setNewPassword(@Field("jsonData")
                                                     @NotNull
                                                     String jsonStr);

    /**
     * Has the same body and response shape as setNewPassword, so only the path tells the server
     * which of the two operations to run.
     */
    @FormUrlEncoded
    @POST("/fixPWD")
    @NotNull
    Observable<BaseBean> fixPassword(@Field("jsonData")
                                                  @NotNull
                                                  String jsonStr);

    @FormUrlEncoded
    @POST("/activate")
    @NotNull
    Observable<BaseBean> activate(@Field("jsonData")
                                                @NotNull
                                                String jsonStr);

    @FormUrlEncoded
    @POST("/cashout/mymobile")
    @NotNull
    Observable<MobileBean> getMyMobile(@Field("jsonData")
                                                    @NotNull
                                                    String jsonStr);

    @FormUrlEncoded
    @POST("/system/feedback")
    @NotNull
    Observable<BaseBean> sendFeedback(@Field("jsonData")
                                                   @NotNull
                                                   String jsonStr);

    @FormUrlEncoded
    @POST("/system/sharecontent")
    @NotNull
    Observable<ShareBean> getShareContent(@Field("jsonData")
                                                       @NotNull
                                                       String jsonStr);

    /**
     * Gift configuration and gift sending answer with different types: GiftBean here and
     * SendGiftBean for /present/send. A send result therefore can't be read through the config
     * type.
     */
    @FormUrlEncoded
    @POST("/present/presentConfig")
    @NotNull
    Observable<GiftBean> getGiftConfig(@Field("jsonData")
                                                    @NotNull
                                                    String jsonStr);

    @FormUrlEncoded
    @POST("/date/add_reply")
    @NotNull
    Observable<ReplyBean> addReply(@Field("jsonData")
                                                @NotNull
                                                String jsonStr);

    @FormUrlEncoded
    @POST("/present/send")
    @NotNull
    Observable<SendGiftBean> sendGift(@Field("jsonData")
                                                   @NotNull
                                                   String jsonStr);

    @FormUrlEncoded
    @POST("/blackcontrol")
    @NotNull
    Observable<BaseBean> blackControl(@Field("jsonData")
                                                   @NotNull
                                                   String jsonStr);

    @FormUrlEncoded
    @POST("/system/city/strategy")
    @NotNull
    Observable<StrategyBean> getCityStrategy(@Field("jsonData")
                                                          @NotNull
                                                          String jsonStr);

    @FormUrlEncoded
    @POST("/my_contacts")
    @NotNull
    Observable<FollowBean> getMyContacts(@Field("jsonData")
                                                      @NotNull
                                                      String jsonStr);

    @FormUrlEncoded
    @POST("/impeach")
    @NotNull
    Observable<BaseBean> reportUser(@Field("jsonData")
                                                 @NotNull
                                                 String jsonStr);

    /**
     * Follow and unfollow both return FollowStatusBean, so one handler can update the follow state
     * from either response.
     */
    @FormUrlEncoded
    @POST("/addIdol")
    @NotNull
    Observable<FollowStatusBean> addIdol(@Field("jsonData")
                                                      @NotNull
                                                      String jsonStr);

    /**
     * The full user view comes back as UserInfoBean. The feed and show views of a user, further
     * down, use LikeFeedVo and LikeShowVo instead.
     */
    @FormUrlEncoded
    @POST("/viewUserInfo")
    @NotNull
    Observable<UserInfoBean> getUserInfo(@Field("jsonData")
                                                      @NotNull
                                                      String jsonStr);

    /**
     * The home list uses MomentsBean and the single-item view uses MomentsDetailBean. The calls
     * that change an item (comment, like, report) return only the shared BaseBean type and no
     * updated item.
     */
    @FormUrlEncoded
    @POST("/home_dynamic")
    @NotNull
    Observable<MomentsBean> getHomeDynamics(@Field("jsonData")
                                                         @NotNull
                                                         String jsonStr);

    @FormUrlEncoded
    @POST("/dynamic/dynamic_detail")
    @NotNull
    Observable<MomentsDetailBean> getDynamicDetail(@Field("jsonData")
                                                                @NotNull
                                                                String jsonStr);

    @FormUrlEncoded
    @POST("/dynamic/dynamic_comment")
    @NotNull
    Observable<BaseBean> commentDynamic(@Field("jsonData")
                                                     @NotNull
                                                     String jsonStr);

    @FormUrlEncoded
    @POST("/dynamic/dynamic_zan")
    @NotNull
    Observable<BaseBean> likeDynamic(@Field("jsonData")
                                                  @NotNull
                                                  String jsonStr);

    @FormUrlEncoded
    @POST("/dynamic/dynamic_impeach")
    @NotNull
    Observable<BaseBean> reportDynamic(@Field("jsonData")
                                                    @NotNull
                                                    String jsonStr);

    @FormUrlEncoded
    @POST("/agora/state")
    @NotNull
    Observable<AgoraStateBean> getAgoraState(@Field("jsonData")
                                            @NotNull
                                            String jsonStr);

    @FormUrlEncoded
    @POST("/delIdol")
    @NotNull
    Observable<FollowStatusBean> removeIdol(@Field("jsonData")
                                                         @NotNull
                                                         String jsonStr);

    @FormUrlEncoded
    @POST("/refreshMoney")
    @NotNull
    Observable<MoneyBean> getMoney(@Field("jsonData")
                                                @NotNull
                                                String jsonStr);

    /**
     * The price list and the purchase are separate calls. buyVip answers with an OrderBean, which
     * is a different type from the OrderStateBean returned by the order-status calls at the end.
     */
    @FormUrlEncoded
    @POST("/pay/vipPriceConfig")
    @NotNull
    Observable<VipPricesBean> getVipPriceConfig(@Field("jsonData")
                                                             @NotNull
                                                             String jsonStr);

    @FormUrlEncoded
    @POST("/date/samecity")
    @NotNull
    Observable<InvitationBean> getSameCityInvitations(@Field("jsonData")
                                                                 @NotNull
                                                                 String jsonStr);

    @FormUrlEncoded
    @POST("/date/detail")
    @NotNull
    Observable<InviteDetailBean> getInviteDetail(@Field("jsonData")
                                                              @NotNull
                                                              String jsonStr);

    @FormUrlEncoded
    @POST("/pay/buyvip")
    @NotNull
    Observable<OrderBean> buyVip(@Field("jsonData")
                                              @NotNull
                                              String jsonStr);

    /**
     * signIn returns SignBean and getSignLog returns SignLogBean, so the sign result and its
     * history are parsed as different shapes.
     */
    @FormUrlEncoded
    @POST("/daysign")
    @NotNull
    Observable<SignBean> signIn(@Field("jsonData")
                                             @NotNull
                                             String jsonStr);

    @FormUrlEncoded
    @POST("/daysignlog")
    @NotNull
    Observable<SignLogBean> getSignLog(@Field("jsonData")
                                                    @NotNull
                                                    String jsonStr);

    @FormUrlEncoded
    @POST("/updUserInfo")
    @NotNull
    Observable<UpdateInfoBean> updateUserInfo(@Field("jsonData")
                                                           @NotNull
                                                           String jsonStr);

    @FormUrlEncoded
    @POST("/myPhotoAndVideo")
    @NotNull
    Observable<PicsBean> getMyPhotosAndVideos(@Field("jsonData")
                                                       @NotNull
                                                       String jsonStr);

    @FormUrlEncoded
    @POST("/global/recommendServlet")
    @NotNull
    Observable<LocalPersonBean> getRecommendedPersons(@Field("jsonData")
                                                            @NotNull
                                                            String jsonStr);

    /**
     * getDokyPayInfo, rechargeYb and rechargeStamp all return DokyBean, so both recharge calls
     * answer in the same shape as the info call. confirmStampPay then answers with its own
     * StampBean.
     */
    @FormUrlEncoded
    @POST("/dokypay/getInfo")
    @NotNull
    Observable<DokyBean> getDokyPayInfo(@Field("jsonData")
                                                     @NotNull
                                                     String jsonStr);

    @FormUrlEncoded
    @POST("/pay/recharge_yb")
    @NotNull
    Observable<DokyBean> rechargeYb(@Field("jsonData")
                                                 @NotNull
                                                 String jsonStr);

    @FormUrlEncoded
    @POST("/pay/recharge_stamp")
    @NotNull
    Observable<DokyBean> rechargeStamp(@Field("jsonData")
                                                    @NotNull
                                                    String jsonStr);

    @FormUrlEncoded
    @POST("/pay/stamp_cf")
    @NotNull
    Observable<StampBean> confirmStampPay(@Field("jsonData")
                                                       @NotNull
                                                       String jsonStr);

    /**
     * getPayTagList and getPayTagConfig share the /pay/payTag prefix but return different types:
     * CoinBean here and PayTagConfigBean next.
     */
    @FormUrlEncoded
    @POST("/pay/payTagList")
    @NotNull
    Observable<CoinBean> getPayTagList(@Field("jsonData")
                                                    @NotNull
                                                    String jsonStr);

    @FormUrlEncoded
    @POST("/pay/payTagConfig")
    @NotNull
    Observable<PayTagConfigBean> getPayTagConfig(@Field("jsonData")
                                              @NotNull
                                              String jsonStr);

    @FormUrlEncoded
    @POST("/sayhello")
    @NotNull
    Observable<SayHelloBean> sayHello(@Field("jsonData")
                                                   @NotNull
                                                   String jsonStr);

    @FormUrlEncoded
    @POST("/mydataconfig")
    @NotNull
    Observable<MyDataConfigBean> getMyDataConfig(@Field("jsonData")
                                                              @NotNull
                                                              String jsonStr);

    @FormUrlEncoded
    @POST("/saveVideoBtn")
    @NotNull
    Observable<BaseBean> saveVideoButton(@Field("jsonData")
                                                      @NotNull
                                                      String jsonStr);

    @FormUrlEncoded
    @POST("/guiyin/gySave")
    @NotNull
    Observable<BaseBean> saveGuiyin(@Field("jsonData")
                                                 @NotNull
                                                 String jsonStr);


    /**
     * unlockSecret, getUserShowLikes and getUserFeedInfo all return LikeFeedVo. Code that reads
     * one of their results can read the others through the same type.
     */
    @FormUrlEncoded
    @POST("/secretUnlock")
    @NotNull
    Observable<LikeFeedVo> unlockSecret(@Field("jsonData")
                                                     @NotNull
                                                     String jsonStr);

    @FormUrlEncoded
    @POST("/userShowLikes")
    @NotNull
    Observable<LikeFeedVo> getUserShowLikes(@Field("jsonData")
                                                         @NotNull
                                                         String jsonStr);

    @FormUrlEncoded
    @POST("/talk")
    @NotNull
    Observable<TalkBean> getTalk(@Field("jsonData")
                                              @NotNull
                                              String jsonStr);

    @FormUrlEncoded
    @POST("/uploadGeo")
    @NotNull
    Observable<BaseBean> uploadGeo(@Field("jsonData")
                                                @NotNull
                                                String jsonStr);

    @FormUrlEncoded
    @POST("/viewUserFeedInfo")
    @NotNull
    Observable<LikeFeedVo> getUserFeedInfo(@Field("jsonData")
                                                        @NotNull
                                                        String jsonStr);

    @FormUrlEncoded
    @POST("/viewUserShowInfo")
    @NotNull
    Observable<LikeShowVo> getUserShowInfo(@Field("jsonData")
                                                        @NotNull
                                                        String jsonStr);

    @FormUrlEncoded
    @POST("/refusedvideo_sayhello")
    @NotNull
    Observable<BaseBean> refuseVideoSayHello(@Field("jsonData")
                                                          @NotNull
                                                          String jsonStr);

    /**
     * Both publish calls answer with ImageBean. This one sends form data, while publishPov, next,
     * takes a raw body.
     */
    @FormUrlEncoded
    @POST("/dynamic/dynamic_publish")
    @NotNull
    Observable<ImageBean> publishDynamic(@Field("jsonData")
                                                      @NotNull
                                                      String jsonStr);

    @POST("/dynamic/dynamic_POV")
    @NotNull
    Observable<ImageBean> publishPov(@Body
                                      @NotNull
                                        RequestBody requestBody);

    /**
     * Works like publishPov: the caller supplies the complete body with its own media type, and
     * the reply is an UploadHeaderBean.
     */
    @POST("/uploadHeadPortrait")
    @NotNull
    Observable<UploadHeaderBean> uploadHeadPortrait(@Body
                                                     @NotNull
                                                       RequestBody requestBody);

    /**
     * Sends the raw user id as a form field named userId instead of wrapping it in jsonData.
     * getRandomAnchor, below, does the same, and both paths end in .do.
     */
    @FormUrlEncoded
    @POST("/spectator/rongYun/getUserInfos.do")
    @NotNull
    Observable<LiveUser> getRongUserInfos(@Field("userId")
                                                    @NotNull
                                                    String userId);

    @FormUrlEncoded
    @POST("/spectator/randomAncor.do")
    @NotNull
    Observable<MatchLiveUserBean> getRandomAnchor(@Field("userId")
                                                           @NotNull
                                                           String userId);

    /**
     * This is a different call from getRongUserInfos. This one posts jsonData to /getRongUserInfo
     * and returns RongUserInfoBean, while getRongUserInfos posts userId and returns LiveUser.
     */
    @FormUrlEncoded
    @POST("/getRongUserInfo")
    @NotNull
    Observable<RongUserInfoBean> getRongUserInfo(@Field("jsonData")
                                                            @NotNull
                                                            String jsonStr);

    @FormUrlEncoded
    @POST("/dynamic/dynamic_myself")
    @NotNull
    Observable<MyStatusBean> getMyDynamics(@Field("jsonData")
                                                        @NotNull
                                                        String jsonStr);

    /**
     * Retrofit uses the declared JSON Content-type for this request in place of the passed
     * RequestBody's own media type. The caller therefore only needs to supply bytes that match it.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("/buriedpoint_logs")
    @NotNull
    Observable<BuryPointsBean> uploadBuryPoints(@Body
                                                 @NotNull
                                                     RequestBody requestBody);

    /**
     * Both order-status calls return OrderStateBean, so either path can feed the same order-result
     * handling.
     */
    @FormUrlEncoded
    @POST("/googlepay/googlePlayCallbackServlet")
    @NotNull
    Observable<OrderStateBean> getGooglePayOrderState(@Field("jsonData")
                                                               @NotNull
                                                               String jsonStr);

    @FormUrlEncoded
    @POST("/pay/checkorderstat")
    @NotNull
    Observable<OrderStateBean> checkOrderState(@Field("jsonData")
                                                            @NotNull
                                                            String jsonStr);



}
