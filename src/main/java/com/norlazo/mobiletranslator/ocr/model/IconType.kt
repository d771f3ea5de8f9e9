// The translator's OCR icons: the icon shown, how it picks an image and the click it tracks itself.
package com.norlazo.mobiletranslator.ocr.model

import analytics.mapper.TranslatorEvent
import com.norlazo.mobiletranslator.ocr.ui.PickerSource
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon

enum class IconType(
    val icon: AppIcon,
    val imagePickAction: ImagePickAction,
    val translatorEvent: TranslatorEvent?,
) {
    CAMERA(AppIcon.gallery, ImagePickAction.OpenCamera, TranslatorEvent.ImageInputEvent.CameraClicked),
    NO_CAMERA(AppIcon.galleryIcon, ImagePickAction.Picker(PickerSource.IMAGES), null),
    DOCUMENT(AppIcon.documentScanningIcon, ImagePickAction.Picker(PickerSource.DOCUMENTS), null),
}
