/*
 * Connects an activity to the shared UpgradeManager. create builds the manager once, subscribes it
 * to the publication manager and observes its resultState. start pushes a loading result, then
 * posts an UpgradeStarter. Each observed Result goes through handleResult, which turns status and
 * event code into calls on the UpgradeListener and logs each under the tag UpgradeUtils.
 */
package upgrade;

import android.net.Uri;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import app.gaia.RequestManager;


import com.zensatix.smart.AppApplication;

import app.gaia2.GaiaClientService;

import app.upgrade.OtaStatusEvent;
import app.upgrade.TaskEvent;
import app.upgrade.TaskType;
import app.upgrade.UpgradeErrorInfo;


public final class UpgradeHelper {

    public UpgradeManager manager;
    public UpgradeListener listener;

    public static void handleResult(UpgradeHelper helper, Result result) {
        int status = result.status;
        TaskEvent task = (TaskEvent) result.data;
        OtaStatusEvent error = (OtaStatusEvent) result.reason;
        // Status 1 checks for COMPLETE and status 3 does nothing, and both then continue to the
        // event code switch below. Status 2 reports the reason and returns, and any other status
        // returns at once.
        switch ((status - 1)) {
            case 0:
                // Example: UpgradeManager turns a code 2 COMPLETE event into Result(1,
                // TaskEvent.of(COMPLETE)), so onSuccess fires here, and that event then also
                // passes through the code switch.
                if (task.type == TaskType.COMPLETE) {
                    Log.d("UpgradeUtils", "[showSuccess]");
                    UpgradeListener listenerx = helper.listener;
                    if (listenerx != null) {
                        listenerx.onSuccess();
                    }
                }
                break;
            case 2:
                break;
            case 1:
                if (error != null) {
                    String details = "upgradeFail= " + error;
                    Log.d("UpgradeUtils", "[showError]" + details);
                    UpgradeListener listenerx = helper.listener;
                    if (listenerx != null) {
                        listenerx.onError(error);
                        return;
                    }
                }
                return;
            default:
                return;
        }
        if (task == null) {
            return;
        }
        // Event code 1 reports progress, 2 reports a state change and 3 asks for confirmation;
        // other codes do nothing.
        switch ((task.code - 1)) {
            case 0:
                Double progress = task.progress;
                String details = "progress= " + progress;
                Log.d("UpgradeUtils", "[updateProgress]" + details);
                UpgradeListener listener = helper.listener;
                if (listener != null) {
                    listener.onProgress(progress);
                }
                break;
            case 1:
                TaskType type = task.type;
                String details1 = "state= " + type;
                Log.d("UpgradeUtils", "[updateState]" + details1);
                UpgradeListener listener1 = helper.listener;
                if (listener1 != null) {
                    listener1.onStateChanged(type);
                }
                break;
            case 2:
                UpgradeErrorInfo info = task.confirmation;
                String details2 = "confirmation= " + info;
                Log.d("UpgradeUtils", "[askConfirmation]" + details2);
                // An IN_PROGRESS confirmation is answered without the listener, by posting a
                // ConfirmTask to the manager's handler.
                if (info == UpgradeErrorInfo.IN_PROGRESS) {
                    UpgradeManager manager = helper.manager;
                    AppApplication context = AppApplication.instance;
                    manager.handler.post(new ConfirmTask(manager, context, info));
                } else {
                    UpgradeListener listenerx1 = helper.listener;
                    if (listenerx1 != null) {
                        listenerx1.onConfirmation(info);
                    }
                }
                break;
        }
    }

    public static UpgradeHelper create(AppCompatActivity activity, UpgradeListener listener) {
        UpgradeHelper helper = new UpgradeHelper();
        // The manager is a process-wide singleton, so later calls reuse it and its callback is
        // subscribed only once.
        if (UpgradeManager.instance == null) {
            GaiaClientService service = GaiaClientService.instance;
            if (service == null) {
                throw new RuntimeException("GaiaClientService.getRequestManager: must call GaiaClientService.prepare() first");
            }
            RequestManager requestManager = service.requestManager;
            UpgradeManager.instance = new UpgradeManager(requestManager);
            GaiaClientService.getPrimaryPublicationManager().subscribe(UpgradeManager.instance.callback);
        }
        helper.manager = UpgradeManager.instance;
        // Every create adds another lifecycle-bound observer, and each one stops receiving when
        // its activity is destroyed.
        helper.manager.resultState.observe(activity, result -> handleResult(helper, result));
        helper.listener = listener;
        return helper;
    }

    public final void start(Uri uri) {
        UpgradeManager manager = this.manager;
        AppApplication context = AppApplication.instance;
        MutableLiveData<Result<TaskEvent, OtaStatusEvent>> state = manager.resultState;
        TaskEvent event = TaskEvent.of(TaskType.INITIALISATION);
        // setValue requires the main thread, so start must be called there. The loading result
        // reaches observers before the starter runs.
        state.setValue(new Result<>(3, event));
        manager.handler.post(new UpgradeStarter(manager, context, uri));
    }

    /**
     * onSuccess and onStateChanged are optional; the other three methods must be implemented.
     */
    public interface UpgradeListener {
        void onError(OtaStatusEvent error);

        default void onSuccess() {
        }

        default void onStateChanged(TaskType state) {
        }

        void onProgress(double progress);

        void onConfirmation(UpgradeErrorInfo info);
    }
}
