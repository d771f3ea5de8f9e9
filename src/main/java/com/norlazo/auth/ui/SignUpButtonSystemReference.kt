package com.norlazo.auth.ui

import com.norlazo.auth.system.AuthSystemComponent
import com.norlazo.auth.system.LoginNavigatorImpl

/**
 * Passed to ComponentHolder.get to read the sign-up factory from an AuthSystemComponent.
 */
internal object SignUpButtonSystemReference : (AuthSystemComponent) -> LoginNavigatorImpl.Factory {
    override fun invoke(contentSource: AuthSystemComponent): LoginNavigatorImpl.Factory {
        return contentSource.signUpButtonSystem()
    }
}
