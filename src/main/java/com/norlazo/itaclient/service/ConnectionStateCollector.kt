package com.norlazo.itaclient.service

import eu.lepicekmichal.signalrkore.HubConnectionState

import kotlinx.coroutines.flow.FlowCollector

import logging.Logger

import app.annotation.SessionError

internal class ConnectionStateCollector(
    private val downstream: FlowCollector<SessionError>,
    private val logger: Logger,
) : FlowCollector<Any?> {
    /**
     * A value that is not a HubConnectionState throws ClassCastException. Only DISCONNECTED is logged and emitted;
     * every other state is dropped.
     */
    override suspend fun emit(value: Any?) {
        val state = value as HubConnectionState
        (state == HubConnectionState.DISCONNECTED).takeIf { it }?.let {
            logger.log(
                level = Logger.LogLevel.INFO,
                message = ConnectionStateMessage(state)
            )
            downstream.emit(SessionError.ConnectionError)
        }
    }
}
