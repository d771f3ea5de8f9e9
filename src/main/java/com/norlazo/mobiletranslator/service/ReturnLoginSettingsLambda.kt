/*
 * Ignores the current login settings and returns the snapshot captured at construction.
 */
package com.norlazo.mobiletranslator.service

import com.norlazo.mobiletranslator.model.proto.LoginSettings

private class ReturnLoginSettingsLambda(private val oldData: LoginSettings) {
    suspend operator fun invoke(it: LoginSettings) = oldData
}
