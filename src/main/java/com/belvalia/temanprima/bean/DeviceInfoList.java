/*
 * Wraps one DeviceInfo under the JSON key device_info, so Gson reads and writes it nested under
 * that name rather than under deviceInfo.
 */
package com.belvalia.temanprima.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeviceInfoList implements Serializable {
    @SerializedName(value = "device_info")
    private DeviceInfo deviceInfo;

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
}
