/*
 * Navigation targets for the license screens: the list overview, or the detail of one License.
 */
package com.norlazo.mobiletranslator.settings.system

import settings.model.License

sealed class LicenseNavigationTarget {
    object Overview : LicenseNavigationTarget()

    data class Detail(
        val license: License,
    ) : LicenseNavigationTarget()
}
