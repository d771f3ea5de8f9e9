// Drawable resource ids of the shared icons.
package com.norlazo.mobiletranslator.uicomponents

import androidx.annotation.DrawableRes
import com.norlazo.mobiletranslator.R

object IconDrawables {
    @DrawableRes const val addIcon = R.drawable.ic_add
    @DrawableRes const val arrowDownIcon = R.drawable.ic_arrow_down
    @DrawableRes const val arrowUpIcon = R.drawable.ic_arrow_up
    @DrawableRes const val backIcon = R.drawable.ic_back
    @DrawableRes const val checkIcon = R.drawable.ic_check
    @DrawableRes const val chevronIcon = R.drawable.ic_chevron
    @DrawableRes const val closeIcon = R.drawable.ic_close
    @DrawableRes const val cropIcon = R.drawable.ic_crop
    @DrawableRes const val deleteBinIcon = R.drawable.ic_delete_bin
    @DrawableRes const val documentScanning = R.drawable.ic_document_scanning
    @DrawableRes const val editIcon = R.drawable.ic_edit
    @DrawableRes const val errorIcon = R.drawable.ic_error
    @DrawableRes const val fileIcon = R.drawable.ic_file
    @DrawableRes const val forwardIcon = R.drawable.ic_forward
    @DrawableRes const val galleryIcon = R.drawable.ic_gallery
    /**
     * Points at ic_gallery_ocr, which is a different drawable from the ic_gallery behind
     * galleryIcon. Choose between the two by resource, not by their similar names.
     */
    @DrawableRes const val galleryIconIcon = R.drawable.ic_gallery_ocr
    @DrawableRes const val historyIcon = R.drawable.ic_history
    @DrawableRes const val infoIcon = R.drawable.ic_info
    @DrawableRes const val logoIcon = R.drawable.ic_logo
    @DrawableRes const val menuIcon = R.drawable.ic_menu
    @DrawableRes const val microphoneIcon = R.drawable.ic_microphone
    @DrawableRes const val searchIcon = R.drawable.ic_search
    @DrawableRes const val shareIcon = R.drawable.ic_share
    /**
     * ButtonStyles.stop wraps this id in an AppIcon.Resource with description 0, so replacing this
     * resource also changes that button.
     */
    @DrawableRes const val stopIcon = R.drawable.ic_stop
    @DrawableRes const val starIcon = R.drawable.ic_star
    @DrawableRes const val switchIcon = R.drawable.ic_switch
    @DrawableRes const val translateIcon = R.drawable.ic_translate
    @DrawableRes const val volumeIcon = R.drawable.ic_volume
}
