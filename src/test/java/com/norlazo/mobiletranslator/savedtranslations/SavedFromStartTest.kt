package com.norlazo.mobiletranslator.savedtranslations

import android.view.WindowManagerGlobal
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import com.norlazo.mobiletranslator.start.Screen
import com.norlazo.mobiletranslator.start.tag
import com.norlazo.mobiletranslator.start.texts
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** H1–H6 driven from the program's start: translate on the Translate tab, then the saved translations screen of the home screen header. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SavedFromStartTest {
    /**
     * One test, as the app's components outlive a test (ComponentHolder): a later test's header buttons would push onto
     * the first test's navigator. H1 and H2: a translation is in the history screen opened from the header; H4: the
     * entry opens in the translator; H6: the whole history is cleared.
     */
    @Test
    fun aTranslationGoesToTheHistoryReopensInTheTranslatorAndTheHistoryIsCleared() = Screen().use { s ->
        s.start()
        s.tab("TRANSLATE")
        s.type("Translator_SourceTextField", "Hund und Katze")
        s.waitForText("dog and cat")
        s.idle(1000)
        s.type("Translator_SourceTextField", "")
        s.openSaved()
        s.waitForText("Hund und Katze")
        s.waitForText("dog and cat")
        s.click("SavedTranslations_Entry_1")
        s.waitUntil("the entry back in the translator") { s.nodes().any { it.tag == "Translator_SourceTextField" && "Hund und Katze" in it.texts } }
        s.type("Translator_SourceTextField", "")
        s.openSaved()
        s.click("SavedTranslations_HistoryDeleteAllButton")
        s.waitUntil("the confirmation") { layOut(); "AlertType_ConfirmTranslationHistoryDeletion" in s.tags() }
        s.click(s.nodes().last { "Delete" in it.texts }) // the dialog's window comes last
        s.waitForText("History deleted")
        s.waitUntil("the empty history") { layOut(); "SavedTranslations_Entry_1" !in s.tags() }
        assertFalse(s.texts().contains("Hund und Katze"))
    }

    /** Opens the saved translations from the home screen header (shown again once the source text is empty). */
    private fun Screen.openSaved() {
        waitFor("Translator_SavedTranslationsButton")
        click("Translator_SavedTranslationsButton")
        waitUntil("the history list") { layOut(); "SavedTranslations_Entry_1" in tags() }
    }

    companion object {
        /** Measures and lays out the windows now (pushed screens' lazy lists and tab rows are built in the layout pass). */
        @OptIn(ExperimentalComposeUiApi::class)
        fun layOut() = WindowManagerGlobal.getInstance().viewRootNames
            .mapNotNull { WindowManagerGlobal.getInstance().getRootView(it) }
            .forEach { root -> allViews(root).filterIsInstance<ViewRootForTest>().forEach { it.measureAndLayoutForTest() } }

        private fun allViews(v: android.view.View): List<android.view.View> =
            listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } } ?: emptyList())
    }
}
