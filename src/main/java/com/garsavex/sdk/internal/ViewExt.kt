/*
 * View helpers shared by the SDK's views.
 */
package com.garsavex.sdk.internal

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

enum class Edge { START, END }

val View.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(context)

fun Context.useStyledAttributes(attrs: AttributeSet?, styleable: IntArray, block: (TypedArray) -> Unit) {
    val typedArray = obtainStyledAttributes(attrs, styleable)
    try {
        block(typedArray)
    } finally {
        typedArray.recycle()
    }
}

/** Moves the view to the given edge of its frame; start and end swap sides in a right-to-left layout. */
fun View.flipForRtl(edge: Edge) {
    val params = layoutParams as FrameLayout.LayoutParams
    params.gravity = Gravity.CENTER_VERTICAL or if (edge == Edge.END) Gravity.END else Gravity.START
    layoutParams = params
}
