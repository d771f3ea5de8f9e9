/*
 * Wraps a list of Cookie messages as a proto3 message that Wire can serialize and Android can pass
 * as a Parcelable. ADAPTER writes every cookie as its own tag-1 length-delimited entry, then
 * appends any unknown field bytes kept from decoding, so fields this schema lacks survive a round
 * trip. CREATOR builds parceling on top of the same ADAPTER. Equality and hashing cover both the
 * list and those unknown bytes.
 */
package cookie

import android.os.Parcelable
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
import okio.ByteString

class Cookies(
  cookies: List<Cookie> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<Cookies, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.norlazo.mobiletranslator.core.model.proto.Cookie#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  /**
   * Stores an unmodifiable copy, so later changes to the list passed in do not alter this message.
   */
  val cookies: List<Cookie> = immutableCopyOf("cookies", cookies)

  /**
   * Always throws; use copy to derive a changed message.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(cookies: List<Cookie> = this.cookies, unknownFields: ByteString = this.unknownFields): Cookies = Cookies(cookies, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Cookies) return false
    // Messages with the same cookies but different preserved unknown bytes are unequal.
    if (unknownFields != other.unknownFields) return false
    if (cookies != other.cookies) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the base class, and 0 means not yet computed, so a real hash of 0 is
    // recomputed on every call. The value is unknownFields hash × 37 + list hash.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + cookies.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is left out, giving "Cookies{}".
    if (cookies.isNotEmpty()) result += "cookies=$cookies"
    return result.joinToString(prefix = "Cookies{", separator = ", ", postfix = "}")
  }

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<Cookies> = object : ProtoAdapter<Cookies>(
      FieldEncoding.LENGTH_DELIMITED, 
      Cookies::class, 
      "type.googleapis.com/Cookies", 
      Syntax.PROTO_3, 
      null, 
      "cookies_store.proto"
    ) {
      override fun encodedSize(value: Cookies): Int {
        // The size is the unknown bytes plus, for each cookie, a tag, a length prefix and its
        // body; an empty list adds 0.
        var size = value.unknownFields.size
        size += Cookie.ADAPTER.asRepeated().encodedSizeWithTag(1, value.cookies)
        return size
      }

      override fun encode(writer: ProtoWriter, value: Cookies) {
        Cookie.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.cookies)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: Cookies) {
        // The reverse writer fills from the end, so writing unknown fields first here still puts
        // them after field 1, as the forward encode does.
        writer.writeBytes(value.unknownFields)
        Cookie.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.cookies)
      }

      override fun decode(reader: ProtoReader): Cookies {
        val cookies = mutableListOf<Cookie>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag-1 entry appends one Cookie, so order is kept and repeated entries
            // accumulate; other tags are gathered into the returned unknown bytes.
            1 -> cookies.add(Cookie.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return Cookies(
          cookies = cookies,
          unknownFields = unknownFields
        )
      }

      // Each cookie is redacted by Cookie's own adapter, and unknown fields are dropped.
      override fun redact(value: Cookies): Cookies = value.copy(
        cookies = value.cookies.redactElements(Cookie.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<Cookies> = AndroidMessage.newCreator(ADAPTER)
  }
}
