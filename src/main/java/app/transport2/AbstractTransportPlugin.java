package app.transport2;

import java.util.concurrent.atomic.AtomicReference;

/**
 * 具有狀態和傳輸層的插件的抽象基類。
 *<p>
 * 使用 {@code AtomicReference<PluginState>} 來保證線程安全。
 */
public abstract class AbstractTransportPlugin
{
    /**
     * Begins in STOPPED, so stop has no effect until the state has been set to STARTED.
     */
    public final AtomicReference<PluginState> state = new AtomicReference<>(PluginState.STOPPED);
    public final int vendor;
    public final Transport transport;

    /**
     * 初始化插件。
     *
     * @param vendor 與外掛程式關聯的供應商
     * @param transport 用於資料交換
     */
    public AbstractTransportPlugin(int vendor, Transport transport)
    {
        this.vendor = vendor;
        this.transport = transport;
    }

    /**
     * 停止插件，僅在插件正在運行時生效。
     */
    public final void stop()
    {
        // compareAndSet makes onStopped run once per running period, even if stop is called
        // repeatedly or from several threads at the same time.
        if (state.compareAndSet(PluginState.STARTED, PluginState.STOPPED))
        {
            onStopped();
        }
    }

    /**
     * 當插件停止時觸發。
     */
    public abstract void onStopped();

    /**
     * 接收到資料時呼叫。
     * 
     * @param dataStream 接收到的資料
     */
    public abstract void onData(byte[] dataStream);

    /**
     * 通知接收資料時發生錯誤。
     *
     * @param status 狀態代碼
     */
    public abstract void onError(int status);
}
