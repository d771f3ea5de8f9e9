package com.norlazo.mobiletranslator.glossary

import com.norlazo.mobiletranslator.start.Screen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.server.TermbaseStubServer

// G2's harmless mistake from the program's start: a termbase holds, beside a good dictionary, one whose language pair
// names a language the app does not know ("tlh") and one whose pair lacks its ">": the sync keeps the good one only.

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class GlossaryG2BadPairFromStartTest {
    @Test
    fun dictionariesOfUnknownOrMalformedPairsAreLeftOut() = Screen().use { s ->
        s.standIns.termbase.addTermbase("pairs@example.com", TermbaseStubServer.Termbase("tb-books", "Books", listOf(
            TermbaseStubServer.Dictionary(4, "en>tlh", listOf("book\tparmaq")),
            TermbaseStubServer.Dictionary(5, "en-fr", listOf("book\tlivre")),
            TermbaseStubServer.Dictionary(6, "en>fr", listOf("book\tlivre")))))
        s.openPreferencesWithGlossary("pairs@example.com")
        s.waitForText("Books", 30)
        s.waitFor("Glossary_LanguageItem_EN_FR")
        s.waitFor("Glossary_LanguageItem_EN_DE") // the other termbase's, "Cars"
        assertEquals(setOf(6), glossarySettings()?.glossaries?.get("tb-books")?.dictionaries?.keys)
    }
}
