/*
 * Turns telephony call-state broadcasts into app-internal broadcasts for incoming, answered and
 * ended calls, with the number and contact name as extras. onReceive stores the context it
 * receives, and the contact lookups and sendCallBroadcast use that stored context. The caller's
 * name comes from a contacts-provider phone lookup, with a second lookup when the first gives
 * null. A PhoneStateListener maps listener callbacks to the same broadcasts. It also logs each
 * state to a file and sends nothing when DebounceUtil.isDoubleClick() returns true.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Contacts;
import android.provider.ContactsContract;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import app.logging.DebounceUtil;
import app.logging.LogFormatter;

public final class PhoneStateReceiver extends BroadcastReceiver {
    /**
     * Used as the tag when the listener writes call states to the log file.
     */
    public final String tag = "PhoneReceiver";
    /**
     * Null until the first onReceive, which the lookups and sendCallBroadcast depend on.
     */
    public Context context;
    public final static int defaultState = TelephonyManager.CALL_STATE_IDLE;

    public PhoneStateReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        String action = intent.getAction();
        System.out.println("action" + action);
        // Outgoing calls only read the result data here and send no call broadcast.
        if (action.equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
            getResultData();
        } else if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(action)) {
            //通过TelephonyManager.EXTRA_STATE来获取本次通话状态
            String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            //通过TelephonyManager.EXTRA_INCOMING_NUMBER来获取本次来电号码
            String phoneNum = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
            // findContactName returns "" when nothing matches or both queries fail, so this
            // fallback runs only when a matching row holds a null name.
            String name = findContactName(phoneNum);
            if (null == name) {
                name = findContactNameSimple(phoneNum);
            }
            // RINGING maps to Call.in, OFFHOOK to Answer and IDLE to Reject; IDLE follows the end
            // of any call, so an answered call that is hung up also sends Reject.
            if (state.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_RINGING)) {
                Log.i("tag", "number:" + phoneNum + ",name:" + name);
                sendCallBroadcast("zensatix.phone.action.Call.in", phoneNum, name);
            } else if (state.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_IDLE)) {
                sendCallBroadcast("zensatix.phone.action.Reject", phoneNum, name);
                Log.i("tag", "ACME_PHONE_ACTION_REJECT");
            } else if (state.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                sendCallBroadcast("zensatix.phone.action.Answer", phoneNum, name);
                Log.i("tag", "ACME_PHONE_ACTION_ANSWER");
            }
        }
    }

    /**
     * 通过联系人的URI获取联系人的名字
     */
    public final String findContactName(String phone) {
        // A null or empty number returns "" without querying the provider.
        if (TextUtils.isEmpty(phone)) return "";
        ContentResolver cr = context.getContentResolver();
        Uri localUri = null;
        localUri = ContactsContract.PhoneLookup.CONTENT_FILTER_URI;
        // DISPLAY_NAME is column 1 of this projection, which cursor.getString(1) below depends on.
        String[] projection = new String[]{ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.DISPLAY_NAME};
        Cursor cursor = null;
        // If the PhoneLookup query throws, the same number is retried against the older
        // Contacts.Phones filter URL; if that also throws, cursor stays null and "" is returned.
        try {
            cursor = cr.query(Uri.withAppendedPath(localUri, Uri.encode(phone)), projection, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                cursor = cr.query(Uri.withAppendedPath(Contacts.Phones.CONTENT_FILTER_URL, Uri.encode(phone)), projection, null, null, null);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        // Only the first matching row is used, and the cursor is closed on both the match path and
        // the no-match path.
        if (null != cursor && cursor.getCount() > 0 && cursor.moveToFirst()) {
            String name = cursor.getString(1);
            cursor.close();
            cursor = null;
            return name;
        }
        if (null != cursor) {
            cursor.close();
            cursor = null;
        }
        return "";
    }

    /**
     * Unlike findContactName, this returns null when no row matches and reads the name by column
     * name, since DISPLAY_NAME comes first in this projection.
     */
    public final String findContactNameSimple(String phoneNumber) {
        ContentResolver cr = context.getContentResolver();
        Uri localUri = ContactsContract.PhoneLookup.CONTENT_FILTER_URI;
        Cursor cursor = cr.query(Uri.withAppendedPath(localUri, Uri.encode(phoneNumber)), new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup._ID}, null, null, null);
        try {
            // On a fresh cursor, moveToNext moves to the first row; the finally block closes the
            // cursor even if the column lookup throws.
            return cursor.moveToNext() ? cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.PhoneLookup.DISPLAY_NAME)) : null;
        } finally {
            cursor.close();
        }
    }

    public final void sendCallBroadcast(String action, String number, String name) {
        Intent intent = new Intent();
        intent.setAction(action);
        // Setting the package limits delivery to receivers inside this app.
        intent.setPackage(this.context.getPackageName());
        // Each extra is added only when non-empty, so a receiver must treat a missing number or
        // name as unknown.
        if (!TextUtils.isEmpty(number)) {
            intent.putExtra("zensatix.phone.key.Call.in.number", number);
        }
        if (!TextUtils.isEmpty(name)) {
            intent.putExtra("zensatix.phone.key.Call.in.number.name", name);
        }
        this.context.sendBroadcast(intent);
    }

    /**
     * 监听来电状态
     */
    private PhoneStateListener listener = new PhoneStateListener() {

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            String phoneNum = incomingNumber;
            // Only the primary lookup runs before logging; the null-name fallback is tried only in
            // the ringing case.
            String name = findContactName(phoneNum);
            String info = "来电 state =  " + state + " 号码 = " + phoneNum + " name = " + name;
            //log保存到文件中
            LogFormatter.logToFile(tag, info, "notify/call.txt");
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING: //响铃状态
                    Log.i("tag", "CALL_STATE_RINGING");
                    if (null == name) {
                        name = findContactNameSimple(phoneNum);
                    }
                    // Each state sends its broadcast only when DebounceUtil.isDoubleClick()
                    // returns false.
                    if (!DebounceUtil.isDoubleClick()) {
                        sendCallBroadcast("zensatix.phone.action.Call.in", incomingNumber, name);
                    }
                    break;
                // OFFHOOK covers both dialling out and taking a call, and both map to Answer.
                case TelephonyManager.CALL_STATE_OFFHOOK: //通话状态:拨打电话、带通话
                    if (!DebounceUtil.isDoubleClick()) {
                        sendCallBroadcast("zensatix.phone.action.Answer", incomingNumber, name);
                    }
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    if (!DebounceUtil.isDoubleClick()) {
                        sendCallBroadcast("zensatix.phone.action.Reject", incomingNumber, name);
                    }
                    break;
                default:
                    break;
            }

        }
    };
}
