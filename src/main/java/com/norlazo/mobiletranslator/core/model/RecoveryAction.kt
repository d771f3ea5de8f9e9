/*
 * Recovery actions that can be offered after a failure; the empty companion object lets extensions
 * be declared on the type.
 */
package com.norlazo.mobiletranslator.core.model

enum class RecoveryAction {
    TryAgainLater,
    InstallPlayServices,
    UpdatePlayServices,
    InstallPlayStore,
    UpdatePlayStore,
    GoogleUnavailable,
    Unavailable,
    ;

    companion object
}
