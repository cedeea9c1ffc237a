/*
 * Plain holder for a device status event with five public fields; getters and setters exist for
 * all except channelNo, which is read and written directly as a field.
 */
package com.dorrelix.push.analyze;

public class DeviceStatusMessage {
    public String time;
    public String deviceSerial;
    public int subType;
    public String type;
    public int channelNo;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
