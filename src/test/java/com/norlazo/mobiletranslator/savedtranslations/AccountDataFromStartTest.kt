/*
 * Runs the whole app from its start, signs a user in through the tests' sign-in server, stars a
 * translation, then deletes the account from the settings and checks that both saved-translation
 * tables empty out. The tables are read through the DAO instances the running app itself holds,
 * taken out of the app component by reflection, so the counts show what the screens wrote rather
 * than what a second database handle sees. Every read goes through waitUntil because the screens
 * write and delete asynchronously.
 */
package com.norlazo.mobiletranslator.savedtranslations

import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.core.di.DiModule
import com.norlazo.mobiletranslator.savedtranslations.model.TranslationDao
import com.norlazo.mobiletranslator.savedtranslations.model.TranslationHistoryDao
import com.norlazo.mobiletranslator.start.Screen
import com.norlazo.mobiletranslator.start.signIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.server.OpenIdStubServer

/** The app's own saved-translations DAO [name] (the app component's field), to read what the screens stored. */
private inline fun <reified T : Any> dao(name: String): T = ComponentHolder.get<DiModule, T>(AppScope, T::class.java) {
    (javaClass.getDeclaredField("$name\$delegate").apply { isAccessible = true }.get(this) as Lazy<*>).value as T
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SavedH8FromStartTest {
    /** H8: a signed-in user's favourite and history entry are wiped when the account is deleted from the settings. */
    @Test
    fun deletingTheAccountWipesItsSavedTranslations() = Screen().use { s ->
        val user = OpenIdStubServer.User("wipe@example.com", "secret")
        s.start()
        s.signIn(user)
        s.starAfterSignIn()
        // The names are read as "<name>$delegate", so they must match the lazily created
        // properties in the app component; a different name makes getDeclaredField throw.
        val favorites = dao<TranslationDao>("translationDao")
        val history = dao<TranslationHistoryDao>("translationHistoryDao")
        // stored is a plain function, so runBlocking bridges it to the DAO flows; favourites are
        // counted over the whole table, history only for this user's uuid, and toLong makes the
        // history size compare equal with the favourite count.
        fun stored() = runBlocking { listOf(favorites.getCount().first(), history.observeAllForAccount(user.uuid).first().size.toLong()) }
        s.waitUntil("the favourite and the history entry stored") { stored() == listOf(1L, 1L) }
        // The account entry is waited for only after the source text has been emptied.
        s.type("Translator_SourceTextField", "")
        s.waitFor("AccountStatus_AccountInfo")
        s.click("AccountStatus_AccountInfo")
        s.waitFor("Settings_AccountDeletion")
        s.click("Settings_AccountDeletion")
        s.waitFor("AccountDeletion_EmailAddress")
        s.type("AccountDeletion_EmailAddress", user.email)
        s.click("AccountDeletion_DeleteAccountButton")
        // The longer wait, 30 instead of the default, allows for the deletion's server round trip
        // before the alert appears.
        s.waitFor("AlertType_AccountDeleted", 30)
        s.waitUntil("the account's saved translations wiped") { stored() == listOf(0L, 0L) }
        // Repeating the check outside the wait puts the final counts into a plain assertion
        // failure.
        assertEquals(listOf(0L, 0L), stored())
    }
}
