/*
 * Exercises the saved-translations use cases directly against an in-memory Room database, with no
 * store or UI in between. open gives each test a new database and close closes it. entry builds
 * rows with a default account, and history takes one emission of an account's history flow as a
 * snapshot. The three tests cover starring and unstarring a history entry, deleting one and
 * undoing the deletion, and wiping one account's data while another account's stays.
 */
package com.norlazo.mobiletranslator.savedtranslations

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.translate.model.Formality
import app.translate.model.SourceLanguage
import app.translate.model.TargetLanguage
import com.norlazo.mobiletranslator.savedtranslations.model.DeletionEvent
import com.norlazo.mobiletranslator.savedtranslations.model.SavedTranslationsDatabase
import com.norlazo.mobiletranslator.savedtranslations.model.TranslationHistoryEntry
import com.norlazo.mobiletranslator.savedtranslations.usecase.AccountDataCleaner
import com.norlazo.mobiletranslator.savedtranslations.usecase.SaveTranslationHistoryUseCase
import com.norlazo.mobiletranslator.savedtranslations.usecase.SavedTranslationUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SavedTranslationsRoomTest {
    /**
     * Reassigned in open before every test, so each test starts empty.
     */
    private lateinit var db: SavedTranslationsDatabase

    @Before
    fun open() {
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), SavedTranslationsDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun close() = db.close()

    /**
     * Each entry is formal English to German; only the texts and the owning account, acc-1 by
     * default, vary.
     */
    private fun entry(input: String, output: String, account: String = "acc-1") = TranslationHistoryEntry(
        inputLanguage = SourceLanguage.EN,
        outputLanguage = TargetLanguage.DE,
        inputText = input,
        outputText = output,
        formality = Formality.FORMAL,
        createdByAccountId = account,
    )

    /**
     * The first emission gives the account's rows at that moment.
     */
    private fun history(account: String = "acc-1") = runBlocking { db.translationHistoryDao().observeAllForAccount(account).first() }

    @Test
    fun h3_starToggleAddsAndRemovesTheFavoriteAndLinksTheHistoryEntry() = runBlocking {
        // insert returns the new row's id, used below to find the linked history row.
        val id = db.translationHistoryDao().insert(entry("good morning", "guten Morgen"))
        val stored = history().single()
        val useCase = SaveTranslationHistoryUseCase(db.favoriteDao(), db.translationHistoryDao(), Dispatchers.IO)

        // save on an entry without a favorite stars it; the returned entry's favoriteId is checked
        // against the favorite table and the stored row.
        val starred = useCase.save(stored) { it }.recoveredFlow().first()
        val favorite = db.favoriteDao().getAllFavorites().first().single()
        assertEquals("guten Morgen", favorite.outputText)
        assertEquals(favorite.id, starred.favoriteId)
        assertEquals(favorite.id, history().single { it.id == id }.favoriteId)

        // Saving the starred entry again toggles it off, leaving no favoriteId and an empty
        // favorite table.
        val unstarred = useCase.save(starred) { it }.recoveredFlow().first()
        assertNull(unstarred.favoriteId)
        assertTrue(db.favoriteDao().getAllFavorites().first().isEmpty())
        // The foreign key clears the link in the table as well.
        assertNull(history().single().favoriteId)
    }

    @Test
    fun h6_deleteAHistoryEntryThenUndoBringsItBack() = runBlocking {
        db.translationHistoryDao().insert(entry("thank you", "danke"))
        db.translationHistoryDao().insert(entry("please", "bitte"))
        val useCase = SavedTranslationUseCase(db.favoriteDao(), db.translationHistoryDao(), Dispatchers.IO)
        val toDelete = history().single { it.inputText == "please" }

        // The returned deletion event is the input undoDeletion needs to restore the entry.
        val event = useCase.deleteSavedTranslation(toDelete) { it }.recoveredFlow().first()
        assertTrue(event is DeletionEvent.DeletedTranslationHistoryEntry)
        assertEquals(listOf("thank you"), history().map { it.inputText })

        useCase.undoDeletion(event, "undone").recoveredFlow().first()
        assertEquals(setOf("thank you", "please"), history().map { it.inputText }.toSet())
    }

    @Test
    fun h8_wipingAnAccountKeepsOtherAccountsHistory() = runBlocking {
        db.translationHistoryDao().insert(entry("yes", "ja", account = "acc-1"))
        db.translationHistoryDao().insert(entry("no", "nein", account = "acc-2"))
        // Only acc-1's entries go; acc-2's stay, as the two history reads show.
        AccountDataCleaner(db.translationHistoryDao(), db.favoriteDao(), Dispatchers.IO).removeAccountConsent("acc-1")
        assertTrue(history("acc-1").isEmpty())
        assertEquals("nein", history("acc-2").single().outputText)
    }
}
