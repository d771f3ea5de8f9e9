package com.norlazo.mobiletranslator.userfeature.usecase

import app.consent.dao.ConsentDao
import app.consent.dao.ConsentEntry
import com.norlazo.auth.AuthRepository
import com.norlazo.mobiletranslator.core.util.Disposable
import com.norlazo.mobiletranslator.core.util.launchInDispatcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.transform

class ConsentSyncUseCase(
    private val ioDispatcher: CoroutineDispatcher,
    private val loginService: AuthRepository,
    private val consentDao: ConsentDao,
) : Disposable {
    override fun dispose() {
        launchInDispatcher(ioDispatcher) {
            // The first emitted state is skipped; each later `false` state deletes the account-bound consents.
            loginService
                .loginStateFlow()
                .drop(1)
                .transform { state ->
                    if (!state) {
                        // Only account-bound entries are passed, by key; if there are none,
                        // deleteByFeatures still runs with an empty list.
                        val keysToSync = ConsentEntry.entries.filter { !it.isAccountIndependent }.map { it.key }
                        consentDao.deleteByFeatures(keysToSync)
                        // Emitted only after deleteByFeatures returns; collect discards it, so it only
                        // drives the flow.
                        emit(Unit)
                    }
                }.collect { }
        }
    }
}
