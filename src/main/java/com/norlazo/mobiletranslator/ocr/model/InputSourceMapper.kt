/*
 * Converts each image source to its translator input source constant; because the when has no else
 * branch, a new ImageSource entry will not compile until it is mapped here.
 */
package com.norlazo.mobiletranslator.ocr.model

import com.norlazo.mobiletranslator.dap.proto.android.TranslatorInputSource

fun ScaledImage.ImageSource.toTranslatorInputSource(): TranslatorInputSource =
    when (this) {
        ScaledImage.ImageSource.Camera -> TranslatorInputSource.TRANSLATOR_INPUT_SOURCE_CAMERA
        ScaledImage.ImageSource.DocumentChooser -> TranslatorInputSource.TRANSLATOR_INPUT_SOURCE_IMAGE_IMPORTED
        ScaledImage.ImageSource.Shared -> TranslatorInputSource.TRANSLATOR_INPUT_SOURCE_SHARE_IMAGE
        ScaledImage.ImageSource.DragAndDrop -> TranslatorInputSource.TRANSLATOR_INPUT_SOURCE_DRAG_AND_DROP_IMAGE
    }
