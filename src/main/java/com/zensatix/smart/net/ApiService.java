/*
 * Declares the HTTP endpoints the app calls, as a Retrofit interface whose methods Retrofit turns
 * into requests at runtime. The endpoints cover login and SMS codes, profile and feedback uploads,
 * device binding, version checks and upgrade reports, ads and articles, and sleep-music albums,
 * favourites and downloads. Most replies are wrapped in BaseResponse, while the fdota endpoints
 * use BaseOTAResponse. Each Observable method sends its request when subscribed, which needs an
 * RxJava 2 call adapter on the Retrofit instance; refreshToken instead hands back a Call that the
 * caller runs itself.
 */
package com.zensatix.smart.net;

import io.reactivex.Observable;

import com.zensatix.smart.base.BaseOTAResponse;
import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.AccountBindRequest;
import com.zensatix.smart.bean.AdUpdateNumRequest;
import com.zensatix.smart.bean.AdvertiseInfo;
import com.zensatix.smart.bean.ArticleData;
import com.zensatix.smart.bean.ArticleInfo;
import com.zensatix.smart.bean.BindDeviceRequest;
import com.zensatix.smart.bean.ChangeNewPhoneRequest;
import com.zensatix.smart.bean.ChangeNewPhoneResponse;
import com.zensatix.smart.bean.CloseFeedbackRecordRequest;
import com.zensatix.smart.bean.CollectDataRequest;
import com.zensatix.smart.bean.CollectMusicRequest;
import com.zensatix.smart.bean.DeleteFeedbackRecordRequest;
import com.zensatix.smart.bean.DeviceInfoRequest;
import com.zensatix.smart.bean.FeedbackDetailWrapBean;
import com.zensatix.smart.bean.FeedbackQuestionBean;
import com.zensatix.smart.bean.GetAdListRequest;
import com.zensatix.smart.bean.GetMusicDownlaodUrlResponse;
import com.zensatix.smart.bean.IsExistNewMessageBean;
import com.zensatix.smart.bean.LoginRequest;
import com.zensatix.smart.bean.LoginResonse;
import com.zensatix.smart.bean.LoginThirdRequest;
import com.zensatix.smart.bean.MyDeviceBean;
import com.zensatix.smart.bean.QueryAlbumMoreMusicResponse;
import com.zensatix.smart.bean.QueryAlbumMusicRequest;
import com.zensatix.smart.bean.QueryAlbumMusicResponse;
import com.zensatix.smart.bean.QueryAllMusicRequest;
import com.zensatix.smart.bean.QueryAllMusicResponse;
import com.zensatix.smart.bean.QueryCollectedMusicResponse;
import com.zensatix.smart.bean.QueryDeviceResponse;
import com.zensatix.smart.bean.QustionBean;
import com.zensatix.smart.bean.RefreshTokenResponse;
import com.zensatix.smart.bean.ResetPasswordRequest;
import com.zensatix.smart.bean.UpdateDeviceNameRequest;
import com.zensatix.smart.bean.UpdateNumRequest;
import com.zensatix.smart.bean.UpdatePersonInfoBean;
import com.zensatix.smart.bean.UpgradeStatusRequest;
import com.zensatix.smart.bean.VersionRequest;
import com.zensatix.smart.bean.VersionResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Retrofit service. The relative paths in the annotations resolve against the base URL that the
 * Retrofit instance is built with. Every call returns an RxJava 2 Observable except refreshToken.
 */
public interface ApiService {

    @POST("login")
    Observable<BaseResponse<LoginResonse>> loginByPwd(@Body LoginRequest loginRequest);

    /**
     * Returns a Call rather than an Observable, so the caller chooses between execute() on the
     * current thread and enqueue(). The token travels as a query parameter, so it appears in the
     * request URL.
     */
    @GET("user/refreshToken")
    Call<BaseResponse<RefreshTokenResponse>> refreshToken(@Query("token") String token);

    /**
     * The url argument fills the {url} segment, so one method reaches several endpoints under
     * user/: a value of "x" posts to user/x. Retrofit percent-encodes the value, so a slash in it
     * is sent as %2F rather than adding a path level.
     */
    @POST("user/{url}")
    Observable<BaseResponse> resetPassword(@Path("url") String url, @Body ResetPasswordRequest resetPasswordRequest);

    /**
     * The key argument is sent as an HTTP header named key, not as a query parameter, and Retrofit
     * leaves the header out when the value is null. The phone number goes in the query string.
     */
    @POST("sms/registerOrLoginCode")
    Observable<BaseResponse> smsRegisterOrLoginCode(@Header("key") String key, @Query("msisdn") String msisdn);

    /**
     * Unlike the register and forgot-password variants, this one and the next take no phone
     * number, only the key header.
     */
    @POST("sms/resetPasswordCode")
    Observable<BaseResponse> smsResetPasswordCode(@Header("key") String key);

    @POST("sms/loginOutCode")
    Observable<BaseResponse> smsLoginOutCode(@Header("key") String key);

    @POST("sms/forgetPasswordCode")
    Observable<BaseResponse> smsForgetPasswordCode(@Header("key") String key, @Query("msisdn") String msisdn);

    @POST("sms/bingingPhoneCode")
    Observable<BaseResponse> smsBingingPhoneCode(@Header("key") String key, @Query("msisdn") String msisdn);

    /**
     * Sends username, not msisdn, as its query parameter.
     */
    @POST("sms/changeNewPhoneCode")
    Observable<BaseResponse> smsChangeNewPhoneCode(@Header("key") String key, @Query("username") String username);

    /**
     * Posts with an empty body; the number and the code both travel in the query string.
     */
    @POST("authCode")
    Observable<BaseResponse<LoginResonse>> loginByAuthCode(@Query("msisdn") String msisdn, @Query("code") String code);

    @POST("loginOauth")
    Observable<BaseResponse<LoginResonse>> loginByThird(@Body LoginThirdRequest loginThirdRequest);

    @POST("oauth/bingingSocial")
    Observable<BaseResponse<LoginResonse>> bingingSocial(@Query("socialId") String socialId);

    @POST("oauth/systemUnbingAccount")
    Observable<BaseResponse<LoginResonse>> systemUnbingAccount(@Query("socialId") String socialId);

    /**
     * Replies with the list of bound accounts rather than a single login result.
     */
    @POST("user/oauthUnbingAccount")
    Observable<BaseResponse<ArrayList<LoginResonse.BindUser>>> oauthUnbingAccount(@Query("socialId") String socialId, @Query("userId") String userId);

    @Multipart
    @POST("user/upload/updateUserInfo")
    Observable<BaseResponse<UpdatePersonInfoBean>> updatePersonInfo(@Part("loginType") RequestBody loginType,
                                                                    @Part("userId") RequestBody userId,
                                                                    @Part MultipartBody.Part header);

    @Multipart
    @POST("user/upload/updateUserInfo")
    Observable<BaseResponse<UpdatePersonInfoBean>> updatePersonInfo(@Part("loginType") RequestBody loginType,
                                                                    @Part("userId") RequestBody userId,
                                                                    @Part("nickname") RequestBody nickname);

    /**
     * Each RequestBody becomes one form part named by its annotation. Retrofit skips a part whose
     * argument is null, so a caller can send only the fields it changes.
     */
    @Multipart
    @POST("user/upload/updateUserInfo")
    Observable<BaseResponse<UpdatePersonInfoBean>> updatePersonInfo(@Part("loginType") RequestBody loginType,
                                                                    @Part("userId") RequestBody userId,
                                                                    @Part("birthday") RequestBody birthday,
                                                                    @Part("height") RequestBody height,
                                                                    @Part("weight") RequestBody weight,
                                                                    @Part("sex") RequestBody sex,
                                                                    @Part("targetSteps") RequestBody targetSteps);

    /**
     * The trailing list adds one part per element, in list order. An empty list adds none, which
     * leaves only the text fields.
     */
    @Multipart
    @POST("feedback/upload/functionFeedback")
    Observable<BaseResponse> feedBack(@Part("functionType") RequestBody functionType,
                                      @Part("functionMessage") RequestBody functionMessage,
                                      @Part("contactWay") RequestBody contactWay,
                                      @Part("mac") RequestBody mac,
                                      @Part("series") RequestBody series,
                                      @Part("clientType") RequestBody clientType,
                                      @Part("productTypeId") RequestBody productTypeId,
                                      @Part List<MultipartBody.Part> headerList);

    @GET("feedback/getQuestionList")
    Observable<BaseResponse<List<FeedbackQuestionBean>>> getQuestionList();


    /**
     * Retrofit drops a query parameter whose value is null, which is why after and before are
     * boxed Long: calling with (7, 1, null, 1000) sends questionId=7&pageNum=1&before=1000. The
     * primitive questionId and pageNum are always sent.
     */
    @GET("feedback/getFeedBackDetailByQuestionId")
    Observable<BaseResponse<FeedbackDetailWrapBean>> getFeedBackDetailByQuestionId(@Query("questionId") long questionId
            , @Query("pageNum") int pageNum, @Query("after") Long after, @Query("before") Long before);

    @POST("feedback/closeQuestion")
    Observable<BaseResponse> closeQuestion(@Body CloseFeedbackRecordRequest deleteFeedbackRecordRequest);

    @POST("feedback/deleteQuestions")
    Observable<BaseResponse> deleteQuestions(@Body DeleteFeedbackRecordRequest deleteFeedbackRecordRequest);

    /**
     * The fdota endpoints reply in the BaseOTAResponse envelope rather than BaseResponse, so
     * callers must read their status from that type.
     */
    @POST("fdota/v1/fd/user/checkLatestVersion")
    Observable<BaseOTAResponse<VersionResponse>> checkLatestVersion(@Body VersionRequest versionRequest);

    @POST("fdota/v1/fd/user/doReport")
    Observable<BaseOTAResponse> uploadUpgradeStatus(@Body UpgradeStatusRequest upgradeStatusRequest);

    @GET("fdota/v1/fd/user/getCredit")
    Observable<BaseOTAResponse<VersionResponse.CreditInfo>> getCreditInfo();

    @POST("collectInfo/upCollectData")
    Observable<BaseResponse> uploadCollectData(@Body CollectDataRequest collectDataRequest);

    @GET("feedback/isExistNewMessage")
    Observable<BaseResponse<IsExistNewMessageBean>> isExistNewMessage();

    @POST("oauth/changeNewPhone")
    Observable<BaseResponse<ChangeNewPhoneResponse>> oauthChangeNewPhone(@QueryMap ChangeNewPhoneRequest changeNewPhoneRequest);

    /**
     * Uses the same map form as the oauth variant above, posted under user/ instead.
     */
    @POST("user/changeNewPhone")
    Observable<BaseResponse<ChangeNewPhoneResponse>> changeNewPhone(@QueryMap ChangeNewPhoneRequest changeNewPhoneRequest);

    @POST("user/bingingPhone")
    Observable<BaseResponse<LoginResonse>> bingingPhone(@Body AccountBindRequest accountBindRequest);

    @POST("user/socialLoginOut")
    Observable<BaseResponse> thridLogout();

    /**
     * The loginType argument is sent under the query name code.
     */
    @POST("user/loginOut")
    Observable<BaseResponse> logout(@Query("code") String loginType);

    @POST("device/bindingDevice")
    Observable<BaseResponse<MyDeviceBean>> bindDevice(@Body BindDeviceRequest bindDeviceRequest);

    @POST("user/logout")
    Observable<BaseResponse> LoginOut();

    /**
     * Paging is passed as query parameters even though the method is POST.
     */
    @POST("device/queryDevicePageByUser")
    Observable<BaseResponse<QueryDeviceResponse>> queryDevicePageByUser(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * All the devices to delete go in one string parameter.
     */
    @POST("device/deleteDeviceById")
    Observable<BaseResponse> deleteDeviceById(@Query("deviceIds") String deviceIds);

    @POST("device/updateDeviceName")
    Observable<BaseResponse> updateDeviceName(@Body UpdateDeviceNameRequest updateDeviceNameRequest);

    @POST("device/upDeviceInfo")
    Observable<BaseResponse> uploadDeviceInfo(@Body DeviceInfoRequest deviceInfoRequest);

    @GET("feedback/supposeYouWantAsk")
    Observable<BaseResponse<List<QustionBean>>> getQustions(@Query("series") String series, @Query("language") String language);

    @POST("advertising/selectList")
    Observable<BaseResponse<List<AdvertiseInfo>>> getAdList(@Body GetAdListRequest getAdListRequest);

    /**
     * Typed as BaseResponse<Object>, so the reply data is read without a dedicated model class.
     */
    @POST("advertising/updateNum")
    Observable<BaseResponse<Object>> updateAdvertisingNum(@Body AdUpdateNumRequest adUpdateNumRequest);

    @GET("article/selectList")
    Observable<BaseResponse<ArticleData>> getSelectList(@Query("model") String model, @Query("pageNo") String pageNo,
                                                        @Query("pageSize") String pageSize);

    /**
     * This overload adds a title filter. Both overloads hit the same endpoint and pass paging as
     * strings.
     */
    @GET("article/selectList")
    Observable<BaseResponse<ArticleData>> getSelectList(@Query("model") String model, @Query("pageNo") String pageNo,
                                                        @Query("pageSize") String pageSize, @Query("title") String title);


    @GET("article/selectById")
    Observable<BaseResponse<ArticleInfo>> selectById(@Query("id") String id);

    @POST("article/updateNum")
    Observable<BaseResponse<Object>> updateNum(@Body UpdateNumRequest updateNumRequest);


    /**
     * The songUid argument is sent under the query name id.
     */
    @POST("sleep/OSS/getFile")
    Observable<BaseResponse<GetMusicDownlaodUrlResponse>> getMusicDownlaodUrl(@Query("id") String songUid);

    @POST("sleep/collect/operate")
    Observable<BaseResponse> collectMusic(@Body CollectMusicRequest collectMusicRequest);


    /**
     * Streams the file at the given URL.
     *
     * @param url     value sent in the listenProgress header
     * @param fileUrl file address
     */
    @Streaming
    @GET
    Observable<ResponseBody> download(@Header("listenProgress") String url, @Url String fileUrl);

    @POST("sleep/album/allInfo")
    Observable<BaseResponse<QueryAllMusicResponse>> queryAllMusic(@Body QueryAllMusicRequest queryAllMusicRequest);

    @POST("sleep/album/selectAlbumMusic")
    Observable<BaseResponse<QueryAlbumMusicResponse>> queryAlbumMusic(@Body QueryAlbumMusicRequest queryAlbumMusicRequest);

    /**
     * Uses the same endpoint and request type as queryAlbumMusic; only the response class differs,
     * so the same reply is read into a different model.
     */
    @POST("sleep/album/selectAlbumMusic")
    Observable<BaseResponse<QueryAlbumMoreMusicResponse>> queryAlbumMoreMusic(@Body QueryAlbumMusicRequest queryAlbumMoreMusicRequest);

    /**
     * Paging values are sent as query strings even though the method is POST.
     */
    @POST("sleep/collect/query")
    Observable<BaseResponse<QueryCollectedMusicResponse>> queryCollectedMusic(@Query("pageNo") String pageNo,
                                                        @Query("pageSize") String pageSize);


    /**
     * Text parts go first, then one part per list element, each a MultipartBody.Part carrying its
     * own name.
     */
    @Multipart
    @POST("feedback/answerQuestion")
    Observable<BaseResponse> replyFeedback(@Part("questionId") RequestBody questionId,
                                           @Part("detailMessage") RequestBody detailMessage,
                                           @Part List<MultipartBody.Part> headerList);


}
