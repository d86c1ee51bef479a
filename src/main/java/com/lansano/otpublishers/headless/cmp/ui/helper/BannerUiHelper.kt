/*
 * What the TV side panels share: the edge they sit on, their window, colours, the focused and
 * unfocused looks of their buttons, the remote's select key, and continuing from the vendor list.
 */
package com.lansano.otpublishers.headless.cmp.ui.helper

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.FragmentActivity
import com.lansano.otpublishers.headless.Internal.Helper.OTLayoutDirectionHelper
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.cmp.ui.OTColorUtils
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.ButtonProperty
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.VendorListUiProperties
import org.json.JSONObject

object BannerUiHelper {
    /** The panels sit on the start edge when set, else on the end edge. */
    @JvmField
    var isStartAligned = false

    /** A side panel leaves the screen behind it undimmed. */
    @JvmStatic
    fun applyWindowStyle(window: Window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    /** "FFFFFF" becomes "#FFFFFF"; a colour with its "#" stays as it is. */
    @JvmStatic
    fun normalizeColor(color: String): String = if (color.startsWith("#")) color else "#$color"

    /** The colour a fifth of the way to white, or null for a colour that does not parse. */
    @JvmStatic
    fun getLighterColor(color: String): Int? = try {
        ColorUtils.blendARGB(Color.parseColor(normalizeColor(color)), Color.WHITE, 0.2f)
    } catch (e: IllegalArgumentException) {
        null
    }

    /** Lays the panel out right to left when the context's language is. */
    @JvmStatic
    fun setupBannerView(view: View, context: Context?) {
        if (context != null && OTLayoutDirectionHelper.isRtl(context)) view.layoutDirection = View.LAYOUT_DIRECTION_RTL
    }

    /** A focused icon button takes the focus colours; unfocused, its background and the given tint. */
    @JvmStatic
    fun setImageButtonFocus(hasFocus: Boolean, property: ButtonProperty?, button: ImageButton, color: String?) {
        val background = if (hasFocus) property?.focusBackgroundColor else property?.backgroundColor
        button.setBackgroundColor(OTColorUtils.getColor(Color.TRANSPARENT, background))
        val tint = if (hasFocus) property?.focusTextColor else color
        button.imageTintList = ColorStateList.valueOf(OTColorUtils.getColor(Color.GRAY, tint))
    }

    /** A focused button takes the focus colours, an unfocused one its own. */
    @JvmStatic
    fun setButtonFocus(hasFocus: Boolean, button: Button, property: ButtonProperty?) {
        val background = if (hasFocus) property?.focusBackgroundColor else property?.backgroundColor
        val text = if (hasFocus) property?.focusTextColor else property?.textColor
        button.backgroundTintList = ColorStateList.valueOf(OTColorUtils.getColor(Color.LTGRAY, background))
        button.setTextColor(OTColorUtils.getColor(Color.BLACK, text))
    }

    /**
     * The panels act on the code 21 (SELECT): the release of the remote's select key (D-pad
     * centre or Enter) gives it; every other key gives KEYCODE_UNKNOWN.
     */
    @JvmStatic
    fun getNavigationKey(keyCode: Int, event: KeyEvent): Int = when {
        event.action != KeyEvent.ACTION_UP -> KeyEvent.KEYCODE_UNKNOWN
        keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER ||
            keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER -> SELECT
        else -> KeyEvent.KEYCODE_UNKNOWN
    }

    /**
     * Continuing from the vendor list keeps the choices as they are: the consent is saved under the
     * interaction type and the TV consent screens are closed.
     */
    @JvmStatic
    fun handleContinue(
        activity: FragmentActivity?,
        ottConfig: OTConfiguration?,
        uiConfig: VendorListUiProperties?,
        interactionType: String,
        vendorConfig: JSONObject?,
    ) {
        activity ?: return
        OTPublishersHeadlessSDK(activity).saveConsent(interactionType)
        val fragmentManager = activity.supportFragmentManager
        fragmentManager.beginTransaction().apply {
            fragmentManager.fragments.filter { it.javaClass.name.startsWith("com.lansano.otpublishers.headless.") }.forEach { remove(it) }
        }.commitAllowingStateLoss()
    }

    const val SELECT = 21
}
