/*
 * OkHttp Callback that ends a token request on an AuthCallback. A transport failure becomes
 * onError. A successful response has its body read as a string and given to the parser, and any
 * non-null result goes to onSuccess. A non-2xx response becomes onError with a RuntimeException.
 */
package app.login;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Parses a successful response body and reports the parsed result if there is one;
 * reports failures and unsuccessful responses as errors.
 */
public final class TokenResponseCallback implements Callback {

    public final ThirdPartyAuth.AuthCallback callback;
    public final HttpGetUtil.AuthResultParser parser;

    public TokenResponseCallback(ThirdPartyAuth.AuthCallback callback, HttpGetUtil.AuthResultParser parser) {
        this.callback = callback;
        this.parser = parser;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        callback.onError(e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            // The body can be read only once; string() consumes and closes it.
            String respBody = response.body().string();
            ThirdPartyAuth.AuthResult result = parser.parse(respBody);
            // A null parse result reports nothing, so the callback gets neither success nor error.
            if (result != null) {
                callback.onSuccess(result);
            }
        } else {
            callback.onError(new RuntimeException("response.is not Successful"));
        }
    }
}
