/*
 * Supplies log text for a decoded client error; the string is built only when invoked.
 */
package com.norlazo.itaclient.service

import app.garlevo.proto.ClientErrorInfo

internal class ClientErrorMessage(private val clientError: ClientErrorInfo) : () -> String {
    override fun invoke(): String {
        return "Client error: $clientError"
    }
}
