/*
 * Replays a fixed list of hex test commands through the heart-rate parser, one every 20 ms on the
 * main thread. startTestBleCommand fills the parallel lists commands and commandBytes, resets
 * index and posts the first message. The handler then parses the entry at index and posts itself
 * again until the last entry is done. The singleton, its index and both lists are the state these
 * steps share.
 */
package com.yc.utesdk.utils.open;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.yc.utesdk.data.HeartRateDataProcessing;

import java.util.ArrayList;
import java.util.List;

public class BleCommandTestUtils {

    public static BleCommandTestUtils instance;

    public int index = 0;
    public final int flag = 1;
    public final Handler handler;

    public BleCommandTestUtils() {

        // Bound to the main looper, so each parsing step runs on the main thread, in posting
        // order.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {

                    case 0x01:
                        StringBuilder result = new StringBuilder(commands.get(index));

                        String output = commands.get(index);
                        byte[] cmd = commandBytes.get(index);

                        String command1 = "";
                        // A command shorter than four characters passes an empty prefix. Each
                        // listed command is longer, so for example F708FD yields F708.
                        if (output.length() >= 4) {
                            command1 = output.substring(0, 4);
                        }

                        HeartRateDataProcessing.getInstance().dealWithHeartRate24(commandBytes.get(index), command1);

                        // Feed the next test command after a short delay until the list is exhausted
                        if (index < commandBytes.size() - 1) {
                            // With four commands, index goes from 0 to 3. After entry 3 is parsed,
                            // no message is posted and the run stops.
                            index++;
                            Message message = new Message();
                            message.what = flag;
                            message.arg1 = index;
                            handler.sendMessageDelayed(message, 20);
                        }

                    default:
                        break;
                }
            }
        };
        commands = new ArrayList<>();
        commandBytes = new ArrayList<>();
    }

    public List<String> commands;
    public List<byte[]> commandBytes;

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static BleCommandTestUtils getInstance() {
        if (null == instance) {
            instance = new BleCommandTestUtils();
        }
        return instance;
    }

    public void startTestBleCommand() {
        prepareCommands();
        index = 0;

        Message message = new Message();
        message.what = flag;
        message.arg1 = index;
        handler.sendMessageDelayed(message, 20);
    }

    /**
     * Replaces both lists on each call, so entry i of commandBytes is always the conversion of
     * entry i of commands, which the handler relies on.
     */
    public final List<byte[]> prepareCommands() {
        commandBytes = new ArrayList<>();
        commands = new ArrayList<>();


        commands.add("F708000107E60C144007E60C134407E60C1243");
        commands.add("F708000207E60C114007E60C104407E60C0943");
        commands.add("F708000207E60C084007E60C074407E60C0642");
        commands.add("F708FD");


        for (int i = 0; i < commands.size(); i++) {
            byte[] bytes = GBUtils.getInstance().hexStringToBytes(commands.get(i));
            commandBytes.add(bytes);
        }

        return commandBytes;
    }
}
