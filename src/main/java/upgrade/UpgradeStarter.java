/*
 * Runnable that starts an upgrade from a Uri. It makes sure the shared BluetoothState exists and
 * reads whether Bluetooth is on. It then picks UpgradeOptions from that and its fixed constructor
 * values, and executes an UpgradeRequest carrying an UpgradeJob in mode 1 through the manager's
 * RequestManager.
 */
package upgrade;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.LiveData;

import com.zensatix.smart.AppApplication;

import app.gaia2.GaiaClientService;
import app.misc.DbBridge;

import tasks.UpgradeRequest;

import app.upgrade.UpgradeOptions;

public final class UpgradeStarter implements Runnable {

    public final UpgradeManager manager;
    public final boolean keepAlive;
    public final Uri uri;
    public final Context context;
    public final boolean confirmRequired;
    public final boolean finished;
    public final boolean flag3;
    public final int code;

    public UpgradeStarter(UpgradeManager manager, AppApplication context, Uri uri) {
        this.manager = manager;
        this.context = context;
        this.uri = uri;
        this.keepAlive = true;
        this.confirmRequired = false;
        this.finished = false;
        this.flag3 = true;
        this.code = 837;
    }

    @Override
    public final void run() {
        boolean flag = confirmRequired;
        boolean flag1 = finished;
        boolean flag2 = flag3;
        int code = this.code;
        UpgradeManager manager = this.manager;
        AppApplication application = AppApplication.instance;
        DbBridge publicationManager = GaiaClientService.getPrimaryPublicationManager();
        // On the first run the state is created, subscribed to enable and disable events, and
        // seeded from the default adapter; a device without an adapter counts as off.
        if (BluetoothState.instance == null) {
            BluetoothState.instance = new BluetoothState();
            publicationManager.subscribe(BluetoothState.instance.listener);
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            BluetoothState.instance.stateChanges.setValue(adapter != null && adapter.isEnabled());
        }
        LiveData state = BluetoothState.instance.enabled;
        // A null value counts as disabled.
        int isEnabled = (state.getValue() != null && (Boolean) state.getValue()) ? 1 : 0;
        UpgradeOptions opts;
        // With the constructor's values (keepAlive true, confirmRequired false), this branch is
        // taken and builds UpgradeOptions(true, 0, false, false, true) whatever isEnabled is.
        if (isEnabled == 0 || keepAlive) {
            boolean enabled = isEnabled != 0 && flag;
            opts = new UpgradeOptions(true, 0, enabled, false, true);
        } else {
            opts = new UpgradeOptions(false, code, flag, flag1, flag2);
        }
        UpgradeRequest request = new UpgradeRequest(uri, opts,
                new UpgradeJob(manager, 1));
        // Only the application context is handed to execute.
        Context applicationContext = this.context.getApplicationContext();
        manager.owner.execute(applicationContext, request);
    }
}
