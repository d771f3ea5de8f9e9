/*
 * Effect requests of the license screen; QueryLicenses asks for the licenses to be loaded.
 */
package com.norlazo.mobiletranslator.settings.system

import com.norlazo.flowfeedback.util.Equatable

sealed class LicensesRequest : Equatable {
    data object QueryLicenses : LicensesRequest()
}
