/*
 * Pairs a drawable resource id with the padding placed around it.
 */
package shape

import androidx.compose.foundation.layout.PaddingValues as Padding

data class MelnonoFrameCenterDrawable(
    val resId: Int,
    val padding: Padding
)
