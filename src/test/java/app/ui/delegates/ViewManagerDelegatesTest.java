/*
 * Loads every view manager from the test application's React Native host packages, keyed by name,
 * and drives each one through updateProperties and receiveCommand against one PropsView that
 * records the props and commands it receives. Values go in as the bridge's raw types: doubles,
 * null, JavaOnlyArray and JavaOnlyMap. The assertions therefore show each delegate's conversions,
 * such as narrowing to float or int, defaults for null, and strings and arrays passed through.
 * Props a delegate does not handle reach the base manager, which turns opacity into the view's
 * alpha.
 */
package app.ui.delegates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.BridgeReactContext;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ViewManager;
import com.pelvador.membermobile.ShadowHermesInstance;
import com.pelvador.membermobile.StartTest;
import com.pelvador.membermobile.TestMainApplication;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import rnlibs.PropsView;

/**
 * RN takes the view managers, by name, from the packages the app's host serves; its renderer hands each prop update
 * to ViewManager.updateProperties and each command to receiveCommand; the manager passes them to its delegate, which
 * converts the raw value and calls the manager's setter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMainApplication.class, shadows = ShadowHermesInstance.class,
    instrumentedPackages = {"com.facebook.react", "com.facebook.jni", "com.facebook.soloader"})
@SuppressWarnings({"rawtypes", "unchecked"})
public class ViewManagerDelegatesTest {
  // JUnit makes a new instance for each test, so each test starts with an empty view; within one
  // test, later updates and commands add to the same view.
  private final PropsView view = new PropsView(RuntimeEnvironment.getApplication());
  // Managers are keyed by getName, so a later package with the same name replaces an earlier one.
  private final Map<String, ViewManager> managers = new HashMap<>();

  @Before
  public void takeTheManagersFromTheHost() throws Exception {
    ReactApplication app = (ReactApplication) RuntimeEnvironment.getApplication();
    BridgeReactContext context = new BridgeReactContext(RuntimeEnvironment.getApplication());
    for (ReactPackage p : StartTest.packages(app.getReactNativeHost())) {
      for (ViewManager manager : p.createViewManagers(context)) managers.put(manager.getName(), manager);
    }
  }

  private PropsView update(String viewName, Object... keysAndValues) {
    // keysAndValues alternates key and value and is wrapped in a ReactStylesDiffMap, the form the
    // renderer passes.
    managers.get(viewName).updateProperties(view, new ReactStylesDiffMap(JavaOnlyMap.of(keysAndValues)));
    return view;
  }

  private void command(String viewName, String command, Object... args) {
    // Arguments become a JavaOnlyArray, so numbers arrive as doubles, as they would from
    // JavaScript.
    managers.get(viewName).receiveCommand(view, command, JavaOnlyArray.of(args));
  }

  @Test
  public void svgFilterPropsReachTheView() {
    // Worked conversions: k1 0.5 becomes 0.5f, a null k2 becomes 0f, the string "10%" passes
    // through, and width stays the double 20.0.
    update("FilterComposite", "k1", 0.5, "k2", null, "in1", "SourceGraphic", "operator1", "arithmetic",
        "x", "10%", "width", 20.0);
    assertEquals(0.5f, view.getProp("k1"));
    assertEquals(0f, view.getProp("k2"));
    assertEquals("SourceGraphic", view.getProp("in1"));
    assertEquals("arithmetic", view.getProp("operator1"));
    assertEquals("10%", view.getProp("x"));
    assertEquals(20.0, view.getProp("width"));

    // A null floodOpacity defaults to 1f, while floodColor stays a double.
    update("FloodFilterView", "floodOpacity", null, "floodColor", -16776961.0);
    assertEquals(1f, view.getProp("floodOpacity"));
    assertEquals(-16776961.0, view.getProp("floodColor"));
    update("GaussianBlurView", "stdDeviationX", 2.5, "edgeMode", null);
    assertEquals(2.5f, view.getProp("stdDeviationX"));
    // A null edgeMode is stored as null; hasProp tells it apart from a prop that was never set.
    assertTrue(view.hasProp("edgeMode"));
    assertNull(view.getProp("edgeMode"));
    update("FeMergeView", "nodes", JavaOnlyArray.of("a", "b"), "result", "merged");
    // The array reaches the view with equal contents.
    assertEquals(JavaOnlyArray.of("a", "b"), view.getProp("nodes"));
    update("FeOffsetView", "dx", 4.0, "in1", "blur");
    assertEquals(4.0, view.getProp("dx"));
    update("FilterElement", "filterUnits", "userSpaceOnUse", "height", null);
    assertEquals("userSpaceOnUse", view.getProp("filterUnits"));
    // A null height stays null and gets no default.
    assertNull(view.getProp("height"));
    update("FilterPrimitive", "type", "saturate", "values", JavaOnlyArray.of(0.3));
    assertEquals("saturate", view.getProp("type"));
  }

  @Test
  public void unknownPropsGoToTheBaseDelegate() {
    // opacity and testID are not handled by this delegate, so opacity becomes the view's alpha and
    // is never recorded as a prop.
    update("FeMergeView", "opacity", 0.25, "testID", "merge");
    assertEquals(0.25f, view.getAlpha(), 0f);
    assertFalse(view.hasProp("opacity"));
    // A manager with no props of its own still applies opacity through the base.
    update("GenericView", "opacity", 0.5);
    assertEquals(0.5f, view.getAlpha(), 0f);
  }

  @Test
  public void mapOverlayProps() {
    // bearing narrows to float, a null opacity resets alpha to 1, and tappable stays a boolean.
    update("MapLayer", "bearing", 45.0, "opacity", null, "tappable", true, "bounds", JavaOnlyMap.of("n", 1.0));
    assertEquals(45f, view.getProp("bearing"));
    assertEquals(1f, view.getAlpha(), 0f);
    assertEquals(true, view.getProp("tappable"));
    update("MapLayer", "opacity", 0.4);
    assertEquals(0.4f, view.getAlpha(), 0f);

    update("UrlTileOverlayView", "urlTemplate", "http://localhost/{z}/{x}/{y}.png", "maximumZ", 18.0,
        "flipY", true);
    assertEquals("http://localhost/{z}/{x}/{y}.png", view.getProp("urlTemplate"));
    // maximumZ narrows from 18.0 to the Integer 18.
    assertEquals(18, view.getProp("maximumZ"));
    assertEquals(true, view.getProp("flipY"));
    update("MapTileView", "tileSize", 256.0);
    assertEquals(256, view.getProp("tileSize"));
    update("PolylineView", "strokeColor", -65536.0, "strokeWidth", 3.0, "lineCap", "round", "tappable", true);
    // The color -65536.0 narrows to the int -65536, and strokeWidth to float.
    assertEquals(-65536, view.getProp("strokeColor"));
    assertEquals(3f, view.getProp("strokeWidth"));
    assertEquals("round", view.getProp("lineCap"));
  }

  @Test
  public void markdownTextBothDelegates() {
    // Null defaults: isGFM becomes true and writingDirection becomes "first-strong"; numberOfLines
    // narrows to int.
    update("MarkdownTextView", "markdown", "# Hi", "isGFM", null, "numberOfLines", 2.0, "writingDirection", null);
    assertEquals("# Hi", view.getProp("markdown"));
    assertEquals(true, view.getProp("isGFM"));
    assertEquals(2, view.getProp("numberOfLines"));
    assertEquals("first-strong", view.getProp("writingDirection"));
    // The second markdown delegate gives isGFM the same default of true.
    update("MarkdownTextView2", "isGFM", null, "selectionColor", -16711936.0);
    assertEquals(true, view.getProp("isGFM"));
    assertEquals(-16711936, view.getProp("selectionColor"));
  }

  @Test
  public void markdownInputPropsAndCommands() {
    // A null autoFocus defaults to false, and fontSize narrows to float.
    update("MarkdownInputView", "placeholder", "Write", "fontSize", 14.0, "autoFocus", null,
        "writingDirection", null);
    assertEquals("Write", view.getProp("placeholder"));
    assertEquals(14f, view.getProp("fontSize"));
    assertEquals(false, view.getProp("autoFocus"));
    assertEquals("first-strong", view.getProp("writingDirection"));

    // Eight commands are sent, but the unknown one is dropped without throwing, so seven are
    // recorded, with numeric arguments narrowed to int.
    command("MarkdownInputView", "focus");
    command("MarkdownInputView", "toggleHeading", 2.0);
    command("MarkdownInputView", "insertLink", "http://localhost/a", "A");
    command("MarkdownInputView", "insertMention", "u1", "Ann");
    command("MarkdownInputView", "setSelection", 2.0, 5.0);
    command("MarkdownInputView", "setValue", "**b**");
    command("MarkdownInputView", "noSuchCommand", 1.0);
    command("MarkdownInputView", "requestCaretRect", 7.0);
    List<List<Object>> expected = Arrays.asList(Arrays.asList("focus"), Arrays.asList("toggleHeading", 2),
        Arrays.asList("insertLink", "http://localhost/a", "A"), Arrays.asList("insertMention", "u1", "Ann"),
        Arrays.asList("setSelection", 2, 5), Arrays.asList("setValue", "**b**"),
        Arrays.asList("requestCaretRect", 7));
    assertEquals(expected, view.getCommands());
  }

  @Test
  public void screenSheetRenderStateImageCameraAndOverlay() {
    // A null enabled defaults to false.
    update("ScreenView", "statusBarTranslucent", true, "enabled", null);
    assertEquals(true, view.getProp("statusBarTranslucent"));
    assertEquals(false, view.getProp("enabled"));
    // Null defaults here are -1, true and -1f; the detents array is not checked.
    update("SheetView", "largestUndimmedDetentIndex", null, "prefersScrollingExpandsWhenScrolledToEdge", null,
        "preferredCornerRadius", null, "detents", JavaOnlyArray.of(0.5, 1.0));
    assertEquals(-1, view.getProp("largestUndimmedDetentIndex"));
    assertEquals(true, view.getProp("prefersScrollingExpandsWhenScrolledToEdge"));
    assertEquals(-1f, view.getProp("preferredCornerRadius"));
    // 2.9 becomes 2: narrowing drops the fraction rather than rounding.
    update("RenderStateView", "renderState", 2.9, "initialHidden", true);
    assertEquals(2, view.getProp("renderState"));
    // A null renderState defaults to 0.
    update("RenderStateViewAlt", "renderState", null, "removeClippedSubviews", true);
    assertEquals(0, view.getProp("renderState"));
    assertEquals(true, view.getProp("removeClippedSubviews"));
    // A null blurRadius becomes 0, and tintColor narrows from -1.0 to -1.
    update("ImageView", "blurRadius", null, "tintColor", -1.0, "source", JavaOnlyMap.of("uri", "a.png"));
    assertEquals(0, view.getProp("blurRadius"));
    assertEquals(-1, view.getProp("tintColor"));
    // 150.8 narrows to 150, a null maxZoom becomes -1.0, a null frameColor is stored as null, and
    // zoom stays a double.
    update("BarcodeCameraView", "faceDetectionThrottleMs", 150.8, "maxZoom", null, "frameColor", null,
        "scanBarcode", true, "zoom", 2.0);
    assertEquals(150, view.getProp("faceDetectionThrottleMs"));
    assertEquals(-1.0, view.getProp("maxZoom"));
    assertNull(view.getProp("frameColor"));
    assertTrue(view.hasProp("frameColor"));
    assertEquals(true, view.getProp("scanBarcode"));
    assertEquals(2.0, view.getProp("zoom"));

    ReadableArray elements = JavaOnlyArray.of(JavaOnlyMap.of("x", 1.0));
    // The array argument is recorded without conversion.
    command("ElementHighlight", "highlightElements", elements);
    command("ElementHighlight", "clearElementsHighlights");
    // Only this test's two commands appear, because the view is new for each test.
    assertEquals(Arrays.asList(Arrays.asList("highlightElements", elements),
        Arrays.asList("clearElementsHighlights")), view.getCommands());
  }
}
