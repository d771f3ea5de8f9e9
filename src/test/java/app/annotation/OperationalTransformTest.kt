/*
 * insert builds a text-change event for the translator source field, with an empty range at one
 * position, and apply runs that event's operation on a string. The first test applies the local
 * edit and then the transformed server edit, applies the server edit and then the transformed
 * local edit, and requires both orders to give the same text. The second test encodes and decodes
 * a ParticipantResponse through its Wire adapter before mapping it.
 */
package app.annotation

import albeza.ConfirmedMessage
import albeza.EventVersion
import albeza.FieldEvent
import albeza.FieldName
import albeza.ParticipantResponse
import albeza.TextChangeOperation
import albeza.TextRange
import okio.ByteString
import org.junit.Assert.assertEquals
import org.junit.Test

// ITA: concurrent edits of one field converge, and a confirmation carries the server's event version.
class OperationalTransformTest {
    private fun insert(at: Int, text: String) = FieldEvent(
        field_name = FieldName.FIELD_NAME_TRANSLATOR_SOURCE_TEXT,
        text_change_operation = TextChangeOperation(range = TextRange(at, at), text = text),
    )

    private fun String.apply(event: FieldEvent) = event.text_change_operation!!.applyChange(this)

    @Test
    fun insertsAtTheSamePointConvergeWithTheServerEditFirst() {
        val server = insert(1, "Y")
        val local = insert(1, "X")
        // incoming is the server edit rebased past the local one, and existing is the local edit
        // rebased past the server's.
        val (incoming, existing) = transformEvents(listOf(server), listOf(local))
        val onClient = "abc".apply(local).apply(incoming.single())
        val onServer = "abc".apply(server).apply(existing.single())
        // Trace: on the client, X at 1 gives "aXbc" and Y still at 1 gives "aYXbc". On the server,
        // Y gives "aYbc" and X moves to 2.
        assertEquals("aYXbc", onClient)
        assertEquals(onServer, onClient)
    }

    @Test
    fun confirmedMessageMapsToItsVersionAfterTheWire() {
        val response = ParticipantResponse(ConfirmedMessage(EventVersion(7), ByteString.EMPTY), null, null, null, ByteString.EMPTY)
        val decoded = ParticipantResponse.ADAPTER.decode(ParticipantResponse.ADAPTER.encode(response))
        assertEquals(VersionState.Confirmed(EventVersion(7)), decoded.mapToKind())
    }
}
