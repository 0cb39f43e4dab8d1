/*
 * Shared upgrade state holder. callback turns upgrade events from the publication manager into
 * Result values on resultState, which UpgradeHelper observes, and handler plus owner are used to
 * run upgrade tasks.
 */
package upgrade;

import android.os.Handler;

import androidx.lifecycle.MutableLiveData;
import app.gaia.RequestManager;

import app.callback.UpgradeListener;

import app.upgrade.OtaStatusEvent;
import app.upgrade.TaskEvent;
import app.upgrade.TaskType;

public final class UpgradeManager {

    public final RequestManager owner;
    public static UpgradeManager instance;
    /**
     * The no-argument Handler is bound to the looper of the thread that constructs the manager.
     */
    public final Handler handler = new Handler();
    public final UpgradeListener callback = new UpgradeListener() {
        @Override
        public final void onUpgradeStop() {
        }

        @Override
        public final void onUpgradeStart(OtaStatusEvent status) {
            MutableLiveData<Result<TaskEvent, OtaStatusEvent>> state = resultState;
            Result<TaskEvent, OtaStatusEvent> previous = state.getValue();
            TaskEvent stateValue = previous == null ? null : previous.data;
            // postValue accepts calls from any thread, but values posted before the main thread
            // runs are merged and only the last is delivered. Here the previous event stays as
            // data and the status becomes the reason of an error result.
            state.postValue(new Result<>(stateValue, status));
        }

        @Override
        public final void onUpgradeProgress(TaskEvent event) {
            UpgradeManager manager = UpgradeManager.this;
            if (event.code == 2) {
                TaskType type = event.type;
                // ABORTED also becomes status 1, and handleResult calls onSuccess only for
                // COMPLETE.
                if (type == TaskType.COMPLETE || type == TaskType.ABORTED) {
                    manager.resultState.postValue(new Result<>(1, TaskEvent.of(type)));
                    return;
                }
            }
            manager.resultState.postValue(new Result<>(3, event));
        }
    };
    public final MutableLiveData<Result<TaskEvent, OtaStatusEvent>> resultState = new MutableLiveData<>();

    public UpgradeManager(RequestManager owner) {
        this.owner = owner;
    }
}
