/*
 * Names the events BleEventDispatcher routes; a listener gets only the constants it registered
 * for, and the content of the args array depends on the constant, as noted beside it.
 */
package app.event;

/**
 * Events of the watch link, posted by BleManager (and WeatherLocator) through BleEventDispatcher.
 * Each is posted with the watch's MAC and the arguments listed.
 */
public enum EventType {
    /** A sync of all data starts. */
    SYNC_ALL_DATA_START,
    /** A sync stage starts: (Boolean synchronizing, String stage text). */
    SYNC_ALL_DATA_IN,
    /** The sync ended: (Boolean completed). */
    SYNC_ALL_DATA_FINISH,
    /** The sync state changed. */
    SYNC_ALL_DATA_STATE,
    /** Live steps were stored. */
    MONITOR_STEP,
    /**
     * Posted by DefaultListener when the phone's Bluetooth has fully turned on or off, with no
     * arguments after the MAC.
     */
    BLUETOOTH_ON,
    BLUETOOTH_OFF,
    STATE_CONNECTED,
    STATE_DISCONNECTED,
    STATE_CONNECTING,
    /** The user cancelled the binding on the watch. */
    BIND_CANCEL,
    /** (HeartRateInfo) */
    BLE_REAL_HR,
    /** (OxygenInfo) */
    BLE_REAL_OX,
    /** (HeartRateBestValueInfo) */
    BLE_BEST_HR,
    /** (Integer battery) */
    BLE_POWER,
    /** (String result text) */
    BLE_SEND_RESULT,
    /** (Boolean result, Integer status) */
    TEST_OX_STATE,
    /** (Boolean ok) */
    SYNC_CONTACT,
    DELETE_CONTACT,
    SYNC_SOS_CONTACT,
    DELETE_SOS_CONTACT,
    RESET_SOS_CONTACT,
    /** (Integer status) */
    WEATHER_ERROR,
    /** (Integer status, WeatherInfoResult) */
    WEATHER_INFO
}
