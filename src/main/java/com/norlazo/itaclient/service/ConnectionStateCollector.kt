package com.norlazo.itaclient.service

import eu.lepicekmichal.signalrkore.t_2

import kotlinx.coroutines.flow.FlowCollector

import logging.Logger

import app.annotation.SessionError

internal class ConnectionStateCollector(
    private val downstream: FlowCollector<SessionError>,
    private val logger: Logger,
) : FlowCollector<Any?> {
    /**
     * A value that is not t_2 throws ClassCastException. Only DISCONNECTED is logged and emitted;
     * every other state is dropped.
     */
    override suspend fun emit(value: Any?) {
        val state = value as t_2
        (state == t_2.DISCONNECTED).takeIf { it }?.let {
            logger.log(
                level = Logger.LogLevel.INFO,
                message = ConnectionStateMessage(state)
            )
            downstream.emit(SessionError.ConnectionError)
        }
    }
}
