/*
 * Returns 12dp converted to pixels for the held context, as a no-argument function that can seed a
 * lazy value.
 */
package com.garsavex.views

import android.content.Context
import com.garsavex.sdk.internal.dpToPx

internal class PaddingProvider(private val context: Context) : () -> Int {
    override fun invoke(): Int {
        return context.dpToPx(12)
    }
}
