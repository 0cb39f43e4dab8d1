package app.transport2;

/**
 * 可由插件使用的傳輸層。
 */
public interface Transport
{

    /**
     * 傳輸層發送數據的功能。
     *
     * @param data        要發送的數據
     * @param emergency   是否為緊急
     * @param linkListener 發送結果的回呼
     * @return 如果操作成功，則為True；如果由於某種原因無法發送，則為false
     */
    boolean send(byte[] data, boolean emergency, PacketSendCallback linkListener);

    /**
     * 傳輸層是否準備進行數據交換。
     *
     * @return 如果可以發送數據，則為true，否則為false
     */
    boolean isConnected();

    /**
     * 請求傳輸層進行斷開連接。
     */
    void disconnect();
}
