/*
 * The SDK's UI customisation: the colours and the logo the views are styled with. The layout editor
 * and defaultPalette use a Builder with the built-in values.
 */
package com.garsavex.sdk.internal

import android.graphics.Color
import android.net.Uri
import com.pelvador.membermobile.R

class BrandingConfig(
    val primaryColor: Int = Color.parseColor("#1A1A1A"),
    val brandColor: Int = Color.parseColor("#0B6BFF"),
    val successColor: Int = Color.parseColor("#2E7D32"),
    val errorColor: Int = Color.parseColor("#D32F2F"),
    val backgroundColor: Int = Color.WHITE,
    val onBackgroundColor: Int = Color.parseColor("#1A1A1A"),
    val logoResId: Int = R.drawable.vrff_logo,
    val logoOverride: Uri? = null,
) {
    class Builder {
        fun build() = BrandingConfig()
    }
}
