/*
 * Plain holder with two public fields, no accessors or logic.
 */
package com.dorrelix.push.analyze;

public class DeviceUserChangeMessage {
    public String deviceSerial;
    public int subType;
}
