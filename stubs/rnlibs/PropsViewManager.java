// Stand-in for the view managers of the third-party React Native libraries whose codegen delegates and
// interfaces are kept in app/ui/delegates (SVG filters, map overlays, markdown text and input, screens and
// sheets, render-state views, a generic view, image, barcode camera, the debugging overlay): those libraries
// can't be had here. One manager class implements every interface; an instance is made for one view name (the
// library stand-ins in the package list make one per view of theirs) and hands the renderer that view's delegate
// (the table below). Its setters put each prop on the PropsView it creates, and its commands are kept there in order.
package rnlibs;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Dynamic;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.BaseViewManager;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManagerDelegate;
import com.facebook.react.uimanager.ViewManagerPropertyUpdater;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.viewmanagers.DebuggingOverlayManagerDelegate;
import com.facebook.react.viewmanagers.DebuggingOverlayManagerInterface;

import app.ui.delegates.*;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

@SuppressWarnings({"rawtypes", "unchecked"})
public class PropsViewManager extends SimpleViewManager<PropsView> implements FeMergeViewInterface,
    FeOffsetViewInterface,
    FilterCompositeManager<View>,
    FilterElementInterface,
    FilterPrimitiveManager<View>,
    FloodFilterViewManagerInterface,
    GaussianBlurViewManagerInterface,
    MapLayerManager<View>,
    UrlTileOverlayViewManagerInterface,
    MapTileViewInterface,
    PolylineViewManagerInterface,
    MarkdownTextViewManagerInterface,
    MarkdownTextViewInterface,
    MarkdownInputViewManagerInterface,
    ScreenViewInterface,
    SheetViewInterface,
    RenderStateViewManager<View>,
    RenderStateViewManagerAlt<View>,
    ImageViewInterface,
    BarcodeCameraViewManager<View>,
    ElementHighlightManager<View>,
    DebuggingOverlayManagerInterface<View> {
  /** The delegate each view name's manager hands to the renderer. */
  private static final Map<String, Function<PropsViewManager, ViewManagerDelegate>> DELEGATES = new HashMap<>();

  static {
    DELEGATES.put("FeMergeView", FeMergeViewDelegate::new);
    DELEGATES.put("FeOffsetView", FeOffsetViewDelegate::new);
    DELEGATES.put("FilterComposite", FilterCompositeDelegate::new);
    DELEGATES.put("FilterElement", FilterElementDelegate::new);
    DELEGATES.put("FilterPrimitive", FilterPrimitiveDelegate::new);
    DELEGATES.put("FloodFilterView", FloodFilterViewManagerDelegate::new);
    DELEGATES.put("GaussianBlurView", GaussianBlurViewManagerDelegate::new);
    DELEGATES.put("MapLayer", MapLayerDelegate::new);
    DELEGATES.put("UrlTileOverlayView", ViewManagerPropertyUpdater.GenericViewManagerDelegate::new);
    DELEGATES.put("MapTileView", ViewManagerPropertyUpdater.GenericViewManagerDelegate::new);
    DELEGATES.put("PolylineView", ViewManagerPropertyUpdater.GenericViewManagerDelegate::new);
    DELEGATES.put("MarkdownTextView", MarkdownTextViewDelegate::new);
    DELEGATES.put("MarkdownTextView2", MarkdownTextViewDelegate2::new);
    DELEGATES.put("MarkdownInputView", MarkdownInputViewManagerDelegate::new);
    DELEGATES.put("ScreenView", ScreenViewDelegate::new);
    DELEGATES.put("SheetView", SheetViewDelegate::new);
    DELEGATES.put("RenderStateView", RenderStateViewDelegate::new);
    DELEGATES.put("RenderStateViewAlt", RenderStateViewDelegateAlt::new);
    DELEGATES.put("GenericView", GenericViewDelegate::new);
    DELEGATES.put("ImageView", ImageViewDelegate::new);
    DELEGATES.put("BarcodeCameraView", BarcodeCameraViewDelegate::new);
    DELEGATES.put("ElementHighlight", manager -> new DebuggingOverlayManagerDelegate((BaseViewManager) manager));
  }

  private final String name;

  // Each library's own manager answers to one fixed name, but this one takes any name in DELEGATES
  // and throws IllegalArgumentException for the rest. A name missing from that table therefore
  // fails when LibraryPackage.createViewManagers builds its managers.
  public PropsViewManager(String name) {
    if (!DELEGATES.containsKey(name)) {
      throw new IllegalArgumentException("No view manager named " + name);
    }
    this.name = name;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  protected PropsView createViewInstance(ThemedReactContext context) {
    // A library's manager creates its own native view, such as an image or a camera preview. Here
    // every name gets a PropsView that draws no content of its own and only stores what it is
    // sent.
    return new PropsView(context);
  }

  @Override
  protected ViewManagerDelegate<PropsView> getDelegate() {
    return DELEGATES.get(name).apply(this);
  }

  // Where a library's setter changes its native view, each setter here only stores the value under
  // its prop name, so nothing on screen changes. The value can be read back with
  // PropsView.getProp.
  private static void set(View view, String prop, @Nullable Object value) {
    ((PropsView) view).setProp(prop, value);
  }

  // SVG filter primitives
  @Override public void setHeight(View view, Dynamic value) { set(view, "height", value); }
  @Override public void setResult(View view, String value) { set(view, "result", value); }
  @Override public void setX(View view, Dynamic value) { set(view, "x", value); }
  @Override public void setY(View view, Dynamic value) { set(view, "y", value); }
  @Override public void setNodes(View view, ReadableArray value) { set(view, "nodes", value); }
  @Override public void setWidth(View view, Dynamic value) { set(view, "width", value); }
  @Override public void setDx(View view, Dynamic value) { set(view, "dx", value); }
  @Override public void setDy(View view, Dynamic value) { set(view, "dy", value); }
  @Override public void setIn1(View view, String value) { set(view, "in1", value); }
  @Override public void setIn2(View view, String value) { set(view, "in2", value); }
  @Override public void setK1(View view, float value) { set(view, "k1", value); }
  @Override public void setK2(View view, float value) { set(view, "k2", value); }
  @Override public void setK3(View view, float value) { set(view, "k3", value); }
  @Override public void setK4(View view, float value) { set(view, "k4", value); }
  @Override public void setOperator1(View view, String value) { set(view, "operator1", value); }
  @Override public void setPrimitiveUnits(View view, String value) { set(view, "primitiveUnits", value); }
  @Override public void setFilterUnits(View view, String value) { set(view, "filterUnits", value); }
  @Override public void setName(View view, String value) { set(view, "name", value); }
  @Override public void setType(View view, String value) { set(view, "type", value); }
  @Override public void setValues(View view, ReadableArray value) { set(view, "values", value); }
  @Override public void setFloodColor(View view, Dynamic value) { set(view, "floodColor", value); }
  @Override public void setFloodOpacity(View view, float value) { set(view, "floodOpacity", value); }
  @Override public void setStdDeviationX(View view, float value) { set(view, "stdDeviationX", value); }
  @Override public void setStdDeviationY(View view, float value) { set(view, "stdDeviationY", value); }
  @Override public void setEdgeMode(View view, String value) { set(view, "edgeMode", value); }

  // Map overlays (the tile and polyline setters are @ReactProp setters: their interfaces have no delegate in the tree)
  @Override public void setBearing(View view, float value) { set(view, "bearing", value); }
  @Override public void setBounds(View view, ReadableMap value) { set(view, "bounds", value); }
  @Override public void setImage(View view, ReadableMap value) { set(view, "image", value); }
  @Override @ReactProp(name = "tappable") public void setTappable(View view, boolean value) 
     { set(view, "tappable", value); }
  @Override @ReactProp(name = "flipY") public void setFlipY(View view, boolean value) { set(view, "flipY", value); }
  @Override @ReactProp(name = "maximumNativeZ") public void setMaximumNativeZ(View view, int value) 
     { set(view, "maximumNativeZ", value); }
  @Override @ReactProp(name = "maximumZ") public void setMaximumZ(View view, int value) 
     { set(view, "maximumZ", value); }
  @Override @ReactProp(name = "minimumZ") public void setMinimumZ(View view, int value) 
     { set(view, "minimumZ", value); }
  @Override @ReactProp(name = "shouldReplaceMapContent") public void setShouldReplaceMapContent(View view, boolean value) 
     { set(view, "shouldReplaceMapContent", value); }
  @Override @ReactProp(name = "tileSize") public void setTileSize(View view, int value) 
     { set(view, "tileSize", value); }
  @Override @ReactProp(name = "urlTemplate") public void setUrlTemplate(View view, String value) 
     { set(view, "urlTemplate", value); }
  @Override @ReactProp(name = "offlineMode") public void setOfflineMode(View view, boolean value) 
     { set(view, "offlineMode", value); }
  @Override @ReactProp(name = "doubleTileSize") public void setDoubleTileSize(View view, boolean value) 
     { set(view, "doubleTileSize", value); }
  @Override @ReactProp(name = "tileCachePath") public void setTileCachePath(View view, String value) 
     { set(view, "tileCachePath", value); }
  @Override @ReactProp(name = "tileCacheMaxAge") public void setTileCacheMaxAge(View view, int value) 
     { set(view, "tileCacheMaxAge", value); }
  @Override @ReactProp(name = "geodesic") public void setGeodesic(View view, boolean value) 
     { set(view, "geodesic", value); }
  @Override @ReactProp(name = "coordinates") public void setCoordinates(View view, ReadableArray value) 
     { set(view, "coordinates", value); }
  @Override @ReactProp(name = "strokeColor", customType = "Color") public void setStrokeColor(View view, Integer value) 
     { set(view, "strokeColor", value); }
  @Override @ReactProp(name = "strokeColors") public void setStrokeColors(View view, ReadableArray value) 
     { set(view, "strokeColors", value); }
  @Override @ReactProp(name = "strokeWidth") public void setStrokeWidth(View view, float value) 
     { set(view, "strokeWidth", value); }
  @Override @ReactProp(name = "lineDashPattern") public void setLineDashPattern(View view, ReadableArray value) 
     { set(view, "lineDashPattern", value); }
  @Override @ReactProp(name = "lineJoin") public void setLineJoin(View view, String value) 
     { set(view, "lineJoin", value); }
  @Override @ReactProp(name = "lineCap") public void setLineCap(View view, String value) 
     { set(view, "lineCap", value); }

  // Markdown text (both interfaces) and markdown input
  @Override public void setMarkdown(View view, String value) { set(view, "markdown", value); }
  @Override public void setSelectable(View view, boolean value) { set(view, "selectable", value); }
  @Override public void setSelectionColor(View view, Integer value) { set(view, "selectionColor", value); }
  @Override public void setNumberOfLines(View view, int value) { set(view, "numberOfLines", value); }
  @Override public void setEllipsizeMode(View view, String value) { set(view, "ellipsizeMode", value); }
  @Override public void setMaxFontSizeMultiplier(View view, float value) { set(view, "maxFontSizeMultiplier", value); }
  @Override public void setAllowFontScaling(View view, boolean value) { set(view, "allowFontScaling", value); }
  @Override public void setWritingDirection(View view, String value) { set(view, "writingDirection", value); }
  @Override public void setTextBreakStrategy(View view, String value) { set(view, "textBreakStrategy", value); }
  @Override public void setLineBreakStrategyIOS(View view, String value) { set(view, "lineBreakStrategyIOS", value); }
  @Override public void setMd4cFlags(View view, ReadableMap value) { set(view, "md4cFlags", value); }
  @Override public void setAllowTrailingMargin(View view, boolean value) { set(view, "allowTrailingMargin", value); }
  @Override public void setIsGFM(View view, boolean value) { set(view, "isGFM", value); }
  @Override public void setMarkdownStyle(View view, ReadableMap value) { set(view, "markdownStyle", value); }
  @Override public void setEnableLinkPreview(View view, boolean value) { set(view, "enableLinkPreview", value); }
  @Override public void setAccessibilityLabels(View view, ReadableMap value) 
     { set(view, "accessibilityLabels", value); }
  @Override public void setSelectionHandleColor(View view, Integer value) { set(view, "selectionHandleColor", value); }
  @Override public void setEnableTaskListItemToggle(View view, boolean value) 
     { set(view, "enableTaskListItemToggle", value); }
  @Override public void setEnableCodeBlockPress(View view, boolean value) { set(view, "enableCodeBlockPress", value); }
  @Override public void setEnableImagePress(View view, boolean value) { set(view, "enableImagePress", value); }
  @Override public void setSpoilerOverlay(View view, String value) { set(view, "spoilerOverlay", value); }
  @Override public void setStreamingAnimation(View view, boolean value) { set(view, "streamingAnimation", value); }
  @Override public void setStreamingConfig(View view, ReadableMap value) { set(view, "streamingConfig", value); }
  @Override public void setEnableBlockContextMenu(View view, boolean value) 
     { set(view, "enableBlockContextMenu", value); }
  @Override public void setContextMenuItems(View view, ReadableArray value) { set(view, "contextMenuItems", value); }
  @Override public void setSelectionMenuConfig(View view, ReadableMap value) 
     { set(view, "selectionMenuConfig", value); }
  @Override public void setImageRequestHeaders(View view, ReadableArray value) 
     { set(view, "imageRequestHeaders", value); }
  // This command and the others below (focus, blur, copyToClipboard, the toggles) are only
  // appended to the view's command list with their arguments, while the library's view acts on
  // them.
  @Override public void requestCaretRect(View view, int value) 
     { ((PropsView) view).addCommand("requestCaretRect", value); }
  @Override public void copyToClipboard(View view) { ((PropsView) view).addCommand("copyToClipboard"); }
  @Override public void setValue(View view, String value) { ((PropsView) view).addCommand("setValue", value); }
  @Override public void insertLink(View view, String url, String title) 
     { ((PropsView) view).addCommand("insertLink", url, title); }
  @Override public void insertMention(View view, String userId, String displayName) 
     { ((PropsView) view).addCommand("insertMention", userId, displayName); }
  @Override public void insertText(View view, String text) { ((PropsView) view).addCommand("insertText", text); }
  @Override public void startMention(View view, String query) { ((PropsView) view).addCommand("startMention", query); }
  @Override public void focus(View view) { ((PropsView) view).addCommand("focus"); }
  @Override public void blur(View view) { ((PropsView) view).addCommand("blur"); }
  @Override public void toggleBold(View view) { ((PropsView) view).addCommand("toggleBold"); }
  @Override public void toggleItalic(View view) { ((PropsView) view).addCommand("toggleItalic"); }
  @Override public void toggleUnderline(View view) { ((PropsView) view).addCommand("toggleUnderline"); }
  @Override public void toggleStrikethrough(View view) { ((PropsView) view).addCommand("toggleStrikethrough"); }
  @Override public void toggleSpoiler(View view) { ((PropsView) view).addCommand("toggleSpoiler"); }
  @Override public void toggleHeading(View view, int level) { ((PropsView) view).addCommand("toggleHeading", level); }
  @Override public void toggleOrderedList(View view) { ((PropsView) view).addCommand("toggleOrderedList"); }
  @Override public void toggleUnorderedList(View view) { ((PropsView) view).addCommand("toggleUnorderedList"); }
  @Override public void setLink(View view, String value) { ((PropsView) view).addCommand("setLink", value); }
  @Override public void removeLink(View view) { ((PropsView) view).addCommand("removeLink"); }
  @Override public void setSelection(View view, int value, int nestedValue) 
     { ((PropsView) view).addCommand("setSelection", value, nestedValue); }
  @Override public void indentList(View view) { ((PropsView) view).addCommand("indentList"); }
  @Override public void outdentList(View view) { ((PropsView) view).addCommand("outdentList"); }
  @Override public void requestMarkdown(View view, int value) 
     { ((PropsView) view).addCommand("requestMarkdown", value); }
  @Override public void setAutoFocus(View view, boolean value) { set(view, "autoFocus", value); }
  @Override public void setScrollEnabled(View view, boolean scrollEnabled) 
     { set(view, "scrollEnabled", scrollEnabled); }
  @Override public void setCursorColor(View view, Integer cursorColor) { set(view, "cursorColor", cursorColor); }
  @Override public void setAutoCapitalize(View view, String autoCapitalize) 
     { set(view, "autoCapitalize", autoCapitalize); }
  @Override public void setEditable(View view, boolean editable) { set(view, "editable", editable); }
  @Override public void setLineHeight(View view, float lineHeight) { set(view, "lineHeight", lineHeight); }
  @Override public void setLinkRegex(View view, ReadableMap linkRegex) { set(view, "linkRegex", linkRegex); }
  @Override public void setIsOnChangeMarkdownSet(View view, boolean isOnChangeMarkdownSet) 
     { set(view, "isOnChangeMarkdownSet", isOnChangeMarkdownSet); }
  @Override public void setMarkdownShortcuts(View view, ReadableMap markdownShortcuts) 
     { set(view, "markdownShortcuts", markdownShortcuts); }
  @Override public void setMultiline(View view, boolean multiline) { set(view, "multiline", multiline); }
  @Override public void setDefaultValue(View view, String defaultValue) { set(view, "defaultValue", defaultValue); }
  @Override public void setPlaceholderTextColor(View view, Integer placeholderTextColor) 
     { set(view, "placeholderTextColor", placeholderTextColor); }
  @Override public void setColor(View view, Integer color) { set(view, "color", color); }
  @Override public void setFontFamily(View view, String fontFamily) { set(view, "fontFamily", fontFamily); }
  @Override public void setFontSize(View view, float fontSize) { set(view, "fontSize", fontSize); }
  @Override public void setFontWeight(View view, String fontWeight) { set(view, "fontWeight", fontWeight); }
  @Override public void setPlaceholder(View view, String placeholder) { set(view, "placeholder", placeholder); }
  @Override public void setFormatMenuConfig(View view, ReadableMap formatMenuConfig) 
     { set(view, "formatMenuConfig", formatMenuConfig); }
  @Override public void setMentionIndicators(View view, ReadableArray mentionIndicators) 
     { set(view, "mentionIndicators", mentionIndicators); }

  // Screen, sheet, render state, image, barcode camera, debugging overlay
  @Override public void setEnabled(View view, boolean value) { set(view, "enabled", value); }
  @Override public void setStatusBarTranslucent(View view, boolean value) { set(view, "statusBarTranslucent", value); }
  @Override public void setPreserveEdgeToEdge(View view, boolean value) { set(view, "preserveEdgeToEdge", value); }
  @Override public void setNavigationBarTranslucent(View view, boolean value) 
     { set(view, "navigationBarTranslucent", value); }
  @Override public void setLargestUndimmedDetentIndex(View view, int value) 
     { set(view, "largestUndimmedDetentIndex", value); }
  @Override public void setIsOpen(View view, boolean value) { set(view, "isOpen", value); }
  @Override public void setPreferredCornerRadius(View view, float value) { set(view, "preferredCornerRadius", value); }
  @Override public void setPreventNativeDismiss(View view, boolean value) { set(view, "preventNativeDismiss", value); }
  @Override public void setPrefersScrollingExpandsWhenScrolledToEdge(View view, boolean value) 
     { set(view, "prefersScrollingExpandsWhenScrolledToEdge", value); }
  @Override public void setNativeContainerBackgroundColor(View view, Integer value) 
     { set(view, "nativeContainerBackgroundColor", value); }
  @Override public void setPrefersGrabberVisible(View view, boolean value) 
     { set(view, "prefersGrabberVisible", value); }
  @Override public void setDetents(View view, ReadableArray value) { set(view, "detents", value); }
  @Override public void setInitialDetentIndex(View view, int value) { set(view, "initialDetentIndex", value); }
  @Override public void setInitialHidden(View view, boolean value) { set(view, "initialHidden", value); }
  @Override public void setRemoveClippedSubviews(View view, boolean value) 
     { set(view, "removeClippedSubviews", value); }
  @Override public void setRenderState(View view, int value) { set(view, "renderState", value); }
  @Override public void setTransition(View view, String value) { set(view, "transition", value); }
  @Override public void setBlurRadius(View view, int value) { set(view, "blurRadius", value); }
  @Override public void setSource(View view, ReadableMap value) { set(view, "source", value); }
  @Override public void setDefaultSource(View view, String value) { set(view, "defaultSource", value); }
  @Override public void setTintColor(View view, Integer value) { set(view, "tintColor", value); }
  @Override public void setResizeMode(View view, String value) { set(view, "resizeMode", value); }
  @Override public void setAllowedBarcodeTypes(View view, ReadableArray value) 
     { set(view, "allowedBarcodeTypes", value); }
  @Override public void setBarcodeFrameSize(View view, ReadableMap value) { set(view, "barcodeFrameSize", value); }
  @Override public void setCameraType(View view, String value) { set(view, "cameraType", value); }
  @Override public void setFaceDetectionEnabled(View view, boolean value) { set(view, "faceDetectionEnabled", value); }
  @Override public void setFaceDetectionThrottleMs(View view, int value) 
     { set(view, "faceDetectionThrottleMs", value); }
  @Override public void setFlashMode(View view, String value) { set(view, "flashMode", value); }
  @Override public void setFocusMode(View view, String value) { set(view, "focusMode", value); }
  @Override public void setFrameColor(View view, Integer value) { set(view, "frameColor", value); }
  @Override public void setIOsDeferredStart(View view, boolean value) { set(view, "iOsDeferredStart", value); }
  @Override public void setLaserColor(View view, Integer value) { set(view, "laserColor", value); }
  @Override public void setMaxPhotoQualityPrioritization(View view, String value) 
     { set(view, "maxPhotoQualityPrioritization", value); }
  @Override public void setMaxZoom(View view, double value) { set(view, "maxZoom", value); }
  @Override public void setOutputPath(View view, String value) { set(view, "outputPath", value); }
  @Override public void setRatioOverlay(View view, String value) { set(view, "ratioOverlay", value); }
  @Override public void setRatioOverlayColor(View view, Integer value) { set(view, "ratioOverlayColor", value); }
  @Override public void setResetFocusTimeout(View view, int value) { set(view, "resetFocusTimeout", value); }
  @Override public void setResetFocusWhenMotionDetected(View view, boolean value) 
     { set(view, "resetFocusWhenMotionDetected", value); }
  @Override public void setScanBarcode(View view, boolean value) { set(view, "scanBarcode", value); }
  @Override public void setScanThrottleDelay(View view, int value) { set(view, "scanThrottleDelay", value); }
  @Override public void setShutterAnimationDuration(View view, int value) 
     { set(view, "shutterAnimationDuration", value); }
  @Override public void setShutterPhotoSound(View view, boolean value) { set(view, "shutterPhotoSound", value); }
  @Override public void setShowFrame(View view, boolean value) { set(view, "showFrame", value); }
  @Override public void setTorchMode(View view, String value) { set(view, "torchMode", value); }
  @Override public void setZoom(View view, double value) { set(view, "zoom", value); }
  @Override public void setZoomMode(View view, String value) { set(view, "zoomMode", value); }
  // React Native's debugging overlay draws the highlighted elements; this stub only records the
  // command and its array.
  @Override public void highlightElements(View view, ReadableArray value) 
     { ((PropsView) view).addCommand("highlightElements", value); }
  @Override public void highlightTraceUpdates(View view, ReadableArray value) 
     { ((PropsView) view).addCommand("highlightTraceUpdates", value); }
  @Override public void clearElementsHighlights(View view) { ((PropsView) view).addCommand("clearElementsHighlights"); }
}
