package app.util

import android.app.Application
import app.annotation.Language
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// ITA alternatives: the word or text unit that a position of the target text falls in.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RangeFinderTest {
    private val text = "Hello world. Good day"
    private val units = listOf(0..11, 13..20)

    @Test
    fun findsTheWordInsideTheTextUnitOfThePosition() {
        assertEquals(6..10, RangeFinder.findWordRange(text, units, 8, Language.EN))
        // The cursor right after the last word takes that word.
        assertEquals(18..20, RangeFinder.findWordRange(text, units, text.length, Language.EN))
        assertNull(RangeFinder.findWordRange(text, units, 12, Language.EN))
    }

    @Test
    fun textUnitHoldsThePositionOrIsTheLastOneBeforeIt() {
        assertEquals(13..20, RangeFinder.findTextUnitRange(units, 15))
        assertEquals(0..11, RangeFinder.findTextUnitRange(units, 12))
        assertEquals(13..20, RangeFinder.findTextUnitRange(units, 30))
        assertEquals(IntRange(4, 3), RangeFinder.findTextUnitRange(emptyList(), 4))
    }
}
