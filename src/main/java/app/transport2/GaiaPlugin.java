/*
 * Sends GAIA packets through a Transport and matches replies to the requests still waiting for
 * them. Each acknowledged send queues a TimeoutRunnable under the packet's id in pendingPackets
 * and schedules it on the shared task manager. A reply with that id takes the oldest queued
 * request, cancels its timeout and passes both to onPacketResponse, while an expired timeout
 * reports NO_RESPONSE through onSendFailed. Sends, replies and timeouts do nothing unless state is
 * STARTED, which start and stop switch by compare-and-set. stop also cancels and drops every
 * pending timeout.
 */
package app.transport2;

import android.util.Log;

import app.gaia.TaskManager;

import app.gaia.GaiaPayload;
import app.gaia2.GaiaClientService;
import app.log.StorageManager;
import app.task.ProcessContext;
import app.util.LockedMap;
import app.util.MapEntryAction;

import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 以Gaia協定發送資料包的外掛程式。
 */
public abstract class GaiaPlugin
{
    /**
     * 插件关联的供应商。
     */
    public final int vendor;
    /**
     * 用於資料交換的傳輸層。
     */
    public final Transport transport;

    /**
     * 等待回應的資料包，以資料包id分組。
     */
    public final LockedMap<Integer, TimeoutRunnable> pendingPackets = new LockedMap<>();


    /**
     * Starts as STOPPED, so start must be called before any packet is sent or accepted.
     */
    public final AtomicReference<PluginState> state = new AtomicReference<>(PluginState.STOPPED);

    /**
     * 初始化插件。
     *
     * @param vendor 與外掛程式關聯的供應商
     * @param transport 負責資料交換的傳輸層
     */
    public GaiaPlugin(int vendor, Transport transport)
    {
        this.vendor = vendor;
        this.transport = transport;
    }


    /**
     * 插件收到GaiaPacket的回應。
     *
     * @param packet  接收到的GaiaPacket
     * @param request 與之對應的已發送資料包，若無則為null
     */
    public abstract void onPacketResponse(GaiaPacket packet, GaiaPacket request);

    /**
     * Takes the oldest waiting request with the same id as packet, drops that id's list once it is
     * empty, and cancels the timeout outside the lock. Returns the request's packet, or null if
     * none was waiting. Example: two sends with id 7 followed by a reply with id 7 return the
     * first send and leave the second pending.
     */
    public final GaiaPacket removePending(GaiaPacket packet)
    {
        LockedMap<Integer, TimeoutRunnable> pendingPackets = this.pendingPackets;
        Integer key = packet.getId();

        TimeoutRunnable ean;
        synchronized (pendingPackets.lock)
        {
            LinkedList<TimeoutRunnable> queue = pendingPackets.map.getOrDefault(key, null);
            if (queue != null)
            {
                ean = queue.poll();
                if (queue.isEmpty())
                {
                    pendingPackets.map.remove(key);
                }
            }
            else
            {
                ean = null;
            }
        }

        if (ean != null)
        {
            GaiaClientService.getTaskManager().cancel(ean);
        }

        return ean != null ? ean.packet : null;
    }


    /**
     * 接收到GaiaPacket時呼叫。
     */
    public final void onReceivePacket(GaiaPacket packet)
    {
        // check whether the plugin is running
        AtomicReference<PluginState> state = this.state;

        // Replies that arrive while the plugin is stopped are dropped without touching
        // pendingPackets.
        if (state.get() != PluginState.STARTED)
        {
            Log.w("Plugin", "[onReceiveGaiaPacket] ignored: plugin is not running.");
            return;
        }

        // 刪除未完成的GaiaPacket
        GaiaPacket request = removePending(packet);

        // 检查数据包的供应商
        if (vendor != packet.vendor)
        {
            // The pending request has already been removed above, so a reply with the wrong vendor
            // still consumes it, and onPacketResponse is not called.
            Log.w("Plugin", String.format(
                "[onReceiveGaiaPacket] Unexpected vendor(%1$s) for plugin with vendor=%2$s",
                StorageManager.toHex4(packet.vendor),
                StorageManager.toHex4(vendor)
            ));
            return;
        }

        onPacketResponse(packet, request);
    }

    /**
     * 發送GAIA資料包並等待回應。
     */
    public final void send(GaiaPacket packet)
    {
        // Always waits for a reply, does not ask for a synchronous send, and carries no process
        // context.
        long timeoutMillis = getTimeoutMillis();
        sendInternal(packet, true, timeoutMillis, false, null);
    }

    /**
     * 資料包發送失敗或未獲回應時呼叫。
     */
    public abstract void onSendFailed(GaiaPacket packet, GaiaPayload reason);

    public abstract long getTimeoutMillis();

    /**
     * 实际发送GaiaPacket的方法。
     */
    public final void sendInternal(GaiaPacket packet, boolean requireAck, long timeoutMillis, boolean synchronize, ProcessContext session)
    {
        // check whether the plugin is running
        AtomicReference<PluginState> state = this.state;

        if (state.get() != PluginState.STARTED)
        {
            Log.w("Plugin", "[send] ignored: plugin is not running.");
            return;
        }

        TimeoutRunnable runnable = null;
        // The timeout is queued and scheduled before the transport send, so a reply that arrives
        // during the send already finds its entry.
        if (requireAck)
        {
            // 建立超時任務以检测无响应数据包
            runnable = new TimeoutRunnable(packet);
            LockedMap<Integer, TimeoutRunnable> pendingPackets = this.pendingPackets;
            Integer key = packet.getId();
            synchronized (pendingPackets.lock)
            {
                LinkedList<TimeoutRunnable> queue = pendingPackets.map.getOrDefault(key, null);
                if (queue == null)
                {
                    queue = new LinkedList<>();
                    pendingPackets.map.put(key, queue);
                }
                queue.add(runnable);
            }
            //設定超時時間
            GaiaClientService.getTaskManager().schedule(runnable, timeoutMillis);
        }

        //準備監聽器以發送資料
        PacketSendCallback gattListener = new PacketSendCallback(this, session, packet, requireAck);
        Transport transport = this.transport;
        byte[] packetData = packet.getPayload();
        // Frame layout: vendor at offset 0, command at offset 2, and payload from offset 4 onward.
        // A 3-byte payload therefore gives a 7-byte frame.
        byte[] result = new byte[packetData.length + 4];

        StorageManager.writeShort(result, packet.vendor, 0);
        StorageManager.writeShort(result, packet.getCommand(), 2);
        System.arraycopy(packet.getPayload(), 0, result, 4, packetData.length);

        // When the transport refuses the send, the timeout is taken back so no NO_RESPONSE
        // follows. The failure is reported only while the transport still says it is connected.
        if (!transport.send(result, synchronize, gattListener))
        {
            if (runnable != null)
            {
                runnable.dequeue();
                GaiaClientService.getTaskManager().cancel(runnable);
            }

            //檢查傳輸層是否連接
            if (this.transport.isConnected())
            {
                onSendFailed(packet, GaiaPayload.SENDING_FAILED);
            }
        }
    }

    /**
     * 在插件開始發送或接收資料時呼叫此方法。
     */
    public final void start()
    {
        AtomicReference<PluginState> state = this.state;
        // Only the change from STOPPED to STARTED calls onStarted, so repeated start calls have no
        // effect.
        if (state.compareAndSet(PluginState.STOPPED, PluginState.STARTED))
        {
            onStarted();
        }
    }

    public abstract void onStarted();

    /**
     * 在插件停止時呼叫此方法。
     */
    public final void stop()
    {
        AtomicReference<PluginState> state = this.state;

        if (state.compareAndSet(PluginState.STARTED, PluginState.STOPPED))
        {
            LockedMap<Integer, TimeoutRunnable> pendingPackets = this.pendingPackets;
            TaskManager taskManager = GaiaClientService.getTaskManager();
            // Kind 0 makes DispatchConsumer pass each TimeoutRunnable to the task manager's
            // cancel; MapEntryAction applies it across the map's entries.
            DispatchConsumer cancelAction = new DispatchConsumer(0, taskManager);
            synchronized (pendingPackets.lock)
            {
                pendingPackets.map.forEach(new MapEntryAction(cancelAction));
                // Clearing inside the same lock means removePending and dequeue cannot take an
                // entry between the cancel and the clear.
                pendingPackets.map.clear();
            }
            // onStopped runs only after the lock is released.
            onStopped();
        }
    }

    public abstract void onStopped();


    /**
     * Timeout task for one acknowledged send. It keeps its packet so it can find its own list
     * under that packet's id.
     */
    public final class TimeoutRunnable implements Runnable
    {
        public final GaiaPacket packet;

        public TimeoutRunnable(GaiaPacket packet)
        {
            this.packet = packet;
        }

        @Override
        public void run()
        {
            Log.w("Plugin", "[TimeOutRunnable->run] Unacknowledged within 10 seconds, packet=" + packet);
            // Check whether the plugin is running
            AtomicReference<PluginState> state = GaiaPlugin.this.state;
            // A timeout that fires after stop does nothing.
            if (state.get() != PluginState.STARTED)
            {
                Log.w("Plugin", "[TimeOutRunnable->run] ignored: plugin is not running.");
                return;
            }

            // 從等待列表中移除此資料包
            dequeue();

            GaiaPlugin.this.onSendFailed(packet, GaiaPayload.NO_RESPONSE);
        }

        /**
         * Removes this exact runnable rather than the oldest one for its id, and leaves cancelling
         * the scheduled task to the caller.
         */
        void dequeue()
        {
            LockedMap<Integer, TimeoutRunnable> pendingPackets = GaiaPlugin.this.pendingPackets;
            Integer key = packet.getId();
            synchronized (pendingPackets.lock)
            {
                LinkedList<TimeoutRunnable> queue = pendingPackets.map.getOrDefault(key, null);
                if (queue != null)
                {
                    queue.remove(this);
                    if (queue.isEmpty())
                    {
                        pendingPackets.map.remove(key);
                    }
                }
            }
        }
    }
}
