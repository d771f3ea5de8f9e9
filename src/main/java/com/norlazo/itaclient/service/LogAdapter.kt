/*
 * Forwards each Ktor HTTP log line to the app Logger at INFO level.
 */
package com.norlazo.itaclient.service

import logging.Logger

internal class LogAdapter(private val logger: Logger) : io.ktor.client.plugins.logging.Logger {
    override fun log(message: String) {
        logger.log(Logger.LogLevel.INFO) { message }
    }
}
