/*
 * Holds one home-screen-tab choice as a proto3 message that can be sized, encoded, decoded,
 * compared and passed between Android components as a Parcelable. The companion ADAPTER does all
 * the wire work. Its encoders skip field 1 when the tab equals HOME_SCREEN_TAB_UNSPECIFIED. Its
 * decoder keeps any bytes it does not recognise in unknownFields, so they are written back out on
 * re-encode. CREATOR is built from ADAPTER, so parcelling goes through the same encode and decode
 * path.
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
 * Analytics data holding the selected home screen tab.
 */
public class HomeScreenTabSelectionData(
  @field:WireField(
    tag = 1,
    adapter = "com.norlazo.mobiletranslator.dap.proto.android.HomeScreenTab#ADAPTER",
    jsonName = "selectedTab",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val selected_tab: HomeScreenTab = HomeScreenTab.HOME_SCREEN_TAB_UNSPECIFIED,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<HomeScreenTabSelectionData, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * This always throws AssertionError, and the hidden deprecation keeps it out of Kotlin callers,
   * so a changed instance is made with copy instead.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Preserved unknownFields take part in equality, so two messages with the same tab but different
   * unrecognised bytes are not equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is HomeScreenTabSelectionData) return false
    if (unknownFields != other.unknownFields) return false
    if (selected_tab != other.selected_tab) return false
    return true
  }

  /**
   * The result is cached in the base class field, and 0 means not yet computed, so a hash that
   * really is 0 is recomputed on every call; the value is unknownFields.hashCode() * 37 +
   * selected_tab.hashCode().
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + selected_tab.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """selected_tab=$selected_tab"""
    return result.joinToString(prefix = "HomeScreenTabSelectionData{", separator = ", ", postfix =
        "}")
  }

  /**
   * By default a copy keeps the original unknownFields, so unrecognised data survives edits to the
   * tab.
   */
  public fun copy(selected_tab: HomeScreenTab = this.selected_tab, unknownFields: ByteString =
      this.unknownFields): HomeScreenTabSelectionData = HomeScreenTabSelectionData(selected_tab,
      unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<HomeScreenTabSelectionData> = object :
        ProtoAdapter<HomeScreenTabSelectionData>(
      FieldEncoding.LENGTH_DELIMITED, 
      HomeScreenTabSelectionData::class, 
      "type.googleapis.com/deepl.pb.analytics.android.HomeScreenTabSelectionData", 
      Syntax.PROTO_3, 
      null, 
      "statistics/android/android_statistic.proto"
    ) {
      public override fun encodedSize(`value`: HomeScreenTabSelectionData): Int {
        var size = value.unknownFields.size
        // Under proto3 identity omission the default tab is never written, so a message with the
        // default tab and no unknown fields has size 0.
        if (value.selected_tab != HomeScreenTab.HOME_SCREEN_TAB_UNSPECIFIED) size +=
            HomeScreenTab.ADAPTER.encodedSizeWithTag(1, value.selected_tab)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: HomeScreenTabSelectionData): Unit {
        if (value.selected_tab != HomeScreenTab.HOME_SCREEN_TAB_UNSPECIFIED)
            HomeScreenTab.ADAPTER.encodeWithTag(writer, 1, value.selected_tab)
        writer.writeBytes(value.unknownFields)
      }

      // A ReverseProtoWriter fills its buffer from the end, so the steps run in the opposite order
      // to the forward encode to produce the same byte layout, with field 1 ahead of the unknown
      // bytes.
      public override fun encode(writer: ReverseProtoWriter, `value`: HomeScreenTabSelectionData):
          Unit {
        writer.writeBytes(value.unknownFields)
        if (value.selected_tab != HomeScreenTab.HOME_SCREEN_TAB_UNSPECIFIED)
            HomeScreenTab.ADAPTER.encodeWithTag(writer, 1, value.selected_tab)
      }

      public override fun decode(reader: ProtoReader): HomeScreenTabSelectionData {
        var selected_tab: HomeScreenTab = HomeScreenTab.HOME_SCREEN_TAB_UNSPECIFIED
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // An enum number that HomeScreenTab does not know raises
            // EnumConstantNotFoundException; the raw number is then kept as a varint unknown field
            // under tag 1 and selected_tab stays at its default, so re-encoding keeps the original
            // number.
            1 -> try {
              selected_tab = HomeScreenTab.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return HomeScreenTabSelectionData(
          selected_tab = selected_tab,
          unknownFields = unknownFields
        )
      }

      // Redaction drops only the unknown bytes and keeps selected_tab.
      public override fun redact(`value`: HomeScreenTabSelectionData): HomeScreenTabSelectionData =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Parcel writes and reads go through ADAPTER, so an instance crosses a Parcel as its protobuf
    // encoding.
    @JvmField
    public val CREATOR: Parcelable.Creator<HomeScreenTabSelectionData> =
        AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
