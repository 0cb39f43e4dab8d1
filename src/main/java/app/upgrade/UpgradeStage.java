/*
 * Six stages, each with a byte code from 0x00 to 0x05 in declaration order; STAGES keeps one copy
 * of values().
 */
package app.upgrade;

/**
 * The stages of the upgrade workflow.
 */
public enum UpgradeStage {

    START((byte)0x00),
    PRE_VALIDATE((byte)0x01),
    PRE_REBOOT((byte)0x02),
    POST_REBOOT((byte)0x03),
    COMMIT((byte)0x04),
    POST_COMMIT((byte)0x05);

    UpgradeStage(byte code) {
        this.code = code;
    }

    public final byte code;

    public static final UpgradeStage[] STAGES = UpgradeStage.values();

}
