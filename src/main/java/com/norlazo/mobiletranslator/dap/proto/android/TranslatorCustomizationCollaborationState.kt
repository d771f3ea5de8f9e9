/*
 * Holds a proto3 message made of a customization-rights enum and a shared flag. The message runs
 * on the Wire runtime and can be parcelled on Android. The companion ADAPTER converts it to and
 * from bytes. encodedSize, both encode overloads and decode all treat a field equal to its default
 * (UNSPECIFIED or false) as absent, so a default instance encodes to zero bytes plus any unknown
 * fields. Tags the decoder does not know, and enum numbers outside
 * TranslatorCustomizationRightsType, are kept in unknownFields and written back on re-encode.
 */
package com.norlazo.mobiletranslator.dap.proto.android

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

/**
 * Both fields are vals, so instances are immutable; make changed ones with copy, since newBuilder
 * cannot be used.
 */
public class TranslatorCustomizationCollaborationState(
  @field:WireField(
    tag = 1,
    adapter =
        "com.norlazo.mobiletranslator.dap.proto.android.TranslatorCustomizationRightsType#ADAPTER",
    jsonName = "translatorCustomizationRights",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val translator_customization_rights: TranslatorCustomizationRightsType
      =
      TranslatorCustomizationRightsType.TRANSLATOR_CUSTOMIZATION_RIGHTS_TYPE_UNSPECIFIED,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "isShared",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val is_shared: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<TranslatorCustomizationCollaborationState, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in new code",
  )
  /**
   * Always throws AssertionError, so builder-style construction is unavailable; use the
   * constructor or copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TranslatorCustomizationCollaborationState) return false
    // Unknown fields take part in equality, so two messages with the same rights and flag but
    // different preserved unknown bytes compare unequal.
    if (unknownFields != other.unknownFields) return false
    if (translator_customization_rights != other.translator_customization_rights) return false
    if (is_shared != other.is_shared) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the base-class field, and zero means not yet computed. A message whose
    // computed hash is itself 0 is therefore recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + translator_customization_rights.hashCode()
      result = result * 37 + is_shared.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    // unknownFields are left out of the text, and both known fields are printed even when they
    // hold their defaults.
    val result = mutableListOf<String>()
    result +=
        """translator_customization_rights=$translator_customization_rights"""
    result += """is_shared=$is_shared"""
    return result.joinToString(prefix = "TranslatorCustomizationCollaborationState{", separator =
        ", ", postfix = "}")
  }

  /**
   * Unknown fields carry over unless replaced, which is how redact strips them while keeping the
   * known values.
   */
  public fun copy(
    translator_customization_rights: TranslatorCustomizationRightsType =
        this.translator_customization_rights,
    is_shared: Boolean = this.is_shared,
    unknownFields: ByteString = this.unknownFields,
  ): TranslatorCustomizationCollaborationState =
      TranslatorCustomizationCollaborationState(translator_customization_rights, is_shared,
          unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<TranslatorCustomizationCollaborationState> = object :
        ProtoAdapter<TranslatorCustomizationCollaborationState>(
      FieldEncoding.LENGTH_DELIMITED, 
      TranslatorCustomizationCollaborationState::class, 
      "type.googleapis.com/deepl.pb.analytics.android.TranslatorCustomizationCollaborationState", 
      Syntax.PROTO_3, 
      null, 
      "statistics/android/android_statistic.proto"
    ) {
      // Only non-default fields are counted. For example, rights ADMIN and is_shared true each
      // cost one key byte plus one varint byte, which gives 4 bytes plus the unknown-field length.
      override fun encodedSize(`value`: TranslatorCustomizationCollaborationState): Int {
        var size = value.unknownFields.size
        if (value.translator_customization_rights !=
            TranslatorCustomizationRightsType.TRANSLATOR_CUSTOMIZATION_RIGHTS_TYPE_UNSPECIFIED) size +=
            TranslatorCustomizationRightsType.ADAPTER.encodedSizeWithTag(1,
                value.translator_customization_rights)
        if (value.is_shared != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2,
            value.is_shared)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: TranslatorCustomizationCollaborationState):
          Unit {
        if (value.translator_customization_rights !=
            TranslatorCustomizationRightsType.TRANSLATOR_CUSTOMIZATION_RIGHTS_TYPE_UNSPECIFIED)
            TranslatorCustomizationRightsType.ADAPTER.encodeWithTag(writer, 1,
            value.translator_customization_rights)
        if (value.is_shared != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_shared)
        writer.writeBytes(value.unknownFields)
      }

      // A ReverseProtoWriter fills its buffer from the end, so fields go in reverse: unknown
      // bytes, then tag 2, then tag 1. The finished bytes then match the order of the forward
      // encode.
      override fun encode(writer: ReverseProtoWriter,
          `value`: TranslatorCustomizationCollaborationState): Unit {
        writer.writeBytes(value.unknownFields)
        if (value.is_shared != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_shared)
        if (value.translator_customization_rights !=
            TranslatorCustomizationRightsType.TRANSLATOR_CUSTOMIZATION_RIGHTS_TYPE_UNSPECIFIED)
            TranslatorCustomizationRightsType.ADAPTER.encodeWithTag(writer, 1,
            value.translator_customization_rights)
      }

      override fun decode(reader: ProtoReader): TranslatorCustomizationCollaborationState {
        // Locals start at the proto3 defaults, so a tag missing from the input leaves its default,
        // and a tag seen twice keeps the last value read.
        var translator_customization_rights: TranslatorCustomizationRightsType =
            TranslatorCustomizationRightsType.TRANSLATOR_CUSTOMIZATION_RIGHTS_TYPE_UNSPECIFIED
        var is_shared: Boolean = false
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // When the number is not a known constant, rights keeps its earlier value, which is
            // UNSPECIFIED unless a previous tag 1 set it.
            1 -> try {
              translator_customization_rights = TranslatorCustomizationRightsType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // Unrecognised enum values are kept as unknown fields
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> is_shared = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return TranslatorCustomizationCollaborationState(
          translator_customization_rights = translator_customization_rights,
          is_shared = is_shared,
          unknownFields = unknownFields
        )
      }

      // Redaction only drops unknown fields; neither the rights value nor the flag is masked.
      override
          fun redact(`value`: TranslatorCustomizationCollaborationState): TranslatorCustomizationCollaborationState =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    // Rebuilds instances from a Parcel through ADAPTER.
    @JvmField
    public val CREATOR: Parcelable.Creator<TranslatorCustomizationCollaborationState> =
        AndroidMessage.newCreator(ADAPTER)
  }
}
