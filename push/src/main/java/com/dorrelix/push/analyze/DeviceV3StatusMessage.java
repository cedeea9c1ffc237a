/*
 * Plain holder for one feature state, identified by domainId, deviceSerial, featureId and
 * localIndex; every field is public and also has a getter and setter.
 */
package com.dorrelix.push.analyze;

public class DeviceV3StatusMessage {
    public String domainId;
    public String deviceSerial;
    public String featureId;
    /**
     * Typed as Object, so any kind of value fits; getValue returns it uncast, and callers must
     * check its type.
     */
    public Object value;
    public String localIndex;

    public String getLocalIndex() {
        return localIndex;
    }

    public void setLocalIndex(String localIndex) {
        this.localIndex = localIndex;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public String getFeatureId() {
        return featureId;
    }

    public void setFeatureId(String featureId) {
        this.featureId = featureId;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public String getDomainId() {
        return domainId;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }
}
