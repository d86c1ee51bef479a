/*
 * Renders the document capture screen in Compose. CaptureScreen chooses a landscape or a portrait
 * arrangement, and both place the same CameraPreview next to a title, a shutter button and a
 * header. CameraPreview shows a caller-supplied camera view or a still bitmap, draws the frame
 * overlay and animated feedback on top, and stores the layout coordinates of the preview and the
 * frame. Whenever either changes, normalizeRect turns them into fractions of the preview size,
 * which are passed to onFrameRelativePositionChange. A single remembered flag ties the info button
 * to the supported-documents dialog, and both exist only when the model lists supported documents.
 */
package app.capture

import android.widget.FrameLayout
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import accessibility.TitleSemantics
import animation.HelyxAnimations as CaptureAnimations
import shutter.MelnonoShutterButton as CaptureButton
import app.branding.BrandSettings.Direction as CloseButtonPosition
import ui.button.closeButton as CloseButton
import ui.button.iconButton as IconActionButton
import app.feedback.CaptureFeedback
import app.frame.CaptureFrame
import app.header.closeHeader as HeaderBar
import app.header.HeaderLayout
import icons.IconType as SdkIcon
import app.image.isLandscapeOrientation
import app.model.CaptureModel
import app.overlay.FrameOverlay
import melnono.scaffold.baseScaffold as SdkScaffold
import app.shutter.ShutterButtonState
import app.strings.LocalStrings
import app.headerstyle.HeaderStyle
import ui.text.text as SdkText
import app.theme.ModalHost
import app.theme.MelnonoTheme as SdkTheme

/**
 * Upper limit on the frame overlay width, so on wide screens the frame stays at most this wide and
 * centred.
 */
private val MaxFrameWidth = 500.dp

/**
 * Passed to ScrollableWeightedColumn in portrait mode, where it is the least height of the preview.
 */
private val PreviewWidth = 272.dp

@Composable
private fun CaptureTitle(text: String, isVisible: Boolean, modifier: Modifier = Modifier) {
    // The title fades through alpha rather than leaving composition, so it keeps its space while
    // hidden and the surrounding layout does not jump when it appears.
    val animatedDisplayProgress by animateVisibility(isVisible, "CaptureTitleAnimation")
    // Heading semantics lets accessibility services jump to the title as a heading.
    SdkText(
        text,
        modifier
            .padding(horizontal = SdkTheme.spacing.medium)
            .padding(bottom = SdkTheme.spacing.large)
            .alpha(animatedDisplayProgress)
            .semantics { heading() }
            .semantics(properties = TitleSemantics.properties),
        SdkTheme.typography.title,
    )
}

@Composable
private fun ShutterButton(
    state: ShutterButtonState,
    isVisible: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Unlike the title, AnimatedVisibility drops the button from layout once the fade-out
    // finishes, so its space collapses.
    AnimatedVisibility(
        visible = isVisible,
        modifier = modifier.fillMaxWidth(),
        enter = fadeIn(CaptureAnimations.defaultSpec()),
        exit = fadeOut(CaptureAnimations.defaultSpec()),
    ) {
        // The full-width box lets the button be centred horizontally with medium padding on every
        // side.
        Box(
            modifier = Modifier.fillMaxWidth(),
        ) {
            CaptureButton(
                state,
                onClick,
                Modifier
                    .align(Alignment.Center)
                    .padding(SdkTheme.spacing.medium),
            )
        }
    }
}

@Composable
private fun CameraPreview(
    frame: CaptureFrame,
    isFrameVisible: Boolean,
    feedback: CaptureFeedback?,
    onPreviewClick: (Offset) -> Unit,
    cameraPreview: FrameLayout?,
    previewImage: ImageBitmap?,
    onFrameRelativePositionChange: (Rect) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Both coordinates start as null and are filled by the onGloballyPositioned callbacks below,
    // so no rect is reported until both the preview and the frame have been laid out.
    var previewCoordinates by remember { mutableStateOf<LayoutCoordinates?>(null) }
    var frameCoordinates by remember { mutableStateOf<LayoutCoordinates?>(null) }

    // The layout keeps handing back the same coordinates objects, so the rect they give is kept
    // as a value: it changes, and is reported again, whenever the frame moves within the preview.
    var frameRect by remember { mutableStateOf<Rect?>(null) }

    // rememberUpdatedState lets the effect call the latest callback without restarting when the
    // caller passes a new lambda; only a new rect restarts it.
    val currentOnFrameChange by rememberUpdatedState(onFrameRelativePositionChange)

    // Runs again whenever the rect changes, and reports the frame position only once
    // normalizeRect has yielded a rect.
    LaunchedEffect(frameRect) {
        val normalized = frameRect
        if (normalized != null) {
            currentOnFrameChange(normalized)
        }
    }

    // The frame fades through alpha, so it keeps its layout and still reports its position while
    // invisible.
    val animatedDisplayProgress by animateVisibility(isFrameVisible, "CaptureFrameAnimation")
    // The black backdrop shows wherever no preview view or image covers the box.
    Box(modifier = modifier.background(Color.Black)) {
        // With no camera view, previewCoordinates stays null, so the frame position is never
        // reported, even when a still image is shown.
        if (cameraPreview != null) {
            // The factory returns the FrameLayout supplied by the caller rather than building a
            // new view.
            AndroidView(
                factory = { cameraPreview },
                modifier = Modifier
                    .fillMaxSize()
                    .onGloballyPositioned {
                        // The preview view's coordinates are the reference space that
                        // normalizeRect measures the frame against.
                        previewCoordinates = it
                        frameRect = normalizeRect(previewCoordinates, frameCoordinates)
                    }
                    .pointerInput(onPreviewClick) {
                        // Tap positions arrive as offsets in the preview view's own pixel space.
                        detectTapGestures(onTap = onPreviewClick)
                    },
            )
        }

        // The still image is composed after the camera view, so when both are present it covers
        // the live preview; Crop fills the box and trims the overflow on the longer side.
        if (previewImage != null) {
            Image(
                bitmap = previewImage,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop,
            )
        }

        // The frame area takes 83% of the preview height and is centred, leaving equal bands above
        // and below it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.83f)
                .align(Alignment.Center),
            contentAlignment = Alignment.Center,
        ) {
            Box {
                // The width limit applies first and the padding sits inside it, so the frame
                // itself is narrower than MaxFrameWidth by the large spacing on each side.
                FrameOverlay(
                    frame,
                    Modifier
                        .widthIn(max = MaxFrameWidth)
                        .align(Alignment.Center)
                        .padding(horizontal = SdkTheme.spacing.large)
                        .alpha(animatedDisplayProgress)
                        .onGloballyPositioned {
                            // This sits after the padding in the chain, so the stored bounds are
                            // those of the frame itself, without its horizontal padding.
                            frameCoordinates = it
                            frameRect = normalizeRect(previewCoordinates, frameCoordinates)
                        },
                )

                // The feedback is pinned to the bottom of the frame box. When the value changes,
                // the old message fades out over 300 ms and the new one fades in after a 300 ms
                // delay, so the two never overlap visibly.
                AnimatedContent(
                    targetState = feedback,
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .padding(horizontal = SdkTheme.spacing.medium)
                        .layout { measurable, constraints ->
                            val placeable = measurable.measure(constraints)
                            // The reported size stays the placeable's own size, so the offset
                            // moves the drawing without enlarging the parent box.
                            layout(placeable.width, placeable.height) {
                                // Except for tall and full screen frames, the feedback is moved down by half its height
                                val yOffset = if (frame is CaptureFrame.Tall || frame is CaptureFrame.FullScreen) {
                                    // For tall and full-screen frames, the message stays inside
                                    // the bottom edge of the frame area.
                                    0
                                } else {
                                    // For example, a 48 px high message is placed 24 px lower,
                                    // straddling the bottom edge of the frame area.
                                    placeable.height / 2
                                }
                                placeable.place(0, yOffset)
                            }
                        },
                    transitionSpec = {
                        fadeIn(tween(300, 300)) togetherWith fadeOut(tween(300))
                    },
                    contentAlignment = Alignment.Center,
                    label = "CaptureFeedbackAnimation",
                    content = MelnonoCaptureSingletons.captureLambda,
                )
            }
        }
    }
}

// Bounds of the frame relative to the preview, as fractions of the preview size
private fun normalizeRect(preview: LayoutCoordinates?, frame: LayoutCoordinates?): Rect? {
    // Returns null until both layouts have been positioned, so the caller never receives a partial
    // rect.
    return if (preview == null || frame == null) {
        null
    } else {
        // Dividing by the preview size makes the result independent of screen pixels; a zero-sized
        // preview yields infinite or NaN fractions.
        val previewWidth = preview.size.width.toFloat()
        val previewHeight = preview.size.height.toFloat()
        // localBoundingBoxOf maps the frame into the preview's space, relative to its top-left
        // corner. For example, a 1000×2000 preview with the frame spanning (100,400) to (900,1000)
        // gives Rect(0.1, 0.2, 0.9, 0.5).
        val bounds = preview.localBoundingBoxOf(frame)
        Rect(
            left = bounds.left / previewWidth,
            top = bounds.top / previewHeight,
            right = bounds.right / previewWidth,
            bottom = bounds.bottom / previewHeight,
        )
    }
}

@Composable
fun CaptureScreen(
    model: CaptureModel,
    onCloseClick: () -> Unit,
    onShutterButtonClick: () -> Unit,
    onFrameRelativePositionChange: (Rect) -> Unit,
    onPreviewClick: (Offset) -> Unit,
    cameraPreview: FrameLayout? = null,
) {
    // Everything, including the illumination overlay and the dialog, sits inside SdkTheme, so it
    // can read SdkTheme values and LocalStrings.
    SdkTheme {
        val isLandscape = isLandscapeOrientation()
        // An empty list removes both the info button, through a null onInfoClick, and the dialog.
        val noSupportedDocuments = model.supportedDocuments.isEmpty()
        // The flag survives recomposition; the info button sets it to true and the dialog's
        // dismiss callback sets it back to false.
        var isSupportedDocumentsVisible by remember { mutableStateOf(false) }
        // A null callback makes both header variants leave out the info button.
        val onInfoClick: (() -> Unit)? = if (!noSupportedDocuments) {
            { isSupportedDocumentsVisible = true }
        } else {
            null
        }

        // Both branches get the same model and callbacks; only the arrangement of the pieces
        // differs.
        if (isLandscape) {
            LandscapeContent(
                model = model,
                onCloseClick = onCloseClick,
                onShutterButtonClick = onShutterButtonClick,
                onFrameRelativePositionChange = onFrameRelativePositionChange,
                onPreviewClick = onPreviewClick,
                cameraPreview = cameraPreview,
                onInfoClick = onInfoClick,
            )
        } else {
            PortraitContent(
                model = model,
                onCloseClick = onCloseClick,
                onShutterButtonClick = onShutterButtonClick,
                onFrameRelativePositionChange = onFrameRelativePositionChange,
                onPreviewClick = onPreviewClick,
                cameraPreview = cameraPreview,
                onInfoClick = onInfoClick,
            )
        }

        // The illumination box is emitted after the capture content and fills the whole size with
        // near-opaque white while illumination is enabled.
        if (model.isIlluminationEnabled) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White.copy(alpha = 0.9f))
                    .testTag("box_illumination")
            )
        }

        // The dialog stays composed whenever documents exist; its visibility comes only from the
        // flag passed to it.
        if (!noSupportedDocuments) {
            // The strings are read once here for the dialog texts, while ModalHost also receives
            // LocalStrings.current directly.
            val strings = LocalStrings.current
            ModalHost(SdkTheme.config, LocalStrings.current) {
                MelnonoSupportedDocumentsModalSheet(
                    isSupportedDocumentsVisible,
                    strings.hlx_documentCapture_modal_supportedDocuments_title,
                    strings.hlx_documentCapture_modal_supportedDocuments_button_text,
                    model.supportedDocuments,
                    { isSupportedDocumentsVisible = false },
                )
            }
        }
    }
}

/**
 * Landscape splits the row into two equal-weight halves: the preview on the start side, and the
 * header plus controls on the end side.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun LandscapeContent(
    model: CaptureModel,
    onCloseClick: () -> Unit,
    onShutterButtonClick: () -> Unit,
    onFrameRelativePositionChange: (Rect) -> Unit,
    onPreviewClick: (Offset) -> Unit,
    cameraPreview: FrameLayout?,
    onInfoClick: (() -> Unit)? = null,
) {
    // The insets are marked as consumed for descendants, but the row is not padded by them, so the
    // preview can extend under the system bars.
    SdkScaffold { innerPadding ->
        Row(
            modifier = Modifier
                .fillMaxSize()
                .consumeWindowInsets(innerPadding)
        ) {
            CameraPreview(
                frame = model.frame,
                isFrameVisible = model.isFrameVisible,
                feedback = model.feedback,
                onPreviewClick = onPreviewClick,
                cameraPreview = cameraPreview,
                previewImage = model.previewImage,
                onFrameRelativePositionChange = onFrameRelativePositionChange,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
            )

            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
            ) {
                // The header sits above the controls column only, never over the preview.
                LandscapeHeader(onCloseClick, onInfoClick = onInfoClick)
                // This weighted column scrolls when the title and the shutter button do not fit
                // the landscape height.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                ) {
                    Spacer(Modifier.weight(1f))
                    CaptureTitle(model.title, isVisible = model.isTitleVisible)
                    Spacer(Modifier.weight(1f))
                    ShutterButton(
                        state = model.shutterButtonState,
                        isVisible = model.isShutterButtonVisible,
                        onClick = onShutterButtonClick,
                    )
                }
            }
        }
    }
}

/**
 * Portrait puts the header in the scaffold's top bar and leaves ScrollableWeightedColumn to arrange
 * the title, shutter button and preview.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun PortraitContent(
    model: CaptureModel,
    onCloseClick: () -> Unit,
    onShutterButtonClick: () -> Unit,
    onFrameRelativePositionChange: (Rect) -> Unit,
    onPreviewClick: (Offset) -> Unit,
    cameraPreview: FrameLayout?,
    onInfoClick: (() -> Unit)? = null,
) {
    // Unlike landscape, the inner padding is both consumed and applied here, so the content stays
    // clear of the top bar and the insets.
    SdkScaffold(
        topBar = { PortraitHeader(onCloseClick, onInfoClick = onInfoClick) },
    ) { innerPadding ->
        ScrollableWeightedColumn(
            { CaptureTitle(model.title, isVisible = model.isTitleVisible) },
            {
                ShutterButton(
                    state = model.shutterButtonState,
                    isVisible = model.isShutterButtonVisible,
                    onClick = onShutterButtonClick,
                )
            },
            PreviewWidth,
            Modifier
                .fillMaxSize()
                .consumeWindowInsets(innerPadding)
                .padding(innerPadding),
        ) {
            // The preview gets no modifier of its own, so its size comes entirely from
            // ScrollableWeightedColumn.
            CameraPreview(
                frame = model.frame,
                isFrameVisible = model.isFrameVisible,
                feedback = model.feedback,
                onPreviewClick = onPreviewClick,
                cameraPreview = cameraPreview,
                previewImage = model.previewImage,
                onFrameRelativePositionChange = onFrameRelativePositionChange,
            )
        }
    }
}

/**
 * Landscape builds its own HeaderLayout inside the controls column, and the theme config decides
 * which side the close button goes on.
 */
@Composable
private fun LandscapeHeader(
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
    onInfoClick: (() -> Unit)? = null,
) {
    val closeButton: @Composable () -> Unit = {
        CloseButton(onCloseClick)
    }
    val infoButton: @Composable () -> Unit = {
        if (onInfoClick != null) {
            IconActionButton(
                onInfoClick,
                SdkIcon.Info,
                LocalStrings.current.hlx__components_button_info_alt,
            )
        }
    }
    // Leading puts the close button first and info second, Trailing swaps them, and any other
    // position draws no header at all, close button included.
    when (SdkTheme.config.brandSettings.direction) {
        CloseButtonPosition.Leading -> HeaderLayout(modifier, HeaderStyle.Overlay, closeButton, infoButton)
        CloseButtonPosition.Trailing -> HeaderLayout(modifier, HeaderStyle.Overlay, infoButton, closeButton)
        else -> {}
    }
}

/**
 * Portrait hands the close callback straight to HeaderBar and passes the optional info button
 * through the content slot.
 */
@Composable
private fun PortraitHeader(
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
    onInfoClick: (() -> Unit)? = null,
) {
    HeaderBar(
        onCloseClick,
        modifier,
        content = {
            if (onInfoClick != null) {
                IconActionButton(
                    onInfoClick,
                    SdkIcon.Info,
                    LocalStrings.current.hlx__components_button_info_alt,
                )
            }
        },
    )
}

/**
 * Shared by the title and the frame: visibility becomes a target alpha of 1 or 0, animated with
 * the same default spec, and the tag labels the animation for tooling.
 */
@Composable
private fun animateVisibility(isVisible: Boolean, tag: String): State<Float> {
    return animateFloatAsState(
        targetValue = if (isVisible) 1f else 0f,
        animationSpec = CaptureAnimations.defaultSpec(),
        label = tag
    )
}
