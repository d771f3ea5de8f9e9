/*
 * Supplies the SignUpSystem interface with concrete dependencies. The client info, environment and
 * settings providers and the tracker are injected, while the navigation channel is given per
 * instance through the assisted Factory.
 */
package com.norlazo.auth.system

import com.norlazo.auth.provider.CustomEnvironmentProvider
import com.norlazo.auth.provider.LoginSettingsDataStore
import com.norlazo.mobiletranslator.core.model.CommonClientInfo
import com.norlazo.mobiletranslator.statistics.PageTracker
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel

class SignUpSystemImpl @AssistedInject constructor(
    override val commonClientInfo: CommonClientInfo,
    override val loginEnvironmentProvider: CustomEnvironmentProvider,
    override val loginSettingsProvider: LoginSettingsDataStore,
    override val tracker: PageTracker,
    @Assisted override val events: Channel<SystemAction>,
) : SignUpSystem {
    @AssistedFactory
    interface Factory {
        fun create(navigationChannel: Channel<SystemAction>): SignUpSystemImpl
    }
}
