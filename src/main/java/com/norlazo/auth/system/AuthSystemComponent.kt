// Dependency interface of the app graph for the auth systems.
package com.norlazo.auth.system

import com.norlazo.mobiletranslator.core.di.DiModule

interface AuthSystemComponent : DiModule {
    fun accountSystem(): AccountSystemImpl

    fun signUpButtonSystem(): LoginNavigatorImpl.Factory

    fun signUpSystem(): SignUpSystemImpl.Factory
}
