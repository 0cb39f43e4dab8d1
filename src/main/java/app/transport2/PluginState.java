package app.transport2;

/**
 * 插件支援的資料交換狀態：
 *<p>
 * {@code STARTED}: 可收發資料包
 * {@code STOPPED}: 發送資料包被禁止
 */
public enum PluginState
{
    /**
     * Plugins start in STOPPED. start and stop switch between the two states with compareAndSet.
     */
    STARTED, STOPPED
}
