/*
 * Holds a proto3 message made of a session id, service URLs, two experiment lists, two enum
 * settings and nested Auth and ShieldToken values, and turns it into protobuf bytes and back
 * through the Wire library. Instances are immutable, and a changed message comes from copy, which
 * rebuilds through the constructor. The ADAPTER in the companion object does all the wire work:
 * encodedSize must agree byte for byte with both encode methods, decode rebuilds an instance and
 * keeps tags it does not know as unknownFields, and redact returns a cleaned copy. CREATOR lets
 * Android move the message through a Parcel by way of the same ADAPTER.
 */
package app.companion

import android.os.Parcelable
import com.norlazo.mobiletranslator.core.proto.DebugExperiment
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Wire message `CompanionData`, declared in `companiondata.proto`.
 */
class CompanionData(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val sessionId: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val translationServiceUrl: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val authorizeUrl: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  val tokenUrl: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  val webBackendUrl: String = "",
  implementedExperiments: List<DebugExperiment> = emptyList(),
  unknownExperiments: List<DebugExperiment> = emptyList(),
  @field:WireField(
    tag = 9,
    adapter = "com.norlazo.mobiletranslator.core.proto.ExperimentOverrides#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "allExperimentOverrides",
    schemaIndex = 7,
  )
  val all_experiment_overrides: ExperimentOverrides =
      ExperimentOverrides.EXPERIMENT_OVERRIDES_UNSPECIFIED,
  @field:WireField(
    tag = 10,
    adapter = "com.norlazo.mobiletranslator.core.proto.InAppUpdateCondition#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "inAppUpdateCondition",
    schemaIndex = 8,
  )
  val in_app_update_condition: InAppUpdateCondition = InAppUpdateCondition.DEFAULT,
  @field:WireField(
    tag = 11,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 9,
  )
  val openTelemetryEndpoint: String = "",
  @field:WireField(
    tag = 12,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 10,
  )
  val experimentationUrl: String = "",
  @field:WireField(
    tag = 13,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 11,
  )
  val voiceUrl: String = "",
  @field:WireField(
    tag = 15,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 12,
  )
  val writeUrl: String = "",
  @field:WireField(
    tag = 16,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 13,
  )
  val termbaseUrl: String = "",
  @field:WireField(
    tag = 17,
    adapter = "com.norlazo.mobiletranslator.core.proto.Auth#ADAPTER",
    schemaIndex = 14,
  )
  val basic: Auth? = null,
  @field:WireField(
    tag = 18,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 15,
  )
  val translationServiceProUrl: String = "",
  @field:WireField(
    tag = 19,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 16,
  )
  val writeProUrl: String = "",
  @field:WireField(
    tag = 20,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 17,
  )
  val shieldUrl: String = "",
  @field:WireField(
    tag = 21,
    adapter = "com.norlazo.mobiletranslator.core.proto.ShieldToken#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 18,
  )
  val shieldToken: ShieldToken? = null,
  @field:WireField(
    tag = 22,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "itaUrl",
    schemaIndex = 19,
  )
  val ita_url: String? = null,
  @field:WireField(
    tag = 23,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "itaProUrl",
    schemaIndex = 20,
  )
  val ita_pro_url: String? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<CompanionData, Nothing>(ADAPTER, unknownFields) {
  // Declared in the body, not as a constructor val, so the constructor argument passes through
  // immutableCopyOf before it is stored; the name string is used in the error thrown if the list
  // holds a null.
  @field:WireField(
    tag = 6,
    adapter = "com.norlazo.mobiletranslator.core.proto.DebugExperiment#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 5,
  )
  val implementedExperiments: List<DebugExperiment> =
      immutableCopyOf("implementedExperiments", implementedExperiments)

  // Same pattern for tag 7. Decode fills both lists by appending one DebugExperiment each time
  // their tag appears, so element order follows the order of the bytes.
  @field:WireField(
    tag = 7,
    adapter = "com.norlazo.mobiletranslator.core.proto.DebugExperiment#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 6,
  )
  val unknownExperiments: List<DebugExperiment> =
      immutableCopyOf("unknownExperiments", unknownExperiments)

  // No builder exists, and any call fails with AssertionError. Callers that need a changed message
  // use copy instead.
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Also compares unknownFields, so two messages whose known fields all match are unequal if they
  // were decoded from bytes carrying different unrecognised tags. Lists compare in element order,
  // and a null ita_url differs from an empty one.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CompanionData) return false
    if (unknownFields != other.unknownFields) return false
    if (sessionId != other.sessionId) return false
    if (translationServiceUrl != other.translationServiceUrl) return false
    if (authorizeUrl != other.authorizeUrl) return false
    if (tokenUrl != other.tokenUrl) return false
    if (webBackendUrl != other.webBackendUrl) return false
    if (implementedExperiments != other.implementedExperiments) return false
    if (unknownExperiments != other.unknownExperiments) return false
    if (all_experiment_overrides != other.all_experiment_overrides) return false
    if (in_app_update_condition != other.in_app_update_condition) return false
    if (openTelemetryEndpoint != other.openTelemetryEndpoint) return false
    if (experimentationUrl != other.experimentationUrl) return false
    if (voiceUrl != other.voiceUrl) return false
    if (writeUrl != other.writeUrl) return false
    if (termbaseUrl != other.termbaseUrl) return false
    if (basic != other.basic) return false
    if (translationServiceProUrl != other.translationServiceProUrl) return false
    if (writeProUrl != other.writeProUrl) return false
    if (shieldUrl != other.shieldUrl) return false
    if (shieldToken != other.shieldToken) return false
    if (ita_url != other.ita_url) return false
    if (ita_pro_url != other.ita_pro_url) return false
    return true
  }

  // Computed once and cached in the inherited hashCode field, with 0 meaning not yet computed; a
  // message whose hash really is 0 is recomputed on every call with the same result. Fields are
  // folded in the same order equals checks them, multiplying by 37 each step, so equal messages
  // hash equal.
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + sessionId.hashCode()
      result = result * 37 + translationServiceUrl.hashCode()
      result = result * 37 + authorizeUrl.hashCode()
      result = result * 37 + tokenUrl.hashCode()
      result = result * 37 + webBackendUrl.hashCode()
      result = result * 37 + implementedExperiments.hashCode()
      result = result * 37 + unknownExperiments.hashCode()
      result = result * 37 + all_experiment_overrides.hashCode()
      result = result * 37 + in_app_update_condition.hashCode()
      result = result * 37 + openTelemetryEndpoint.hashCode()
      result = result * 37 + experimentationUrl.hashCode()
      result = result * 37 + voiceUrl.hashCode()
      result = result * 37 + writeUrl.hashCode()
      result = result * 37 + termbaseUrl.hashCode()
      // Null nested or optional fields add 0, so a null basic and a basic whose own hash is 0 add
      // the same amount; equals still tells them apart.
      result = result * 37 + (basic?.hashCode() ?: 0)
      result = result * 37 + translationServiceProUrl.hashCode()
      result = result * 37 + writeProUrl.hashCode()
      result = result * 37 + shieldUrl.hashCode()
      result = result * 37 + (shieldToken?.hashCode() ?: 0)
      result = result * 37 + (ita_url?.hashCode() ?: 0)
      result = result * 37 + (ita_pro_url?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  // String fields go through sanitize, which escapes characters that would blur the surrounding
  // braces and commas. Non-null strings print even when empty, but empty lists and null fields are
  // left out, so a null ita_url is absent while an empty one prints as ita_url=. Nothing is masked
  // here; pass the message through ADAPTER.redact first when nested contents must not appear.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """sessionId=${sanitize(sessionId)}"""
    result += """translationServiceUrl=${sanitize(translationServiceUrl)}"""
    result += """authorizeUrl=${sanitize(authorizeUrl)}"""
    result += """tokenUrl=${sanitize(tokenUrl)}"""
    result += """webBackendUrl=${sanitize(webBackendUrl)}"""
    if (implementedExperiments.isNotEmpty()) result +=
        """implementedExperiments=$implementedExperiments"""
    if (unknownExperiments.isNotEmpty()) result +=
        """unknownExperiments=$unknownExperiments"""
    // Enum values print by their constant name, without sanitize.
    result += """all_experiment_overrides=$all_experiment_overrides"""
    result += """in_app_update_condition=$in_app_update_condition"""
    result += """openTelemetryEndpoint=${sanitize(openTelemetryEndpoint)}"""
    result += """experimentationUrl=${sanitize(experimentationUrl)}"""
    result += """voiceUrl=${sanitize(voiceUrl)}"""
    result += """writeUrl=${sanitize(writeUrl)}"""
    result += """termbaseUrl=${sanitize(termbaseUrl)}"""
    if (basic != null) result += """basic=$basic"""
    result += """translationServiceProUrl=${sanitize(translationServiceProUrl)}"""
    result += """writeProUrl=${sanitize(writeProUrl)}"""
    result += """shieldUrl=${sanitize(shieldUrl)}"""
    if (shieldToken != null) result += """shieldToken=$shieldToken"""
    if (ita_url != null) result += """ita_url=${sanitize(ita_url)}"""
    if (ita_pro_url != null) result += """ita_pro_url=${sanitize(ita_pro_url)}"""
    return result.joinToString(prefix = "CompanionData{", separator = ", ", postfix = "}")
  }

  // Builds a new message through the constructor, so list arguments go through immutableCopyOf
  // again and the new instance starts with no cached hash. unknownFields carry over unless
  // replaced, so a copy still writes out the tags this class cannot read.
  fun copy(
    sessionId: String = this.sessionId,
    translationServiceUrl: String = this.translationServiceUrl,
    authorizeUrl: String = this.authorizeUrl,
    tokenUrl: String = this.tokenUrl,
    webBackendUrl: String = this.webBackendUrl,
    implementedExperiments: List<DebugExperiment> = this.implementedExperiments,
    unknownExperiments: List<DebugExperiment> = this.unknownExperiments,
    all_experiment_overrides: ExperimentOverrides = this.all_experiment_overrides,
    in_app_update_condition: InAppUpdateCondition = this.in_app_update_condition,
    openTelemetryEndpoint: String = this.openTelemetryEndpoint,
    experimentationUrl: String = this.experimentationUrl,
    voiceUrl: String = this.voiceUrl,
    writeUrl: String = this.writeUrl,
    termbaseUrl: String = this.termbaseUrl,
    basic: Auth? = this.basic,
    translationServiceProUrl: String = this.translationServiceProUrl,
    writeProUrl: String = this.writeProUrl,
    shieldUrl: String = this.shieldUrl,
    shieldToken: ShieldToken? = this.shieldToken,
    ita_url: String? = this.ita_url,
    ita_pro_url: String? = this.ita_pro_url,
    unknownFields: ByteString = this.unknownFields,
  ): CompanionData = CompanionData(sessionId, translationServiceUrl, authorizeUrl, tokenUrl,
      webBackendUrl, implementedExperiments, unknownExperiments, all_experiment_overrides,
      in_app_update_condition, openTelemetryEndpoint, experimentationUrl, voiceUrl, writeUrl,
      termbaseUrl, basic, translationServiceProUrl, writeProUrl, shieldUrl, shieldToken, ita_url,
      ita_pro_url, unknownFields)

  companion object {
    // The only adapter for this message: length-delimited when nested in another message, named by
    // the type URL used for Any packing, following proto3 rules, and tied to companiondata.proto.
    // Each instance passes it to AndroidMessage in the constructor.
    @JvmField
    val ADAPTER: ProtoAdapter<CompanionData> = object : ProtoAdapter<CompanionData>(
      FieldEncoding.LENGTH_DELIMITED, 
      CompanionData::class, 
      "type.googleapis.com/CompanionData", 
      Syntax.PROTO_3, 
      null, 
      "companiondata.proto"
    ) {
      // Must return exactly the number of bytes encode writes, because Wire uses it to write the
      // length prefix before nested message bytes; a condition changed in encode must change here
      // too. Example: a message holding only sessionId "ab" gives 1 key byte + 1 length byte + 2
      // data bytes = 4, plus the raw size of any unknownFields.
      override fun encodedSize(value: CompanionData): Int {
        var size = value.unknownFields.size
        if (value.sessionId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
            value.sessionId)
        if (value.translationServiceUrl != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(2, value.translationServiceUrl)
        if (value.authorizeUrl != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(3, value.authorizeUrl)
        if (value.tokenUrl != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4,
            value.tokenUrl)
        if (value.webBackendUrl != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(5, value.webBackendUrl)
        // Repeated message fields need no emptiness check, since an empty list adds 0 bytes.
        size += DebugExperiment.ADAPTER.asRepeated().encodedSizeWithTag(6,
            value.implementedExperiments)
        size += DebugExperiment.ADAPTER.asRepeated().encodedSizeWithTag(7,
            value.unknownExperiments)
        // Enum fields are skipped when they hold their identity constant, so the default never
        // appears in the bytes; identity comparison works because enum constants are singletons.
        if (value.all_experiment_overrides !==
            ExperimentOverrides.EXPERIMENT_OVERRIDES_UNSPECIFIED) size +=
            ExperimentOverrides.ADAPTER.encodedSizeWithTag(9, value.all_experiment_overrides)
        if (value.in_app_update_condition !== InAppUpdateCondition.DEFAULT) size +=
            InAppUpdateCondition.ADAPTER.encodedSizeWithTag(10, value.in_app_update_condition)
        if (value.openTelemetryEndpoint != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(11, value.openTelemetryEndpoint)
        if (value.experimentationUrl != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(12, value.experimentationUrl)
        if (value.voiceUrl != "") size += ProtoAdapter.STRING.encodedSizeWithTag(13,
            value.voiceUrl)
        if (value.writeUrl != "") size += ProtoAdapter.STRING.encodedSizeWithTag(15,
            value.writeUrl)
        // From field 16 on, each key takes two bytes: 16 shifted left by three plus wire type 2 is
        // 130, above the one-byte varint limit of 127.
        if (value.termbaseUrl != "") size += ProtoAdapter.STRING.encodedSizeWithTag(16,
            value.termbaseUrl)
        // No check is needed because encodedSizeWithTag returns 0 for null, so an absent Auth
        // costs nothing, while a present one is counted even when all its own fields are defaults.
        size += Auth.ADAPTER.encodedSizeWithTag(17, value.basic)
        if (value.translationServiceProUrl != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(18, value.translationServiceProUrl)
        if (value.writeProUrl != "") size += ProtoAdapter.STRING.encodedSizeWithTag(19,
            value.writeProUrl)
        if (value.shieldUrl != "") size += ProtoAdapter.STRING.encodedSizeWithTag(20,
            value.shieldUrl)
        if (value.shieldToken != null) size +=
            ShieldToken.ADAPTER.encodedSizeWithTag(21, value.shieldToken)
        // The two ita fields track presence, so they are counted whenever they are non-null. An
        // empty string still costs a two-byte key for tag 22 plus a zero length byte, 3 bytes in
        // all.
        size += ProtoAdapter.STRING.encodedSizeWithTag(22, value.ita_url)
        size += ProtoAdapter.STRING.encodedSizeWithTag(23, value.ita_pro_url)
        return size
      }

      // Writes known fields in ascending tag order, each under the same condition encodedSize
      // uses, then appends unknownFields unchanged so tags this class cannot read are passed on.
      override fun encode(writer: ProtoWriter, value: CompanionData) {
        if (value.sessionId != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sessionId)
        if (value.translationServiceUrl != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.translationServiceUrl)
        if (value.authorizeUrl != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.authorizeUrl)
        if (value.tokenUrl != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.tokenUrl)
        if (value.webBackendUrl != "") ProtoAdapter.STRING.encodeWithTag(writer, 5,
            value.webBackendUrl)
        DebugExperiment.ADAPTER.asRepeated().encodeWithTag(writer, 6,
            value.implementedExperiments)
        DebugExperiment.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.unknownExperiments)
        if (value.all_experiment_overrides !==
            ExperimentOverrides.EXPERIMENT_OVERRIDES_UNSPECIFIED) ExperimentOverrides.ADAPTER.encodeWithTag(writer,
            9, value.all_experiment_overrides)
        if (value.in_app_update_condition !== InAppUpdateCondition.DEFAULT) InAppUpdateCondition.ADAPTER.encodeWithTag(writer,
            10, value.in_app_update_condition)
        if (value.openTelemetryEndpoint != "") ProtoAdapter.STRING.encodeWithTag(writer, 11,
            value.openTelemetryEndpoint)
        if (value.experimentationUrl != "") ProtoAdapter.STRING.encodeWithTag(writer, 12,
            value.experimentationUrl)
        if (value.voiceUrl != "") ProtoAdapter.STRING.encodeWithTag(writer, 13, value.voiceUrl)
        if (value.writeUrl != "") ProtoAdapter.STRING.encodeWithTag(writer, 15, value.writeUrl)
        if (value.termbaseUrl != "") ProtoAdapter.STRING.encodeWithTag(writer, 16,
            value.termbaseUrl)
        // A null basic writes nothing here, because encodeWithTag returns without output for null
        // values.
        Auth.ADAPTER.encodeWithTag(writer, 17, value.basic)
        if (value.translationServiceProUrl != "") ProtoAdapter.STRING.encodeWithTag(writer, 18,
            value.translationServiceProUrl)
        if (value.writeProUrl != "") ProtoAdapter.STRING.encodeWithTag(writer, 19,
            value.writeProUrl)
        if (value.shieldUrl != "") ProtoAdapter.STRING.encodeWithTag(writer, 20, value.shieldUrl)
        if (value.shieldToken != null) ShieldToken.ADAPTER.encodeWithTag(writer, 21,
            value.shieldToken)
        // Empty but non-null ita strings are written, so the difference between unset and empty
        // survives a round trip.
        ProtoAdapter.STRING.encodeWithTag(writer, 22, value.ita_url)
        ProtoAdapter.STRING.encodeWithTag(writer, 23, value.ita_pro_url)
        writer.writeBytes(value.unknownFields)
      }

      // Produces the same bytes as the forward encode, built back to front: this writer prepends,
      // so the steps run in exact reverse, with unknownFields first so they land last, then tags
      // 23 down to 1. A new field must go in mirrored positions in both encode methods.
      override fun encode(writer: ReverseProtoWriter, value: CompanionData) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.STRING.encodeWithTag(writer, 23, value.ita_pro_url)
        ProtoAdapter.STRING.encodeWithTag(writer, 22, value.ita_url)
        if (value.shieldToken != null) ShieldToken.ADAPTER.encodeWithTag(writer, 21,
            value.shieldToken)
        if (value.shieldUrl != "") ProtoAdapter.STRING.encodeWithTag(writer, 20, value.shieldUrl)
        if (value.writeProUrl != "") ProtoAdapter.STRING.encodeWithTag(writer, 19,
            value.writeProUrl)
        if (value.translationServiceProUrl != "") ProtoAdapter.STRING.encodeWithTag(writer, 18,
            value.translationServiceProUrl)
        Auth.ADAPTER.encodeWithTag(writer, 17, value.basic)
        if (value.termbaseUrl != "") ProtoAdapter.STRING.encodeWithTag(writer, 16,
            value.termbaseUrl)
        if (value.writeUrl != "") ProtoAdapter.STRING.encodeWithTag(writer, 15, value.writeUrl)
        if (value.voiceUrl != "") ProtoAdapter.STRING.encodeWithTag(writer, 13, value.voiceUrl)
        if (value.experimentationUrl != "") ProtoAdapter.STRING.encodeWithTag(writer, 12,
            value.experimentationUrl)
        if (value.openTelemetryEndpoint != "") ProtoAdapter.STRING.encodeWithTag(writer, 11,
            value.openTelemetryEndpoint)
        if (value.in_app_update_condition !== InAppUpdateCondition.DEFAULT) InAppUpdateCondition.ADAPTER.encodeWithTag(writer,
            10, value.in_app_update_condition)
        if (value.all_experiment_overrides !==
            ExperimentOverrides.EXPERIMENT_OVERRIDES_UNSPECIFIED) ExperimentOverrides.ADAPTER.encodeWithTag(writer,
            9, value.all_experiment_overrides)
        DebugExperiment.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.unknownExperiments)
        DebugExperiment.ADAPTER.asRepeated().encodeWithTag(writer, 6,
            value.implementedExperiments)
        if (value.webBackendUrl != "") ProtoAdapter.STRING.encodeWithTag(writer, 5,
            value.webBackendUrl)
        if (value.tokenUrl != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.tokenUrl)
        if (value.authorizeUrl != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.authorizeUrl)
        if (value.translationServiceUrl != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.translationServiceUrl)
        if (value.sessionId != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sessionId)
      }

      // Each local starts at the default the constructor uses, so a missing tag leaves that field
      // at its default, and empty input decodes to a message equal to CompanionData().
      override fun decode(reader: ProtoReader): CompanionData {
        var sessionId: String = ""
        var translationServiceUrl: String = ""
        var authorizeUrl: String = ""
        var tokenUrl: String = ""
        var webBackendUrl: String = ""
        val implementedExperiments = mutableListOf<DebugExperiment>()
        val unknownExperiments = mutableListOf<DebugExperiment>()
        var all_experiment_overrides: ExperimentOverrides =
            ExperimentOverrides.EXPERIMENT_OVERRIDES_UNSPECIFIED
        var in_app_update_condition: InAppUpdateCondition = InAppUpdateCondition.DEFAULT
        var openTelemetryEndpoint: String = ""
        var experimentationUrl: String = ""
        var voiceUrl: String = ""
        var writeUrl: String = ""
        var termbaseUrl: String = ""
        var basic: Auth? = null
        var translationServiceProUrl: String = ""
        var writeProUrl: String = ""
        var shieldUrl: String = ""
        var shieldToken: ShieldToken? = null
        var ita_url: String? = null
        var ita_pro_url: String? = null
        // forEachTag runs the block once per field key until the message ends and returns the
        // bytes saved by readUnknownField and addUnknownField. Tags 8 and 14, and any number not
        // listed, take the else branch into those bytes. A scalar or nested field seen twice keeps
        // the later value, and list fields append.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> sessionId = ProtoAdapter.STRING.decode(reader)
            2 -> translationServiceUrl = ProtoAdapter.STRING.decode(reader)
            3 -> authorizeUrl = ProtoAdapter.STRING.decode(reader)
            4 -> tokenUrl = ProtoAdapter.STRING.decode(reader)
            5 -> webBackendUrl = ProtoAdapter.STRING.decode(reader)
            6 -> implementedExperiments.add(DebugExperiment.ADAPTER.decode(reader))
            7 -> unknownExperiments.add(DebugExperiment.ADAPTER.decode(reader))
            // An enum number with no ExperimentOverrides constant makes the adapter throw. Instead
            // of failing the whole message, the raw number is kept as a varint unknown field under
            // tag 9, so the field stays unspecified here while encode still writes tag 9 with the
            // original number from unknownFields.
            9 -> try {
              all_experiment_overrides = ExperimentOverrides.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // Same handling for InAppUpdateCondition under tag 10.
            10 -> try {
              in_app_update_condition = InAppUpdateCondition.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            11 -> openTelemetryEndpoint = ProtoAdapter.STRING.decode(reader)
            12 -> experimentationUrl = ProtoAdapter.STRING.decode(reader)
            13 -> voiceUrl = ProtoAdapter.STRING.decode(reader)
            15 -> writeUrl = ProtoAdapter.STRING.decode(reader)
            16 -> termbaseUrl = ProtoAdapter.STRING.decode(reader)
            // A repeated tag 17 replaces the earlier Auth instead of merging into it.
            17 -> basic = Auth.ADAPTER.decode(reader)
            18 -> translationServiceProUrl = ProtoAdapter.STRING.decode(reader)
            19 -> writeProUrl = ProtoAdapter.STRING.decode(reader)
            20 -> shieldUrl = ProtoAdapter.STRING.decode(reader)
            21 -> shieldToken = ShieldToken.ADAPTER.decode(reader)
            22 -> ita_url = ProtoAdapter.STRING.decode(reader)
            23 -> ita_pro_url = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The mutable lists pass to the constructor, which runs them through immutableCopyOf
        // before storing them.
        return CompanionData(
          sessionId = sessionId,
          translationServiceUrl = translationServiceUrl,
          authorizeUrl = authorizeUrl,
          tokenUrl = tokenUrl,
          webBackendUrl = webBackendUrl,
          implementedExperiments = implementedExperiments,
          unknownExperiments = unknownExperiments,
          all_experiment_overrides = all_experiment_overrides,
          in_app_update_condition = in_app_update_condition,
          openTelemetryEndpoint = openTelemetryEndpoint,
          experimentationUrl = experimentationUrl,
          voiceUrl = voiceUrl,
          writeUrl = writeUrl,
          termbaseUrl = termbaseUrl,
          basic = basic,
          translationServiceProUrl = translationServiceProUrl,
          writeProUrl = writeProUrl,
          shieldUrl = shieldUrl,
          shieldToken = shieldToken,
          ita_url = ita_url,
          ita_pro_url = ita_pro_url,
          unknownFields = unknownFields
        )
      }

      // Returns a copy for logging: basic, shieldToken and every DebugExperiment go through their
      // own adapters' redact, unknown fields are dropped, and string and enum fields stay as they
      // are because none of their annotations sets redacted.
      override fun redact(value: CompanionData): CompanionData = value.copy(
        implementedExperiments = value.implementedExperiments.redactElements(DebugExperiment.ADAPTER),
        unknownExperiments = value.unknownExperiments.redactElements(DebugExperiment.ADAPTER),
        basic = value.basic?.let(Auth.ADAPTER::redact),
        shieldToken = value.shieldToken?.let(ShieldToken.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // Lets Android recreate the message from a Parcel. The creator from AndroidMessage.newCreator
    // reads the bytes with ADAPTER, so parceled instances go through the same decode, including
    // its unknown-field handling.
    @JvmField
    val CREATOR: Parcelable.Creator<CompanionData> = AndroidMessage.newCreator(ADAPTER)

    // Pins the Java serialization id so it is not computed from the class structure, which would
    // change whenever a field is added.
    private const val serialVersionUID: Long = 0L
  }
}
