/*
 * Unit of work the RequestManager runs on the GAIA task thread.
 */
package app.gaia;

import android.content.Context;

/**
 * A request to the GAIA client, run by the RequestManager on the client's thread.
 */
public interface Request {
    void run(Context context);
}
