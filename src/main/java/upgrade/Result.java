/*
 * Immutable status, data and reason triple used as the LiveData value of an upgrade. Status 1
 * prints as SUCCESS, 2 as ERROR, and any other number as LOADING.
 */
package upgrade;


import app.upgrade.TaskEvent;

public final class Result<Data, Reason> {

    public final int status;
    public final Data data;
    public final Reason reason;

    public Result(int status, Object data) {
        this.status = status;
        this.reason = null;
        this.data = (Data) data;
    }

    /**
     * Always builds an error result (status 2). The unchecked casts mean a wrong Reason type fails
     * only where the field is read.
     */
    public Result(TaskEvent data, Object reason) {
        this.status = 2;
        this.reason = (Reason) reason;
        this.data = (Data) data;
    }

    @Override
    public final String toString() {
        return "Result{status=" + (status == 1 ? "SUCCESS" : status == 2 ? "ERROR" : "LOADING") + ", reason=" + reason + ", data=" + data + "}";
    }
}
