/*
 * Exception that keeps the bytes from which a message could not be built. With errorCode 0x00, as
 * the constructor sets it, toString reports the failure and the bytes as hex.
 */
package app.upgrade;

import app.util.ToolUtils;

public final class UpgradeException extends Exception {
    public UpgradeException(byte[] rawBytes) {
        this.errorCode = 0x00;
        this.rawBytes = rawBytes;
    }

    @Override
    public final String toString() {

        final StringBuilder builder = new StringBuilder();

        if (errorCode == 0x00) {

            builder.append("Build of an UpgradeMessage failed: the byte array does not contain the minimum required information\n");
            builder.append("Received bytes: ").append(ToolUtils.bytesToHex(rawBytes));

        }
        else {
            builder.append("UpgradeException occurs");
        }

        return builder.toString();

    }

    public final int errorCode;
    public final byte[] rawBytes;
}
