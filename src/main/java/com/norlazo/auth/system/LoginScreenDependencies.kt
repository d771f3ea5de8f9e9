package com.norlazo.auth.system

import com.norlazo.auth.provider.LoginSettingsDataStore
import com.norlazo.auth.service.LoginFlow
import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.mobiletranslator.core.util.EventChannel
import com.norlazo.mobiletranslator.statistics.PageTracker
import dagger.Lazy
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Exposes the injected collaborators through AuthSystem and hands every operation to
 * AuthSystemDefaults with this instance, so behaviour is defined by those defaults.
 */
class LoginScreenDependencies(
    private val loginActions: Lazy<LoginActions>,
    private val loginSettingsProvider: LoginSettingsDataStore,
    private val loginManager: LoginFlow,
    private val ioDispatcher: CoroutineDispatcher,
    override val tracker: PageTracker,
    private val breadcrumbCollector: EventChannel<BreadcrumbEvent>,
) : AuthSystem {
    override fun doBrowserLogin(
        flag: Boolean,
        code: Int,
    ): RecoverableFlow<Unit> {
        // Passes flag and code through unchanged.
        return AuthSystem.AuthSystemDefaults.createBrowserLoginFlow(this, flag, code)
    }

    override suspend fun doLogoutLocally(): Result<Unit> {
        return AuthSystem.AuthSystemDefaults.logoutSession(this)
    }

    override fun doLogout(): RecoverableFlow<Unit> {
        return AuthSystem.AuthSystemDefaults.createLogoutFlow(this)
    }

    override fun doPostLoginActions(): RecoverableFlow<Unit> {
        return AuthSystem.AuthSystemDefaults.createPostLoginFlow(this)
    }

    override suspend fun doLogoutRemotely(): Result<Unit> {
        return AuthSystem.AuthSystemDefaults.runPostLoginActions(this)
    }

    override val breadcrumbs: EventChannel<BreadcrumbEvent>
        get() = breadcrumbCollector

    /**
     * The starting auth state is read through the defaults, not held in this class.
     */
    override fun initialState(): AuthSystem.AuthState {
        return AuthSystem.AuthSystemDefaults.fetchAuthState(this)
    }

    override fun reduce(model: AuthSystem.AuthState, event: AuthSystem.AuthEvent) =
        AuthSystem.AuthSystemDefaults.reduceEvent(this, model, event)

    override fun initialEffects(model: AuthSystem.AuthState) =
        AuthSystem.AuthSystemDefaults.initialEffects(this, model)

    /**
     * The IO dispatcher is what the defaults receive as their scope.
     */
    override val scope: CoroutineDispatcher
        get() = ioDispatcher
    override val authService: LoginFlow
        get() = loginManager
    override val authProvider: LoginSettingsDataStore
        get() = loginSettingsProvider
    /**
     * Stays a Lazy, so LoginActions is not built until the defaults first ask for it.
     */
    override val accounts: Lazy<LoginActions>
        get() = loginActions
}
