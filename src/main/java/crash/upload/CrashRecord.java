/*
 * Holds one crash event and moves it between components as an Android Parcelable. The event
 * carries its identity, upload bookkeeping, device and memory snapshot, stack text, attached maps
 * and byte payloads. The no-argument constructor fills every field with a sentinel: empty strings,
 * null for maps and payloads, and -1 for times, sizes and most counters. It also gives each record
 * a fresh random UUID as crashId. writeToParcel and the Parcel constructor walk the fields in one
 * fixed order, and compareTo orders records by crashTime so lists can be sorted oldest first.
 */
package crash.upload;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import com.tencent.bugly.proguard.ha;

/**
 * Comparable is used raw, so compareTo casts its argument and throws ClassCastException when given
 * anything that is not a CrashRecord.
 */
public final class CrashRecord implements Parcelable, Comparable {


    @Override
    public final int compareTo(Object obj) {
        CrashRecord crashRecord = (CrashRecord) obj;
        // A null argument gets a positive result, so in an ascending sort null counts as smaller
        // than any record.
        if (crashRecord == null) {
            return 1;
        }

        // Only the sign of the difference is used. A crashTime of 100 against 250 gives -150 and
        // so -1; equal times give 0.
        long diff = this.crashTime - crashRecord.crashTime;
        if (diff > 0) {
            return 1;
        }
        return diff < 0 ? -1 : 0;
    }


    /**
     * Row id that the upload thread uses to delete t_cr rows. It is not written to the parcel, so
     * a record rebuilt from a Parcel always carries -1.
     */
    public long rowId = -1;
    /**
     * Key into CrashUploadPolicy.eventTypeNames; records whose type has no name there are left out
     * of the upload result reports.
     */
    public int eventType;
    public String crashId;
    /**
     * Set by the upload callback to the outcome of the last attempt. The upload thread combines it
     * with crashTime and isMainProcess to decide whether to keep, resend or delete the record.
     */
    public boolean reported;
    public String appVersion;
    /**
     * Compared with the current ClientInfo.processName; records from any other process name are
     * deleted instead of uploaded.
     */
    public String processName;
    public String deviceId;
    public HashMap customInfo;
    public HashMap extraInfo;
    /**
     * A reported record older than a day is deleted unless this is true.
     */
    public boolean isMainProcess;
    public boolean isSilent;
    /**
     * Incremented after every upload attempt, whether it succeeded or failed. An unreported record
     * more than a day old is deleted once this reaches 3.
     */
    public int uploadCount;
    public String tag;
    public String className;
    public String threadName;
    public String fileName;
    public String message;
    /**
     * Ordering key for compareTo and for the age checks. The unset value -1 sorts a record as the
     * oldest.
     */
    public long crashTime;
    public String stackTrace;
    public int crashType;
    public String userId;
    public String sessionInfo;
    public String buildId;
    /**
     * Both byte arrays go through writeByteArray and createByteArray, which carry null across as
     * null.
     */
    public byte[] compressedData;
    public byte[] attachment;
    public String sdkInfo;
    public String appInfo;
    public String extraData;
    public long startTime;
    public long endTime;
    public long freeMemory;
    public long totalMemory;
    public long freeStorage;
    public long totalStorage;
    public long cpuTime;
    public long uptime;
    public long heapSize;
    public String anrTrace;
    public String rootCause;
    public String abiType;
    public String osVersion;
    public String model;
    public long lastUpdateTime;
    public Map<String, String> userData;
    public String locale;
    public String network;
    public boolean isPending;
    public HashMap attributes;
    /**
     * Not part of the parcel, so it is always null on a record read from a Parcel.
     */
    public HashMap pendingAttributes;
    public int retryCount;
    public int state;
    public Map<String, String> extraMap;
    public HashMap tagMap;

    public CrashRecord() {
        this.eventType = 0;
        // Each new record gets a random id; the Parcel constructor replaces it with the stored
        // one.
        this.crashId = UUID.randomUUID().toString();
        this.reported = false;
        this.appVersion = "";
        this.processName = "";
        this.deviceId = "";
        this.customInfo = null;
        this.extraInfo = null;
        this.isMainProcess = false;
        this.isSilent = false;
        this.uploadCount = 0;
        this.tag = "";
        this.className = "";
        this.threadName = "";
        this.fileName = "";
        this.message = "";
        // -1 marks unset times, sizes and the later retry and state counters.
        this.crashTime = -1;
        this.stackTrace = null;
        this.crashType = 0;
        this.userId = "";
        this.userData = null;
        this.attachment = null;
        this.extraData = null;
        this.buildId = null;
        this.sessionInfo = "";
        this.locale = "";
        this.network = "";
        this.startTime = -1;
        this.endTime = -1;
        this.freeMemory = -1;
        this.totalMemory = -1;
        this.freeStorage = -1;
        this.totalStorage = -1;
        this.cpuTime = -1;
        this.uptime = -1;
        this.heapSize = -1;
        this.anrTrace = "";
        this.rootCause = "";
        this.abiType = "";
        this.osVersion = "";
        this.model = "";
        this.lastUpdateTime = -1;
        this.isPending = false;
        this.attributes = null;
        this.pendingAttributes = null;
        this.retryCount = -1;
        this.state = -1;
        this.extraMap = null;
        this.tagMap = null;
        this.compressedData = null;
        this.sdkInfo = null;
        this.appInfo = null;
    }

    @Override
    public final int describeContents() {
        // No file descriptors are flattened, so no content flags are set.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.eventType);
        parcel.writeString(this.crashId);
        parcel.writeByte((byte) (this.reported ? 1 : 0));
        parcel.writeString(this.appVersion);
        parcel.writeString(this.processName);
        parcel.writeString(this.deviceId);
        parcel.writeByte((byte) (this.isMainProcess ? 1 : 0));
        parcel.writeByte((byte) (this.isSilent ? 1 : 0));
        parcel.writeInt(this.uploadCount);
        parcel.writeString(this.tag);
        parcel.writeString(this.className);
        parcel.writeString(this.threadName);
        parcel.writeString(this.fileName);
        parcel.writeString(this.message);
        parcel.writeLong(this.crashTime);
        parcel.writeString(this.stackTrace);
        parcel.writeInt(this.crashType);
        parcel.writeString(this.userId);
        parcel.writeString(this.sessionInfo);
        parcel.writeString(this.buildId);
        // The ha calls must stay at the same positions in the reader, using the same a or b
        // variant.
        ha.b(parcel, this.userData);
        parcel.writeString(this.locale);
        parcel.writeString(this.network);
        parcel.writeLong(this.startTime);
        parcel.writeLong(this.endTime);
        parcel.writeLong(this.freeMemory);
        parcel.writeLong(this.totalMemory);
        parcel.writeLong(this.freeStorage);
        parcel.writeLong(this.totalStorage);
        parcel.writeString(this.anrTrace);
        parcel.writeString(this.rootCause);
        parcel.writeString(this.abiType);
        parcel.writeString(this.osVersion);
        parcel.writeString(this.model);
        parcel.writeLong(this.lastUpdateTime);
        parcel.writeByte((byte) (this.isPending ? 1 : 0));
        ha.b(parcel, this.attributes);
        // customInfo and extraInfo go through ha.a while the other maps use ha.b; the reader
        // mirrors each choice.
        ha.a(parcel, this.customInfo);
        ha.a(parcel, this.extraInfo);
        parcel.writeInt(this.retryCount);
        parcel.writeInt(this.state);
        ha.b(parcel, this.extraMap);
        ha.b(parcel, this.tagMap);
        parcel.writeByteArray(this.compressedData);
        parcel.writeByteArray(this.attachment);
        parcel.writeString(this.sdkInfo);
        parcel.writeString(this.appInfo);
        parcel.writeString(this.extraData);
        parcel.writeLong(this.cpuTime);
        parcel.writeLong(this.uptime);
        parcel.writeLong(this.heapSize);
    }

    /**
     * Android uses this static CREATOR to rebuild single records, and arrays of them, from a
     * Parcel.
     */
    public static final Parcelable.Creator<CrashRecord> CREATOR = new Parcelable.Creator<CrashRecord>() {
        @Override
        public final CrashRecord createFromParcel(Parcel parcel) {
            return new CrashRecord(parcel);
        }

        @Override
        public final CrashRecord[] newArray(int size) {
            return new CrashRecord[size];
        }
    };

    /**
     * Starts from the same defaults as the no-argument constructor, then overwrites them in the
     * writer's order. Fields the writer skips, rowId and pendingAttributes, keep their defaults.
     */
    public CrashRecord(Parcel parcel) {
        this.rowId = -1;
        this.eventType = 0;
        this.crashId = UUID.randomUUID().toString();
        this.reported = false;
        this.appVersion = "";
        this.processName = "";
        this.deviceId = "";
        this.customInfo = null;
        this.extraInfo = null;
        this.isMainProcess = false;
        this.isSilent = false;
        this.uploadCount = 0;
        this.tag = "";
        this.className = "";
        this.threadName = "";
        this.fileName = "";
        this.message = "";
        this.crashTime = -1;
        this.stackTrace = null;
        this.crashType = 0;
        this.userId = "";
        this.sessionInfo = "";
        this.buildId = null;
        this.extraData = null;
        this.compressedData = null;
        this.userData = null;
        this.locale = "";
        this.network = "";
        this.startTime = -1;
        this.endTime = -1;
        this.freeMemory = -1;
        this.totalMemory = -1;
        this.freeStorage = -1;
        this.totalStorage = -1;
        this.cpuTime = -1;
        this.uptime = -1;
        this.heapSize = -1;
        this.anrTrace = "";
        this.rootCause = "";
        this.abiType = "";
        this.osVersion = "";
        this.model = "";
        this.lastUpdateTime = -1;
        this.isPending = false;
        this.attributes = null;
        this.pendingAttributes = null;
        this.retryCount = -1;
        this.state = -1;
        this.extraMap = null;
        this.tagMap = null;
        this.attachment = null;
        this.sdkInfo = null;
        this.appInfo = null;
        
        this.eventType = parcel.readInt();
        this.crashId = parcel.readString();
        // Only the byte 1 reads as true; any other value gives false.
        this.reported = parcel.readByte() == 1;
        this.appVersion = parcel.readString();
        this.processName = parcel.readString();
        this.deviceId = parcel.readString();
        this.isMainProcess = parcel.readByte() == 1;
        this.isSilent = parcel.readByte() == 1;
        this.uploadCount = parcel.readInt();
        this.tag = parcel.readString();
        this.className = parcel.readString();
        this.threadName = parcel.readString();
        this.fileName = parcel.readString();
        this.message = parcel.readString();
        this.crashTime = parcel.readLong();
        this.stackTrace = parcel.readString();
        this.crashType = parcel.readInt();
        this.userId = parcel.readString();
        this.sessionInfo = parcel.readString();
        this.buildId = parcel.readString();
        this.userData = ha.b(parcel);
        this.locale = parcel.readString();
        this.network = parcel.readString();
        this.startTime = parcel.readLong();
        this.endTime = parcel.readLong();
        this.freeMemory = parcel.readLong();
        this.totalMemory = parcel.readLong();
        this.freeStorage = parcel.readLong();
        this.totalStorage = parcel.readLong();
        this.anrTrace = parcel.readString();
        this.rootCause = parcel.readString();
        this.abiType = parcel.readString();
        this.osVersion = parcel.readString();
        this.model = parcel.readString();
        this.lastUpdateTime = parcel.readLong();
        this.isPending = parcel.readByte() == 1;
        this.attributes = (HashMap) ha.b(parcel);
        this.customInfo = (HashMap) ha.a(parcel);
        this.extraInfo = (HashMap) ha.a(parcel);
        this.retryCount = parcel.readInt();
        this.state = parcel.readInt();
        this.extraMap = ha.b(parcel);
        this.tagMap = (HashMap) ha.b(parcel);
        // createByteArray returns null for an array that was written as null, so an absent payload
        // survives the round trip.
        this.compressedData = parcel.createByteArray();
        this.attachment = parcel.createByteArray();
        this.sdkInfo = parcel.readString();
        this.appInfo = parcel.readString();
        this.extraData = parcel.readString();
        this.cpuTime = parcel.readLong();
        this.uptime = parcel.readLong();
        this.heapSize = parcel.readLong();
    }
}
