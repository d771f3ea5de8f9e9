/*
 * Two ways to get an image: a picker for a given source, or the camera.
 */
package com.norlazo.mobiletranslator.ocr.model

import com.norlazo.mobiletranslator.ocr.ui.PickerSource

sealed interface ImagePickAction {

    data class Picker(val documentType: PickerSource) : ImagePickAction

    data object OpenCamera : ImagePickAction
}
