/*
 * Builds the image-analysis screen from an OCR reducer and sends the user's actions back to it.
 * ImageAnalyzerComponent gets the reducer factory from the component holder, creates the reducer,
 * and passes its state and event callback to ImageAnalyzerUi. ImageAnalyzerUi stacks the image
 * area and a translation bottom sheet in one constrained box. The image area picks its content
 * from the reducer state, then always draws the header and the control row. Back presses reach the
 * reducer as OnBackPressed.
 */
package com.norlazo.mobiletranslator.ocr.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import colors.screenBackground
import com.norlazo.flowfeedback.util.constant
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import ocr.OcrComponent as ImageAnalyzerSystemComponent
import app.ocr.factory.OcrReducerImpl as ImageAnalyzerSystemImpl
import app.ocr.factory.OcrReducer
import com.norlazo.mobiletranslator.savedtranslations.ui.ScheduleNewTranslationHistoryEntryComponent as globalNotificationsUi
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost as ComponentScope
import com.norlazo.mobiletranslator.uicomponents.components.AlertDialog
import com.norlazo.mobiletranslator.uicomponents.navigation.LocalSystemIconsController as LocalNavigationPadding
import com.norlazo.mobiletranslator.uicomponents.theme.Dimensions
import com.norlazo.mobiletranslator.R

@Composable
fun AnalyseErrorDialog(
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // onDismiss is passed both before and after the button label, so each of those two dialog
    // actions runs the same callback.
    AlertDialog(
        onDismiss,
        stringResource(R.string.ocr_analyse_image_error_ok),
        onDismiss,
        modifier,
        text = stringResource(R.string.ocr_analyse_image_error),
    )
}

@Composable
fun ComponentScope.ImageAnalyzerComponent(modifier: Modifier = Modifier) {
    // The ocr support argument is unused; the system is built from the component provider, takes
    // the image out of the session cache on its own, and gets back presses as OnBackPressed.
    OcrSupportedComponent { _ ->
        Component(
            "",
            OcrReducer.OcrState::class,
            OcrReducer.OcrEvent::class,
            {
                // The factory is looked up by its class and the component accessor for the
                // parcelable in scope, and create builds the reducer from the value Component
                // passes to this lambda.
                ComponentHolder.get(
                    parcelable,
                    ImageAnalyzerSystemImpl.OcrReducerFactory::class.java,
                    ImageAnalyzerSystemComponent::imageAnalyzerSystem,
                ).create(it)
            },
            backPressedEvent = OcrReducer.OcrEvent.OnBackPressed,
        ) { state: OcrReducer.OcrState, onEvent: (OcrReducer.OcrEvent) -> Unit ->
            ImageAnalyzerUi(state = state, onEvent = onEvent, modifier = modifier)
        }
    }
}

@Composable
fun ComponentScope.imageAnalyzerScreen(modifier: Modifier = Modifier) {
    ImageAnalyzerComponent()
    globalNotificationsUi()
}

@Composable
fun ComponentScope.ImageAnalyzerUi(
    state: OcrReducer.OcrState,
    onEvent: (OcrReducer.OcrEvent) -> Unit,
    modifier: Modifier,
) {
    // ocrUiConstraints() is called inside this box's scope, so it can read the box's measured
    // constraints. The top padding from the navigation controller keeps the content below the top
    // area.
    BoxWithConstraints(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.screenBackground)
            .padding(top = LocalNavigationPadding.current.contentTopPadding(false)),
    ) {
        // The image is declared before the bottom sheet, so the sheet is drawn above it. Both read
        // the same result from state.toResult().
        ImageWithControls(
            state = state,
            onEvent = onEvent,
            modifier = Modifier.align(Alignment.TopCenter),
        )
        TranslationOverlayBottomSheetComponent(
            ocrUiConstraints(),
            state.toResult(),
            modifier = Modifier.fillMaxSize(),
        )
    }
}

@Composable
fun ComponentScope.ImageWithControls(
    state: OcrReducer.OcrState,
    onEvent: (OcrReducer.OcrEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Both lambdas use align, so each is laid out in a box scope. The first holds the state
    // content, header and controls. The second holds only the language selector.
    FixedSizeBoxWithControls(
        {
            // States that match no branch fall to else and draw nothing here. The header and
            // controls below still appear for them.
            when (state) {
                is OcrReducer.OcrState.ShowImage -> {
                    // The display bitmap and its scale come from the image wrapper. The rotation
                    // is converted to Float before it reaches the overlay.
                    ImageWithTranslationOverlay(
                        state.imageWrapper.displayBitmap,
                        state.imageWrapper.scale,
                        state.imageRotation.toFloat(),
                        state.toResult(),
                        Modifier.fillMaxSize(),
                    )
                }

                is OcrReducer.OcrState.MissingImageError -> {
                    // onEvent.constant gives the dialog a no-argument callback. Dismissing the
                    // dialog sends CloseError to the reducer.
                    AnalyseErrorDialog(
                        onDismiss = onEvent.constant(OcrReducer.OcrEvent.CloseError),
                    )
                }

                is OcrReducer.OcrState.ClearImageBeforeGoBack, is OcrReducer.OcrState.Initialize -> {
                    // A centered spinner shows while the state is Initialize or
                    // ClearImageBeforeGoBack, when no image is drawn.
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center)
                    )
                }

                else -> Unit
            }

            // The header and the control row are drawn for every state, after the state content,
            // so they sit above it.
            ImageAnalyzerHeader(
                textWithImageSource = state.toResult(),
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopCenter)
                    .padding(Dimensions.ContentPadding),
            )
            // The bottom padding adds the app bar height so the control row sits above the bar at
            // the bottom.
            ImageAnalyzerControls(
                imageAnalyzerSystemState = state,
                onImageAnalyzerSystemEvent = onEvent,
                modifier = Modifier
                    .padding(
                        start = Dimensions.FloatingTextHorizontalPadding,
                        end = Dimensions.FloatingTextHorizontalPadding,
                        bottom = Dimensions.FloatingTextVerticalPadding + Dimensions.AppBarHeight,
                    )
                    .align(Alignment.BottomCenter),
            )
        },
        {
            // Controls sit at the bottom, above the navigation area
            OcrLanguageSelector(
                Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = LocalNavigationPadding.current.contentBottomPadding(false, false)),
            )
        },
        modifier,
    )
}
