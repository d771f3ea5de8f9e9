/*
 * Checks that AccountConsentDeleter removes one account's consents from a Room consent database.
 * The database is built in memory before each test and closed after it. Rows are inserted through
 * the DAO and read back through observeAll.
 */
package com.norlazo.mobiletranslator.userfeature

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.consent.dao.Consent
import app.consent.dao.ConsentEntry
import com.norlazo.mobiletranslator.userfeature.consent.ConsentDatabase
import com.norlazo.mobiletranslator.userfeature.usecase.AccountConsentDeleter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A11: deleting an account removes that account's consents and keeps everyone else's.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountConsentDeleterTest {
    private lateinit var db: ConsentDatabase

    @Before
    fun open() {
        // allowMainThreadQueries lets the DAO run from the blocking test thread.
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), ConsentDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun close() = db.close()

    @Test
    fun removesOnlyTheDeletedAccountsConsents() = runBlocking {
        val dao = db.getConsentDao()
        // There are two accounts with the same feature, plus one consent given without an
        // accountId.
        dao.insert(Consent(ConsentEntry.TRANSLATION_HISTORY, true, accountId = "acc-1"))
        dao.insert(Consent(ConsentEntry.TRANSLATION_HISTORY, false, accountId = "acc-2"))
        dao.insert(Consent(ConsentEntry.TTS, true))

        // The deleter gets Dispatchers.IO for its database work.
        AccountConsentDeleter(dao, Dispatchers.IO).removeAccountConsent("acc-1")
        // An account without consents is a harmless no-op.
        AccountConsentDeleter(dao, Dispatchers.IO).removeAccountConsent("unknown")

        // The TTS row inserted without an account reads back with accountId "ACCOUNT_INDEPENDENT",
        // and the expected set depends on that value.
        val left = dao.observeAll().first().map { it.feature to it.accountId }.toSet()
        assertEquals(
            setOf(ConsentEntry.TRANSLATION_HISTORY to "acc-2", ConsentEntry.TTS to "ACCOUNT_INDEPENDENT"),
            left,
        )
    }
}
