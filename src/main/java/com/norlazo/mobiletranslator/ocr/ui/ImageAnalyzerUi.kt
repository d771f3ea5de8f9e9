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
import com.norlazo.flowfeedback.util.bindEvent
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.ocr.system.ImageAnalyzerSystemComponent
import com.norlazo.mobiletranslator.ocr.system.ImageAnalyzerSystemImpl
import app.ocr.factory.OcrReducer
import com.norlazo.mobiletranslator.savedtranslations.ui.globalNotificationsUi
import com.norlazo.mobiletranslator.uicomponents.ComponentScope
import com.norlazo.mobiletranslator.uicomponents.components.ConfirmDialog
import com.norlazo.mobiletranslator.uicomponents.navigation.LocalNavigationPadding
import com.norlazo.mobiletranslator.uicomponents.theme.Dimensions
import com.norlazo.mobiletranslator.R

@Composable
fun AnalyseErrorDialog(
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // onDismiss fills both callback positions, so confirming and dismissing the error dialog fire
    // the same close action.
    ConfirmDialog(
        onDismiss,
        stringResource(R.string.ocr_analyse_image_error),
        onDismiss,
        modifier,
        confirmText = stringResource(R.string.ocr_analyse_image_error_ok),
    )
}

@Composable
fun ComponentScope.ImageAnalyzerComponent(modifier: Modifier = Modifier) {
    // The ocr model argument is unused; the system is built from the component provider and
    // receives StartEvent as its first event.
    WithOcrModel { _ ->
        Component(
            system = {
                ComponentHolder.get(
                    componentProvider,
                    ImageAnalyzerSystemImpl.Factory::class.java,
                    ImageAnalyzerSystemComponent::imageAnalyzerSystem,
                ).create(it)
            },
            initialEvent = OcrReducer.OcrEvent.StartEvent,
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
    BoxWithConstraints(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.screenBackground)
            .padding(top = LocalNavigationPadding.current.top(false)),
    ) {
        ImageWithControls(
            state = state,
            onEvent = onEvent,
            modifier = Modifier.align(Alignment.TopCenter),
        )
        // Declared after ImageWithControls so that, as a later child of the box, it draws over the
        // image.
        ocrLoadingIndicatorComponent(
            containerSize(),
            state.textWithImageSource(),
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
    FixedSizeBoxWithControls(
        {
            when (state) {
                is OcrReducer.OcrState.ShowImageState -> {
                    // The lambda's receiver is the box scope, so the ComponentScope is passed
                    // explicitly.
                    ImageWithTranslationOverlay(
                        this@ImageWithControls,
                        state.imageWrapper.imageBitmapValue,
                        state.imageWrapper.height,
                        state.imageRotation,
                        state.textWithImageSource(),
                        Modifier.fillMaxSize(),
                    )
                }

                is OcrReducer.OcrState.MissingImageErrorState -> {
                    // Dismissing sends CloseErrorEvent, leaving the reducer to move out of the
                    // error state.
                    AnalyseErrorDialog(
                        onDismiss = bindEvent(onEvent, OcrReducer.OcrEvent.CloseErrorEvent),
                    )
                }

                is OcrReducer.OcrState.ClearImageState, is OcrReducer.OcrState.InitializeState -> {
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center)
                    )
                }

                else -> Unit
            }

            // The source text and floating text are drawn for every state, after the state
            // content, so they sit above it.
            expandedSourceTextInputComponent(
                input = state.textWithImageSource(),
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopCenter)
                    .padding(Dimensions.ContentPadding),
            )
            // The bottom padding adds the app bar height so the floating text sits above the bar
            // at the bottom.
            floatingTextComponent(
                state = state,
                onEvent = onEvent,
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
            ImageAnalyzerControls(
                Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = LocalNavigationPadding.current.bottom(false, false)),
            )
        },
        modifier,
    )
}
