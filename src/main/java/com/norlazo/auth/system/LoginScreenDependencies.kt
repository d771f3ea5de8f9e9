/*
 * Holds the login screen's collaborators and serves each one through an AuthSystem member, so the
 * interface reads only injected values. The list of login actions stays wrapped in Lazy and is
 * passed on unresolved; resolving it is left to whoever calls get on accounts.
 */
package com.norlazo.auth.system

import com.norlazo.auth.provider.LoginSettingsDataStore
import com.norlazo.auth.service.LoginFlow
import auth.LoginAction
import com.norlazo.mobiletranslator.core.util.EventChannel
import com.norlazo.mobiletranslator.statistics.PageTracker
import dagger.Lazy
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Exposes the injected collaborators through AuthSystem, whose defaults define the behaviour.
 */
class LoginScreenDependencies(
    private val loginActions: Lazy<List<LoginAction>>,
    private val loginSettingsProvider: LoginSettingsDataStore,
    private val loginManager: LoginFlow,
    private val ioDispatcher: CoroutineDispatcher,
    override val tracker: PageTracker,
    private val breadcrumbCollector: EventChannel,
) : AuthSystem {
    /**
     * Returns the injected breadcrumbCollector itself on every call, never a new channel.
     */
    override fun getEvents(): EventChannel = breadcrumbCollector

    override val scope: CoroutineDispatcher
        get() = ioDispatcher
    override val authService: LoginFlow
        get() = loginManager
    override val authProvider: LoginSettingsDataStore
        get() = loginSettingsProvider
    override val accounts: Lazy<List<LoginAction>>
        get() = loginActions
}
