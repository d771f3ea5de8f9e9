package com.norlazo.itaclient.service

import eu.lepicekmichal.signalrkore.t_2

/**
 * A function rather than a string, so formatting is left to the logger.
 */
internal class ConnectionStateMessage(private val state: t_2) : () -> String {
    override fun invoke(): String {
        return "Connection state changed to $state"
    }
}
