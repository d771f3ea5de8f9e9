/*
 * Defines an immutable proto3 message with a user's settings and account status, plus the adapter
 * that turns it into wire bytes and back. Callers build instances with the constructor or copy.
 * The companion ADAPTER computes the size, writes fields forward or in reverse, decodes by tag and
 * redacts. Fields at their default are skipped on write and restored on read, so a round trip
 * yields an equal object. Unrecognised tags and unknown enum numbers are kept in unknownFields,
 * which count in equality and hashing and are written back on encode.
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
 * Each property maps to one field by the tag in its annotation. OMIT_IDENTITY means a value equal
 * to its default (false, 0.0f or the UNSPECIFIED constant) is not written. account_data is the
 * only nullable field, and null stands for an absent field. The second type argument is Nothing
 * because no builder exists.
 */
public class UserInfos(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "proUser",
    schemaIndex = 0,
  )
  public val pro_user: Boolean = false,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "hardwareKeyboard",
    schemaIndex = 1,
  )
  public val hardware_keyboard: Boolean = false,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "voiceSpeed",
    schemaIndex = 2,
  )
  public val voice_speed: Float = 0.0f,
  @field:WireField(
    tag = 4,
    adapter =
        "com.norlazo.mobiletranslator.dap.proto.android.LoginState#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "loginState",
    schemaIndex = 3,
  )
  public val login_state: LoginState = LoginState.LOGIN_STATE_UNSPECIFIED,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "loggedIn",
    schemaIndex = 4,
  )
  public val logged_in: Boolean = false,
  @field:WireField(
    tag = 6,
    adapter =
        "com.norlazo.mobiletranslator.dap.proto.android.ServiceLevel#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "translateServiceLevel",
    schemaIndex = 5,
  )
  public val translate_service_level: ServiceLevel =
      ServiceLevel.SERVICE_LEVEL_UNSPECIFIED,
  @field:WireField(
    tag = 7,
    adapter =
        "com.norlazo.mobiletranslator.dap.proto.android.ServiceLevel#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "writeServiceLevel",
    schemaIndex = 6,
  )
  public val write_service_level: ServiceLevel =
      ServiceLevel.SERVICE_LEVEL_UNSPECIFIED,
  @field:WireField(
    tag = 8,
    adapter =
        "com.norlazo.mobiletranslator.dap.proto.android.UserAccountData#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "accountData",
    schemaIndex = 7,
  )
  public val account_data: UserAccountData? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<UserInfos, Nothing>(ADAPTER, unknownFields) {
  // Always throws AssertionError, so changed instances must come from copy instead.
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // unknownFields is checked before the declared fields. Two messages with the same known values
  // but different preserved unknown bytes are therefore not equal.
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UserInfos) return false
    if (unknownFields != other.unknownFields) return false
    if (pro_user != other.pro_user) return false
    if (hardware_keyboard != other.hardware_keyboard) return false
    if (voice_speed != other.voice_speed) return false
    if (login_state != other.login_state) return false
    if (logged_in != other.logged_in) return false
    if (translate_service_level != other.translate_service_level) return false
    if (write_service_level != other.write_service_level) return false
    if (account_data != other.account_data) return false
    return true
  }

  // The hash is cached in the base class field, and 0 there means not yet computed. A message
  // whose hash really is 0 is recomputed on every call. The result folds unknownFields and then
  // each field with multiplier 37, and a null account_data adds 0.
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + pro_user.hashCode()
      result = result * 37 + hardware_keyboard.hashCode()
      result = result * 37 + voice_speed.hashCode()
      result = result * 37 + login_state.hashCode()
      result = result * 37 + logged_in.hashCode()
      result = result * 37 + translate_service_level.hashCode()
      result = result * 37 + write_service_level.hashCode()
      result = result * 37 + (account_data?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  // Every scalar and enum is listed even when it holds its default, while account_data appears
  // only when non-null. unknownFields are never shown, so a default instance prints seven entries.
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """pro_user=$pro_user"""
    result += """hardware_keyboard=$hardware_keyboard"""
    result += """voice_speed=$voice_speed"""
    result += """login_state=$login_state"""
    result += """logged_in=$logged_in"""
    result += """translate_service_level=$translate_service_level"""
    result += """write_service_level=$write_service_level"""
    if (account_data != null) result += """account_data=$account_data"""
    return result.joinToString(prefix = "UserInfos{", separator = ", ", postfix = "}")
  }

  // Arguments left out keep this message's values, including unknownFields. account_data is passed
  // on as the same reference, not copied.
  public fun copy(
    pro_user: Boolean = this.pro_user,
    hardware_keyboard: Boolean = this.hardware_keyboard,
    voice_speed: Float = this.voice_speed,
    login_state: LoginState = this.login_state,
    logged_in: Boolean = this.logged_in,
    translate_service_level: ServiceLevel = this.translate_service_level,
    write_service_level: ServiceLevel = this.write_service_level,
    account_data: UserAccountData? = this.account_data,
    unknownFields: ByteString = this.unknownFields
  ): UserInfos = UserInfos(pro_user, hardware_keyboard, voice_speed, login_state, logged_in,
      translate_service_level, write_service_level, account_data, unknownFields)

  public companion object {
    // This single adapter serves size, both encoders, decode, redact and CREATOR. LENGTH_DELIMITED
    // is the framing used when this message is nested in another.
    @JvmField
    public val ADAPTER: ProtoAdapter<UserInfos> = object : ProtoAdapter<UserInfos>(
      FieldEncoding.LENGTH_DELIMITED, 
      UserInfos::class, 
      "type.googleapis.com/deepl.pb.analytics.android.UserInfos", 
      Syntax.PROTO_3, 
      null, 
      "statistics/android/android_statistic.proto"
    ) {
      // The result must match both encode methods byte for byte, so each field uses the same skip
      // condition, and unknownFields adds its raw length. Example: with only pro_user=true and
      // voice_speed=1.5f, tag 1 takes 2 bytes (key plus a one-byte varint) and tag 3 takes 5 (key
      // plus four fixed bytes), so the total is 7.
      public override fun encodedSize(`value`: UserInfos): Int {
        var size = value.unknownFields.size
        if (value.pro_user != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.pro_user)
        if (value.hardware_keyboard != false) size +=
            ProtoAdapter.BOOL.encodedSizeWithTag(2, value.hardware_keyboard)
        // voice_speed is tested with equals, the same test both encode methods use, so the size
        // and the written bytes agree.
        if (!value.voice_speed.equals(0.0f)) size += ProtoAdapter.FLOAT.encodedSizeWithTag(3,
            value.voice_speed)
        if (value.login_state != LoginState.LOGIN_STATE_UNSPECIFIED) size +=
            LoginState.ADAPTER.encodedSizeWithTag(4, value.login_state)
        if (value.logged_in != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(5,
            value.logged_in)
        if (value.translate_service_level != ServiceLevel.SERVICE_LEVEL_UNSPECIFIED) size +=
            ServiceLevel.ADAPTER.encodedSizeWithTag(6, value.translate_service_level)
        if (value.write_service_level != ServiceLevel.SERVICE_LEVEL_UNSPECIFIED) size +=
            ServiceLevel.ADAPTER.encodedSizeWithTag(7, value.write_service_level)
        if (value.account_data != null) size +=
            UserAccountData.ADAPTER.encodedSizeWithTag(8, value.account_data)
        return size
      }

      // Fields are written in ascending tag order, and unknownFields are appended unchanged after
      // all known fields.
      public override fun encode(writer: ProtoWriter, `value`: UserInfos) {
        if (value.pro_user != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.pro_user)
        if (value.hardware_keyboard != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2,
            value.hardware_keyboard)
        if (!value.voice_speed.equals(0.0f)) ProtoAdapter.FLOAT.encodeWithTag(writer, 3,
            value.voice_speed)
        if (value.login_state != LoginState.LOGIN_STATE_UNSPECIFIED) LoginState.ADAPTER.encodeWithTag(writer, 4, value.login_state)
        if (value.logged_in != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.logged_in)
        if (value.translate_service_level != ServiceLevel.SERVICE_LEVEL_UNSPECIFIED)
            ServiceLevel.ADAPTER.encodeWithTag(writer, 6, value.translate_service_level)
        if (value.write_service_level != ServiceLevel.SERVICE_LEVEL_UNSPECIFIED)
            ServiceLevel.ADAPTER.encodeWithTag(writer, 7, value.write_service_level)
        if (value.account_data != null) UserAccountData.ADAPTER.encodeWithTag(writer, 8,
            value.account_data)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so the steps run in the opposite order
      // to the forward encode. unknownFields come first and tag 1 last, which gives the same final
      // byte order as the forward path.
      public override fun encode(writer: ReverseProtoWriter, `value`: UserInfos) {
        writer.writeBytes(value.unknownFields)
        if (value.account_data != null) UserAccountData.ADAPTER.encodeWithTag(writer, 8,
            value.account_data)
        if (value.write_service_level != ServiceLevel.SERVICE_LEVEL_UNSPECIFIED)
            ServiceLevel.ADAPTER.encodeWithTag(writer, 7, value.write_service_level)
        if (value.translate_service_level != ServiceLevel.SERVICE_LEVEL_UNSPECIFIED)
            ServiceLevel.ADAPTER.encodeWithTag(writer, 6, value.translate_service_level)
        if (value.logged_in != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.logged_in)
        if (value.login_state != LoginState.LOGIN_STATE_UNSPECIFIED) LoginState.ADAPTER.encodeWithTag(writer, 4, value.login_state)
        if (!value.voice_speed.equals(0.0f)) ProtoAdapter.FLOAT.encodeWithTag(writer, 3,
            value.voice_speed)
        if (value.hardware_keyboard != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2,
            value.hardware_keyboard)
        if (value.pro_user != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.pro_user)
      }

      // Each field starts at its default, so an absent tag decodes to the value the encoder left
      // out. A repeated tag overwrites the earlier value, and account_data is replaced rather than
      // merged.
      public override fun decode(reader: ProtoReader): UserInfos {
        var pro_user: Boolean = false
        var hardware_keyboard: Boolean = false
        var voice_speed: Float = 0.0f
        var login_state: LoginState = LoginState.LOGIN_STATE_UNSPECIFIED
        var logged_in: Boolean = false
        var translate_service_level: ServiceLevel =
            ServiceLevel.SERVICE_LEVEL_UNSPECIFIED
        var write_service_level: ServiceLevel =
            ServiceLevel.SERVICE_LEVEL_UNSPECIFIED
        var account_data: UserAccountData? = null
        // forEachTag runs the lambda once per field key. It returns the bytes gathered by
        // readUnknownField and addUnknownField, so any unlisted tag ends up in unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> pro_user = ProtoAdapter.BOOL.decode(reader)
            2 -> hardware_keyboard = ProtoAdapter.BOOL.decode(reader)
            3 -> voice_speed = ProtoAdapter.FLOAT.decode(reader)
            // An enum number with no matching constant leaves login_state at its default. The raw
            // number is stored as a varint unknown field under tag 4, so re-encoding writes it
            // back.
            4 -> try {
              login_state = LoginState.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            5 -> logged_in = ProtoAdapter.BOOL.decode(reader)
            // The same fallback as tag 4 applies to both service level fields, each under its own
            // tag.
            6 -> try {
              translate_service_level = ServiceLevel.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            7 -> try {
              write_service_level = ServiceLevel.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // A nested message is decoded in full through UserAccountData's adapter.
            8 -> account_data = UserAccountData.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return UserInfos(
          pro_user = pro_user,
          hardware_keyboard = hardware_keyboard,
          voice_speed = voice_speed,
          login_state = login_state,
          logged_in = logged_in,
          translate_service_level = translate_service_level,
          write_service_level = write_service_level,
          account_data = account_data,
          unknownFields = unknownFields
        )
      }

      // account_data, when present, is passed through UserAccountData's own redaction. All
      // unknownFields are dropped, including preserved unknown enum numbers, and the other fields
      // stay as they are.
      public override fun redact(`value`: UserInfos): UserInfos = value.copy(
        account_data = value.account_data?.let(UserAccountData.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // Lets Android parcel an instance by encoding it with ADAPTER and rebuild it by decoding, so
    // the parcel holds the same bytes as the wire format.
    @JvmField
    public val CREATOR: Parcelable.Creator<UserInfos> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
