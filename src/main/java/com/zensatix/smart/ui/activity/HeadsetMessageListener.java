/*
 * Handles headset responses to status queries and chains the next query from each handler, so one
 * reply drives the following request. Command 1 reads device type, addresses, connection flags and
 * versions, then requests 4. Command 4 reads settings into the screen and requests 11. Command 11
 * stores the quick-dial number and then either sends command 17 (device type 3) or restarts the
 * poll handler; the reply to 17 requests 21, whose reply also restarts the poll. Command 2 reads
 * earbud battery and requests 3 for the case battery. Replies are written into fields and widgets
 * of the owning HeadsetSetActivity and into preferences.
 */
package com.zensatix.smart.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.zensatix.smart.R;
import com.zensatix.smart.bean.BindDeviceRequest;
import com.zensatix.smart.ui.fragment.MyDeviceFragment;
import com.zensatix.smart.ui.view.BatteryView;
import com.zensatix.smart.ui.view.ColorPickerView;
import com.zensatix.smart.utils.FirmwareUpgradeManager;
import com.zensatix.smart.utils.HexUtils;
import com.zensatix.smart.utils.PreferenceHelper;
import command.CommandSender;
import bus.RxBus;
import app.callbacks.WatchFaceHelper;
import packet.ResponsePacket;
import packet.SendPacket;
import app.ui.widget.ColorPickerNearestPixelTask;

/**
 * 耳机消息监听
 */
public final class HeadsetMessageListener implements CommandSender.ControllerListener {
    /**
     * Every handler reads and writes this activity's fields and views, so responses must arrive
     * while those views exist.
     */
    public final HeadsetSetActivity activity;

    public HeadsetMessageListener(HeadsetSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(ResponsePacket response) {
        HeadsetSetActivity headsetSetActivity = activity;
        int pickedRed = HeadsetSetActivity.pickedRed;

        headsetSetActivity.getClass();
        // 是否有返回数据
        byte[] payload = response.payload;
        // A response with a null payload is dropped, so no follow-up request is sent and the chain
        // stops there.
        if (payload != null) {
            switch (response.request.command) {
                // Reply to the language packet sent under command 11; continues the chain by
                // asking for status 21.
                case 17:
                    headsetSetActivity.commandSender.requestStatus(21);
                    break;
                // Byte 0 equal to 0 sets the shared isEnabledDefault flag to true; any other value
                // sets it to false.
                case 21:
                    if (payload.length < 1) {
                        break;
                    }
                    HeadsetSetActivity.isEnabledDefault = payload[0] == 0;

                    HeadsetSetActivity.PollHandler pollTask = headsetSetActivity.pollHandler;
                    int pollToken = HeadsetSetActivity.PollHandler.POLL_TOKEN;
                    // Removing pending runs of the poll handler's own task before posting it
                    // leaves at most one queued run instead of stacking repeats.
                    pollTask.removeCallbacks(pollTask);
                    pollTask.post(pollTask);
                    break;
                // Bytes 0 and 1 are the left and right battery levels; both need to be present, so
                // shorter payloads are ignored.
                case 2:
                    if (payload.length < 2) {
                        break;
                    }
                    // 左右耳电量
                    byte leftLevel = payload[0];
                    byte rightLevel = payload[1];
                    // The lower of the two levels is stored, e.g. left 80 and right 65 store 65;
                    // the comparison uses signed bytes.
                    int minLevel = Math.min(leftLevel, rightLevel);
                    PreferenceHelper.putValue(headsetSetActivity.activity, "min_earbud_battery", minLevel);
                    BatteryView bvLeft = headsetSetActivity.bvLeft;
                    // The level views are updated only when both exist, but the follow-up request
                    // for the case battery is sent either way.
                    if (bvLeft != null && headsetSetActivity.bvRight != null) {
                        bvLeft.setLevelHeight(leftLevel);
                        headsetSetActivity.bvRight.setLevelHeight(rightLevel);
                    }
                    headsetSetActivity.commandSender.requestStatus(3);
                    break;
                // Single-byte reply with the charging case battery level, shown in bvBox.
                case 3:
                    if (payload.length < 1) {
                        break;
                    }
                    headsetSetActivity.bvBox.setLevelHeight((payload[0]));
                    break;
                // Settings reply, read only when at least 16 bytes arrive. Bytes 0 to 3 are the
                // touch actions saved as preferences, 4 the sound effect, 5 the noise mode, 8 the
                // light flag, 9 to 11 the light colour, 12 brightness, 13 rate, 14 light mode, 15
                // the ear flag, 17 the sleep timeout and 18 the latency flag.
                case 4:
                    if (payload.length >= 16) {
                        PreferenceHelper.putValue(headsetSetActivity.activity, "left_double_click", (int) payload[0]);
                        PreferenceHelper.putValue(headsetSetActivity.activity, "left_long_touch", (int) payload[1]);
                        PreferenceHelper.putValue(headsetSetActivity.activity, "right_double_click", (int) payload[2]);
                        PreferenceHelper.putValue(headsetSetActivity.activity, "right_long_touch", (int) payload[3]);

                        // Values 1 to 4 pick a sound-effect label; any other value keeps whatever
                        // soundEffect held before.
                        switch (payload[4]) {
                            case 1:
                                headsetSetActivity.soundEffect = headsetSetActivity.getString(R.string.normal_mode);
                                break;
                            case 2:
                                headsetSetActivity.soundEffect = headsetSetActivity.getString(R.string.heavy_bass);
                                break;
                            case 3:
                                headsetSetActivity.soundEffect = headsetSetActivity.getString(R.string.vocal_enhance);
                                break;
                            case 4:
                                headsetSetActivity.soundEffect = headsetSetActivity.getString(R.string.high_mode);
                                break;
                        }

                        // Which bytes are shown depends on deviceType, set by an earlier command 1
                        // reply; type 2 shows the sound effect, type 3 the noise mode, type 0 the
                        // sleep timeout, and other types none of these.
                        if (headsetSetActivity.deviceType != 0) {
                            if (headsetSetActivity.deviceType != 2) {
                                if (headsetSetActivity.deviceType != 3) {
                                } else {
                                    // Byte 18 is read only when the payload is longer than 18,
                                    // since the length check above guarantees just 16 bytes.
                                    if (payload.length > 18) {
                                        headsetSetActivity.cbLatency.setChecked(payload[18] == 0);
                                    }
                                    // Noise mode: 1, 2 and 3 select a label; other values store
                                    // the mode but leave the text unchanged.
                                    headsetSetActivity.ancMode = payload[5];
                                    if (headsetSetActivity.ancMode == 1) {
                                        headsetSetActivity.tvAncMode.setText(headsetSetActivity.getString(R.string.anc_mode));
                                    } else if (headsetSetActivity.ancMode == 2) {
                                        headsetSetActivity.tvAncMode.setText(headsetSetActivity.getString(R.string.normal_mode));
                                    } else {
                                        if (headsetSetActivity.ancMode == 3) {
                                            headsetSetActivity.tvAncMode.setText(headsetSetActivity.getString(R.string.fully_mode));
                                        }
                                    }
                                }
                            } else {
                                // The label set by the sound-effect switch above is shown only for
                                // type 2.
                                headsetSetActivity.tvSoundS10.setText(headsetSetActivity.soundEffect);
                                if (payload.length > 18) {
                                    headsetSetActivity.cbLatency.setChecked(payload[18] == 0);
                                }
                            }
                        } else if (headsetSetActivity.deviceType == 0 && payload.length >= 18) {
                            // Masking with 255 reads the byte as unsigned, so a raw -1 becomes
                            // 255, which is shown as never; 15, 30 and 60 get minute labels.
                            int dormantMinutes = payload[17] & 255;

                            if (dormantMinutes == 15) {
                                String string = headsetSetActivity.getString(R.string.fifteen_minutes);
                                headsetSetActivity.dormantValue = headsetSetActivity.getString(R.string.after_minutes, string);
                            } else if (dormantMinutes == 30) {
                                String string = headsetSetActivity.getString(R.string.thirty_minutes);
                                headsetSetActivity.dormantValue = headsetSetActivity.getString(R.string.after_minutes, string);
                            } else if (dormantMinutes == 60) {
                                String string = headsetSetActivity.getString(R.string.sixty_minutes);
                                headsetSetActivity.dormantValue = headsetSetActivity.getString(R.string.after_minutes, string);
                            } else {
                                // Any other timeout value keeps the previous dormantValue, which
                                // is still written to tvDormant below.
                                if (dormantMinutes == 255) {
                                    headsetSetActivity.dormantValue = headsetSetActivity.getString(R.string.never);
                                }
                            }

                            headsetSetActivity.tvDormant.setText(headsetSetActivity.dormantValue);
                        }
                        // A 0 byte means the light is on; refreshConnectionUi runs before the
                        // checkbox is set from hasLight.
                        headsetSetActivity.hasLight = payload[8] == 0;
                        headsetSetActivity.refreshConnectionUi();
                        headsetSetActivity.cbLight.setChecked(headsetSetActivity.hasLight);

                        // The ear flag follows the same rule: 0 means checked.
                        headsetSetActivity.cbEar.setChecked(payload[15] == 0);

                        headsetSetActivity.sbBrightness.setProgress((int) payload[12]);
                        // Scales the raw brightness through brightnessMax onto 0 to 255, so a
                        // reading equal to brightnessMax gives 255.
                        headsetSetActivity.brightness = (int) (payload[12] / headsetSetActivity.brightnessMax * 255.0f);
                        headsetSetActivity.sbRate.setProgress((int) payload[13]);
                        // Rate becomes 5 plus a share of 5 scaled by rateMax, so a reading of 0
                        // gives 5 and a reading equal to rateMax gives 10.
                        headsetSetActivity.sliceRate = (int) (payload[13] / headsetSetActivity.rateMax * 5.0f + 5.0f);
                        // Light mode: 0 turns on random mode and shows the picker and light group,
                        // 1 turns it off and hides them, and other values leave the mode as it
                        // was.
                        if (payload[14] != 0) {
                            if (payload[14] == 1) {
                                HeadsetSetActivity.isRandomMode = false;
                                headsetSetActivity.colorPicker.setTouchBle(false);
                                headsetSetActivity.ivModel.setImageResource(R.mipmap.icon_custom);
                                headsetSetActivity.imgPicker.setVisibility(View.INVISIBLE);
                                headsetSetActivity.llLightGroup.setVisibility(View.GONE);
                            }
                        } else {
                            HeadsetSetActivity.isRandomMode = true;
                            headsetSetActivity.colorPicker.setTouchBle(true);
                            headsetSetActivity.ivModel.setImageResource(R.mipmap.icon_random);
                            headsetSetActivity.imgPicker.setVisibility(View.VISIBLE);
                            headsetSetActivity.llLightGroup.setVisibility(View.VISIBLE);
                        }
                        // Masked to 0 to 255 so colour bytes above 127 are not negative, then
                        // stored in the activity's shared colour fields.
                        HeadsetSetActivity.pickedRed = payload[9] & 255;
                        HeadsetSetActivity.pickedGreen = payload[10] & 255;
                        HeadsetSetActivity.pickedBlue = payload[11] & 255;
                        ColorPickerView picker = headsetSetActivity.colorPicker;
                        // The nearest-pixel task runs on the picker's message queue 300 ms later
                        // with the colour just read.
                        picker.postDelayed(new ColorPickerNearestPixelTask(picker, HeadsetSetActivity.pickedRed, HeadsetSetActivity.pickedGreen, HeadsetSetActivity.pickedBlue), 300L);
                    }
                    // Requested even when the settings payload was too short, so the chain still
                    // moves on to the quick-dial number.
                    headsetSetActivity.commandSender.requestStatus(11);
                    break;
                case 11:
                    // The payload is decoded with the platform default charset; an empty result
                    // removes the stored number instead of saving an empty one.
                    String dialNumber = new String(payload);
                    if (TextUtils.isEmpty(dialNumber)) {
                        PreferenceHelper.removeValue(headsetSetActivity.activity, "quick_dial_number");
                    } else {
                        PreferenceHelper.putValue(headsetSetActivity.activity, "quick_dial_number", dialNumber);
                    }
                    int deviceType = headsetSetActivity.deviceType;
                    if (deviceType == 3) {
                        String language = (String) PreferenceHelper.getValue(headsetSetActivity.activity, "locale_language", "");
                        String country = (String) PreferenceHelper.getValue(headsetSetActivity.activity, "locale_country", "");
                        int languageCode;
                        // With no saved locale, the resource language tag decides: "en" gives 2,
                        // anything else 1. A saved zh/CN gives 1, en/US gives 2, and any other
                        // saved pair gives 1.
                        if (TextUtils.isEmpty(language) && TextUtils.isEmpty(country)) {
                            String languageTag = headsetSetActivity.getString(R.string.language_tag);
                            languageCode = (!"zh".equals(languageTag) && "en".equals(languageTag)) ? 2 : 1;
                        } else if ("zh".equals(language) && "CN".equals(country)) {
                            languageCode = 1;
                        } else {
                            languageCode = ("en".equals(language) && "US".equals(country)) ? 2 : 1;
                        }
                        CommandSender bleClient = headsetSetActivity.commandSender;
                        bleClient.getClass();
                        // Sends the one-byte language code as command 17, reusing the sender's
                        // vendor and feature values; its reply is handled in case 17 above.
                        bleClient.send(new SendPacket(bleClient.vendor, new byte[]{(byte) languageCode}, bleClient.feature, 17));
                    } else {
                        HeadsetSetActivity.PollHandler nextPollTask = headsetSetActivity.pollHandler;
                        int nextPollToken = HeadsetSetActivity.PollHandler.POLL_TOKEN;
                        nextPollTask.removeCallbacks(nextPollTask);
                        nextPollTask.post(nextPollTask);
                        break;
                    }
                    break;
                // Device info reply, needing 19 bytes. Bytes 0 to 5 are the left address, 6 and 7
                // the left version, 8 the left connection flag, 9 to 14 the right address, 15 and
                // 16 the right version, 17 the right flag and 18 the device type.
                case 1:
                    if (payload.length < 19) {
                        break;
                    }
                    headsetSetActivity.deviceType = payload[18];
                    PreferenceHelper.putValue(headsetSetActivity.activity, "device_type", headsetSetActivity.deviceType);
                    // Types 0, 2 and 3 each show their own panel and hide the others; any other
                    // type leaves panel visibility unchanged.
                    if (headsetSetActivity.deviceType != 0) {
                        if (headsetSetActivity.deviceType != 2) {
                            if (headsetSetActivity.deviceType == 3) {
                                headsetSetActivity.clT1.setVisibility(View.GONE);
                                headsetSetActivity.clS10.setVisibility(View.GONE);
                                headsetSetActivity.clF20Pro.setVisibility(View.VISIBLE);
                                headsetSetActivity.rlLatency.setVisibility(View.VISIBLE);
                                headsetSetActivity.rlEar.setVisibility(View.VISIBLE);
                            }
                        } else {
                            headsetSetActivity.clT1.setVisibility(View.GONE);
                            headsetSetActivity.clS10.setVisibility(View.VISIBLE);
                            headsetSetActivity.clF20Pro.setVisibility(View.GONE);
                            headsetSetActivity.rlLatency.setVisibility(View.VISIBLE);
                            headsetSetActivity.rlEar.setVisibility(View.GONE);
                        }
                    } else {
                        headsetSetActivity.clT1.setVisibility(View.VISIBLE);
                        headsetSetActivity.clS10.setVisibility(View.GONE);
                        headsetSetActivity.clF20Pro.setVisibility(View.GONE);
                        headsetSetActivity.rlLatency.setVisibility(View.GONE);
                        headsetSetActivity.rlEar.setVisibility(View.VISIBLE);
                    }

                    // A 0 byte means the earbud is connected; boxConnected is set to true whenever
                    // this reply arrives.
                    HeadsetSetActivity.leftConnected = payload[8] == 0;
                    HeadsetSetActivity.rightConnected = payload[17] == 0;
                    headsetSetActivity.boxConnected = true;
                    headsetSetActivity.leftVersion = ((int) payload[6]) + "." + ((int) payload[7]);
                    headsetSetActivity.rightVersion = ((int) payload[15]) + "." + ((int) payload[16]);
                    // Notifies MyDeviceFragment through the bus once connection flags and versions
                    // are updated.
                    RxBus.getInstance().post(MyDeviceFragment.class, "");
                    // Types other than 2 and 3 only store the two addresses; types 2 and 3 also
                    // bind the device with the server presenter.
                    if (headsetSetActivity.deviceType != 2 && headsetSetActivity.deviceType != 3) {
                        StringBuilder sb = new StringBuilder();
                        // Each address is built from six payload bytes in order, the first five
                        // via appendHexByte with a ':' separator and the last via
                        // HexUtils.byteToHex.
                        WatchFaceHelper.appendHexByte(payload[0], sb, ":");
                        WatchFaceHelper.appendHexByte(payload[1], sb, ":");
                        WatchFaceHelper.appendHexByte(payload[2], sb, ":");
                        WatchFaceHelper.appendHexByte(payload[3], sb, ":");
                        WatchFaceHelper.appendHexByte(payload[4], sb, ":");
                        String leftMac = sb.append(HexUtils.byteToHex(payload[5])).toString();

                        StringBuilder sb2 = new StringBuilder();
                        WatchFaceHelper.appendHexByte(payload[9], sb2, ":");
                        WatchFaceHelper.appendHexByte(payload[10], sb2, ":");
                        WatchFaceHelper.appendHexByte(payload[11], sb2, ":");
                        WatchFaceHelper.appendHexByte(payload[12], sb2, ":");
                        WatchFaceHelper.appendHexByte(payload[13], sb2, ":");
                        String rightMac = sb2.append(HexUtils.byteToHex(payload[14])).toString();

                        PreferenceHelper.putValue(headsetSetActivity.activity, "left_mac", leftMac);
                        PreferenceHelper.putValue(headsetSetActivity.activity, "right_mac", rightMac);
                    } else if (payload.length != 0) {
                        String deviceVersion = ((int) payload[6]) + "." + ((int) payload[7]);

                        StringBuilder sb3 = new StringBuilder();
                        WatchFaceHelper.appendHexByte(payload[0], sb3, ":");
                        WatchFaceHelper.appendHexByte(payload[1], sb3, ":");
                        WatchFaceHelper.appendHexByte(payload[2], sb3, ":");
                        WatchFaceHelper.appendHexByte(payload[3], sb3, ":");
                        WatchFaceHelper.appendHexByte(payload[4], sb3, ":");
                        String leftMac = sb3.append(HexUtils.byteToHex(payload[5])).toString();

                        StringBuilder sb4 = new StringBuilder();
                        WatchFaceHelper.appendHexByte(payload[9], sb4, ":");
                        WatchFaceHelper.appendHexByte(payload[10], sb4, ":");
                        WatchFaceHelper.appendHexByte(payload[11], sb4, ":");
                        WatchFaceHelper.appendHexByte(payload[12], sb4, ":");
                        WatchFaceHelper.appendHexByte(payload[13], sb4, ":");
                        String rightMac = sb4.append(HexUtils.byteToHex(payload[14])).toString();

                        // The device id joins the two addresses with a '-'.
                        PreferenceHelper.putValue(headsetSetActivity.activity, "device_id", leftMac + "-" + rightMac);
                        PreferenceHelper.putValue(headsetSetActivity.activity, "left_mac", leftMac);
                        PreferenceHelper.putValue(headsetSetActivity.activity, "right_mac", rightMac);
                        String productTypeId = "";
                        String productName = "";
                        String productCatalogId = "";
                        // Product identifiers are chosen by the type byte; types not listed keep
                        // empty strings in the bind request.
                        switch (payload[18]) {
                            case 0:
                                productTypeId = "1390141292353269760";
                                productName = "T1";
                                productCatalogId = "1324167042596237313";
                                break;
                            case 2:
                                productTypeId = "1390472666352275456";
                                productName = "F20";
                                productCatalogId = "1324167042596237313";
                                break;
                            case 3:
                                productTypeId = "1390472718630080512";
                                productName = "F20 Pro";
                                productCatalogId = "1324167042596237313";
                                break;
                        }

                        BindDeviceRequest bindDeviceRequest = new BindDeviceRequest();
                        // The bluetooth field of the request carries the right earbud's address.
                        bindDeviceRequest.setBluetooth(rightMac);
                        bindDeviceRequest.setDeviceVersion(deviceVersion);
                        bindDeviceRequest.setDeviceName(productName);
                        bindDeviceRequest.setProductCatalogId(productCatalogId);
                        bindDeviceRequest.setProductTypeId(productTypeId);
                        bindDeviceRequest.setLeftMac(leftMac);
                        bindDeviceRequest.setRightMac(rightMac);
                        headsetSetActivity.presenter.bindDevice2(bindDeviceRequest);
                    }

                    // 取左右耳中较低的版本
                    if (headsetSetActivity.leftVersion.equals(headsetSetActivity.rightVersion)) {
                        headsetSetActivity.earbudVersion = headsetSetActivity.leftVersion;
                    } else if (payload[6] != payload[15]) {
                        if (payload[6] < payload[15]) {
                            headsetSetActivity.earbudVersion = headsetSetActivity.leftVersion;
                        } else {
                            headsetSetActivity.earbudVersion = headsetSetActivity.rightVersion;
                        }
                    } else if (payload[7] > payload[16]) {
                        headsetSetActivity.earbudVersion = headsetSetActivity.rightVersion;
                    } else {
                        headsetSetActivity.earbudVersion = headsetSetActivity.leftVersion;
                    }

                    String earbudCode = headsetSetActivity.earbudVersion;
                    String leftCode = headsetSetActivity.leftVersion;
                    String rightCode = headsetSetActivity.rightVersion;
                    boolean updateTag = false;
                    // The shared codes are updated only when the picked version differs from the
                    // stored earbud code, which marks a version check as needed.
                    if (earbudCode != null && !earbudCode.equals(DeviceUpgradeActivity.earbudProductCode)) {
                        DeviceUpgradeActivity.earbudProductCode = earbudCode;
                        DeviceUpgradeActivity.fallbackProductCode = leftCode;
                        DeviceUpgradeActivity.fallbackDeviceTag = rightCode;
                        updateTag = true;
                    }

                    // A changed version starts the earbud version check with a callback bound to
                    // this activity; otherwise any open firmware dialog is dismissed.
                    if (updateTag) {
                        Runnable action = new androidx.activity.e(10, headsetSetActivity);
                        DeviceUpgradeActivity.checkEarbudVersion(action, null, headsetSetActivity);
                    } else {
                        FirmwareUpgradeManager.dismissDialog();
                    }
                    // Continues the chain with the settings request handled in case 4.
                    headsetSetActivity.commandSender.requestStatus(4);
                    break;
                // Replies to other commands are ignored.
                default:
                    return;
            }
        }
    }
}
