/*
 * Supplies log text for a hub connection state change; the string is built only when invoked.
 */
package com.norlazo.itaclient.service

import eu.lepicekmichal.signalrkore.HubConnectionState

internal class ConnectionStateMessage(private val state: HubConnectionState) : () -> String {
    override fun invoke(): String {
        return "Connection state changed to $state"
    }
}
