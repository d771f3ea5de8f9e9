/*
 * Builds the LoginNavigatorImpl behind SignUpButton. It fetches LoginNavigatorImpl.Factory from
 * ComponentHolder under AppScope through SignUpButtonSystemReference. It then calls create with
 * the channel of system actions that the caller passes in.
 */
package com.norlazo.auth.ui

import com.norlazo.auth.system.LoginNavigatorImpl
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.uicomponents.CoroutineScopeBoundComponentContext
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel

internal object SignUpButtonSystemProvider :
    (CoroutineScopeBoundComponentContext, Channel<SystemAction>) -> LoginNavigatorImpl {
    override fun invoke(
        contentSource: CoroutineScopeBoundComponentContext,
        events: Channel<SystemAction>,
    ): LoginNavigatorImpl {
        // create is called again on every invoke, each time with that caller's events channel.
        return ComponentHolder.get(
            AppScope,
            LoginNavigatorImpl.Factory::class.java,
            SignUpButtonSystemReference,
        ).create(events)
    }
}
