/*
 * Extension functions that tie native touch handling to React Native events. The touch helpers
 * stop the parent from intercepting the gesture and pass the event to NativeGestureUtil.notifyNativeGestureStarted;
 * handleTextViewTouch does this only while SpanMovementMethod reports an active press, and
 * allowParentIntercept lets the parent intercept again once no press is active. Each dispatch
 * helper takes the view's ReactContext and surface id, then calls dispatchEvent on the result of
 * UIManagerHelper.getEventDispatcherForReactTag with an event carrying the view's id. Nothing is sent if
 * the context is not a ReactContext or if that returns null.
 */
@file:JvmName("RichTextEvents")

package richtext

import events.CodeBlockPressEvent
import events.ImagePressEvent
import events.LinkPressEvent

import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import com.facebook.react.bridge.ReactContext
import com.facebook.react.uimanager.UIManagerHelper
import com.facebook.react.uimanager.events.NativeGestureUtil

fun View.handleViewTouch(event: MotionEvent) {
    parent?.requestDisallowInterceptTouchEvent(true)
    NativeGestureUtil.notifyNativeGestureStarted(this, event)
}

fun TextView.handleTextViewTouch(event: MotionEvent) {
    if (movementMethod is SpanMovementMethod && (movementMethod as SpanMovementMethod).pressActive) {
        parent?.requestDisallowInterceptTouchEvent(true)
        NativeGestureUtil.notifyNativeGestureStarted(this, event)
    }
}

fun View.dispatchImagePress(url: String, altText: String) {
    val reactContext = context as? ReactContext ?: return
    val surfaceId = UIManagerHelper.getSurfaceId(reactContext)
    UIManagerHelper.getEventDispatcherForReactTag(reactContext, id)
        ?.dispatchEvent(
            ImagePressEvent(
                surfaceId,
                id,
                url,
                altText
            )
        )
}

fun View.dispatchLinkPress(url: String) {
    val reactContext = context as? ReactContext ?: return
    val surfaceId = UIManagerHelper.getSurfaceId(reactContext)
    UIManagerHelper.getEventDispatcherForReactTag(reactContext, id)
        ?.dispatchEvent(
            LinkPressEvent(
                surfaceId,
                id,
                url
            )
        )
}

/**
 * Sends a CodeBlockPressEvent whose only string payload is url.
 */
fun View.dispatchUrlEvent(url: String) {
    val reactContext = context as? ReactContext ?: return
    val surfaceId = UIManagerHelper.getSurfaceId(reactContext)
    UIManagerHelper.getEventDispatcherForReactTag(reactContext, id)
        ?.dispatchEvent(
            CodeBlockPressEvent(
                surfaceId,
                id,
                url
            )
        )
}

fun TextView.allowParentIntercept() {
    if (movementMethod is SpanMovementMethod && !(movementMethod as SpanMovementMethod).pressActive) {
        parent?.requestDisallowInterceptTouchEvent(false)
    }
}
