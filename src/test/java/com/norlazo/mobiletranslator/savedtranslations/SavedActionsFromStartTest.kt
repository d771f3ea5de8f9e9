package com.norlazo.mobiletranslator.savedtranslations

import account.AccessRight
import android.content.ClipboardManager
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.semantics.SemanticsNode
import com.norlazo.mobiletranslator.start.Screen
import com.norlazo.mobiletranslator.start.signIn
import com.norlazo.mobiletranslator.start.texts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

// The saved translations' and the export's jobs (JOBS.md 3.8 H3, H5, H6, H7 and 3.15 E1, E2) from the program's start,
// one class per job: the app's components are process-wide, so each start needs a process of its own.

/** Opens the Translate tab, types [text] and waits for its translation [translated]. */
private fun Screen.translate(text: String, translated: String) {
    start()
    tab("TRANSLATE")
    type("Translator_SourceTextField", text)
    waitForText(translated)
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SavedH3FromStartTest {
    /** H3: signed out, the translator's star asks the user to sign up (or log in) instead of storing a favourite. */
    @Test
    fun theStarAsksASignedOutUserToSignUp() = Screen().use { s ->
        s.translate("Hund und Katze", "dog and cat")
        s.waitFor("Translator_SaveToFavoritesButton") // shown once the translation is there
        s.idle(1000) // the star's account requirement starts as "no limit" until the account's favourites limit arrives
        s.click("Translator_SaveToFavoritesButton")
        s.waitFor("AlertType_CreateFavoritesAccountWall")
        s.waitForText("Sign up to save up to 15 favorites.")
        s.waitFor("Common_SignUpButton")
        s.click("Dialog_CloseButton")
        s.waitUntil("the prompt closed") { "AlertType_CreateFavoritesAccountWall" !in s.tags() }
        s.waitFor("Translator_SaveToFavoritesButton") // still not a favourite
    }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SavedH6FromStartTest {
    /** H6: a history card swiped away is deleted with an undo snackbar; Undo brings it back. */
    @Test
    fun aSwipedAwayEntryIsDeletedAndUndone() = Screen().use { s ->
        s.translate("Hund und Katze", "dog and cat")
        s.idle(1000)
        s.type("Translator_SourceTextField", "")
        s.waitFor("Translator_SavedTranslationsButton")
        s.click("Translator_SavedTranslationsButton")
        s.waitUntil("the history entry") { "SavedTranslations_Entry_1" in s.tags() }
        s.swipeLeft(s.node("SavedTranslations_Entry_1"))
        s.waitForText("Deleted")
        s.waitUntil("the entry gone") { "SavedTranslations_Entry_1" !in s.tags() }
        s.click(s.nodes().last { "Undo" in it.texts }) // the snackbar's action
        s.waitUntil("the entry back") { "SavedTranslations_Entry_1" in s.tags() }
        s.waitForText("Hund und Katze")
    }

    /** Drags [node] leftwards over the whole width of the window, as a finger does, through the activity's window. */
    private fun Screen.swipeLeft(node: SemanticsNode) {
        val bounds = node.boundsInWindow
        val decor = controller.get().window.decorView
        val y = bounds.center.y
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, x: Float) = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0).also { decor.dispatchTouchEvent(it); it.recycle() }
        send(MotionEvent.ACTION_DOWN, bounds.right - 10)
        (1..20).forEach { step ->
            SystemClock.sleep(16)
            send(MotionEvent.ACTION_MOVE, bounds.right - 10 - (bounds.width - 20) * step / 20)
        }
        send(MotionEvent.ACTION_UP, bounds.left + 10)
        idle(1000)
    }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SavedH7FromStartTest {
    /** H7: where the history needs consent (the account's features say so), the first translation asks for it. */
    @Test
    fun theFirstTranslationAsksForHistoryConsent() = Screen().use { s ->
        s.standIns.account.translationHistoryAccess = AccessRight.ACCESS_RIGHT_CONSENT_IF_NEEDED
        s.translate("Hund und Katze", "dog and cat")
        s.waitForText("Keep a history of your translations on this device.")
        s.waitForText("Translation history")
        s.clickText("Allow")
        s.waitUntil("the dialog closed") { s.texts().none { "Keep a history of your translations" in it } }
        s.type("Translator_SourceTextField", "Katze")
        s.waitForText("cat")
        s.idle(1000)
        s.waitUntil("no second request") { s.texts().none { "Keep a history of your translations" in it } }
    }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ExportE1FromStartTest {
    /** E1: the output bar's copy icon puts the translation on the clipboard (no footer: the free features set none). */
    @Test
    fun theCopyIconPutsTheTranslationOnTheClipboard() = Screen().use { s ->
        s.translate("Hund und Katze", "dog and cat")
        s.click("Translator_CopyButton")
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)
        s.waitUntil("the clipboard") { clipboard!!.primaryClip?.getItemAt(0)?.text?.toString() == "dog and cat" }
    }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ExportE2FromStartTest {
    /** E2: the output bar's share icon opens the system chooser with the translation as plain text. */
    @Test
    fun theShareIconOpensTheChooserWithTheTranslation() = Screen().use { s ->
        s.translate("Hund und Katze", "dog and cat")
        s.click("Translator_ShareButton")
        var chooser: Intent? = null
        s.waitUntil("the chooser") {
            chooser = chooser ?: shadowOf(s.controller.get()).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            chooser != null
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        @Suppress("DEPRECATION")
        val shared = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("dog and cat", shared.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("text/plain", shared.type)
    }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SavedH5FromStartTest {
    /** H5: signed in, a starred translation is a favourite; its card in the favourites tab copies its translation. */
    @Test
    fun aFavouritesCardCopiesItsTranslation() = Screen().use { s ->
        s.start()
        s.signIn()
        s.click("TopNavigation_BackButton")
        s.waitUntil("the home screen") { s.tags().any { it.startsWith("Home_Tab_") } }
        s.tab("TRANSLATE")
        s.type("Translator_SourceTextField", "Hund und Katze")
        s.waitForText("dog and cat")
        s.waitFor("Translator_SaveToFavoritesButton")
        s.idle(1000)
        s.click("Translator_SaveToFavoritesButton")
        s.waitFor("Translator_RemoveFromFavoritesButton")
        s.type("Translator_SourceTextField", "")
        s.waitFor("Translator_SavedTranslationsButton")
        s.click("Translator_SavedTranslationsButton")
        s.waitFor("SavedTranslations_TabItem_FAVORITE")
        s.click("SavedTranslations_TabItem_FAVORITE")
        s.waitFor("SavedTranslations_DeleteFavoriteButton")
        s.click("Translator_CopyButton") // the favourite card's copy icon
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)
        s.waitUntil("the clipboard") { clipboard!!.primaryClip?.getItemAt(0)?.text?.toString() == "dog and cat" }
    }
}
