/*
 * Sends a bodyless GET with OkHttp and relays the asynchronous result to the given Callback, which
 * OkHttp calls on a background thread. AuthResultParser is the hook through which callers turn a
 * response body into an AuthResult.
 */
package app.login;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends an asynchronous HTTP GET request and forwards the outcome to the given callback.
 */
public final class HttpGetUtil {

    /**
     * Implementations return null when the body holds no usable result.
     */
    public interface AuthResultParser {
        ThirdPartyAuth.AuthResult parse(String body);
    }

    /**
     * Despite its name, token is used as the full request URL; a malformed URL makes builder.url
     * throw IllegalArgumentException.
     */
    public static void get(String token, final Callback callback) {
        // A fresh OkHttpClient is built on every call, so calls share no connection pool.
        OkHttpClient client = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        builder.url(token);
        builder.method("GET", null);

        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                callback.onResponse(call, response);
            }
        });
    }
}
