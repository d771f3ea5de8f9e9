/*
 * Turns platform drag events into a four-value drag state that a UI can observe, and on a drop
 * routes one clip item to the text, document, image or URI handler an implementer supplies. onDrag
 * drives the state changes and hands ACTION_DROP to handleDrop. handleDrop asks the activity for
 * drop permissions, walks the clip items and returns after the first item whose MIME type matches
 * a branch. onClipItemDropped delivers URI or text items. The activity should be set before a
 * drop, since a null activity skips both the permission request and URI or text delivery.
 */
package com.norlazo.mobiletranslator.common.draganddrop

import android.app.Activity
import android.content.ClipData
import android.content.ClipDescription
import android.content.Context
import android.net.Uri
import android.view.DragAndDropPermissions
import android.view.DragEvent
import android.view.View
import cafe.adriel.voyager.navigator.Navigator
import com.norlazo.mobiletranslator.core.util.isNull
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A [View.OnDragListener] that captures dropped content and forwards it to the matching handler.
 */
interface DropListener : View.OnDragListener {
  /**
   * IDLE means no drag, STARTED a supported drag, HOVER a supported drag over the view, and
   * NOT_SUPPORTED a drag of any other type.
   */
  enum class DragState {
    IDLE,
    STARTED,
    HOVER,
    NOT_SUPPORTED,
  }

  /**
   * Written only by onDrag, so a drop by itself leaves the state as it is until ACTION_DRAG_ENDED.
   */
  val dragState: MutableStateFlow<DragState>

  var activity: Activity?

  var navigator: Navigator?

  fun onTextDropped(text: String)

  fun onDocumentDropped(documentUri: Uri)

  fun onImageDropped(imageUri: Uri)

  fun onUriDropped(
    context: Context,
    uri: Uri,
    isHtml: Boolean,
  )

  override fun onDrag(view: View, event: DragEvent): Boolean {
    when (event.action) {
      DragEvent.ACTION_DRAG_STARTED -> {
        val clipDescription = event.clipDescription
        // Returning false declines the drag, so this view does not take part in it and gets no
        // drop.
        if (clipDescription.isNull() || clipDescription.hasMimeType(ClipDescription.MIMETYPE_UNKNOWN))
          return false

        if (clipDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML) ||
          clipDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) ||
          clipDescription.hasMimeType("application/x-arc-uri-list") ||
          clipDescription.hasMimeType("application/pdf") ||
          clipDescription.hasMimeType("image/*")
        ) {
          dragState.value = DragState.STARTED
        } else {
          dragState.value = DragState.NOT_SUPPORTED
        }
        // True is returned for unsupported types too, so the view keeps receiving events and the
        // NOT_SUPPORTED overlay stays until the drag ends.
        return true
      }
      DragEvent.ACTION_DRAG_ENTERED -> {
        // Only STARTED moves to HOVER, so an unsupported drag stays NOT_SUPPORTED while over the
        // view.
        if (dragState.value == DragState.STARTED) {
          dragState.value = DragState.HOVER
        }
        return true
      }
      DragEvent.ACTION_DRAG_LOCATION -> {
        return true
      }
      DragEvent.ACTION_DRAG_EXITED -> {
        if (dragState.value == DragState.HOVER) {
          dragState.value = DragState.STARTED
        }
        return true
      }
      DragEvent.ACTION_DROP -> {
        handleDrop(event, view)
        return true
      }
      DragEvent.ACTION_DRAG_ENDED -> {
        dragState.value = DragState.IDLE
        return true
      }
      else -> {
        return false
      }
    }
  }

  fun handleDrop(event: DragEvent, view: View) {
    // Request access to the data
    val permissions = activity?.requestDragAndDropPermissions(event)

    val clipData = event.clipData ?: return
    val clipDescription = event.clipDescription ?: return

    // Based on the mime type, dispatch the drop to the appropriate handler
    // and stop processing the clip data
    repeat(clipData.itemCount) { index ->
      val item = clipData.getItemAt(index)
      // Items past the last MIME type reuse it: with three items and one type, indexes 0, 1 and 2
      // all read type 0.
      val mimeType = clipDescription.getMimeType(minOf(index, clipDescription.mimeTypeCount - 1))
      when {
        // For a URI list, dispatch based on the type the URI resolves to
        ClipDescription.compareMimeTypes(
          mimeType,
          "application/x-arc-uri-list"
        ) -> {
          var resolvedType = view.context.contentResolver.getType(item.uri)
          // An empty type matches neither branch below, so the item is dropped silently.
          if (resolvedType == null) resolvedType = ""
          when {
            ClipDescription.compareMimeTypes(
              resolvedType,
              ClipDescription.MIMETYPE_TEXT_PLAIN
            ) -> {
              onClipItemDropped(item, mimeType, permissions)
            }
            ClipDescription.compareMimeTypes(resolvedType, "image/*") -> {
              onImageDropped(item.uri)
            }
          }

          // Returns even when the resolved type matched nothing, so later items are never tried.
          return
        }

        ClipDescription.compareMimeTypes(mimeType, ClipDescription.MIMETYPE_TEXT_PLAIN) -> {
          onClipItemDropped(item, mimeType, permissions)
          return
        }

        ClipDescription.compareMimeTypes(mimeType, "image/*") -> {
          val uri = item.uri
          onImageDropped(uri)
          return
        }

        ClipDescription.compareMimeTypes(
          mimeType,
          "application/pdf"
        ) ||
            ClipDescription.compareMimeTypes(
              mimeType, ClipDescription.MIMETYPE_TEXT_HTML
            ) -> {
          val uri = item.uri
          onDocumentDropped(uri)
          return
        }
      }
    }
  }

  fun onClipItemDropped(
    item: ClipData.Item,
    mimeType: String,
    permissions: DragAndDropPermissions?,
  ) {
    // Without an activity neither a URI nor text is delivered.
    val activity = this.activity ?: return

    if (item.uri != null) {
      val uri = item.uri
      // From both callers in handleDrop the type is the URI-list or plain-text type, so the HTML
      // flag is false.
      onUriDropped(activity, uri, ClipDescription.compareMimeTypes(mimeType, ClipDescription.MIMETYPE_TEXT_HTML))
    } else if (item.text != null && item.text.isNotEmpty()) {
      val text = item.text.toString()
      onTextDropped(text)
    }

    // Released only after the handler returns, so the grant covers the handler's access to the
    // URI.
    permissions?.release()
  }
}
