/*
 * Holds Bluetooth on/off state as LiveData for the upgrade flow. UpgradeStarter creates one shared
 * instance lazily and subscribes listener, so enable and disable events write true or false into
 * stateChanges.
 */
package upgrade;

import androidx.lifecycle.MutableLiveData;

import app.callback.BluetoothListener;

public final class BluetoothState {

    public final MutableLiveData<Boolean> stateChanges = new MutableLiveData<>();
    public final BluetoothListener listener = new BluetoothListener() {
        @Override
        public final void onEnable() {
            // setValue must run on the main thread, so these methods have to be called there.
            stateChanges.setValue(true);
        }

        @Override
        public final void onDisable() {
            stateChanges.setValue(false);
        }
    };
    public final MutableLiveData<Boolean> enabled = new MutableLiveData<>();
    public static BluetoothState instance;
}
