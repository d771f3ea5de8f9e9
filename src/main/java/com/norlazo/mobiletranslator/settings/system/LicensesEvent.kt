/*
 * Events reduced by LicensesState: a finished license load, or a change of navigation target.
 */
package com.norlazo.mobiletranslator.settings.system

import settings.model.License

sealed class LicensesEvent {
    data class LicensesLoaded(
        val licenses: List<License>,
    ) : LicensesEvent()

    data class NavigateTo(
        val target: LicenseNavigationTarget,
    ) : LicensesEvent()
}
