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
            // The first emitted state is skipped; each later `false` state syncs the flagged consent keys.
            loginService
                .loginStateFlow()
                .drop(1)
                .transform { state ->
                    if (!state) {
                        // Only entries flagged by needsSync() are passed, by key; if none are
                        // flagged, syncKeys still runs with an empty list.
                        val keysToSync = ConsentEntry.all().filter { it.needsSync() }.map { it.key }
                        consentDao.syncKeys(keysToSync)
                        // Emitted only after syncKeys returns; collect discards it, so it only
                        // drives the flow.
                        emit(Unit)
                    }
                }.collect { }
        }
    }
}
