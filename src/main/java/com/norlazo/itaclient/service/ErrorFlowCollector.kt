package com.norlazo.itaclient.service

import eu.lepicekmichal.signalrkore.HubArguments1

import kotlinx.coroutines.flow.FlowCollector

import logging.Logger

import app.garlevo.proto.ClientErrorInfo
import app.garlevo.proto.MessagePackTypeCode

import app.annotation.SessionError
import app.annotation.toStreamError

internal class ErrorFlowCollector(
    private val downstream: FlowCollector<SessionError>,
    private val logger: Logger,
    private val streamIdProvider: () -> String?,
) : FlowCollector<Any?> {
    /**
     * Each value must be a HubArguments1 holding ExtensionData with the client-error type code; anything
     * else throws and ends collection. The decoded error is logged at ERROR before it is emitted
     * downstream.
     */
    override suspend fun emit(value: Any?) {
        val extensionData = (value as HubArguments1<*>).arg1 as ExtensionData
        if (extensionData.type != MessagePackTypeCode.MESSAGE_PACK_TYPE_CODE_CLIENT_ERROR_INFO.value) {
            error("Unexpected type code ${extensionData.type} ")
        }
        val clientError =
            ClientErrorInfo.ADAPTER.decode(extensionData.encodedValue)
        logger.log(
            level = Logger.LogLevel.ERROR,
            message = ClientErrorMessage(clientError)
        )

        downstream.emit(clientError.toStreamError(streamIdProvider()))
    }
}
