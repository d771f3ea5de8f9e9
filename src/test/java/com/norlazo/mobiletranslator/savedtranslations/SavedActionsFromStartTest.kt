package com.norlazo.mobiletranslator.savedtranslations

import account.AccessRight
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentSender
import android.speech.tts.TextToSpeech
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import com.norlazo.mobiletranslator.conversation.installTtsEngine
import com.norlazo.mobiletranslator.conversation.spoken
import com.norlazo.mobiletranslator.dap.proto.android.AndroidStatistic
import com.norlazo.mobiletranslator.start.filesDir
import com.norlazo.mobiletranslator.statistics.AnalyticsStandIn
import com.norlazo.mobiletranslator.start.Screen
import com.norlazo.mobiletranslator.start.signIn
import com.norlazo.mobiletranslator.start.tag
import com.norlazo.mobiletranslator.start.texts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import experimentation3.ExperimentationSettings
import java.io.File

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
    /**
     * E2: the output bar's share icon opens the system chooser with the translation as plain text; the target the user
     * picks there comes back through the chooser's callback and reaches the statistics server.
     */
    @Test
    fun theShareIconOpensTheChooserWithTheTranslation() {
        val statistics = AnalyticsStandIn()
        val port = statistics.start()
        try {
            Screen().use { s ->
                s.standIns.pointApp(filesDir()) // the statistics go to the experimentation URL: here the statistics stand-in
                File(filesDir(), "datastore/experiments.pb")
                    .writeBytes(ExperimentationSettings.ADAPTER.encode(ExperimentationSettings(experimentation_url = "http://127.0.0.1:$port")))
                s.restart()
                s.settle()
                s.tab("TRANSLATE")
                s.type("Translator_SourceTextField", "Hund und Katze")
                s.waitForText("dog and cat")
                s.click("Translator_ShareButton")
                val chooser = s.chooserWith("dog and cat")
                // The user picks a mail app: Android sends the chooser's callback with the chosen component (Android
                // 15's createChooser keeps the callback under the chooser-result key).
                @Suppress("DEPRECATION")
                chooser.getParcelableExtra<IntentSender>(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER)!!.sendIntent(RuntimeEnvironment.getApplication(), 0,
                    Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("org.example.mail", "org.example.mail.Compose")), null, null)
                s.waitUntil("the share's target counted") {
                    statistics.statistics.any { it.additional_data?.getOrNull(AndroidStatistic.ADDITIONAL_DATA_TRANSLATOR_SHARE_SUCCESS_DATA)?.destination_app == "org.example.mail" }
                }
            }
        } finally {
            statistics.stop()
        }
    }
}

/** Waits for the system chooser the app started and checks it shares [text] as plain text. */
private fun Screen.chooserWith(text: String): Intent {
    var chooser: Intent? = null
    waitUntil("the chooser") {
        chooser = chooser ?: shadowOf(controller.get()).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        chooser != null
    }
    assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
    @Suppress("DEPRECATION")
    val shared = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
    assertEquals(text, shared.getStringExtra(Intent.EXTRA_TEXT))
    assertEquals("text/plain", shared.type)
    return chooser!!
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SavedH5FromStartTest {
    /** H5: signed in, a starred translation is a favourite; its card in the favourites tab copies, shares and reads it out. */
    @Test
    fun aFavouritesCardCopiesSharesAndReadsItsTranslation() = Screen().use { s ->
        s.standIns.pointApp(filesDir())
        installTtsEngine() // the app is created here, with the stand-ins' settings in place
        s.start()
        s.signIn()
        s.starAfterSignIn()
        s.type("Translator_SourceTextField", "")
        s.waitFor("Translator_SavedTranslationsButton")
        s.click("Translator_SavedTranslationsButton")
        s.waitFor("SavedTranslations_TabItem_FAVORITE")
        s.click("SavedTranslations_TabItem_FAVORITE")
        s.waitFor("SavedTranslations_DeleteFavoriteButton")
        s.click("Translator_CopyButton") // the favourite card's copy icon
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)
        s.waitUntil("the clipboard") { clipboard!!.primaryClip?.getItemAt(0)?.text?.toString() == "dog and cat" }
        s.click("Translator_ShareButton")
        s.chooserWith("dog and cat")
        val started = mutableSetOf<TextToSpeech>()
        fun listen() = s.nodes().last { it.tag == "Translator_TextToSpeechButton" } // the output bar's comes last
        s.waitUntil("the card's voice") { spoken("-", started); SemanticsProperties.Disabled !in listen().config }
        s.click(listen())
        s.waitUntil("the translation spoken") { spoken("dog and cat", started) }
    }
}

/** Signed in, back from the settings: "Hund und Katze" translated on the Translate tab ("dog and cat") and starred. */
internal fun Screen.starAfterSignIn() {
    click("TopNavigation_BackButton")
    waitUntil("the home screen") { tags().any { it.startsWith("Home_Tab_") } }
    tab("TRANSLATE")
    type("Translator_SourceTextField", "Hund und Katze")
    waitForText("dog and cat")
    waitFor("Translator_SaveToFavoritesButton")
    idle(1000) // the star's account requirement arrives after the button
    click("Translator_SaveToFavoritesButton")
    waitFor("Translator_RemoveFromFavoritesButton")
}
