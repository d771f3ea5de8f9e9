/*
 * Four enums of identifiers implement Named by returning their constant's declared name, so
 * Settings.LogoutButton yields "LogoutButton".
 */
package com.norlazo.auth.util

import com.norlazo.mobiletranslator.uicomponents.util.Named

interface AuthMaestroId : Named {
    override fun getName(): String

    enum class Common : AuthMaestroId {
        SignUpButton,
        LogInButton,
        ;

        /**
         * Renaming a constant changes the identifier it reports.
         */
        override fun getName() = name
    }

    enum class AlertType : AuthMaestroId {
        SignUpDone,
        LoginError,
        ;

        override fun getName() = name
    }

    enum class Settings : AuthMaestroId {
        LogoutButton,
        ;

        override fun getName() = name
    }

    enum class AccountStatus : AuthMaestroId {
        AccountInfo,
        UserIcon,
        ;

        override fun getName() = name
    }
}
