package com.norlazo.auth.util

import com.norlazo.mobiletranslator.uicomponents.util.MaestroId

interface AuthMaestroId : MaestroId {
    /**
     * Enum constants satisfy this through their built-in name, so renaming a constant changes its
     * id.
     */
    override val name: String

    enum class Common : AuthMaestroId {
        SignUpButton,
        LogInButton,
    }

    enum class AlertType : AuthMaestroId {
        SignUpDone,
        LoginError,
    }

    enum class Settings : AuthMaestroId {
        LogoutButton,
    }

    enum class AccountStatus : AuthMaestroId {
        AccountInfo,
        UserIcon,
    }
}
