/*
 * Defines a proto3 message that carries client app, device and accessibility details, along with
 * the Wire ProtoAdapter that sizes, encodes (forward and reverse), decodes and redacts it. A field
 * left at its identity value (empty string, false, null or the UNSPECIFIED enum constant) is
 * skipped on the wire, and decode restores those same defaults for absent tags, so a default
 * instance encodes to nothing but its unknown fields. Unrecognized tags and unknown enum numbers
 * are kept in unknownFields and written back after the known fields, so a decode/encode round trip
 * keeps them. CREATOR reuses ADAPTER so instances can travel through Android Parcels.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Information about the client app and device, encoded as a Wire proto message.
 */
class ClientInfos(
  @field:WireField(
    tag = 5,
    adapter = "com.norlazo.mobiletranslator.dap.proto.android.SettingsInfos#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "settingsInfos",
  )
  val settings_infos: SettingsInfos? = null,
  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "interfaceLanguage",
  )
  val interface_language: String = "",
  @field:WireField(
    tag = 11,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
  )
  val appearance: String = "",
  @field:WireField(
    tag = 12,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "dynamicTextSize",
  )
  val dynamic_text_size: String = "",
  @field:WireField(
    tag = 13,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "voiceOverEnabled",
  )
  val voice_over_enabled: Boolean = false,
  @field:WireField(
    tag = 20,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "osVersion",
  )
  val os_version: String = "",
  @field:WireField(
    tag = 21,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
  )
  val device: String = "",
  @field:WireField(
    tag = 30,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "appVersion",
  )
  val app_version: String = "",
  @field:WireField(
    tag = 31,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "appBuild",
  )
  val app_build: String = "",
  @field:WireField(
    tag = 32,
    adapter = "com.norlazo.mobiletranslator.dap.proto.android.DeviceOrientation#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "deviceOrientation",
  )
  val device_orientation: DeviceOrientation = DeviceOrientation.DEVICE_ORIENTATION_UNSPECIFIED,
  @field:WireField(
    tag = 33,
    adapter = "com.norlazo.mobiletranslator.dap.proto.android.DeviceSizeClass#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "deviceSizeClass",
  )
  val device_size_class: DeviceSizeClass = DeviceSizeClass.DEVICE_SIZE_CLASS_UNSPECIFIED,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<ClientInfos, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  // Never returns a builder; any call throws AssertionError. DeprecationLevel.HIDDEN hides it only
  // from Kotlin callers, so Java code can still reach it. Derive changed instances with copy()
  // instead.
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Compares unknownFields before the known fields, so two messages with identical known values
  // but different preserved unknown bytes are not equal.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ClientInfos) return false
    if (unknownFields != other.unknownFields) return false
    if (settings_infos != other.settings_infos) return false
    if (interface_language != other.interface_language) return false
    if (appearance != other.appearance) return false
    if (dynamic_text_size != other.dynamic_text_size) return false
    if (voice_over_enabled != other.voice_over_enabled) return false
    if (os_version != other.os_version) return false
    if (device != other.device) return false
    if (app_version != other.app_version) return false
    if (app_build != other.app_build) return false
    if (device_orientation != other.device_orientation) return false
    if (device_size_class != other.device_size_class) return false
    return true
  }

  // Caches the hash in the base class's hashCode field, which is valid because every property is a
  // val. A cached 0 counts as "not computed", so a message whose hash really is 0 is recomputed on
  // each call but still gets the right value. Fields are folded with multiplier 37 in declaration
  // order, and a null settings_infos adds 0.
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (settings_infos?.hashCode() ?: 0)
      result = result * 37 + interface_language.hashCode()
      result = result * 37 + appearance.hashCode()
      result = result * 37 + dynamic_text_size.hashCode()
      result = result * 37 + voice_over_enabled.hashCode()
      result = result * 37 + os_version.hashCode()
      result = result * 37 + device.hashCode()
      result = result * 37 + app_version.hashCode()
      result = result * 37 + app_build.hashCode()
      result = result * 37 + device_orientation.hashCode()
      result = result * 37 + device_size_class.hashCode()
      super.hashCode = result
    }
    return result
  }

  // settings_infos is left out when null, but every other field is printed even at its default.
  // unknownFields never appears in the output. String values pass through Wire's sanitize before
  // the parts are joined inside ClientInfos{...}.
  override fun toString(): String {
    val result = mutableListOf<String>()
    settings_infos?.let { result += """settings_infos=$it""" }
    result += """interface_language=${sanitize(interface_language)}"""
    result += """appearance=${sanitize(appearance)}"""
    result += """dynamic_text_size=${sanitize(dynamic_text_size)}"""
    result += """voice_over_enabled=$voice_over_enabled"""
    result += """os_version=${sanitize(os_version)}"""
    result += """device=${sanitize(device)}"""
    result += """app_version=${sanitize(app_version)}"""
    result += """app_build=${sanitize(app_build)}"""
    result += """device_orientation=$device_orientation"""
    result += """device_size_class=$device_size_class"""
    return result.joinToString(prefix = "ClientInfos{", separator = ", ", postfix = "}")
  }

  // An argument that is not given keeps the current value, including unknownFields. redact depends
  // on this to change only the fields it names.
  fun copy(
    settings_infos: SettingsInfos? = this.settings_infos,
    interface_language: String = this.interface_language,
    appearance: String = this.appearance,
    dynamic_text_size: String = this.dynamic_text_size,
    voice_over_enabled: Boolean = this.voice_over_enabled,
    os_version: String = this.os_version,
    device: String = this.device,
    app_version: String = this.app_version,
    app_build: String = this.app_build,
    device_orientation: DeviceOrientation = this.device_orientation,
    device_size_class: DeviceSizeClass = this.device_size_class,
    unknownFields: ByteString = this.unknownFields,
  ): ClientInfos = ClientInfos(settings_infos, interface_language, appearance, dynamic_text_size,
      voice_over_enabled, os_version, device, app_version, app_build, device_orientation,
      device_size_class, unknownFields)

  companion object {
    // @JvmField exposes the adapter as a static field, which lets Wire's WireField annotations on
    // other messages (the "#ADAPTER" strings) find it by name. LENGTH_DELIMITED encoding is needed
    // because the message is embedded as bytes wherever it is used as a field.
    @JvmField
    val ADAPTER: ProtoAdapter<ClientInfos> = object : ProtoAdapter<ClientInfos>(
      FieldEncoding.LENGTH_DELIMITED,
      ClientInfos::class,
      "type.googleapis.com/deepl.pb.analytics.android.ClientInfos",
      Syntax.PROTO_3,
      null,
      "statistics/android/android_statistic.proto"
    ) {
      // Must count exactly what both encode methods write, using the same skip conditions. Tags 5
      // through 13 take a 1-byte key. Tags 20 and higher take a 2-byte key, because for a string
      // field (20 << 3) | 2 = 162, which is above 127. So os_version = "14" costs 2 + 1 length
      // byte + 2 = 5 bytes, while appearance = "dark" costs 1 + 1 + 4 = 6 bytes.
      override fun encodedSize(value: ClientInfos): Int {
        var size = value.unknownFields.size
        if (value.settings_infos != null) size += SettingsInfos.ADAPTER.encodedSizeWithTag(5,
            value.settings_infos)
        if (value.interface_language != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(10, value.interface_language)
        if (value.appearance != "") size += ProtoAdapter.STRING.encodedSizeWithTag(11,
            value.appearance)
        if (value.dynamic_text_size != "") size += ProtoAdapter.STRING.encodedSizeWithTag(12,
            value.dynamic_text_size)
        // Written only when true. It then costs 2 bytes: a 1-byte key and a 1-byte varint.
        if (value.voice_over_enabled != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(13,
            value.voice_over_enabled)
        if (value.os_version != "") size += ProtoAdapter.STRING.encodedSizeWithTag(20,
            value.os_version)
        if (value.device != "") size += ProtoAdapter.STRING.encodedSizeWithTag(21, value.device)
        if (value.app_version != "") size += ProtoAdapter.STRING.encodedSizeWithTag(30,
            value.app_version)
        if (value.app_build != "") size += ProtoAdapter.STRING.encodedSizeWithTag(31,
            value.app_build)
        // Enum fields are compared against their UNSPECIFIED constant, which acts as the proto3
        // zero value, so that constant is never written.
        if (value.device_orientation != DeviceOrientation.DEVICE_ORIENTATION_UNSPECIFIED) size +=
            DeviceOrientation.ADAPTER.encodedSizeWithTag(32, value.device_orientation)
        if (value.device_size_class != DeviceSizeClass.DEVICE_SIZE_CLASS_UNSPECIFIED) size +=
            DeviceSizeClass.ADAPTER.encodedSizeWithTag(33, value.device_size_class)
        return size
      }

      // Writes known fields in ascending tag order and then appends the preserved unknown bytes
      // unchanged.
      override fun encode(writer: ProtoWriter, value: ClientInfos) {
        if (value.settings_infos != null) SettingsInfos.ADAPTER.encodeWithTag(writer, 5,
            value.settings_infos)
        if (value.interface_language != "") ProtoAdapter.STRING.encodeWithTag(writer, 10,
            value.interface_language)
        if (value.appearance != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.appearance)
        if (value.dynamic_text_size != "") ProtoAdapter.STRING.encodeWithTag(writer, 12,
            value.dynamic_text_size)
        if (value.voice_over_enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 13,
            value.voice_over_enabled)
        if (value.os_version != "") ProtoAdapter.STRING.encodeWithTag(writer, 20, value.os_version)
        if (value.device != "") ProtoAdapter.STRING.encodeWithTag(writer, 21, value.device)
        if (value.app_version != "") ProtoAdapter.STRING.encodeWithTag(writer, 30, value.app_version)
        if (value.app_build != "") ProtoAdapter.STRING.encodeWithTag(writer, 31, value.app_build)
        if (value.device_orientation != DeviceOrientation.DEVICE_ORIENTATION_UNSPECIFIED) DeviceOrientation.ADAPTER.encodeWithTag(writer, 32, value.device_orientation)
        if (value.device_size_class != DeviceSizeClass.DEVICE_SIZE_CLASS_UNSPECIFIED) DeviceSizeClass.ADAPTER.encodeWithTag(writer, 33, value.device_size_class)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter builds the output from back to front, so every step here mirrors the
      // forward encode in reverse: unknownFields first, then tags 33 down to 5. The bytes produced
      // match the forward encode. A new field must be added in the mirrored position in both
      // methods and in encodedSize.
      override fun encode(writer: ReverseProtoWriter, value: ClientInfos) {
        writer.writeBytes(value.unknownFields)
        if (value.device_size_class != DeviceSizeClass.DEVICE_SIZE_CLASS_UNSPECIFIED) DeviceSizeClass.ADAPTER.encodeWithTag(writer, 33, value.device_size_class)
        if (value.device_orientation != DeviceOrientation.DEVICE_ORIENTATION_UNSPECIFIED) DeviceOrientation.ADAPTER.encodeWithTag(writer, 32, value.device_orientation)
        if (value.app_build != "") ProtoAdapter.STRING.encodeWithTag(writer, 31, value.app_build)
        if (value.app_version != "") ProtoAdapter.STRING.encodeWithTag(writer, 30, value.app_version)
        if (value.device != "") ProtoAdapter.STRING.encodeWithTag(writer, 21, value.device)
        if (value.os_version != "") ProtoAdapter.STRING.encodeWithTag(writer, 20, value.os_version)
        if (value.voice_over_enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 13,
            value.voice_over_enabled)
        if (value.dynamic_text_size != "") ProtoAdapter.STRING.encodeWithTag(writer, 12,
            value.dynamic_text_size)
        if (value.appearance != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.appearance)
        if (value.interface_language != "") ProtoAdapter.STRING.encodeWithTag(writer, 10,
            value.interface_language)
        if (value.settings_infos != null) SettingsInfos.ADAPTER.encodeWithTag(writer, 5,
            value.settings_infos)
      }

      // The locals start at the same defaults as the constructor, so any tag missing from the
      // input leaves its field at its identity value. Each tag assigns rather than merges, so when
      // a tag appears more than once the last occurrence wins, even for the nested settings_infos.
      override fun decode(reader: ProtoReader): ClientInfos {
        var settings_infos: SettingsInfos? = null
        var interface_language: String = ""
        var appearance: String = ""
        var dynamic_text_size: String = ""
        var voice_over_enabled: Boolean = false
        var os_version: String = ""
        var device: String = ""
        var app_version: String = ""
        var app_build: String = ""
        var device_orientation: DeviceOrientation = DeviceOrientation.DEVICE_ORIENTATION_UNSPECIFIED
        var device_size_class: DeviceSizeClass = DeviceSizeClass.DEVICE_SIZE_CLASS_UNSPECIFIED
        // forEachTag loops until the message ends and returns the bytes of every field that was
        // passed to the reader as unknown. These bytes become the new message's unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            5 -> settings_infos = SettingsInfos.ADAPTER.decode(reader)
            10 -> interface_language = ProtoAdapter.STRING.decode(reader)
            11 -> appearance = ProtoAdapter.STRING.decode(reader)
            12 -> dynamic_text_size = ProtoAdapter.STRING.decode(reader)
            13 -> voice_over_enabled = ProtoAdapter.BOOL.decode(reader)
            20 -> os_version = ProtoAdapter.STRING.decode(reader)
            21 -> device = ProtoAdapter.STRING.decode(reader)
            30 -> app_version = ProtoAdapter.STRING.decode(reader)
            31 -> app_build = ProtoAdapter.STRING.decode(reader)
            // If the wire carries a number that DeviceOrientation has no constant for, the field
            // stays UNSPECIFIED. The raw number is recorded as an unknown VARINT field under tag
            // 32, so re-encoding writes it back rather than losing it.
            32 -> try {
              device_orientation = DeviceOrientation.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // Same recovery as tag 32: an unrecognized DeviceSizeClass number is kept as an
            // unknown VARINT field under tag 33.
            33 -> try {
              device_size_class = DeviceSizeClass.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        // Named arguments tie each local to its parameter, so the construction does not depend on
        // the order of the constructor's parameters.
        return ClientInfos(
          settings_infos = settings_infos,
          interface_language = interface_language,
          appearance = appearance,
          dynamic_text_size = dynamic_text_size,
          voice_over_enabled = voice_over_enabled,
          os_version = os_version,
          device = device,
          app_version = app_version,
          app_build = app_build,
          device_orientation = device_orientation,
          device_size_class = device_size_class,
          unknownFields = unknownFields
        )
      }

      // Clears the preserved unknown bytes and redacts the nested settings_infos through its own
      // adapter. None of this message's own fields carries a redacted mark, so they are all kept
      // as they are.
      override fun redact(value: ClientInfos): ClientInfos = value.copy(
        settings_infos = value.settings_infos?.let(SettingsInfos.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixes the Java serialization version of this class at 0.
    private const val serialVersionUID: Long = 0L

    // Android looks up Parcelable.Creator through a static field named CREATOR, which @JvmField
    // provides. The creator reads instances from a Parcel by decoding them with ADAPTER.
    @JvmField
    val CREATOR: Parcelable.Creator<ClientInfos> = AndroidMessage.newCreator(ADAPTER)
  }
}
