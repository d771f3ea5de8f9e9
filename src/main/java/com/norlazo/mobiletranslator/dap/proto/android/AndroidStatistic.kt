/*
 * Defines an analytics event message that the Wire library turns into protobuf bytes and back, and
 * that Android can also pass through a Parcel. Enum and string fields are plain constructor
 * properties. The experiment list is copied into an immutable list. At most one extra payload,
 * chosen from a fixed set of tagged keys, is held in a OneOf. The companion ADAPTER computes
 * sizes, encodes, decodes and redacts, while equals, hashCode, toString and copy all read the same
 * properties. Decoding finds payload tags only through ADDITIONAL_DATA_KEYS, so a new payload key
 * must be declared as a property and also listed in that set.
 */
package com.norlazo.mobiletranslator.dap.proto.android

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.OneOf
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
 * Immutable message whose defaults are the proto3 identity values: UNSPECIFIED enums, empty
 * strings, null nested messages, an empty list and no payload. The adapter never writes these
 * defaults, so a default-valued field and an absent field produce the same bytes. unknownFields
 * holds raw bytes for tags this class does not recognise, so decoding and re-encoding keeps them.
 * The Nothing builder type means there is no builder.
 */
class AndroidStatistic(
  @field:WireField(
    tag = 1,
    adapter = "com.norlazo.mobiletranslator.dap.proto.android.EventID#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "eventId",
    schemaIndex = 0,
  )
  val event_id: EventID = EventID.EVENT_ID_UNSPECIFIED,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "instanceId",
    schemaIndex = 1,
  )
  val instance_id: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "sessionId",
    schemaIndex = 2,
  )
  val session_id: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.norlazo.mobiletranslator.dap.proto.android.PageID#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "pageId",
    schemaIndex = 3,
  )
  val page_id: PageID = PageID.PAGE_ID_UNSPECIFIED,
  @field:WireField(
    tag = 5,
    adapter = "com.norlazo.mobiletranslator.dap.proto.android.AppTrackingContext#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "appTrackingContext",
    schemaIndex = 4,
  )
  val app_tracking_context: AppTrackingContext = AppTrackingContext.APP_TRACKING_CONTEXT_UNSPECIFIED,
  @field:WireField(
    tag = 10,
    adapter = "com.norlazo.mobiletranslator.dap.proto.android.ClientInfos#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "clientInfos",
    schemaIndex = 5,
  )
  val client_infos: ClientInfos? = null,
  @field:WireField(
    tag = 11,
    adapter = "com.norlazo.mobiletranslator.dap.proto.android.UserInfos#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "userInfos",
    schemaIndex = 6,
  )
  val user_infos: UserInfos? = null,
  client_experiments: List<ExperimentInfos> = emptyList(),
  val additional_data: OneOf<Additional_data<*>, *>? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<AndroidStatistic, Nothing>(ADAPTER, unknownFields) {
  // The constructor takes a plain list parameter, and this property stores a copy of it, so a
  // caller who changes their list later does not change the message; tag 12 is repeated, one entry
  // per element.
  @field:WireField(
    tag = 12,
    adapter = "com.norlazo.mobiletranslator.dap.proto.android.ExperimentInfos#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "clientExperiments",
    schemaIndex = 7,
  )
  // The field name is passed so that any error raised while copying can name the offending field.
  val client_experiments: List<ExperimentInfos> = immutableCopyOf("client_experiments", client_experiments)

  // Key for one alternative of the additional_data OneOf: it pairs a wire tag with the adapter for
  // that payload type, and the companion holds one instance per tag from 101 to 139.
  class Additional_data<T : Any>(
    tag: Int,
    adapter: ProtoAdapter<T>,
    declaredName: String,
  ) : OneOf.Key<T>(tag, adapter, declaredName) {
    // The type parameter ties the value to the key, so a key for one payload type cannot wrap a
    // value of another; for example, ADDITIONAL_DATA_ERROR_DATA.create(e) yields a OneOf that
    // encodes under tag 119.
    fun create(value: T): OneOf<Additional_data<T>, T> = OneOf(this, value)

    // Called by ADAPTER.decode only after the tag has matched this key, so the reader is already
    // positioned on this payload's length-delimited value.
    fun decode(reader: ProtoReader): OneOf<Additional_data<T>, T> =
        create(adapter.decode(reader))
  }

  // Always throws AssertionError; build new instances with the constructor or with copy instead.
  @Deprecated(message = "Builders are not supported")
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Compares unknownFields first, so two messages with equal known fields but different
  // unrecognised bytes are not equal; the OneOf comparison covers both the chosen key and its
  // value.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AndroidStatistic) return false
    if (unknownFields != other.unknownFields) return false
    if (event_id != other.event_id) return false
    if (instance_id != other.instance_id) return false
    if (session_id != other.session_id) return false
    if (page_id != other.page_id) return false
    if (app_tracking_context != other.app_tracking_context) return false
    if (client_infos != other.client_infos) return false
    if (user_infos != other.user_infos) return false
    if (client_experiments != other.client_experiments) return false
    if (additional_data != other.additional_data) return false
    return true
  }

  // Caches the result in the inherited hashCode field, where 0 means not yet computed; a message
  // whose hash really is 0 is recomputed on every call. The cache is valid only because every
  // property is immutable.
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Folds each property in with a multiplier of 37, in declaration order; null nested messages
      // and a null payload add 0.
      result = result * 37 + event_id.hashCode()
      result = result * 37 + instance_id.hashCode()
      result = result * 37 + session_id.hashCode()
      result = result * 37 + page_id.hashCode()
      result = result * 37 + app_tracking_context.hashCode()
      result = result * 37 + (client_infos?.hashCode() ?: 0)
      result = result * 37 + (user_infos?.hashCode() ?: 0)
      result = result * 37 + client_experiments.hashCode()
      result = result * 37 + (additional_data?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  // The five enum and string fields are always listed, with the two strings passed through
  // sanitize. Nested messages, experiments and the payload appear only when set, so a message with
  // just event_id set prints exactly five entries.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """event_id=$event_id"""
    result += """instance_id=${sanitize(instance_id)}"""
    result += """session_id=${sanitize(session_id)}"""
    result += """page_id=$page_id"""
    result += """app_tracking_context=$app_tracking_context"""
    if (client_infos != null) result += """client_infos=$client_infos"""
    if (user_infos != null) result += """user_infos=$user_infos"""
    if (client_experiments.isNotEmpty()) result += """client_experiments=$client_experiments"""
    if (additional_data != null) result += """additional_data=$additional_data"""
    return result.joinToString(prefix = "AndroidStatistic{", separator = ", ", postfix = "}")
  }

  // Every argument defaults to the current value. A new client_experiments list goes back through
  // the constructor and is copied again, and unknownFields is kept unless it is replaced, as
  // redact does.
  fun copy(
    event_id: EventID = this.event_id,
    instance_id: String = this.instance_id,
    session_id: String = this.session_id,
    page_id: PageID = this.page_id,
    app_tracking_context: AppTrackingContext = this.app_tracking_context,
    client_infos: ClientInfos? = this.client_infos,
    user_infos: UserInfos? = this.user_infos,
    client_experiments: List<ExperimentInfos> = this.client_experiments,
    additional_data: OneOf<Additional_data<*>, *>? = this.additional_data,
    unknownFields: ByteString = this.unknownFields,
  ): AndroidStatistic = AndroidStatistic(event_id, instance_id, session_id, page_id, app_tracking_context,
      client_infos, user_infos, client_experiments, additional_data, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    // LENGTH_DELIMITED because the message is written as a length-prefixed blob whenever it is
    // nested. The type URL, PROTO_3 syntax and source path identify the schema, and the null
    // argument means there is no identity value for the message itself.
    @JvmField
    val ADAPTER: ProtoAdapter<AndroidStatistic> = object : ProtoAdapter<AndroidStatistic>(
      FieldEncoding.LENGTH_DELIMITED,
      AndroidStatistic::class,
      "type.googleapis.com/deepl.pb.analytics.android.AndroidStatistic",
      Syntax.PROTO_3,
      null,
      "statistics/android/android_statistic.proto"
    ) {
      // Must give exactly the byte count that encode writes, using the same skip rules. For
      // example, instance_id "abc" adds 5 bytes: 1 key byte (field 2, wire type 2 gives 18), 1
      // length byte and 3 data bytes. Payload keys at tags 101 and above need 2-byte keys, because
      // 101 shifted left by 3, plus 2, equals 810, which needs two varint bytes.
      override fun encodedSize(value: AndroidStatistic): Int {
        var size = value.unknownFields.size
        if (value.event_id != EventID.EVENT_ID_UNSPECIFIED) {
          size += EventID.ADAPTER.encodedSizeWithTag(1, value.event_id)
        }
        if (value.instance_id != "") {
          size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.instance_id)
        }
        if (value.session_id != "") {
          size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.session_id)
        }
        if (value.page_id != PageID.PAGE_ID_UNSPECIFIED) {
          size += PageID.ADAPTER.encodedSizeWithTag(4, value.page_id)
        }
        if (value.app_tracking_context != AppTrackingContext.APP_TRACKING_CONTEXT_UNSPECIFIED) {
          size += AppTrackingContext.ADAPTER.encodedSizeWithTag(5, value.app_tracking_context)
        }
        if (value.client_infos != null) {
          size += ClientInfos.ADAPTER.encodedSizeWithTag(10, value.client_infos)
        }
        if (value.user_infos != null) {
          size += UserInfos.ADAPTER.encodedSizeWithTag(11, value.user_infos)
        }
        // The repeated adapter writes each element under its own tag 12 with no packing, so an
        // empty list adds 0 bytes.
        size += ExperimentInfos.ADAPTER.asRepeated().encodedSizeWithTag(12, value.client_experiments)
        if (value.additional_data != null) {
          // The OneOf sizes its value with the key's own tag and adapter, so only the single
          // payload that is set is counted.
          size += value.additional_data.encodedSizeWithTag()
        }
        return size
      }

      // Forward encoding writes the known fields in ascending tag order, skipping the same
      // defaults that encodedSize skips.
      override fun encode(writer: ProtoWriter, value: AndroidStatistic) {
        if (value.event_id != EventID.EVENT_ID_UNSPECIFIED) {
          EventID.ADAPTER.encodeWithTag(writer, 1, value.event_id)
        }
        if (value.instance_id != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 2, value.instance_id)
        }
        if (value.session_id != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 3, value.session_id)
        }
        if (value.page_id != PageID.PAGE_ID_UNSPECIFIED) {
          PageID.ADAPTER.encodeWithTag(writer, 4, value.page_id)
        }
        if (value.app_tracking_context != AppTrackingContext.APP_TRACKING_CONTEXT_UNSPECIFIED) {
          AppTrackingContext.ADAPTER.encodeWithTag(writer, 5, value.app_tracking_context)
        }
        if (value.client_infos != null) {
          ClientInfos.ADAPTER.encodeWithTag(writer, 10, value.client_infos)
        }
        if (value.user_infos != null) {
          UserInfos.ADAPTER.encodeWithTag(writer, 11, value.user_infos)
        }
        ExperimentInfos.ADAPTER.asRepeated().encodeWithTag(writer, 12, value.client_experiments)
        if (value.additional_data != null) {
          // Only the one chosen payload is written, under its key's tag in the range 101 to 139.
          value.additional_data.encodeWithTag(writer)
        }
        // Unrecognised bytes kept from decoding go last, after all known fields.
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end towards the front, so the calls here run
      // in exactly the reverse order of the forward encode. The finished bytes then match:
      // ascending tags, with unknownFields at the end, which is why those bytes are written first
      // here.
      override fun encode(writer: ReverseProtoWriter, value: AndroidStatistic) {
        writer.writeBytes(value.unknownFields)
        if (value.additional_data != null) {
          value.additional_data.encodeWithTag(writer)
        }
        ExperimentInfos.ADAPTER.asRepeated().encodeWithTag(writer, 12, value.client_experiments)
        if (value.user_infos != null) {
          UserInfos.ADAPTER.encodeWithTag(writer, 11, value.user_infos)
        }
        if (value.client_infos != null) {
          ClientInfos.ADAPTER.encodeWithTag(writer, 10, value.client_infos)
        }
        if (value.app_tracking_context != AppTrackingContext.APP_TRACKING_CONTEXT_UNSPECIFIED) {
          AppTrackingContext.ADAPTER.encodeWithTag(writer, 5, value.app_tracking_context)
        }
        if (value.page_id != PageID.PAGE_ID_UNSPECIFIED) {
          PageID.ADAPTER.encodeWithTag(writer, 4, value.page_id)
        }
        if (value.session_id != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 3, value.session_id)
        }
        if (value.instance_id != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 2, value.instance_id)
        }
        if (value.event_id != EventID.EVENT_ID_UNSPECIFIED) {
          EventID.ADAPTER.encodeWithTag(writer, 1, value.event_id)
        }
      }

      // Each local starts at its default, so a tag that never appears leaves the same value the
      // constructor would give. If a scalar, nested message or payload tag appears more than once,
      // the last occurrence replaces the earlier ones, while tag 12 appends.
      override fun decode(reader: ProtoReader): AndroidStatistic {
        var event_id: EventID = EventID.EVENT_ID_UNSPECIFIED
        var instance_id: String = ""
        var session_id: String = ""
        var page_id: PageID = PageID.PAGE_ID_UNSPECIFIED
        var app_tracking_context: AppTrackingContext = AppTrackingContext.APP_TRACKING_CONTEXT_UNSPECIFIED
        var client_infos: ClientInfos? = null
        var user_infos: UserInfos? = null
        val client_experiments = mutableListOf<ExperimentInfos>()
        var additional_data: OneOf<Additional_data<*>, *>? = null
        // The token from beginMessage must be handed back to endMessageAndGetUnknownFields so the
        // reader closes this message's bounds and returns the unknown bytes it collected.
        val token = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          // A tag of -1 means the end of this message's bytes has been reached.
          if (tag == -1) break
          when (tag) {
            // An enum number with no matching constant is not an error: it is kept as an unknown
            // varint under the same tag so re-encoding preserves it, and event_id keeps its
            // earlier value.
            1 -> try {
              event_id = EventID.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> instance_id = ProtoAdapter.STRING.decode(reader)
            3 -> session_id = ProtoAdapter.STRING.decode(reader)
            4 -> try {
              page_id = PageID.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            5 -> try {
              app_tracking_context = AppTrackingContext.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // Nested messages are decoded as a whole and assigned, so a repeated tag 10 replaces
            // the earlier value rather than merging with it.
            10 -> client_infos = ClientInfos.ADAPTER.decode(reader)
            11 -> user_infos = UserInfos.ADAPTER.decode(reader)
            // Each occurrence of tag 12 decodes one element and appends it, so wire order becomes
            // list order.
            12 -> client_experiments.add(ExperimentInfos.ADAPTER.decode(reader))
            else -> {
              // Remaining tags are either one of the additional_data keys or unknown.
              val key = ADDITIONAL_DATA_KEYS.firstOrNull { it.tag == tag }
              // firstOrNull scans the 39 payload keys one by one; only tags found in
              // ADDITIONAL_DATA_KEYS are decoded as payloads.
              if (key != null) {
                // A later payload replaces any earlier one, even under a different key, so the
                // message keeps at most one payload.
                additional_data = key.decode(reader)
              } else {
                // Tags that are neither known fields nor payload keys are read and stored in the
                // reader, then returned as unknownFields at the end.
                reader.readUnknownField(tag)
              }
            }
          }
        }
        // Collects every byte kept by addUnknownField and readUnknownField since beginMessage, so
        // the new message can write them back out.
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        return AndroidStatistic(
          event_id = event_id,
          instance_id = instance_id,
          session_id = session_id,
          page_id = page_id,
          app_tracking_context = app_tracking_context,
          client_infos = client_infos,
          user_infos = user_infos,
          client_experiments = client_experiments,
          additional_data = additional_data,
          unknownFields = unknownFields
        )
      }

      // Each nested message and experiment is redacted by its own adapter, and unknownFields is
      // dropped. The enums, the strings and the payload pass through copy unchanged, since none of
      // them is marked as redacted here.
      override fun redact(value: AndroidStatistic): AndroidStatistic = value.copy(
        client_infos = value.client_infos?.let(ClientInfos.ADAPTER::redact),
        user_infos = value.user_infos?.let(UserInfos.ADAPTER::redact),
        client_experiments = value.client_experiments.redactElements(ExperimentInfos.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    // Parcelable support works through ADAPTER, so parcelling follows the same encode and decode
    // rules as the wire format.
    @JvmField
    val CREATOR: Parcelable.Creator<AndroidStatistic> = AndroidMessage.newCreator(ADAPTER)

    // Each payload key needs a tag that is unique and distinct from the regular fields 1 to 5 and
    // 10 to 12, or decode would route its bytes to the wrong field.
    val ADDITIONAL_DATA_TRANSLATOR_LANGUAGE_DATA: Additional_data<TranslatorLanguageData> =
        Additional_data(tag = 101, adapter = TranslatorLanguageData.ADAPTER, declaredName = "translator_language_data")

    val ADDITIONAL_DATA_TRANSLATOR_FULL_TRANSLATION_DATA: Additional_data<TranslatorFullTranslationData> =
        Additional_data(tag = 102, adapter = TranslatorFullTranslationData.ADAPTER, declaredName =
        "translator_full_translation_data")

    val ADDITIONAL_DATA_TRANSLATOR_PARTIAL_TRANSLATION_DATA: Additional_data<TranslatorPartialTranslationData> =
        Additional_data(tag = 103, adapter = TranslatorPartialTranslationData.ADAPTER, declaredName =
        "translator_partial_translation_data")

    val ADDITIONAL_DATA_TRANSLATOR_COPY_RESULT_DATA: Additional_data<TranslatorCopyResultData> =
        Additional_data(tag = 104, adapter = TranslatorCopyResultData.ADAPTER, declaredName =
        "translator_copy_result_data")

    val ADDITIONAL_DATA_TRANSLATOR_SPEAKER_BUTTON_DATA: Additional_data<TranslatorSpeakerButtonData> =
        Additional_data(tag = 105, adapter = TranslatorSpeakerButtonData.ADAPTER, declaredName =
        "translator_speaker_button_data")

    val ADDITIONAL_DATA_SAVE_TRANSLATION_DATA: Additional_data<SaveTranslationData> = Additional_data(tag = 106,
        adapter = SaveTranslationData.ADAPTER, declaredName = "save_translation_data")

    val ADDITIONAL_DATA_SAVED_TRANSLATIONS_DATA: Additional_data<SavedTranslationsData> =
        Additional_data(tag = 107, adapter = SavedTranslationsData.ADAPTER, declaredName =
        "saved_translations_data")

    val ADDITIONAL_DATA_DOCUMENT_META_DATA: Additional_data<DocumentMetaData> = Additional_data(tag = 108,
        adapter = DocumentMetaData.ADAPTER, declaredName = "document_meta_data")

    val ADDITIONAL_DATA_TRANSLATOR_SHARE_SUCCESS_DATA: Additional_data<TranslatorShareSuccessData> =
        Additional_data(tag = 109, adapter = TranslatorShareSuccessData.ADAPTER, declaredName =
        "translator_share_success_data")

    val ADDITIONAL_DATA_NOTIFICATION_DATA: Additional_data<NotificationData> = Additional_data(tag = 110,
        adapter = NotificationData.ADAPTER, declaredName = "notification_data")

    val ADDITIONAL_DATA_TRANSLATOR_FORMALITY_DROPDOWN_CLICKED_DATA:
        Additional_data<TranslatorFormalityDropdownClickedData> =
        Additional_data(tag = 111, adapter = TranslatorFormalityDropdownClickedData.ADAPTER, declaredName =
        "translator_formality_dropdown_clicked_data")

    val ADDITIONAL_DATA_TRANSLATION_HISTORY_DATA: Additional_data<TranslationHistoryData> =
        Additional_data(tag = 112, adapter = TranslationHistoryData.ADAPTER, declaredName =
        "translation_history_data")

    val ADDITIONAL_DATA_TRANSLATOR_CAMERA_TRANSLATION_DATA: Additional_data<TranslatorCameraTranslationData> =
        Additional_data(tag = 113, adapter = TranslatorCameraTranslationData.ADAPTER, declaredName =
        "translator_camera_translation_data")

    val ADDITIONAL_DATA_DICTIONARY_DATA: Additional_data<TranslatorDictionaryData> =
        Additional_data(tag = 114, adapter = TranslatorDictionaryData.ADAPTER, declaredName = "dictionary_data")

    val ADDITIONAL_DATA_TRANSLATOR_SOURCE_TEXT_BOX_SELECTION_DATA:
        Additional_data<TranslatorSourceTextBoxSelectionData> =
        Additional_data(tag = 115, adapter = TranslatorSourceTextBoxSelectionData.ADAPTER, declaredName =
        "translator_source_text_box_selection_data")

    val ADDITIONAL_DATA_TRANSLATOR_TARGET_TEXT_BOX_CLICK_DATA:
        Additional_data<TranslatorTargetTextBoxClickData> =
        Additional_data(tag = 116, adapter = TranslatorTargetTextBoxClickData.ADAPTER, declaredName =
        "translator_target_text_box_click_data")

    val ADDITIONAL_DATA_SIGN_UP_DIALOG_SHOWN_DATA: Additional_data<SignUpDialogShownData> =
        Additional_data(tag = 117, adapter = SignUpDialogShownData.ADAPTER, declaredName =
        "sign_up_dialog_shown_data")

    val ADDITIONAL_DATA_ACCOUNT_DATA: Additional_data<AccountData> = Additional_data(tag = 118,
        adapter = AccountData.ADAPTER, declaredName = "account_data")

    val ADDITIONAL_DATA_ERROR_DATA: Additional_data<ErrorData> = Additional_data(tag = 119, adapter =
        ErrorData.ADAPTER, declaredName = "error_data")

    // The key is deprecated but remains in ADDITIONAL_DATA_KEYS, so incoming tag 120 payloads
    // still decode instead of landing in unknownFields.
    @Deprecated(message = "image_processing_data is deprecated")
    val ADDITIONAL_DATA_IMAGE_PROCESSING_DATA: Additional_data<ImageProcessingData> =
        Additional_data(tag = 120, adapter = ImageProcessingData.ADAPTER, declaredName =
        "image_processing_data")

    val ADDITIONAL_DATA_ALTERNATIVES_DISPLAYED_DATA: Additional_data<AlternativesDisplayedData> =
        Additional_data(tag = 121, adapter = AlternativesDisplayedData.ADAPTER, declaredName =
        "alternatives_displayed_data")

    val ADDITIONAL_DATA_ALTERNATIVE_CLICKED_DATA: Additional_data<AlternativeClickedData> =
        Additional_data(tag = 122, adapter = AlternativeClickedData.ADAPTER, declaredName =
        "alternative_clicked_data")

    val ADDITIONAL_DATA_HOME_SCREEN_TAB_SELECTION_DATA: Additional_data<HomeScreenTabSelectionData> =
        Additional_data(tag = 123, adapter = HomeScreenTabSelectionData.ADAPTER, declaredName =
        "home_screen_tab_selection_data")

    val ADDITIONAL_DATA_WRITE_LANGUAGE_DATA: Additional_data<WriteLanguageData> =
        Additional_data(tag = 124, adapter = WriteLanguageData.ADAPTER, declaredName =
        "write_language_data")

    val ADDITIONAL_DATA_WRITE_FULL_REPHRASE_DATA: Additional_data<WriteFullRephraseData> =
        Additional_data(tag = 125, adapter = WriteFullRephraseData.ADAPTER, declaredName =
        "write_full_rephrase_data")

    val ADDITIONAL_DATA_WRITE_PARTIAL_REPHRASE_DATA: Additional_data<WritePartialRephraseData> =
        Additional_data(tag = 126, adapter = WritePartialRephraseData.ADAPTER, declaredName =
        "write_partial_rephrase_data")

    val ADDITIONAL_DATA_WRITE_COPY_RESULT_DATA: Additional_data<WriteCopyResultData> =
        Additional_data(tag = 127, adapter = WriteCopyResultData.ADAPTER, declaredName =
        "write_copy_result_data")

    val ADDITIONAL_DATA_WRITE_SHARE_SUCCESS_DATA: Additional_data<WriteShareSuccessData> =
        Additional_data(tag = 128, adapter = WriteShareSuccessData.ADAPTER, declaredName =
        "write_share_success_data")

    val ADDITIONAL_DATA_WRITE_SPEAKER_BUTTON_DATA: Additional_data<WriteSpeakerButtonData> =
        Additional_data(tag = 129, adapter = WriteSpeakerButtonData.ADAPTER, declaredName =
        "write_speaker_button_data")

    val ADDITIONAL_DATA_WRITE_SOURCE_TEXT_BOX_SELECTION_DATA: Additional_data<WriteSourceTextBoxSelectionData> =
        Additional_data(tag = 130, adapter = WriteSourceTextBoxSelectionData.ADAPTER, declaredName =
        "write_source_text_box_selection_data")

    val ADDITIONAL_DATA_DICTATION_RECORDING_DATA: Additional_data<DictationRecordingData> =
        Additional_data(tag = 131, adapter = DictationRecordingData.ADAPTER, declaredName =
        "dictation_recording_data")

    val ADDITIONAL_DATA_WRITE_DICTATION_RECORDING_DATA: Additional_data<WriteDictationRecordingData> =
        Additional_data(tag = 132, adapter = WriteDictationRecordingData.ADAPTER, declaredName =
        "write_dictation_recording_data")

    val ADDITIONAL_DATA_CONVERSATION_DATA: Additional_data<ConversationData> = Additional_data(tag = 133,
        adapter = ConversationData.ADAPTER, declaredName = "conversation_data")

    val ADDITIONAL_DATA_CONVERSATION_VOICE_INPUT_DATA: Additional_data<ConversationVoiceInputData> =
        Additional_data(tag = 134, adapter = ConversationVoiceInputData.ADAPTER, declaredName =
        "conversation_voice_input_data")

    val ADDITIONAL_DATA_CONVERSATION_TEXT_INPUT_DATA: Additional_data<ConversationTextInputData> =
        Additional_data(tag = 135, adapter = ConversationTextInputData.ADAPTER, declaredName =
        "conversation_text_input_data")

    val ADDITIONAL_DATA_CONVERSATION_SETTINGS_AUTO_PLAYBACK_DATA:
        Additional_data<ConversationSettingsAutoPlaybackData> =
        Additional_data(tag = 136, adapter = ConversationSettingsAutoPlaybackData.ADAPTER, declaredName =
        "conversation_settings_auto_playback_data")

    val ADDITIONAL_DATA_CONVERSATION_SETTINGS_DETECT_SILENCE_DATA:
        Additional_data<ConversationSettingsDetectSilenceData> =
        Additional_data(tag = 137, adapter = ConversationSettingsDetectSilenceData.ADAPTER, declaredName =
        "conversation_settings_detect_silence_data")

    val ADDITIONAL_DATA_WRITE_STYLE_SELECTED_DATA: Additional_data<WriteStyleSelectedData> =
        Additional_data(tag = 138, adapter = WriteStyleSelectedData.ADAPTER, declaredName =
        "write_style_selected_data")

    val ADDITIONAL_DATA_WHATS_NEW_CTA_CLICKED_DATA: Additional_data<WhatsNewCTAClickedData> =
        Additional_data(tag = 139, adapter = WhatsNewCTAClickedData.ADAPTER, declaredName =
        "whats_new_cta_clicked_data")

    // Companion properties are initialised in the order they are declared, so this set must stay
    // below every key it lists; placed earlier, it would capture keys that are not yet
    // initialised. The ADAPTER's decode reads this set to match payload tags.
    @JvmStatic
    val ADDITIONAL_DATA_KEYS: Set<Additional_data<*>> = setOf(
      ADDITIONAL_DATA_TRANSLATOR_LANGUAGE_DATA,
      ADDITIONAL_DATA_TRANSLATOR_FULL_TRANSLATION_DATA,
      ADDITIONAL_DATA_TRANSLATOR_PARTIAL_TRANSLATION_DATA,
      ADDITIONAL_DATA_TRANSLATOR_COPY_RESULT_DATA,
      ADDITIONAL_DATA_TRANSLATOR_SPEAKER_BUTTON_DATA,
      ADDITIONAL_DATA_SAVE_TRANSLATION_DATA,
      ADDITIONAL_DATA_SAVED_TRANSLATIONS_DATA,
      ADDITIONAL_DATA_DOCUMENT_META_DATA,
      ADDITIONAL_DATA_TRANSLATOR_SHARE_SUCCESS_DATA,
      ADDITIONAL_DATA_NOTIFICATION_DATA,
      ADDITIONAL_DATA_TRANSLATOR_FORMALITY_DROPDOWN_CLICKED_DATA,
      ADDITIONAL_DATA_TRANSLATION_HISTORY_DATA,
      ADDITIONAL_DATA_TRANSLATOR_CAMERA_TRANSLATION_DATA,
      ADDITIONAL_DATA_DICTIONARY_DATA,
      ADDITIONAL_DATA_TRANSLATOR_SOURCE_TEXT_BOX_SELECTION_DATA,
      ADDITIONAL_DATA_TRANSLATOR_TARGET_TEXT_BOX_CLICK_DATA,
      ADDITIONAL_DATA_SIGN_UP_DIALOG_SHOWN_DATA,
      ADDITIONAL_DATA_ACCOUNT_DATA,
      ADDITIONAL_DATA_ERROR_DATA,
      ADDITIONAL_DATA_IMAGE_PROCESSING_DATA,
      ADDITIONAL_DATA_ALTERNATIVES_DISPLAYED_DATA,
      ADDITIONAL_DATA_ALTERNATIVE_CLICKED_DATA,
      ADDITIONAL_DATA_HOME_SCREEN_TAB_SELECTION_DATA,
      ADDITIONAL_DATA_WRITE_LANGUAGE_DATA,
      ADDITIONAL_DATA_WRITE_FULL_REPHRASE_DATA,
      ADDITIONAL_DATA_WRITE_PARTIAL_REPHRASE_DATA,
      ADDITIONAL_DATA_WRITE_COPY_RESULT_DATA,
      ADDITIONAL_DATA_WRITE_SHARE_SUCCESS_DATA,
      ADDITIONAL_DATA_WRITE_SPEAKER_BUTTON_DATA,
      ADDITIONAL_DATA_WRITE_SOURCE_TEXT_BOX_SELECTION_DATA,
      ADDITIONAL_DATA_DICTATION_RECORDING_DATA,
      ADDITIONAL_DATA_WRITE_DICTATION_RECORDING_DATA,
      ADDITIONAL_DATA_CONVERSATION_DATA,
      ADDITIONAL_DATA_CONVERSATION_VOICE_INPUT_DATA,
      ADDITIONAL_DATA_CONVERSATION_TEXT_INPUT_DATA,
      ADDITIONAL_DATA_CONVERSATION_SETTINGS_AUTO_PLAYBACK_DATA,
      ADDITIONAL_DATA_CONVERSATION_SETTINGS_DETECT_SILENCE_DATA,
      ADDITIONAL_DATA_WRITE_STYLE_SELECTED_DATA,
      ADDITIONAL_DATA_WHATS_NEW_CTA_CLICKED_DATA,
    )
  }
}
