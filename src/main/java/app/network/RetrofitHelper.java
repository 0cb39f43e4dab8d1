/*
 * Builds and caches one Retrofit client per base URL, whose OkHttp stack runs three interceptors
 * on every call: ProgressInterceptor outermost, then TokenRefreshInterceptor, then SignInterceptor
 * next to the network. A request is first given system, version, bearer-token and language
 * headers, then signed with apikey, nonce, timestamp and an MD5 sign in its query; the response
 * travels back the other way. TokenRefreshInterceptor reads the JSON code with parseCode: 101701
 * refreshes the token synchronously and retries once, while 101702 and 101703 post a LogoutTask.
 * The token is shared through AccountSession.accessToken and the access_token and refresh_token
 * preferences.
 */
package app.network;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import app.net.RetrofitProvider;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.RefreshTokenResponse;
import com.zensatix.smart.net.ApiService;
import com.zensatix.smart.utils.PreferenceHelper;
import com.zensatix.smart.utils.ProgressResponseBody;
import com.google.gson.Gson;

import androidx.constraintlayout.widget.MessageBus;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.RealInterceptorChain;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitHelper {

    public Retrofit retrofit = null;
    /**
     * Keyed by the exact base URL string, so URLs that differ only in a trailing slash get
     * separate helpers.
     */
    public static final HashMap<String, RetrofitHelper> instances = new HashMap<>();
    /**
     * This key pair is signed only for URLs containing fdota/v1/fd/user; all other URLs use the
     * defaults in SignInterceptor.
     */
    public String apiKey;
    public String apiSecret;

    /**
     * Each call returns a new ApiService proxy backed by this helper's shared client.
     */
    public Object createApi() {
        return retrofit.create(ApiService.class);
    }

    /**
     * The check-and-insert runs under the class lock, so concurrent first calls for one URL build
     * a single helper.
     */
    public static RetrofitHelper getInstance(String url) {
        synchronized (RetrofitHelper.class) {
            if (instances.get(url) == null) {
                instances.put(url, new RetrofitHelper(url));
            }
        }
        return instances.get(url);
    }


    /**
     * Registration order matters: OkHttp runs application interceptors in the order added, so
     * ProgressInterceptor sees the final response, TokenRefreshInterceptor adds headers next, and
     * SignInterceptor signs the already-headed request just before it goes out. Retrofit rejects a
     * base url whose path does not end in a slash. All three timeouts are 20 seconds and redirects
     * are followed.
     */
    public RetrofitHelper(String url) {
        retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(new OkHttpClient.Builder()
                        .followRedirects(true)
                        .readTimeout(20, TimeUnit.SECONDS)
                        .connectTimeout(20, TimeUnit.SECONDS)
                        .writeTimeout(20, TimeUnit.SECONDS)
                        .addInterceptor(new ProgressInterceptor())
                        .addInterceptor(new TokenRefreshInterceptor())
                        .addInterceptor(new SignInterceptor()).build()).build();



    }

    /**
     * 签名验证
     */
    public final class SignInterceptor implements Interceptor {
        /**
         * Collects every request parameter into one sorted map, adds key, secret, nonce and
         * timestamp, and hashes the joined string with MD5. A later put for the same name
         * overwrites an earlier one, so the fixed four entries win over body values, which win
         * over query values.
         */
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            RealInterceptorChain realChain = (RealInterceptorChain) chain;
            Comparator<String> comparator = new ApiKeyFirstComparator();
            TreeMap<String, Object> paramsMap = new TreeMap<>(comparator);
            //获取 url 查询参数名
            Set<String> headMap = realChain.request().url().queryParameterNames();
            ArrayList<String> headMapList = new ArrayList<>(headMap);
            //每个参数取第一个值放入 paramsMap
            for (int i = 0; i < headMapList.size(); i++) {
                // Only the first value of a repeated query parameter is signed: for ?a=1&a=2 the
                // map gets a=1.
                paramsMap.put(headMapList.get(i), realChain.request().url().queryParameterValues(headMapList.get(i)).get(0));
            }
            HttpUrl httpUrl = realChain.request().url();
            //post 参数
            RequestBody body = realChain.request().body();
            if (body instanceof FormBody) {
                FormBody formBody = (FormBody) body;
                for (int i = 0; i < formBody.size(); i++) {
                    // Names are taken in their percent-encoded form while values are decoded.
                    paramsMap.put(formBody.encodedName(i), formBody.value(i));
                }
            } else if (body instanceof MultipartBody) {
                //post 上传文件 多参数介入 (一个或者多个参数+一个文件)
                MultipartBody multipartBody = (MultipartBody) body;
                List<MultipartBody.Part> parts = multipartBody.parts();
                for (MultipartBody.Part part : parts) {
                    if (part.body().contentType() == null || "text".equals(part.body().contentType().type())) {
                        for (int i = 0; i < part.headers().names().size(); i++) {
                            //获取的格式是 form-data; name=id_front
                            String disposition = part.headers().value(i);
                            if (disposition.contains("form-data; name=")) {
                                // Strips the prefix and every quote, so form-data; name="id_front"
                                // yields id_front.
                                String name = disposition.replace("form-data; name=", "").replaceAll("\"", "");
                                // If writing the part fails, the literal "did not work" is what
                                // gets signed for that name.
                                String bodyValue = "did not work";
                                try {
                                    Buffer buffer = new Buffer();
                                    if (part.body() != null) {
                                        part.body().writeTo(buffer);
                                        bodyValue = buffer.readUtf8();
                                    } else {
                                        bodyValue = "";
                                    }
                                } catch (IOException e) {

                                }
                                paramsMap.put(name, bodyValue);
                            }
                        }
                    }
                }
            } else {//post 发送json数据
                String str = "did not work";
                try {
                    Buffer buffer = new Buffer();
                    if (body != null) {
                        body.writeTo(buffer);
                        str = buffer.readUtf8();
                    } else {
                        str = "";
                    }
                } catch (IOException e) {

                }
                // An empty or absent body adds nothing. Gson reads JSON numbers into this raw map
                // as Double, so {"n":5} signs as n=5.0, and arrays arrive as ArrayList; a body
                // that is not a JSON object is only logged and adds nothing.
                if (str.length() > 0) {
                    Gson gson = new Gson();
                    try {
                        TreeMap<String, Object> get = gson.fromJson(str, TreeMap.class);
                        paramsMap.putAll(get);
                    } catch (Exception ex) {
                        Log.e("RetrofitHelper", "ex = " + ex + "+" + str);

                    }
                }
            }
            //生成单次请求随机字符串
            SecureRandom random = new SecureRandom();
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < 8; i++) {
                String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
                // nextInt(62) yields 0 to 61, exactly the indices of the 62-character alphabet;
                // eight draws form the nonce.
                int number = random.nextInt(62);
                stringBuffer.append(str.charAt(number));
            }
            String nonce = stringBuffer.toString();

            //生成的时间戳
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);

            String apikey1 = "YOUR_API_KEY";
            String apisecret1 = "YOUR_API_SECRET";
            URL url = null;
            // The URL is parsed only to test its text for the user path; a malformed URL aborts
            // the request with a RuntimeException.
            try {
                url = new URL(httpUrl.toString());
                if(url.toString().contains("fdota/v1/fd/user")){
                    apikey1 = RetrofitHelper.this.apiKey;
                    apisecret1 = RetrofitHelper.this.apiSecret;
                }
            } catch (MalformedURLException e) {
                throw new RuntimeException(e);
            }

            // These overwrite any request parameters of the same names. apisecret is hashed but
            // never added to the URL below, so it is not sent.
            paramsMap.put("apikey", apikey1);
            paramsMap.put("apisecret", apisecret1);
            paramsMap.put("nonce", nonce);
            paramsMap.put("timestamp", timestamp);

            StringBuffer paramString = new StringBuffer();
            for (Map.Entry<String, Object> entry : paramsMap.entrySet()) {
                // Lists are written as JSON text, for example ids=[1.0,2.0] after Gson's Double
                // conversion; other values use toString.
                if(entry.getValue() instanceof ArrayList){
                    paramString.append(entry.getKey());
                    paramString.append("=");
                    paramString.append(new Gson().toJson(entry.getValue()));
                    paramString.append("&");
                }else {
                    paramString.append(entry.getKey());
                    paramString.append("=");
                    paramString.append(entry.getValue());
                    paramString.append("&");
                }

            }
            // Drops the trailing ampersand; the four entries above guarantee the buffer is never
            // empty. Example order: apikey=K&apisecret=S&Zed=1&nonce=abc&timestamp=T.
            String param = paramString.substring(0, paramString.length() - 1);

            String sign = "";
            if (TextUtils.isEmpty(param)) {
                sign = param;
            } else {
                MessageDigest md5 = null;
                try {
                    md5 = MessageDigest.getInstance("MD5");
                } catch (NoSuchAlgorithmException e) {
                    throw new RuntimeException("NoSuchAlgorithmException", e);
                }

                byte[] bytes = new byte[0];
                try {
                    bytes = md5.digest(param.getBytes("UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    throw new RuntimeException("UnsupportedEncodingException", e);
                }
                StringBuilder sb = new StringBuilder(2 * bytes.length);
                for (byte b : bytes) {
                    // Masking turns a signed byte into 0 to 255 and the padding keeps two digits
                    // per byte: -1 becomes ff and 10 becomes 0a, giving 32 hex characters.
                    int c = b & 0xFF;

                    if (c < 16) {
                        sb.append("0");
                    }
                    sb.append(Integer.toHexString(c));
                }
                sign = sb.toString();
            }
            // The sign is sent uppercase, so ff becomes FF.
            sign = sign.toUpperCase();

            // The request's own query parameters stay; the four signing values are appended after
            // them.
            httpUrl = httpUrl.newBuilder().addQueryParameter("apikey", apikey1).addQueryParameter("nonce", nonce).addQueryParameter("timestamp", timestamp).addQueryParameter("sign", sign).build();

            Log.d("RetrofitHelper", "AddSignInterceptor = " + "GET Param " + sign);
            Request.Builder builder = realChain.request().newBuilder().url(httpUrl);
            // Proceeds to the network, since this is the last interceptor added.
            return realChain.proceed(builder.build());


        }
    }

    public final class ProgressInterceptor implements Interceptor {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            // Applies only when the request header listenProgress is exactly "true"; the header
            // itself is still sent. Being outermost, it wraps whatever response the inner
            // interceptors return, including a retried one.
            RealInterceptorChain realChain = (RealInterceptorChain) chain;
            Request originalRequest = realChain.request();
            Response originalResponse = realChain.proceed(originalRequest);
            if ("true".equals(originalRequest.headers().get("listenProgress"))) {
                return originalResponse.newBuilder().body(new ProgressResponseBody(originalResponse.body())).build();
            } else {
                return originalResponse;
            }
        }
    }



    public final class TokenRefreshInterceptor implements Interceptor {

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            // version stays empty if the package lookup fails.
            PackageManager packageManager = AppApplication.instance.getPackageManager();
            String version = "";
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(AppApplication.instance.getPackageName(), 0);
                version = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // Fills the in-memory token from preferences when it is empty; the stored preference
            // then wins over the in-memory value whenever it exists.
            if (TextUtils.isEmpty(AccountSession.accessToken)) {
                String accessToken = (String) PreferenceHelper.getValue(AppApplication.instance, "access_token", "");
                AccountSession.accessToken = accessToken;
            }
            String token = (String) PreferenceHelper.getValue(AppApplication.instance, "access_token", AccountSession.accessToken);
            String languageTag = AppApplication.appContext.getString(R.string.language_tag);
            RealInterceptorChain realChain = (RealInterceptorChain) chain;
            Request request = realChain.request();
            Request.Builder multipartBodyHeader = request.newBuilder();


            // addHeader appends, so a request already carrying one of these names ends up with two
            // values.
            multipartBodyHeader.addHeader("system", "android");
            multipartBodyHeader.addHeader("version", version);
            multipartBodyHeader.addHeader("Authorization", "Bearer "+token);
            multipartBodyHeader.addHeader("language", languageTag);
            Response originalResponse = null;
            Request combinedRequest = multipartBodyHeader.build();
            originalResponse = realChain.proceed(combinedRequest);
            // Progress responses skip the code check, so their body reaches ProgressInterceptor
            // unread; expiry codes in them are not acted on.
            if ("true".equals(combinedRequest.headers().get("listenProgress"))) {
                return originalResponse;
            } else {
                MediaType mediaType = originalResponse.body().contentType();
                // string() consumes the body, so every path that returns this response must
                // rebuild it, as the last return does.
                String resultString = originalResponse.body().string();
                // parseCode reparses the text on each call; 101701 starts a refresh using the
                // stored refresh_token.
                if (parseCode(RetrofitHelper.this, resultString) == 101701){
                    String retoken = (String) PreferenceHelper.getValue(AppApplication.instance, "refresh_token", "");
                    // 同步刷新 token，成功后用新 token 重发原请求
                    String access_token = null;
                    retrofit2.Call<BaseResponse<RefreshTokenResponse>> call23 = RetrofitProvider.getService().refreshToken(retoken);
                    retrofit2.Response<BaseResponse<RefreshTokenResponse>> execute = null;
                    BaseResponse<RefreshTokenResponse> body = null;
                    // Runs synchronously on the calling thread; an IOException here propagates out
                    // of intercept.
                    execute = call23.execute();
                    body = execute.body();
                    // A missing body counts as failure (-1), so nothing is stored and no retry
                    // happens.
                    int code = body != null ? body.getCode() : -1;
                    if (code == 0) {
                        access_token = body.getData().getAccessToken();
                        String refresh_token = body.getData().getRefreshToken();
                        // The new tokens are saved before the retry, so later requests read them
                        // at the token lookup above.
                        AccountSession.accessToken = access_token;
                        PreferenceHelper.putValue(AppApplication.instance, "access_token", access_token);
                        PreferenceHelper.putValue(AppApplication.instance, "refresh_token", refresh_token);
                    }
                    // Retries exactly once through the same chain, so SignInterceptor signs it
                    // again with a fresh nonce and timestamp; its response is returned without
                    // another code check. On failure the original 101701 response falls through to
                    // the rebuilt return.
                    if (access_token != null) {

                        Request.Builder multipartRefreshHeader = request
                                .newBuilder();
                        multipartRefreshHeader.addHeader("system", "android");
                        multipartRefreshHeader.addHeader("version", version);
                        String access_token2 = access_token;
                        multipartRefreshHeader.addHeader("Authorization", "Bearer " + access_token2);
                        Response proceed = realChain.proceed(multipartRefreshHeader.build());
                        return proceed;
                    }

                } else if (parseCode(RetrofitHelper.this, resultString) == 101702  || parseCode(RetrofitHelper.this, resultString) == 101703) {
                    // The logout runs as a posted task; this caller still receives the original
                    // response.
                    MessageBus.post(new LogoutTask());

                }
                // Rebuilds the consumed body from the saved text with its original media type.
                return originalResponse.newBuilder().body(ResponseBody.create(mediaType, resultString)).build();
            }

        }
    }

    /**
     * Returns -1 when the text is not a JSON object, lacks code, or has a code that cannot be read
     * as an int; {"code":101701} returns 101701.
     */
    public static int parseCode(RetrofitHelper helper, String str) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        int code = -1;
        if (jsonObject != null && jsonObject.has("code")) {
            code = jsonObject.optInt("code", -1);
        }
        return code;

    }


}
