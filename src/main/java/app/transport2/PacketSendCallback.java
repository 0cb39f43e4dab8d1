/*
 * Receives the transport's outcome for one framed packet sent by GaiaPlugin.sendInternal. It holds
 * the plugin, the packet, the ack flag and an optional upgrade session, which are all it needs to
 * react.
 */
package app.transport2;

import app.command.CommandPacket;
import app.command.CommandSender;
import app.gaia.GaiaPayload;
import app.task.ProcessContext;
import app.task.ProcessInfo;
import app.task.Processor;
import app.transport.GattLinkListener;
import app.upgrade.TaskEvent;
import app.upgrade.TaskType;
import app.upgrade.UpgradeProgress;
import app.upgrade.UpgradeStage;

public final class PacketSendCallback implements GattLinkListener
{
    public final boolean requireAck;
    public final GaiaPlugin plugin;
    public final GaiaPacket packet;
    public final ProcessContext session;

    public PacketSendCallback(GaiaPlugin plugin, ProcessContext session, GaiaPacket packet, boolean requireAck)
    {
        this.plugin = plugin;
        this.requireAck = requireAck;
        this.session = session;
        this.packet = packet;
    }

    /**
     * When the packet expected a reply, this removes the oldest entry waiting under its id and
     * cancels that timeout. It then reports SENDING_FAILED if the transport is still connected.
     */
    @Override
    public void onOpened()
    {
        GaiaPlugin plugin = this.plugin;
        GaiaPacket packet = this.packet;

        if (requireAck)
        {
            plugin.removePending(packet);
        }

        if (plugin.transport.isConnected())
        {
            plugin.onSendFailed(packet, GaiaPayload.SENDING_FAILED);
        }
    }

    /**
     * Acts only for sends that carry a session. It publishes an upload progress event with the
     * current percentage, and once progress reports success it moves to PRE_VALIDATE and asks
     * whether validation is done. Unless the process info is deferred, it then advances the
     * processor to its next step.
     */
    @Override
    public void onClosed()
    {
        ProcessContext session = this.session;

        if (session != null)
        {
            Processor manager = session.processor;
            ProcessInfo info = session.processInfo;
            CommandSender dispatcher = info.sender;
            UpgradeProgress progress = info.progress;
            double percentage = progress.progress;
            TaskEvent event = new TaskEvent(TaskEvent.PROGRESS, TaskType.UPLOAD, percentage, null);
            dispatcher.publish(event);

            if (progress.success)
            {
                dispatcher.setStage(UpgradeStage.PRE_VALIDATE);
                dispatcher.sendCommand(new CommandPacket(CommandSender.IS_VALIDATION_DONE_REQ), null);
            }

            if (!info.deferred)
            {
                manager.processNext();
            }
        }
    }
}
