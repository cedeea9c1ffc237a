/*
 * Plain data with six public fields and no methods or accessors.
 */
package com.dorrelix.push.analyze;

public class DorreLixPushMsgInfo {
    public String deviceSerial;
    public int channelNo;
    public int subType;
    public String type;
    public String time;
    public String picUrl;
}
