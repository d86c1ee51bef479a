/*
 * Applies border and input-mode props, as React Native passes them, to plain Android views and
 * reads the results back under the app's React Native test set-up. Border props go through
 * BorderPropsApplier and are checked with BackgroundStyleApplicator getters. A second apply shows
 * that absent keys keep their values and null values clear them. Input mode goes through
 * InputTypeApplier on an EditText and must change only the capitalisation flags.
 */
package ui.props;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Color;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.uimanager.BackgroundStyleApplicator;
import com.facebook.react.uimanager.DisplayMetricsHolder;
import com.facebook.react.uimanager.LengthPercentage;
import com.facebook.react.uimanager.LengthPercentageType;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.style.BorderRadiusProp;
import com.facebook.react.uimanager.style.BorderStyle;
import com.facebook.react.uimanager.style.LogicalEdge;
import com.pelvador.membermobile.ShadowHermesInstance;
import com.pelvador.membermobile.TestMainApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Under the app's RN test set-up: BackgroundStyleApplicator reads RN's feature flags. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMainApplication.class, shadows = ShadowHermesInstance.class,
    instrumentedPackages = {"com.facebook.react", "com.facebook.jni", "com.facebook.soloader"})
public class PropsAppliersTest {
  // Builds a props map from alternating key and value arguments, the shape the appliers receive
  // from React Native.
  private static ReactStylesDiffMap props(Object... keysAndValues) {
    return new ReactStylesDiffMap(JavaOnlyMap.of(keysAndValues));
  }

  @Test
  public void borderPropsReachTheView() {
    // Display metrics are set up once per process before any border is applied, and the call does
    // nothing if they already exist.
    DisplayMetricsHolder.initDisplayMetricsIfNotInitialized(RuntimeEnvironment.getApplication());
    View view = new View(RuntimeEnvironment.getApplication());
    // Numbers are passed as doubles, as they arrive from JavaScript, so the colour int is widened
    // to double as well.
    BorderPropsApplier.INSTANCE.applyBorderProps(view, props("borderRadius", 8.0, "borderTopLeftRadius", 4.0,
        "borderWidth", 2.0, "borderColor", (double) Color.RED, "borderStyle", "dashed"));
    // The borderRadius of 8 is stored as a point length.
    assertEquals(new LengthPercentage(8f, LengthPercentageType.POINT),
        BackgroundStyleApplicator.getBorderRadius(view, BorderRadiusProp.BORDER_RADIUS));
    // borderWidth with no edge in its name applies to all edges.
    assertEquals(2f, BackgroundStyleApplicator.getBorderWidth(view, LogicalEdge.ALL), 0f);
    assertEquals(Integer.valueOf(Color.RED), BackgroundStyleApplicator.getBorderColor(view, LogicalEdge.ALL));
    assertEquals(BorderStyle.DASHED, BackgroundStyleApplicator.getBorderStyle(view));

    // Absent keys leave their part as it was; a null radius or colour clears it.
    BorderPropsApplier.INSTANCE.applyBorderProps(view, props("borderTopLeftRadius", null, "borderColor", null,
        "borderLeftColor", (double) Color.BLUE));
    // An explicit null clears the top-left radius.
    assertNull(BackgroundStyleApplicator.getBorderRadius(view, BorderRadiusProp.BORDER_TOP_LEFT_RADIUS));
    // borderRadius is absent from the second map, so 8 remains.
    assertEquals(new LengthPercentage(8f, LengthPercentageType.POINT),
        BackgroundStyleApplicator.getBorderRadius(view, BorderRadiusProp.BORDER_RADIUS));
    // A cleared colour falls back to RN's default black, not to a transparent 0.
    assertEquals(Integer.valueOf(Color.BLACK), BackgroundStyleApplicator.getBorderColor(view, LogicalEdge.ALL));
    // borderLeftColor sets only the left edge and leaves the all-edges colour at its default.
    assertEquals(Integer.valueOf(Color.BLUE), BackgroundStyleApplicator.getBorderColor(view, LogicalEdge.LEFT));
    // Width and style are absent from the second map and keep their earlier values.
    assertEquals(2f, BackgroundStyleApplicator.getBorderWidth(view, LogicalEdge.ALL), 0f);
    assertEquals(BorderStyle.DASHED, BackgroundStyleApplicator.getBorderStyle(view));
  }

  @Test
  public void inputModeSetsOnlyTheCapitalisationBits() {
    EditText editText = new EditText(RuntimeEnvironment.getApplication());
    // Starts as multi-line text so the test can see that these bits survive each mode change.
    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
    InputTypeApplier.INSTANCE.applyInputMode(editText, "words");
    // "words" adds CAP_WORDS to the existing bits.
    assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE
        | InputType.TYPE_TEXT_FLAG_CAP_WORDS, editText.getInputType());
    InputTypeApplier.INSTANCE.applyInputMode(editText, "characters");
    // "characters" replaces CAP_WORDS with CAP_CHARACTERS rather than adding both flags.
    assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE
        | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS, editText.getInputType());
    InputTypeApplier.INSTANCE.applyInputMode(editText, null);
    // A null mode removes the capitalisation bits, leaving the text class and multi-line flag.
    assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, editText.getInputType());
  }
}
