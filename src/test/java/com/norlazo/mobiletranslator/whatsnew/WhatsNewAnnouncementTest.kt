/*
 * Checks that WhatsNewService lists only the items whose date window includes today, and that it
 * announces them until they are saved as shown. Three providers each supply one item, and one of
 * those items has already expired. The service reads from a real WhatsNewSettingsProvider on the
 * Robolectric application. The test saves the listed items through that provider, then checks the
 * stored ids and the announcement flag.
 */
package com.norlazo.mobiletranslator.whatsnew

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.whatsnew.WhatsNewItem
import com.norlazo.mobiletranslator.uicomponents.model.CloseApp
import com.norlazo.mobiletranslator.whatsnew.provider.WhatsNewProvider
import com.norlazo.mobiletranslator.whatsnew.provider.WhatsNewSettingsProvider
import com.norlazo.mobiletranslator.whatsnew.provider.saveShownItems
import com.norlazo.mobiletranslator.whatsnew.service.WhatsNewService
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** WN1/WN2: only items inside their date window are listed; the badge shows until the listed items are saved as shown. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WhatsNewAnnouncementTest {
    /**
     * Only the id and the two dates matter to this test; the zeros and CloseApp just fill the
     * other fields.
     */
    private fun item(id: String, from: LocalDate, to: LocalDate) =
        WhatsNewItem(id, from, to, 0, 0, 0, WhatsNewItem.ButtonConfig(0, CloseApp.INSTANCE))

    @Test
    fun activeItemIsAnnouncedUntilShown() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val settings = WhatsNewSettingsProvider(context, Dispatchers.IO)
        // The windows are set relative to the day the test runs, so the same item is active or
        // expired on any date.
        val today = LocalDate.now()
        val older = item("glossary", today.minusDays(20), today.plusDays(5))
        val newer = item("write", today.minusDays(1), today.plusDays(30))
        val expired = item("camera", today.minusDays(60), today.minusDays(1))
        val service = WhatsNewService(
            setOf(WhatsNewProvider { older }, WhatsNewProvider { expired }, WhatsNewProvider { newer }),
            settings,
        )

        // The expired item ended yesterday, so it is dropped. "write" starts yesterday and
        // "glossary" twenty days ago, so "write" is listed first, even though its provider was
        // passed last.
        assertEquals(listOf(newer, older), service.activeItems)
        assertTrue(service.shouldBeAnnounced.first())

        // first() waits until the save has finished, so the reads below see the stored ids.
        settings.saveShownItems(service.activeItems, "saved").recoveredFlow().first()

        // The ids are stored in the same order as activeItems.
        assertEquals(listOf("write", "glossary"), settings.readFirst().last_shown_item_ids)
        // Once every active item's id is stored as shown, the announcement turns off.
        assertFalse(service.shouldBeAnnounced.first())
    }
}
