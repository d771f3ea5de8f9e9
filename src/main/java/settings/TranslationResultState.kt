/*
 * Holds a settings record made of an on/off flag, a four-step status and an optional nested
 * Overlay, as an immutable proto3 Wire message that can also travel as a Parcelable. ADAPTER
 * writes the two enums only when they differ from their zero constants, and writes the overlay
 * only when it is non-null, handing its bytes to Overlay.ADAPTER. Decoding mirrors this: it starts
 * from the defaults, lets each known tag overwrite them and places unknown tags or enum numbers in
 * unknownFields so they are written back later. redact clears unknown fields at this level and,
 * through Overlay.ADAPTER, inside the nested overlay.
 */
package settings

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import okio.ByteString

/**
 * overlay is the only field with presence: null means absent, while a non-null Overlay() is
 * written even when all its fields are defaults.
 */
class TranslationResultState(
  @WireField(
    tag = 1,
    adapter = "com.norlazo.mobiletranslator.pritezo.model.proto.PriteZoSettings${'$'}Enabled#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val enabled: Enabled = Enabled.ENABLED_NO,
  @WireField(
    tag = 2,
    adapter = "com.norlazo.mobiletranslator.pritezo.model.proto.PriteZoSettings${'$'}OnboardingState#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val onboardingState: ResultStatus = ResultStatus.SHOW_ANNOUNCEMENT,
  @WireField(
    tag = 3,
    adapter = "com.norlazo.mobiletranslator.pritezo.model.proto.Overlay#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  val overlay: Overlay? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<TranslationResultState, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws; use copy instead.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * overlay is compared with Overlay.equals, so two distinct instances with the same content
   * match.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TranslationResultState) return false
    if (unknownFields != other.unknownFields) return false
    if (enabled != other.enabled) return false
    if (onboardingState != other.onboardingState) return false
    if (overlay != other.overlay) return false
    return true
  }

  /**
   * The hash is cached in the inherited field, with 0 meaning not yet computed; a null overlay
   * adds 0, and the nested hash is itself cached by Overlay.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + enabled.hashCode()
      result = result * 37 + onboardingState.hashCode()
      result = result * 37 + (overlay?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  /**
   * Both enums are always printed, but overlay only when it is set.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """enabled=$enabled"""
    result += """onboardingState=$onboardingState"""
    if (overlay != null) result += """overlay=$overlay"""
    return result.joinToString(prefix = "PriteZoSettings{", separator = ", ", postfix =
        "}")
  }

  /**
   * Passing overlay = null removes the nested message from the encoded form entirely.
   */
  fun copy(
    enabled: Enabled = this.enabled,
    onboardingState: ResultStatus = this.onboardingState,
    overlay: Overlay? = this.overlay,
    unknownFields: ByteString = this.unknownFields
  ): TranslationResultState = TranslationResultState(enabled, onboardingState, overlay, unknownFields)

  /**
   * ENABLED_NO, number 0, is the default and is never written.
   */
  enum class Enabled(
    override val `value`: Int
  ) : WireEnum {
    ENABLED_NO(0),
    ENABLED_YES(1);

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<Enabled> = object : EnumAdapter<Enabled>(
        Enabled::class,
        Syntax.PROTO_3,
        ENABLED_NO
      ) {
        override fun fromValue(`value`: Int): Enabled? = Enabled.fromValue(value)
      }

      /**
       * Unknown numbers return null, so the EnumAdapter throws EnumConstantNotFoundException,
       * which decode catches.
       */
      fun fromValue(`value`: Int): Enabled? = when (value) {
        0 -> ENABLED_NO
        1 -> ENABLED_YES
        else -> null
      }
    }
  }

  /**
   * Numbers run from 0 to 3, and SHOW_ANNOUNCEMENT (0) is the default that is never written;
   * values are stored in the onboardingState field.
   */
  enum class ResultStatus(
    override val `value`: Int
  ) : WireEnum {
    SHOW_ANNOUNCEMENT(0),
    WAITING_FOR_FIRST_FEATURE_ACTIVATION(1),
    SHOW_FEATURE_ACTIVATION_SUCCESS(2),
    DONE(3);

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<ResultStatus> = object : EnumAdapter<ResultStatus>(
        ResultStatus::class,
        Syntax.PROTO_3,
        SHOW_ANNOUNCEMENT
      ) {
        override fun fromValue(`value`: Int): ResultStatus? = ResultStatus.fromValue(value)
      }

      /**
       * Any number outside 0 to 3 yields null and is handled like an unknown Enabled value.
       */
      fun fromValue(`value`: Int): ResultStatus? = when (value) {
        0 -> SHOW_ANNOUNCEMENT
        1 -> WAITING_FOR_FIRST_FEATURE_ACTIVATION
        2 -> SHOW_FEATURE_ACTIVATION_SUCCESS
        3 -> DONE
        else -> null
      }
    }
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<TranslationResultState> = object :
        ProtoAdapter<TranslationResultState>(
      FieldEncoding.LENGTH_DELIMITED, 
      TranslationResultState::class, 
      "type.googleapis.com/PriteZoSettings", 
      Syntax.PROTO_3, 
      null, 
      "settings.proto"
    ) {
      override fun encodedSize(`value`: TranslationResultState): Int {
        var size = value.unknownFields.size
        if (value.enabled != Enabled.ENABLED_NO) size += Enabled.ADAPTER.encodedSizeWithTag(1,
            value.enabled)
        if (value.onboardingState != ResultStatus.SHOW_ANNOUNCEMENT) size +=
            ResultStatus.ADAPTER.encodedSizeWithTag(2, value.onboardingState)
        // This adds the key, the length prefix and Overlay's own size. For example, a non-null
        // Overlay() costs 2 bytes (key and a zero length), so the whole message is 2 bytes rather
        // than 0.
        if (value.overlay != null) size += Overlay.ADAPTER.encodedSizeWithTag(3, value.overlay)
        return size
      }

      // Fields go out in ascending tag order, with the overlay written as a length-delimited
      // field, followed by the unknown bytes.
      override fun encode(writer: ProtoWriter, `value`: TranslationResultState) {
        if (value.enabled != Enabled.ENABLED_NO) Enabled.ADAPTER.encodeWithTag(writer, 1,
            value.enabled)
        if (value.onboardingState != ResultStatus.SHOW_ANNOUNCEMENT)
            ResultStatus.ADAPTER.encodeWithTag(writer, 2, value.onboardingState)
        if (value.overlay != null) Overlay.ADAPTER.encodeWithTag(writer, 3, value.overlay)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse order suits ReverseProtoWriter and yields the same layout as the forward
      // encode.
      override fun encode(writer: ReverseProtoWriter, `value`: TranslationResultState) {
        writer.writeBytes(value.unknownFields)
        if (value.overlay != null) Overlay.ADAPTER.encodeWithTag(writer, 3, value.overlay)
        if (value.onboardingState != ResultStatus.SHOW_ANNOUNCEMENT)
            ResultStatus.ADAPTER.encodeWithTag(writer, 2, value.onboardingState)
        if (value.enabled != Enabled.ENABLED_NO) Enabled.ADAPTER.encodeWithTag(writer, 1,
            value.enabled)
      }

      // Absent fields keep these defaults, so a missing tag 3 leaves overlay null.
      override fun decode(reader: ProtoReader): TranslationResultState {
        var enabled: Enabled = Enabled.ENABLED_NO
        var onboardingState: ResultStatus = ResultStatus.SHOW_ANNOUNCEMENT
        var overlay: Overlay? = null
        // Tags other than 1 to 3 are copied raw into the returned unknown bytes.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> try {
              enabled = Enabled.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // An unmapped number is kept as a raw varint under tag 1, while enabled keeps its
              // previous value.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> try {
              onboardingState = ResultStatus.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // A second tag 3 replaces the earlier overlay wholesale instead of merging with it,
            // and a zero-length entry yields a default Overlay, not null.
            3 -> overlay = Overlay.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return TranslationResultState(
          enabled = enabled,
          onboardingState = onboardingState,
          overlay = overlay,
          unknownFields = unknownFields
        )
      }

      // Unknown fields are stripped at both levels, while enabled and onboardingState are kept.
      override fun redact(`value`: TranslationResultState): TranslationResultState = value.copy(
        overlay = value.overlay?.let(Overlay.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Parcels carry the message as the bytes ADAPTER encodes, including the nested overlay.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<TranslationResultState> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
