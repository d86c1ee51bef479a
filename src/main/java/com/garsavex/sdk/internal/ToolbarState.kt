/*
 * What the toolbar shows: its logo, and whether the close button sits at the end edge.
 */
package com.garsavex.sdk.internal

import android.graphics.drawable.Drawable

data class ToolbarState(val logo: Drawable?, val closeAtEnd: Boolean = false)

/** The toolbar sends no effects. */
sealed interface ToolbarEffect
