package com.zensatix.smart.bean;

/**
 * Body of device/upDeviceInfo. No screen sends it, so no field of it is known.
 */
public class DeviceInfoRequest {
}
