/*
 * The templates' body layout: a text block and an illustration stacked in a scrolling column,
 * the illustration above or below the text, with an optional footer (the CTA when it sits in the
 * content) at the end. Free height goes between the illustration and the footer, so the footer
 * rests at the bottom when the content is short.
 */
package melnono.layout

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

enum class IllustrationPlacement { Top, Bottom }

@Composable
fun IllustratedContentLayout(
    content: @Composable () -> Unit,
    illustration: @Composable () -> Unit,
    illustrationMinHeight: Dp,
    spacing: Dp,
    placement: IllustrationPlacement,
    modifier: Modifier = Modifier,
    footer: (@Composable () -> Unit)? = null,
) {
    val illustrationBlock = @Composable {
        Box(Modifier.fillMaxWidth().heightIn(min = illustrationMinHeight), contentAlignment = Alignment.Center) {
            illustration()
        }
    }
    // The caller's size modifiers come before verticalScroll, so the column is at least as tall as
    // the space it is given and the weighted spacer can take what is left.
    Column(modifier.verticalScroll(rememberScrollState()), horizontalAlignment = Alignment.CenterHorizontally) {
        if (placement == IllustrationPlacement.Top) {
            illustrationBlock()
            Spacer(Modifier.height(spacing))
        }
        content()
        if (placement == IllustrationPlacement.Bottom) {
            Spacer(Modifier.height(spacing))
            illustrationBlock()
        }
        Spacer(Modifier.weight(1f))
        footer?.invoke()
    }
}
