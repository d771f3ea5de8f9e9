/*
 * Wraps one enum setting, translation_history_activation under tag 8, as a proto3 message whose
 * ADAPTER sizes, encodes, decodes and redacts it and whose CREATOR reuses those bytes for Android
 * parcels. The UNSPECIFIED constant stands for the absent value: it is never written, and decoding
 * starts from it. Enum numbers that the TranslationHistoryActivation adapter rejects are not lost,
 * because decode moves them into unknown fields and encode writes those back after the known
 * field, so a round trip keeps them.
 */
package com.norlazo.mobiletranslator.dap.proto.android

import okio.ByteString
import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField

public class SettingsInfos(
  @field:WireField(
    tag = 8,
    adapter = "com.norlazo.mobiletranslator.dap.proto.android.TranslationHistoryActivation#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "translationHistoryActivation",
    schemaIndex = 0,
  )
  @JvmField
  public val translation_history_activation: TranslationHistoryActivation =
      TranslationHistoryActivation.TRANSLATION_HISTORY_ACTIVATION_UNSPECIFIED,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<SettingsInfos, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SettingsInfos) return false
    if (unknownFields != other.unknownFields) return false
    if (translation_history_activation != other.translation_history_activation) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + translation_history_activation.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * The enum is always printed, even when it is UNSPECIFIED.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """translation_history_activation=$translation_history_activation"""
    return result.joinToString(prefix = "SettingsInfos{", separator = ", ", postfix = "}")
  }

  public fun copy(translation_history_activation: TranslationHistoryActivation =
      this.translation_history_activation, unknownFields: ByteString = this.unknownFields):
      SettingsInfos = SettingsInfos(translation_history_activation, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<SettingsInfos> = object : ProtoAdapter<SettingsInfos>(
      FieldEncoding.LENGTH_DELIMITED, 
      SettingsInfos::class, 
      "type.googleapis.com/deepl.pb.analytics.android.SettingsInfos", 
      Syntax.PROTO_3, 
      null, 
      "statistics/android/android_statistic.proto"
    ) {
      // E.g. a constant whose number is below 128 costs 1 key byte (tag 8 gives 64) plus 1 varint
      // byte = 2 bytes, while UNSPECIFIED costs nothing.
      public override fun encodedSize(`value`: SettingsInfos): Int {
        var size = value.unknownFields.size
        if (value.translation_history_activation != 
            TranslationHistoryActivation.TRANSLATION_HISTORY_ACTIVATION_UNSPECIFIED)
            size += TranslationHistoryActivation.ADAPTER.encodedSizeWithTag(8,
            value.translation_history_activation)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: SettingsInfos): Unit {
        if (value.translation_history_activation != 
            TranslationHistoryActivation.TRANSLATION_HISTORY_ACTIVATION_UNSPECIFIED)
            TranslationHistoryActivation.ADAPTER.encodeWithTag(writer, 8,
            value.translation_history_activation)
        writer.writeBytes(value.unknownFields)
      }

      // Unknown fields first, then the enum, so the back-to-front writer yields the same layout as
      // the forward encode.
      public override fun encode(writer: ReverseProtoWriter, `value`: SettingsInfos): Unit {
        writer.writeBytes(value.unknownFields)
        if (value.translation_history_activation != 
            TranslationHistoryActivation.TRANSLATION_HISTORY_ACTIVATION_UNSPECIFIED)
            TranslationHistoryActivation.ADAPTER.encodeWithTag(writer, 8,
            value.translation_history_activation)
      }

      public override fun decode(reader: ProtoReader): SettingsInfos {
        var translation_history_activation: TranslationHistoryActivation =
            TranslationHistoryActivation.TRANSLATION_HISTORY_ACTIVATION_UNSPECIFIED
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // An unrecognised number makes the enum adapter throw; the catch records it as a
            // varint unknown field under tag 8 and leaves the setting unchanged, which is
            // UNSPECIFIED unless an earlier tag 8 set it.
            8 -> try {
              translation_history_activation = TranslationHistoryActivation.ADAPTER.decode(reader)
            } catch (e: EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.`value`.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return SettingsInfos(
          translation_history_activation = translation_history_activation,
          unknownFields = unknownFields
        )
      }

      // Drops only the unknown fields, which also discards any unrecognised enum number that
      // decode kept there.
      public override fun redact(`value`: SettingsInfos): SettingsInfos = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    @JvmField
    public val CREATOR: Parcelable.Creator<SettingsInfos> = AndroidMessage.newCreator(ADAPTER)
  }
}
