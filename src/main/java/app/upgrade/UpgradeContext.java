/*
 * Mutable holder: an offset, empty buffer and payload, and bitLength 8.
 */
package app.upgrade;

public final class UpgradeContext {

    public int offset = 0;
    public byte[] buffer = new byte[0];
    public int bitLength = 0x08;
    public int position = 0x00;
    public byte[] payload = new byte[0];

}
