/*
 * Immutable message: type 3 carries a block number in value, type 4 carries an exception, and
 * other types are caller-given with value 0.
 */
package app.upgrade;

public final class UpgradeMessage {

    public UpgradeMessage(int block, int position) {
        this.type = 3;
        this.value = block;
        this.exception = null;
    }

    public UpgradeMessage(int type) {
        this.type = type;
        this.value = 0;
        this.exception = null;
    }

    public UpgradeMessage(UpgradeException exception) {
        this.type = 4;
        this.value = 0;
        this.exception = exception;
    }


    public final int type;

    public final int value;

    public final UpgradeException exception;
}
