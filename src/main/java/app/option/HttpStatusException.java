/*
 * An IOException whose message ends with the HTTP status, e.g. "Not Found, status code: 404".
 */
package app.option;

import java.io.IOException;

public final class HttpStatusException extends IOException {

    public HttpStatusException(String message, int code, IOException cause) {
        super(message + ", status code: " + code, cause);
    }
}
