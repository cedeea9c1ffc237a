/*
 * Supplies the user, session, device, log and long-link server settings that EzPushCore hands to
 * the push client.
 */
package com.dorrelix.push.core

interface IPushOptions {

    fun getUserId():String?

    fun getAppType():String?

    fun getSession():String?

    /**
     * 长连接meta server
     */
    fun getServerAddress():String?

    /**
     * 长连接meta server的端口
     */
    fun getServerPort():Int


    /**
     * Most getters may return null, but getServerPort must return an Int.
     */
    fun getPhoneId():String?

    fun getConfigPath():String?

    //是否允许日志
    fun isEnableLog():Boolean


}
