// Exposes the login verification use case from the app graph.
package com.norlazo.auth.usecase

import com.norlazo.auth.ConfigureRestrictionsBroadcastReceiver
import com.norlazo.mobiletranslator.core.di.DiModule

interface AuthComponent : DiModule {
    fun verifyLoginUseCase(): LoginUseCase2
    fun configureRestrictionsBroadcastReceiverDependencies(): ConfigureRestrictionsBroadcastReceiver.Dependencies
}
