package com.dorrelix.push;

/**
 * Renaming or reordering these constants changes the name() and ordinal() values that callers may
 * store.
 */
public enum DorreLixPushType {
    OPPO_PUSH,//oppo推送
    XIAMMI_PUSH,//小米推送
    VIVO_PUSH,//vivo推送
    HUAWEI_PUSH,//华为推送
    LONG_LINK_PUSH,//长连接
    FCM_PUSH,//fcm推送
}
