/*
 * Lays out a block in a HelyxScaffoldScope in this order: an optional leading slot, a required
 * title, an optional description and an optional trailing slot. A gap is added only next to a slot
 * that is present. MelnonoContentWithIcon puts an icon in the leading slot and passes its content on
 * as the trailing slot, so both entry points end in MelnonoContentWithSlots.
 */
package melnono.scaffold

import accessibility.TitleSemantics
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import icon.HelyxIcon
import icons.IconType
import melnono.scaffold.MelnonoScaffoldScope as HelyxScaffoldScope
import icon.size.IconSize
import spacing.Gap
import app.theme.MelnonoTheme as HelyxTheme
import ui.text.alignedText

@Composable
fun HelyxScaffoldScope.MelnonoContentWithIcon(
    iconType: IconType,
    title: String,
    size: IconSize = IconSize.XL,
    description: String? = null,
    content: (@Composable HelyxScaffoldScope.() -> Unit)? = null
) {
    // The icon gets contentModifier(Modifier), so it takes the same scope modifier that the title
    // and description text use.
    MelnonoContentWithSlots(
        title = title,
        description = description,
        leading = {
            HelyxIcon(
                iconType,
                contentModifier(Modifier),
                size,
            )
        },
        trailing = content,
    )
}

@Composable
fun HelyxScaffoldScope.MelnonoContentWithSlots(
    title: String,
    description: String? = null,
    leading: (@Composable HelyxScaffoldScope.() -> Unit)? = null,
    trailing: (@Composable HelyxScaffoldScope.() -> Unit)? = null,
) {
    // A null leading slot skips both the slot and its large gap, so the title then comes first.
    leading?.let {
        it()
        Gap.render(Modifier.height(HelyxTheme.spacing.large))
    }

    // The title gets two semantics blocks and a test tag on top of the scope's modifier
    alignedText(
        title,
        contentModifier(Modifier.fillMaxWidth())
            .semantics { heading() }
            .semantics(properties = TitleSemantics.properties)
            .testTag("melnono_content_title"),
        HelyxTheme.typography.title,
    )

    // Without a description, neither the small gap nor the description text is emitted.
    description?.let {
        Gap.render(Modifier.height(HelyxTheme.spacing.small))

        alignedText(
            it,
            contentModifier(Modifier.fillMaxWidth())
                .testTag("melnono_content_description"),
            HelyxTheme.typography.description,
        )
    }

    trailing?.let {
        Gap.render(Modifier.height(HelyxTheme.spacing.large))
        it()
    }
}
