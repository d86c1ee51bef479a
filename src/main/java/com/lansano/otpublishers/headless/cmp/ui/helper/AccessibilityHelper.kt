/*
 * Set-ups the consent sheets share: the bottom sheet opened in full, text colours, styles and
 * fonts from UI properties, the accessibility texts of titles and buttons, and the theme type.
 */
package com.lansano.otpublishers.headless.cmp.ui.helper

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.Button
import android.widget.TextView
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lansano.otpublishers.headless.Internal.CommonUtils
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.cmp.ui.OTColorUtils
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.TextProperty
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.UIProperties
import org.json.JSONObject

class AccessibilityHelper {
    companion object {
        const val THEME_LIGHT = 10
        const val THEME_DARK = 11

        /** Opens the sheet in full and skips the collapsed state, so its buttons are reachable. */
        @JvmStatic
        fun setupBottomSheet(context: Context?, dialog: BottomSheetDialog?) {
            if (context == null || dialog == null) return
            dialog.behavior.skipCollapsed = true
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        /** With touch exploration on, announces the given view's window to the screen reader. */
        @JvmStatic
        fun initAccessibility(context: Context, view: View?) {
            val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
            if (view != null && manager != null && manager.isTouchExplorationEnabled) {
                view.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED)
            }
        }

        @JvmStatic
        fun applyTextAccessibility(context: Context, textView: TextView, style: Int?) {
            style?.let { applyFontStyle(textView, it) }
        }

        @JvmStatic
        fun setTextColor(textView: TextView, color: String) {
            textView.setTextColor(OTColorUtils.getColor(textView.currentTextColor, color))
        }

        /** A Typeface style on the current typeface; -1 keeps it. */
        @JvmStatic
        fun applyFontStyle(textView: TextView, fontStyle: Int) {
            if (fontStyle != -1) textView.setTypeface(textView.typeface, fontStyle)
        }

        @JvmStatic
        fun applyTextUiProperty(textView: TextView, property: TextProperty.UiText, config: OTConfiguration?) {
            config?.getOtTypeFaceMap(property.fontName)?.let { textView.typeface = it }
        }

        @JvmStatic
        fun setAccessibility(textView: TextView, accessibilityText: String?) {
            if (!CommonUtils.isNullOrEmpty(accessibilityText)) textView.contentDescription = accessibilityText
        }

        /** Tints the button and announces it with accessibilityType as its role (e.g. "button"). */
        @JvmStatic
        fun setButtonAccessibility(
            context: Context, button: Button, property: UIProperties.Element, buttonColor: String?, accessibilityType: String?,
        ) {
            if (!CommonUtils.isNullOrEmpty(buttonColor)) {
                button.backgroundTintList = ColorStateList.valueOf(OTColorUtils.getColor(0, buttonColor))
            }
            setAccessibility(button, property.accessibilityText)
            if (!CommonUtils.isNullOrEmpty(accessibilityType)) {
                ViewCompat.setAccessibilityDelegate(button, object : AccessibilityDelegateCompat() {
                    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                        super.onInitializeAccessibilityNodeInfo(host, info)
                        info.roleDescription = accessibilityType
                    }
                })
            }
        }

        /** Sets the text and has it read as written. */
        @JvmStatic
        fun setAccessibleText(context: Context, textView: TextView, text: String?) {
            textView.text = text
            textView.contentDescription = text
        }

        /** The purposes of a {"id": {"id", "name"}} object, in its order. */
        @JvmStatic
        fun getPurposeList(purposes: JSONObject): List<JSONObject> =
            purposes.keys().asSequence().mapNotNull { purposes.optJSONObject(it) }.toList()

        /** 11 (dark) or 10 (light), by the device's night mode. */
        @JvmStatic
        fun getThemeType(context: Context, config: OTConfiguration?): Int =
            if (CommonUtils.isDarkMode(context)) THEME_DARK else THEME_LIGHT
    }
}
