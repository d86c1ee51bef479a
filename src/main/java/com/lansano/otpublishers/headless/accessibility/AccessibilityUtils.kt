/*
 * The screen reader checks and announcements of the TV panels, through the system's
 * AccessibilityManager.
 */
package com.lansano.otpublishers.headless.accessibility

import android.content.Context
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager

object AccessibilityUtils {
    @JvmStatic
    fun getAccessibilityManager(context: Context): AccessibilityManager? =
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?

    @JvmStatic
    fun isAccessibilityEnabled(context: Context): Boolean = getAccessibilityManager(context)?.isEnabled == true

    /** Has the screen reader speak the message; nothing happens while accessibility is off. */
    @JvmStatic
    fun announceMessage(context: Context, message: String) {
        val manager = getAccessibilityManager(context) ?: return
        if (!manager.isEnabled || message.isEmpty()) return
        val event = AccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT)
        event.text.add(message)
        manager.sendAccessibilityEvent(event)
    }
}
