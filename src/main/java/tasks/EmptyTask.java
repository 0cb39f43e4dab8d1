/*
 * Run as a Request, it calls abort on the bridge's upgrade sender and reports nothing back.
 */
package tasks;

import android.content.Context;

import app.gaia.Request;
import app.gaia2.GaiaClientService;

/**
 * Aborts the upgrade in progress.
 */
public final class EmptyTask implements Request {
    @Override
    public void run(Context context) {
        GaiaClientService.getQtilBridge().getUpgradeSender().abort();
    }
}
