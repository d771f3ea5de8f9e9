// Stand-in for the interactive translation ("ITA") SignalR hub, for tests and the start command: the JSON hub protocol over WebSocket on loopback.
package stubs.server

import albeza.AnnotationId
import albeza.ConfirmedMessage
import albeza.CreateAnnotationOperation
import albeza.EventVersion
import albeza.FieldEvent
import albeza.FieldName
import albeza.Idle
import albeza.InitializedMessage
import albeza.MetaInfoMessage
import albeza.ParticipantId
import albeza.ParticipantRequest
import albeza.ParticipantResponse
import albeza.PropertyName
import albeza.PublishedMessage
import albeza.RemoveAnnotationOperation
import albeza.SessionId
import albeza.SetPropertyOperation
import albeza.StartSessionRequest
import albeza.StartSessionResponse
import albeza.TextChangeOperation
import albeza.TextRange
import albeza.translator.CalculatedSourceLanguageOrigin
import albeza.translator.CalculatedSourceLanguagePropertyValue
import albeza.translator.ProvidedTextUnitAlternativesAnnotationPayload
import albeza.translator.ProvidedWordAlternativesAnnotationPayload
import albeza.translator.SourceLanguage
import albeza.translator.SourceLanguagesPropertyValue
import albeza.translator.TargetLanguage
import albeza.translator.TargetLanguagesPropertyValue
import albeza.translator.TextUnitAnnotationPayload
import albeza.translator.TextUnitId
import albeza.translator.TextUnitAlternative
import albeza.translator.WordAlternative
import app.garlevo.proto.ClientErrorInfo
import app.garlevo.proto.DetailCode
import app.garlevo.proto.MessagePackTypeCode
import app.garlevo.proto.StatusCode
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okio.ByteString

/**
 * Any path serves the hub: `POST <path>/negotiate` and then a WebSocket upgrade of `<path>`.
 * Each session keeps its document; the client's field events are applied to it, and every change
 * of the source text publishes the target text translated word by word through [WordList], with
 * the detected source language; an edit of the target text has the text after it translated again.
 * Word and text-unit alternatives are answered for requested ranges of the target text. Events
 * that do not fit the document are refused with `304_message_validation_failed`, an unknown session token with `303_unknown_session`.
 */
class ItaHubStubServer(private val words: WordList = WordList.load()) {
    private val byWord = WordByWord(words)
    private val sessions = ConcurrentHashMap<String, Session>()
    private val ids = AtomicInteger()
    private var server: ServerSocket? = null
    private val sockets = ConcurrentHashMap.newKeySet<Socket>()

    /**
     * When set, the hub refuses the participants' messages with this error detail code, as the service does when it
     * rate-limits a client (`801_rate_limited_restricted`, which asks for a new integrity token) or its quota is used up
     * (`802_quota_exceeded`); null serves again.
     */
    @Volatile var refuseWith: String? = null

    fun start(port: Int = 0): Int {
        val s = ServerSocket(port, 50, InetAddress.getLoopbackAddress())
        server = s
        thread(isDaemon = true, name = "ita-hub-stub") {
            while (!s.isClosed) {
                val socket = runCatching { s.accept() }.getOrNull() ?: break
                sockets += socket
                thread(isDaemon = true) { try { socket.use { serve(it) } } finally { sockets -= socket } }
            }
        }
        return s.localPort
    }

    /** Stops serving and drops the open connections, as a server that goes away does. */
    fun stop() {
        server?.close()
        server = null
        sockets.forEach { runCatching { it.close() } }
    }

    /** The document of the session with [sessionId], for checks. */
    fun document(sessionId: String): Map<FieldName, String>? =
        sessions.values.firstOrNull { it.id == sessionId }?.let { synchronized(it) { it.fields.toMap() } }

    private class Session(val id: String, val token: String) {
        val fields = mutableMapOf<FieldName, String>()
        var sourceLanguage: String? = null
        var targetLanguage: String = "DE"
        var formal = false
        var version = 0
        var connection: Connection? = null
        var streamId: String? = null
        val textUnits = mutableListOf<Pair<FieldName, AnnotationId>>()
        /** What was published, by version, for clients that resume the session. */
        val published = mutableListOf<Pair<Int, List<FieldEvent>>>()
        /** The properties set on the document's fields, republished with the document when a message stream opens. */
        val properties = mutableMapOf<Pair<FieldName, PropertyName?>, SetPropertyOperation>()
    }

    private class Connection(private val out: OutputStream) {
        @Synchronized
        fun send(message: JsonObject) = writeFrame(out, 1, (message.toString() + RS).encodeToByteArray())

        @Synchronized
        fun pong(payload: ByteArray) = writeFrame(out, 10, payload)
    }

    private fun serve(socket: Socket) {
        val input = DataInputStream(socket.getInputStream().buffered())
        val out = socket.getOutputStream()
        val requestLine = readLine(input) ?: return
        val headers = generateSequence { readLine(input)?.takeIf { it.isNotEmpty() } }
            .associate { it.substringBefore(':').trim().lowercase() to it.substringAfter(':').trim() }
        val (method, target) = requestLine.split(' ').let { it[0] to it.getOrElse(1) { "/" } }
        val path = target.substringBefore('?')
        headers["content-length"]?.toIntOrNull()?.let { input.readFully(ByteArray(it)) }
        when {
            method == "POST" && path.endsWith("/negotiate") -> {
                val id = "c" + ids.incrementAndGet()
                val body = """{"negotiateVersion":1,"connectionId":"$id","connectionToken":"$id","availableTransports":[{"transport":"WebSockets","transferFormats":["Text","Binary"]}]}"""
                respond(out, "200 OK", body)
            }
            // The upgrade is accepted on the Upgrade header alone. RFC 6455 also requires a GET
            // with Connection: Upgrade, a Sec-WebSocket-Key and Sec-WebSocket-Version 13, and a
            // server refuses requests that lack them.
            headers["upgrade"].equals("websocket", ignoreCase = true) -> {
                val accept = Base64.getEncoder().encodeToString(
                    MessageDigest.getInstance("SHA-1").digest((headers["sec-websocket-key"] + WS_GUID).encodeToByteArray())
                )
                out.write("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: $accept\r\n\r\n".encodeToByteArray())
                out.flush()
                hub(input, Connection(out))
            }
            else -> respond(out, "404 Not Found", "{}")
        }
    }

    /** Reads hub messages until the socket closes; the first record is the protocol handshake. */
    private fun hub(input: DataInputStream, connection: Connection) {
        var handshaken = false
        val uploads = ConcurrentHashMap<String, Session>()
        while (true) {
            val text = readMessage(input, connection) ?: return
            for (record in text.split(RS).filter { it.isNotBlank() }) {
                val message = Json.parseToJsonElement(record).jsonObject
                if (!handshaken) {
                    handshaken = true
                    val protocol = message["protocol"]?.jsonPrimitive?.content
                    // When the handshake names another protocol, this stub sends the error but
                    // keeps reading the connection, and it ignores the requested version. A
                    // SignalR server closes the connection after sending a handshake error.
                    connection.send(if (protocol == "json") JsonObject(emptyMap()) else buildJsonObject { put("error", "Protocol $protocol not supported") })
                    continue
                }
                // Type 5 (CancelInvocation) is not handled, so the GetMessages stream keeps
                // receiving messages after a cancel, whereas a SignalR hub cancels that stream.
                when (message["type"]?.jsonPrimitive?.int) {
                    1 -> invocation(message, connection, uploads)
                    2 -> uploads[message.string("invocationId")]?.let { session ->
                        participantRequest(session, ParticipantRequest.ADAPTER.decode(extensionData(message.getValue("item"), MessagePackTypeCode.MESSAGE_PACK_TYPE_CODE_PARTICIPANT_REQUEST)))
                    }
                    3 -> uploads.remove(message.string("invocationId"))
                    4 -> getMessages(message, connection)
                    // Here each client ping is answered with a ping, and no ping is sent
                    // unprompted. A SignalR server only resets its timeout on a client ping and
                    // sends its own pings at a keep-alive interval.
                    6 -> connection.send(buildJsonObject { put("type", 6) })
                    7 -> return
                }
            }
        }
    }

    private fun invocation(message: JsonObject, connection: Connection, uploads: MutableMap<String, Session>) {
        val arguments = message["arguments"]?.jsonArray ?: JsonArray(emptyList())
        // A target other than these two gets no reply. A SignalR hub answers an invocation that
        // carries an invocationId with a completion that reports the error.
        when (message.string("target")) {
            "StartSession" -> {
                val request = StartSessionRequest.ADAPTER.decode(extensionData(arguments[0], MessagePackTypeCode.MESSAGE_PACK_TYPE_CODE_START_SESSION_REQUEST))
                val n = ids.incrementAndGet()
                val session = Session("session-$n", "token-$n")
                request.base_document?.sections?.forEach { section ->
                    session.fields[section.field_name] = section.text
                    section.properties.forEach { session.properties[section.field_name to it.property_name] = it; property(session, it) }
                }
                sessions[session.token] = session
                val response = StartSessionResponse(session_id = SessionId(session.id), participant_id = ParticipantId(1, ByteString.EMPTY), session_token = session.token, unknownFields = ByteString.EMPTY)
                connection.send(buildJsonObject {
                    put("type", 3)
                    put("invocationId", message.string("invocationId"))
                    put("result", encode(MessagePackTypeCode.MESSAGE_PACK_TYPE_CODE_START_SESSION_RESPONSE, response.encode()))
                })
            }
            "AppendMessages" -> {
                val token = arguments[0].jsonObject.string("sessionToken")
                val session = sessions[token]
                if (session == null) {
                    onError(connection, "303_unknown_session")
                    return
                }
                message["streamIds"]?.jsonArray?.forEach { uploads[it.jsonPrimitive.content] = session }
            }
        }
    }

    /**
     * Opens the session's message stream: the languages of the word list and the document so far (its properties and
     * texts) as one publish, then Initialized; a client that resumes from an event version gets the publishes after it.
     */
    private fun getMessages(message: JsonObject, connection: Connection) {
        val request = message.getValue("arguments").jsonArray[0].jsonObject
        val session = sessions[request.string("sessionToken")]
        val streamId = message.string("invocationId")!!
        if (session == null) {
            onError(connection, "303_unknown_session")
            connection.send(buildJsonObject { put("type", 3); put("invocationId", streamId); put("error", "303_unknown_session") })
            return
        }
        val from = request["eventVersion"]?.let { EventVersion.ADAPTER.decode(extensionData(it, MessagePackTypeCode.MESSAGE_PACK_TYPE_CODE_EVENT_VERSION)).version } ?: 0
        synchronized(session) {
            session.connection = connection
            session.streamId = streamId
            if (from > 0) { // a client that resumes the session gets what was published after the version it has
                session.published.filter { it.first > from }.forEach { (version, events) -> respond(session, response(published = PublishedMessage(events, EventVersion(version), ByteString.EMPTY))) }
            } else {
                val events = languages() + session.properties.map { (key, value) -> FieldEvent(field_name = key.first, set_property_operation = value) } + session.fields.filterValues { it.isNotEmpty() }.map { (field, text) -> textChange(field, 0, 0, text) }
                publish(session, events)
            }
            respond(session, response(initialized = InitializedMessage(ByteString.EMPTY)))
        }
    }

    private fun participantRequest(session: Session, request: ParticipantRequest) = synchronized(session) {
        val append = request.append_message ?: return@synchronized
        refuseWith?.let { onError(session.connection ?: return@synchronized, it); return@synchronized }
        val published = mutableListOf<FieldEvent>()
        var sourceChanged = false
        var targetEdited: Int? = null // where the client's last edit of the target text ends
        for (event in append.events) {
            val text = session.fields[event.field_name] ?: ""
            event.text_change_operation?.let { change ->
                val range = change.range ?: TextRange(text.length, text.length)
                if (range.start < 0 || range.end > text.length || range.start > range.end) {
                    onError(session.connection ?: return@synchronized, "304_message_validation_failed")
                    return@synchronized
                }
                session.fields[event.field_name] = text.replaceRange(range.start, range.end, change.text)
                if (event.field_name == FieldName.FIELD_NAME_TRANSLATOR_SOURCE_TEXT) sourceChanged = true
                if (event.field_name == FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT) targetEdited = range.start + change.text.length
            }
            event.set_property_operation?.let { session.properties[event.field_name to it.property_name] = it; if (property(session, it)) sourceChanged = true }
            event.create_annotation_operation?.let { published += alternatives(session, event.field_name, it) + selection(session, event.field_name, it) }
        }
        respond(session, response(confirmed = ConfirmedMessage(EventVersion(session.version), ByteString.EMPTY)))
        if (sourceChanged) published.addAll(0, translation(session)) else targetEdited?.let { published.addAll(0, continuation(session, it)) }
        if (published.isNotEmpty()) publish(session, published)
        respond(session, response(idle = MetaInfoMessage(Idle(EventVersion(session.version), ByteString.EMPTY), null, ByteString.EMPTY)))
    }

    /** Applies a requested language or formality to [session]; true when the translation depends on it. */
    private fun property(session: Session, property: SetPropertyOperation): Boolean {
        property.translator_requested_source_language_value?.let { session.sourceLanguage = it.source_language?.code?.let(::languageOf); return true }
        property.translator_requested_target_language_value?.let { session.targetLanguage = it.target_language?.code?.let(::languageOf) ?: session.targetLanguage; return true }
        property.translator_formality_mode_value?.let { session.formal = it.formalityMode?.value_ == "formal"; return true }
        return false
    }

    /** The source and target languages the session offers: those of the word list. */
    private fun languages(): List<FieldEvent> = listOf(
        FieldEvent(
            field_name = FieldName.FIELD_NAME_TRANSLATOR_SOURCE_TEXT,
            set_property_operation = SetPropertyOperation(
                property_name = PropertyName.PROPERTY_NAME_TRANSLATOR_SOURCE_LANGUAGES,
                translator_source_languages_value = SourceLanguagesPropertyValue(words.languages.map { SourceLanguage(it.lowercase()) }),
            ),
        ),
        FieldEvent(
            field_name = FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT,
            set_property_operation = SetPropertyOperation(
                property_name = PropertyName.PROPERTY_NAME_TRANSLATOR_TARGET_LANGUAGES,
                translator_target_languages_value = TargetLanguagesPropertyValue(words.languages.map { TargetLanguage(it.lowercase()) }),
            ),
        ),
    )

    /** Replaces the target text with the translation of the source text, names the source language and marks each text as one text unit. */
    private fun translation(session: Session): List<FieldEvent> {
        val source = session.fields[FieldName.FIELD_NAME_TRANSLATOR_SOURCE_TEXT] ?: ""
        val detected = session.sourceLanguage ?: words.detect(source) ?: "EN"
        val translated = byWord.translate(source, detected, session.targetLanguage, session.formal)
        val old = session.fields[FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT] ?: ""
        session.fields[FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT] = translated
        val origin = if (session.sourceLanguage == null) {
            CalculatedSourceLanguageOrigin.CALCULATED_SOURCE_LANGUAGE_ORIGIN_LANGUAGE_DETECTION
        } else {
            CalculatedSourceLanguageOrigin.CALCULATED_SOURCE_LANGUAGE_ORIGIN_REQUESTED_LANGUAGE
        }
        val removed = session.textUnits.map { (field, id) -> FieldEvent(field_name = field, remove_annotation_operation = RemoveAnnotationOperation(id)) }
        session.textUnits.clear()
        val unit = TextUnitId("unit-" + ids.incrementAndGet())
        val units = listOf(FieldName.FIELD_NAME_TRANSLATOR_SOURCE_TEXT to source, FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT to translated)
            .filter { it.second.isNotBlank() }.map { (field, text) ->
                val id = AnnotationId("unit-" + ids.incrementAndGet()).also { session.textUnits += field to it }
                FieldEvent(field_name = field, create_annotation_operation = CreateAnnotationOperation(annotation_id = id, range = TextRange(0, text.length), translator_text_unit_payload = TextUnitAnnotationPayload(unit)))
            }
        return removed + listOf(
            textChange(FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT, 0, old.length, translated),
            FieldEvent(
                field_name = FieldName.FIELD_NAME_TRANSLATOR_SOURCE_TEXT,
                set_property_operation = SetPropertyOperation(
                    property_name = PropertyName.PROPERTY_NAME_TRANSLATOR_CALCULATED_SOURCE_LANGUAGE,
                    translator_calculated_source_language_value = CalculatedSourceLanguagePropertyValue(SourceLanguage(detected), origin, ByteString.EMPTY),
                ),
            ),
        ) + units
    }

    /** An edit of the target text: what the edit left before [cursor] stays, the text after it is translated again to continue it. */
    private fun continuation(session: Session, cursor: Int): List<FieldEvent> {
        val source = session.fields[FieldName.FIELD_NAME_TRANSLATOR_SOURCE_TEXT] ?: ""
        val target = session.fields[FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT] ?: ""
        if (target.take(cursor).isBlank()) return emptyList()
        val detected = session.sourceLanguage ?: words.detect(source) ?: "EN"
        val continued = byWord.continueFrom(target.take(cursor), byWord.translate(source, detected, session.targetLanguage, session.formal))
        if (continued == target) return emptyList()
        session.fields[FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT] = continued
        return listOf(textChange(FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT, cursor, target.length, continued.drop(cursor)))
    }

    /** Answers a request for word or text-unit alternatives on the target text; other annotations need no answer. */
    private fun alternatives(session: Session, field: FieldName, annotation: CreateAnnotationOperation): List<FieldEvent> {
        if (field != FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT) return emptyList()
        val source = session.fields[FieldName.FIELD_NAME_TRANSLATOR_SOURCE_TEXT] ?: ""
        val targetText = session.fields[field] ?: ""
        val detected = session.sourceLanguage ?: words.detect(source) ?: "EN"
        val range = annotation.range ?: TextRange(0, targetText.length)
        val (index, _) = byWord.wordAt(targetText, range.start)
        val provided = annotation.translator_request_word_alternatives_payload?.let { request ->
            val sourceWord = WordList.WORD.findAll(source).elementAtOrNull(index)?.value ?: return emptyList()
            val current = WordList.WORD.findAll(targetText).elementAtOrNull(index)?.value
            val options = words.options(sourceWord, detected, session.targetLanguage, session.formal).filter { it != current }
            CreateAnnotationOperation(
                annotation_id = AnnotationId("alt-" + ids.incrementAndGet()),
                range = range,
                translator_provided_word_alternatives_payload = ProvidedWordAlternativesAnnotationPayload(
                    flow_id = request.flow_id,
                    alternatives = options.map { WordAlternative(it, ByteString.EMPTY) },
                ),
            )
        } ?: annotation.translator_request_text_unit_alternatives_payload?.let { request ->
            val count = WordList.WORD.findAll(source).count()
            val variants = (0 until count).flatMap { k -> (1..2).map { byWord.translate(source, detected, session.targetLanguage, session.formal, k, it) } }
                .distinct().filter { it != targetText }.take(5)
            CreateAnnotationOperation(
                annotation_id = AnnotationId("alt-" + ids.incrementAndGet()),
                range = TextRange(0, targetText.length),
                translator_provided_text_unit_alternatives_payload = ProvidedTextUnitAlternativesAnnotationPayload(
                    flow_id = request.flow_id,
                    alternatives = variants.map { TextUnitAlternative(text = it) },
                ),
            )
        } ?: return emptyList()
        return listOf(FieldEvent(field_name = field, create_annotation_operation = provided))
    }

    /** Puts a chosen word or text-unit alternative in place of its range of the target text. */
    private fun selection(session: Session, field: FieldName, annotation: CreateAnnotationOperation): List<FieldEvent> {
        val chosen = annotation.translator_select_word_alternative_payload?.selection
            ?: annotation.translator_select_text_unit_alternative_payload?.selection ?: return emptyList()
        val targetText = session.fields[field] ?: ""
        val range = annotation.range ?: TextRange(0, targetText.length)
        if (field != FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT || range.start < 0 || range.end > targetText.length || range.start > range.end) return emptyList()
        session.fields[field] = targetText.replaceRange(range.start, range.end, chosen)
        return listOf(textChange(field, range.start, range.end, chosen))
    }

    private fun publish(session: Session, events: List<FieldEvent>) {
        session.version++
        session.published += session.version to events
        respond(session, response(published = PublishedMessage(events, EventVersion(session.version), ByteString.EMPTY)))
    }

    private fun response(
        confirmed: ConfirmedMessage? = null,
        initialized: InitializedMessage? = null,
        published: PublishedMessage? = null,
        idle: MetaInfoMessage? = null,
    ) = ParticipantResponse(confirmed, initialized, published, idle, ByteString.EMPTY)

    private fun respond(session: Session, response: ParticipantResponse) {
        val connection = session.connection ?: return
        connection.send(buildJsonObject {
            put("type", 2)
            put("invocationId", session.streamId)
            put("item", encode(MessagePackTypeCode.MESSAGE_PACK_TYPE_CODE_PARTICIPANT_RESPONSE, response.encode()))
        })
    }

    private fun onError(connection: Connection, detail: String) {
        val info = ClientErrorInfo(status_code = StatusCode.STATUS_CODE_UNSPECIFIED, detail_code = DetailCode(detail, ByteString.EMPTY), fallback_detail_codes = emptyList(), unknownFields = ByteString.EMPTY)
        connection.send(buildJsonObject {
            put("type", 1)
            put("target", "OnError")
            put("arguments", JsonArray(listOf(encode(MessagePackTypeCode.MESSAGE_PACK_TYPE_CODE_CLIENT_ERROR_INFO, info.encode()))))
        })
    }

    private fun textChange(field: FieldName, start: Int, end: Int, text: String) =
        FieldEvent(field_name = field, text_change_operation = TextChangeOperation(range = TextRange(start, end), text = text))

    /** A language code such as "en-US" as the word list names it ("EN"). */
    private fun languageOf(code: String): String = code.substringBefore('-').uppercase()

    private fun JsonObject.string(key: String): String? = (get(key) as? JsonPrimitive)?.content

    /** The bytes of an ExtensionData argument: `encodedValue` as a JSON array of bytes or as base64. */
    private fun extensionData(element: JsonElement, expected: MessagePackTypeCode): ByteArray {
        val obj = element.jsonObject
        require(obj.getValue("type").jsonPrimitive.int == expected.value) { "Unexpected type ${obj["type"]}" }
        return when (val value = obj.getValue("encodedValue")) {
            is JsonArray -> ByteArray(value.size) { value[it].jsonPrimitive.int.toByte() }
            else -> Base64.getDecoder().decode(value.jsonPrimitive.content)
        }
    }

    private fun encode(type: MessagePackTypeCode, bytes: ByteArray): JsonObject = buildJsonObject {
        put("type", type.value)
        put("encodedValue", JsonArray(bytes.map { JsonPrimitive(it) }))
    }

    private fun respond(out: OutputStream, status: String, body: String) {
        val bytes = body.encodeToByteArray()
        out.write("HTTP/1.1 $status\r\nContent-Type: application/json\r\nContent-Length: ${bytes.size}\r\nConnection: close\r\n\r\n".encodeToByteArray())
        out.write(bytes)
        out.flush()
    }

    private companion object {
        const val RS = "\u001e"
        const val WS_GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11"

        fun readLine(input: DataInputStream): String? {
            val line = ByteArrayOutputStream()
            while (true) {
                val b = input.read()
                if (b < 0) return if (line.size() == 0) null else line.toString(Charsets.UTF_8)
                if (b == '\n'.code) return line.toString(Charsets.UTF_8).trimEnd('\r')
                line.write(b)
            }
        }

        /** The next text or binary message, joined from its fragments; null once the peer closes. */
        fun readMessage(input: DataInputStream, connection: Connection): String? {
            val message = ByteArrayOutputStream()
            while (true) {
                val first = runCatching { input.readUnsignedByte() }.getOrNull() ?: return null
                val second = input.readUnsignedByte()
                var length = (second and 0x7F).toLong()
                if (length == 126L) length = input.readUnsignedShort().toLong() else if (length == 127L) length = input.readLong()
                // Unmasked client frames are read as they are. RFC 6455 requires a server to close
                // the connection when a client frame is not masked.
                val mask = if (second and 0x80 != 0) ByteArray(4).also { input.readFully(it) } else null
                val payload = ByteArray(length.toInt()).also { input.readFully(it) }
                mask?.let { m -> payload.indices.forEach { payload[it] = (payload[it].toInt() xor m[it % 4].toInt()).toByte() } }
                when (first and 0x0F) {
                    // A close frame just ends reading here, and no close frame is sent back. RFC
                    // 6455 requires an endpoint that receives a Close frame to reply with one
                    // before closing.
                    8 -> return null
                    9 -> connection.pong(payload)
                    10 -> Unit
                    else -> {
                        message.write(payload)
                        if (first and 0x80 != 0) return message.toString(Charsets.UTF_8)
                    }
                }
            }
        }

        fun writeFrame(out: OutputStream, opcode: Int, payload: ByteArray) {
            out.write(0x80 or opcode)
            when {
                payload.size < 126 -> out.write(payload.size)
                payload.size < 65536 -> { out.write(126); out.write(payload.size shr 8); out.write(payload.size and 0xFF) }
                else -> { out.write(127); repeat(8) { out.write((payload.size.toLong() shr (56 - 8 * it)).toInt() and 0xFF) } }
            }
            out.write(payload)
            out.flush()
        }
    }
}
