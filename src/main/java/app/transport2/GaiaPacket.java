package app.transport2;

/**
 * 所有資料包的抽象父類。
 */
public abstract class GaiaPacket
{

    /** 供應商ID */
    public final int vendor;

    /**
     * The vendor forms the first two bytes of every frame sent by GaiaPlugin.sendInternal. It must
     * match the plugin's vendor when a reply is received.
     */
    public GaiaPacket(int vendor)
    {
        this.vendor = vendor;
    }

    /**
     * 返回 {@code GaiaPacket} 的有效載荷。
     */
    public abstract byte[] getPayload();

    /**
     * 返回 {@code GaiaPacket} 的id，用於配對等待回應的資料包。
     */
    public abstract int getId();

    /**
     * 返回報文中的命令id。
     */
    public abstract int getCommand();
}
