/*
 * Reports online when there is an active network and the system returns capabilities for it; no
 * particular capability is checked.
 */
package com.norlazo.mobiletranslator.core.util

import android.content.Context
import android.net.ConnectivityManager

class ConnectivityHelper(private val applicationContext: Context) {

    fun isOnline(): Boolean {
        val connectivityManager = applicationContext.getSystemService(ConnectivityManager::class.java)!!
        return connectivityManager.activeNetwork?.let {
            connectivityManager.getNetworkCapabilities(it)
        }?.let { true } ?: false
    }
}
