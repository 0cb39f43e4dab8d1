/*
 * Handler callback that turns message codes into BleManager sync steps: codes 1 to 4 (step, heart
 * rate, sleep, oxygen) each call startSync with the same code and then ask the BLE connection for
 * that data, while code 5 starts multi-sport sync.
 */
package app.device;

import android.os.Handler;
import android.os.Message;

import com.yc.utesdk.log.LogUtils;

public final class SyncMessageHandler implements Handler.Callback
{
    public final BleManager owner;

    public SyncMessageHandler(BleManager owner)
    {
        this.owner = owner;
    }

    @Override
    public final boolean handleMessage(Message msg)
    {
        BleManager manager = owner;
        int what = msg.what;

        if(what == 1)
        {
            LogUtils.d("syncAllStep mTimeOutHandler");
            // Only step sync sets the connection's delay callback, with 800, before starting.
            manager.mUteBleConnection.setDelayCallBack(true, 800);
            manager.startSync(1);
            manager.mUteBleConnection.syncStepData();
        }
        else if(what == 4)
        {
            manager.startSync(4);
            manager.mUteBleConnection.syncOxygenData();
        }
        else if(what != 5)
        {
            // Codes outside 1 to 5 fall through here and do nothing.
            if(what == 2)
            {
                manager.startSync(2);
                manager.mUteBleConnection.syncHeartRateData();
            }
            else if(what == 3)
            {
                manager.startSync(3);
                manager.mUteBleConnection.syncSleepData();
            }
        }
        else
        {
            manager.syncMultipleSportsData();
        }

        // Returns false for every code, so the owning Handler still passes the message on to its
        // own handleMessage.
        return false;
    }
}
