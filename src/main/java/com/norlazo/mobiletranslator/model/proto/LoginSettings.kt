/*
 * Groups four optional nested messages, including a LoginEnvironment, into one proto3 message with
 * a Wire adapter and a Parcelable creator built on that adapter. Encoding and decoding hand each
 * field to the nested type's own ADAPTER, and this adapter only frames the results with tags 1, 3,
 * 4 and 5. A null field is absent, while a non-null one is written even if all its own fields are
 * defaults. No field uses tag 2, so tag-2 data lands in unknownFields and is written back
 * unchanged.
 */
package com.norlazo.mobiletranslator.model.proto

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
 * The fields are nullable and carry no OMIT_IDENTITY label, so null marks presence rather than a
 * default value. unknownFields keeps the raw bytes of unrecognized tags for re-encoding.
 */
class LoginSettings(
    @field:WireField(
        tag = 1,
        adapter = "com.norlazo.mobiletranslator.model.proto.LoginData#ADAPTER",
        schemaIndex = 0,
    )
    public val loginData: LoginData? = null,
    @field:WireField(
        tag = 3,
        adapter = "com.norlazo.mobiletranslator.model.proto.AccountInformation#ADAPTER",
        schemaIndex = 1,
    )
    public val accountInformation: AccountInformation? = null,
    @field:WireField(
        tag = 4,
        adapter = "com.norlazo.mobiletranslator.model.proto.LoginEnvironment#ADAPTER",
        jsonName = "customEnvironment",
        schemaIndex = 2,
    )
    public val custom_Environment: LoginEnvironment? = null,
    @field:WireField(
        tag = 5,
        adapter = "com.norlazo.mobiletranslator.model.proto.BasicAuthCredentials#ADAPTER",
        schemaIndex = 3,
    )
    public val basicAuthCredentials: BasicAuthCredentials? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<LoginSettings, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * Always throws AssertionError and is hidden from Kotlin. Build instances with the constructor
     * or copy.
     */
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Compares each nested message through its own equals, where null matches only null, and also
     * requires identical unknown bytes.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is LoginSettings) return false
        if (unknownFields != other.unknownFields) return false
        if (loginData != other.loginData) return false
        if (accountInformation != other.accountInformation) return false
        if (custom_Environment != other.custom_Environment) return false
        if (basicAuthCredentials != other.basicAuthCredentials) return false
        return true
    }

    /**
     * The result is cached in the inherited hashCode field, with 0 meaning not yet computed. A
     * null field contributes 0. For example, with only loginData set the result is (u * 37 + h) *
     * 37 * 37 * 37, where u is the hash of the unknown bytes and h is loginData's hash.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (loginData?.hashCode() ?: 0)
            result = result * 37 + (accountInformation?.hashCode() ?: 0)
            result = result * 37 + (custom_Environment?.hashCode() ?: 0)
            result = result * 37 + (basicAuthCredentials?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    /**
     * Lists only non-null fields, each through its own toString, so a message with no fields set
     * prints as LoginSettings{}. Unknown fields are not shown.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (loginData != null) result += """loginData=$loginData"""
        if (accountInformation != null) result += """accountInformation=$accountInformation"""
        if (custom_Environment != null) result += """custom_Environment=$custom_Environment"""
        if (basicAuthCredentials != null) result += """basicAuthCredentials=$basicAuthCredentials"""
        return result.joinToString(prefix = "LoginSettings{", separator = ", ", postfix = "}")
    }

    public fun copy(
        loginData: LoginData? = this.loginData,
        accountInformation: AccountInformation? = this.accountInformation,
        custom_Environment: LoginEnvironment? = this.custom_Environment,
        basicAuthCredentials: BasicAuthCredentials? = this.basicAuthCredentials,
        unknownFields: ByteString = this.unknownFields,
    ): LoginSettings = LoginSettings(loginData, accountInformation, custom_Environment,
            basicAuthCredentials, unknownFields)

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<LoginSettings> = object :
            ProtoAdapter<LoginSettings>(
                FieldEncoding.LENGTH_DELIMITED,
                LoginSettings::class,
                "type.googleapis.com/LoginSettings",
                Syntax.PROTO_3,
                null,
                "login_settings.proto"
            ) {
            // Each nested adapter adds 0 for a null value. For a present value it adds the tag
            // key, a length prefix and the nested encoded size. Example: a non-null
            // LoginEnvironment with all strings empty costs 2 bytes, one key byte for tag 4 and
            // one length byte holding 0.
            override fun encodedSize(`value`: LoginSettings): Int {
                var size = value.unknownFields.size
                size += LoginData.ADAPTER.encodedSizeWithTag(1, value.loginData)
                size += AccountInformation.ADAPTER.encodedSizeWithTag(3, value.accountInformation)
                size += LoginEnvironment.ADAPTER.encodedSizeWithTag(4, value.custom_Environment)
                size += BasicAuthCredentials.ADAPTER.encodedSizeWithTag(5, value.basicAuthCredentials)
                return size
            }

            // Writes the present fields in ascending tag order and appends the unknown bytes last.
            override fun encode(writer: ProtoWriter, `value`: LoginSettings) {
                LoginData.ADAPTER.encodeWithTag(writer, 1, value.loginData)
                AccountInformation.ADAPTER.encodeWithTag(writer, 3, value.accountInformation)
                LoginEnvironment.ADAPTER.encodeWithTag(writer, 4, value.custom_Environment)
                BasicAuthCredentials.ADAPTER.encodeWithTag(writer, 5, value.basicAuthCredentials)
                writer.writeBytes(value.unknownFields)
            }

            // The writer works back to front, so these steps are the forward order reversed. The
            // resulting bytes match the forward encode: tags 1, 3, 4 and 5, then the unknown
            // bytes.
            override fun encode(writer: ReverseProtoWriter, `value`: LoginSettings) {
                writer.writeBytes(value.unknownFields)
                BasicAuthCredentials.ADAPTER.encodeWithTag(writer, 5, value.basicAuthCredentials)
                LoginEnvironment.ADAPTER.encodeWithTag(writer, 4, value.custom_Environment)
                AccountInformation.ADAPTER.encodeWithTag(writer, 3, value.accountInformation)
                LoginData.ADAPTER.encodeWithTag(writer, 1, value.loginData)
            }

            // Fields missing from the input stay null. If a tag repeats, the later sub-message
            // replaces the earlier one instead of merging with it, because each occurrence is
            // decoded fresh and assigned. Tag 2 and any other unlisted tag go to readUnknownField
            // and end up in the returned unknownFields.
            override fun decode(reader: ProtoReader): LoginSettings {
                var loginData: LoginData? = null
                var accountInformation: AccountInformation? = null
                var custom_Environment: LoginEnvironment? = null
                var basicAuthCredentials: BasicAuthCredentials? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> loginData = LoginData.ADAPTER.decode(reader)
                        3 -> accountInformation = AccountInformation.ADAPTER.decode(reader)
                        4 -> custom_Environment = LoginEnvironment.ADAPTER.decode(reader)
                        5 -> basicAuthCredentials = BasicAuthCredentials.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return LoginSettings(
                    loginData = loginData,
                    accountInformation = accountInformation,
                    custom_Environment = custom_Environment,
                    basicAuthCredentials = basicAuthCredentials,
                    unknownFields = unknownFields
                )
            }

            // Redaction recurses: each present sub-message goes to its own adapter's redact, nulls
            // stay null, and this level's unknown bytes are dropped. What each sub-message keeps
            // depends on its adapter; LoginEnvironment's keeps its URLs.
            override fun redact(`value`: LoginSettings): LoginSettings = value.copy(
                loginData = value.loginData?.let(LoginData.ADAPTER::redact),
                accountInformation = value.accountInformation?.let(AccountInformation.ADAPTER::redact),
                custom_Environment = value.custom_Environment?.let(LoginEnvironment.ADAPTER::redact),
                basicAuthCredentials = value.basicAuthCredentials?.let(BasicAuthCredentials.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        // Writing to and reading from a Parcel go through ADAPTER, so nested messages travel in
        // their encoded form.
        @JvmField
        public val CREATOR: Parcelable.Creator<LoginSettings> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
