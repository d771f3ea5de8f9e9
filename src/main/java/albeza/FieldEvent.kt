/*
 * Defines an immutable proto3 message that names a text field, carries at most one operation on it
 * and optionally a participant, plus the Wire adapter that sizes, writes, reads and redacts it.
 * Every construction path (callers, copy and decode) passes through the init check, so no instance
 * holds two operations. Encoding takes its length from encodedSize, then writes fields either
 * forward or, with a reverse writer, in mirrored order so that the bytes come out the same. Decode
 * gathers tags into locals and builds one instance at the end, and hashCode caches its result in
 * the base class field.
 */
package albeza

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.countNonNull
import okio.ByteString

/**
 * An event on the text field `field_name`; at most one of the operation fields is set.
 */
public class FieldEvent(
  @field:WireField(
    tag = 1,
    adapter = "deepl.pb.albeza.FieldName#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "fieldName",
    schemaIndex = 0,
  )
  public val field_name: FieldName = FieldName.FIELD_NAME_UNSPECIFIED,
  @field:WireField(
    tag = 2,
    adapter = "deepl.pb.albeza.TextChangeOperation#ADAPTER",
    oneofName = "operation",
    jsonName = "textChangeOperation",
    schemaIndex = 1,
  )
  public val text_change_operation: TextChangeOperation? = null,
  @field:WireField(
    tag = 3,
    adapter = "deepl.pb.albeza.CreateAnnotationOperation#ADAPTER",
    oneofName = "operation",
    jsonName = "createAnnotationOperation",
    schemaIndex = 2,
  )
  public val create_annotation_operation: CreateAnnotationOperation? = null,
  @field:WireField(
    tag = 4,
    adapter = "deepl.pb.albeza.RemoveAnnotationOperation#ADAPTER",
    oneofName = "operation",
    jsonName = "removeAnnotationOperation",
    schemaIndex = 3,
  )
  public val remove_annotation_operation: RemoveAnnotationOperation? = null,
  @field:WireField(
    tag = 5,
    adapter = "deepl.pb.albeza.SetPropertyOperation#ADAPTER",
    oneofName = "operation",
    jsonName = "setPropertyOperation",
    schemaIndex = 4,
  )
  public val set_property_operation: SetPropertyOperation? = null,
  @field:WireField(
    tag = 6,
    adapter = "deepl.pb.albeza.ParticipantId#ADAPTER",
    jsonName = "participantId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5,
  )
  public val participant_id: ParticipantId? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<FieldEvent, Nothing>(ADAPTER, unknownFields) {
  init {
    // This runs on every construction, including decode and copy. For example, input that carries
    // both tag 2 and tag 3 leaves two non-null operations here and fails with
    // IllegalArgumentException instead of keeping the later one.
    require(countNonNull(text_change_operation, create_annotation_operation,
        remove_annotation_operation, set_property_operation) <= 1) {
      "At most one of text_change_operation, create_annotation_operation, remove_annotation_operation, set_property_operation may be non-null"
    }
  }

  // Modified instances come only from copy, and calling newBuilder always throws AssertionError.
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is FieldEvent) return false
    // Retained unknown bytes take part in equality, so two events with the same fields but
    // different unknown fields are unequal.
    if (unknownFields != other.unknownFields) return false
    if (field_name != other.field_name) return false
    if (text_change_operation != other.text_change_operation) return false
    if (create_annotation_operation != other.create_annotation_operation) return false
    if (remove_annotation_operation != other.remove_annotation_operation) return false
    if (set_property_operation != other.set_property_operation) return false
    if (participant_id != other.participant_id) return false
    return true
  }

  public override fun hashCode(): Int {
    // A value of 0 means the hash has not been computed yet, so a hash that happens to be 0 is
    // recomputed on each call. Caching is sound because every field is immutable. Each step
    // multiplies by 37 and adds the next field's hash, using 0 for null.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + field_name.hashCode()
      result = result * 37 + (text_change_operation?.hashCode() ?: 0)
      result = result * 37 + (create_annotation_operation?.hashCode() ?: 0)
      result = result * 37 + (remove_annotation_operation?.hashCode() ?: 0)
      result = result * 37 + (set_property_operation?.hashCode() ?: 0)
      result = result * 37 + (participant_id?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // field_name is always printed, even when it is unspecified, while null operations and a null
    // participant are left out; for example, FieldEvent{field_name=FIELD_NAME_UNSPECIFIED}.
    result += "field_name=$field_name"
    if (text_change_operation != null) result += "text_change_operation=$text_change_operation"
    if (create_annotation_operation != null)
      result += "create_annotation_operation=$create_annotation_operation"
    if (remove_annotation_operation != null)
      result += "remove_annotation_operation=$remove_annotation_operation"
    if (set_property_operation != null)
      result += "set_property_operation=$set_property_operation"
    if (participant_id != null) result += "participant_id=$participant_id"
    return result.joinToString(prefix = "FieldEvent{", separator = ", ", postfix = "}")
  }

  // This builds a new instance, so the one-operation check runs again. To switch operations, set
  // the old one to null in the same call.
  public fun copy(
    field_name: FieldName = this.field_name,
    text_change_operation: TextChangeOperation? = this.text_change_operation,
    create_annotation_operation: CreateAnnotationOperation? = this.create_annotation_operation,
    remove_annotation_operation: RemoveAnnotationOperation? = this.remove_annotation_operation,
    set_property_operation: SetPropertyOperation? = this.set_property_operation,
    participant_id: ParticipantId? = this.participant_id,
    unknownFields: ByteString = this.unknownFields,
  ): FieldEvent = FieldEvent(field_name, text_change_operation, create_annotation_operation,
      remove_annotation_operation, set_property_operation, participant_id, unknownFields)

  public companion object {
    // This is the single adapter every instance hands to the Message constructor; it encodes the
    // message length-delimited under proto3 rules.
    @JvmField
    public val ADAPTER: ProtoAdapter<FieldEvent> = object : ProtoAdapter<FieldEvent>(
      FieldEncoding.LENGTH_DELIMITED, 
      FieldEvent::class, 
      "type.googleapis.com/deepl.pb.albeza.FieldEvent", 
      Syntax.PROTO_3, 
      null, 
      "albeza/protocol.proto"
    ) {
      // The result must equal exactly what encode writes, because writers use it for length
      // prefixes. Under proto3 identity rules a field_name at 0 adds nothing, and a null operation
      // adds 0 through the null-accepting encodedSizeWithTag.
      public override fun encodedSize(value: FieldEvent): Int {
        var size = value.unknownFields.size
        if (value.field_name != FieldName.FIELD_NAME_UNSPECIFIED) size +=
            FieldName.ADAPTER.encodedSizeWithTag(1, value.field_name)
        size += TextChangeOperation.ADAPTER.encodedSizeWithTag(2, value.text_change_operation)
        size += CreateAnnotationOperation.ADAPTER.encodedSizeWithTag(3,
            value.create_annotation_operation)
        size += RemoveAnnotationOperation.ADAPTER.encodedSizeWithTag(4,
            value.remove_annotation_operation)
        size += SetPropertyOperation.ADAPTER.encodedSizeWithTag(5, value.set_property_operation)
        if (value.participant_id != null) size += ParticipantId.ADAPTER.encodedSizeWithTag(6,
            value.participant_id)
        return size
      }

      // This writes tag 1, then 6, then 2 to 5, then the retained unknown bytes. A default
      // field_name and null fields write nothing.
      public override fun encode(writer: ProtoWriter, value: FieldEvent) {
        if (value.field_name != FieldName.FIELD_NAME_UNSPECIFIED) FieldName.ADAPTER.encodeWithTag(
            writer, 1, value.field_name)
        if (value.participant_id != null) 
            ParticipantId.ADAPTER.encodeWithTag(writer, 6, value.participant_id)
        TextChangeOperation.ADAPTER.encodeWithTag(writer, 2, value.text_change_operation)
        CreateAnnotationOperation.ADAPTER.encodeWithTag(writer, 3,
            value.create_annotation_operation)
        RemoveAnnotationOperation.ADAPTER.encodeWithTag(writer, 4,
            value.remove_annotation_operation)
        SetPropertyOperation.ADAPTER.encodeWithTag(writer, 5, value.set_property_operation)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter builds its output back to front, so fields go in the exact opposite
      // order of the forward encode. The resulting byte order is the same: 1, 6, 2, 3, 4, 5, then
      // unknowns.
      public override fun encode(writer: ReverseProtoWriter, value: FieldEvent) {
        writer.writeBytes(value.unknownFields)
        SetPropertyOperation.ADAPTER.encodeWithTag(writer, 5, value.set_property_operation)
        RemoveAnnotationOperation.ADAPTER.encodeWithTag(writer, 4,
            value.remove_annotation_operation)
        CreateAnnotationOperation.ADAPTER.encodeWithTag(writer, 3,
            value.create_annotation_operation)
        TextChangeOperation.ADAPTER.encodeWithTag(writer, 2, value.text_change_operation)
        if (value.participant_id != null) 
            ParticipantId.ADAPTER.encodeWithTag(writer, 6, value.participant_id)
        if (value.field_name != FieldName.FIELD_NAME_UNSPECIFIED) 
            FieldName.ADAPTER.encodeWithTag(writer, 1, value.field_name)
      }

      public override fun decode(reader: ProtoReader): FieldEvent {
        // Each local starts at its proto3 default, so an absent tag yields the default. A repeated
        // tag overwrites its local, so the last occurrence wins.
        var field_name: FieldName = FieldName.FIELD_NAME_UNSPECIFIED
        var text_change_operation: TextChangeOperation? = null
        var create_annotation_operation: CreateAnnotationOperation? = null
        var remove_annotation_operation: RemoveAnnotationOperation? = null
        var set_property_operation: SetPropertyOperation? = null
        var participant_id: ParticipantId? = null
        // forEachTag returns the bytes of every field stored through readUnknownField or
        // addUnknownField, and these become unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> try {
              field_name = FieldName.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> text_change_operation = TextChangeOperation.ADAPTER.decode(reader)
            3 -> create_annotation_operation = CreateAnnotationOperation.ADAPTER.decode(reader)
            4 -> remove_annotation_operation = RemoveAnnotationOperation.ADAPTER.decode(reader)
            5 -> set_property_operation = SetPropertyOperation.ADAPTER.decode(reader)
            6 -> participant_id = ParticipantId.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Building the result here applies the init check to the decoded operations.
        return FieldEvent(
          field_name = field_name,
          text_change_operation = text_change_operation,
          create_annotation_operation = create_annotation_operation,
          remove_annotation_operation = remove_annotation_operation,
          set_property_operation = set_property_operation,
          participant_id = participant_id,
          unknownFields = unknownFields
        )
      }

      // field_name is kept, each present nested message goes through its own adapter's redact, and
      // all unknown fields are dropped.
      public override fun redact(value: FieldEvent): FieldEvent = value.copy(
        text_change_operation = value.text_change_operation?.let(TextChangeOperation.ADAPTER::redact),
        create_annotation_operation =
            value.create_annotation_operation?.let(CreateAnnotationOperation.ADAPTER::redact),
        remove_annotation_operation =
            value.remove_annotation_operation?.let(RemoveAnnotationOperation.ADAPTER::redact),
        set_property_operation =
            value.set_property_operation?.let(SetPropertyOperation.ADAPTER::redact),
        participant_id = value.participant_id?.let(ParticipantId.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmStatic
    private val serialVersionUID: Long = 0L
  }
}
