/*
 * Lays out a block in a HelyxScaffoldScope in this order: an optional leading slot, a required
 * title, an optional description and an optional trailing slot. A gap is added only next to a slot
 * that is present. MelnonoContentWithIcon puts an icon in the leading slot and passes its content on
 * as the trailing slot, so both entry points end in MelnonoContentWithSlots.
 */
package melnono.scaffold

import accessibility.TitleSemantics
import androidx.compose.foundation.layout.l_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import c1.m_2
import c1.t
import components.ListItemIconComponent
import icons.IconType
import scaffolding.HelyxScaffoldScope
import sizes.IconSize
import spacing.Gap
import theme.HelyxTheme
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
            ListItemIconComponent.icon(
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
        Gap.render(l_2.i(Modifier, HelyxTheme.spacing.large))
    }

    // The title gets two semantics blocks and a test tag on top of the scope's modifier
    alignedText(
        title,
        m_2.d(
            m_2.d(contentModifier(l_2.h(Modifier, 0f, 1, null)), false, { t.h(it) }, 1, null),
            false,
            TitleSemantics.properties,
            1,
            null,
        ).testTag("melnono_content_title"),
        HelyxTheme.typography.title,
    )

    // Without a description, neither the small gap nor the description text is emitted.
    description?.let {
        Gap.render(l_2.i(Modifier, HelyxTheme.spacing.small))

        alignedText(
            it,
            contentModifier(l_2.h(Modifier, 0f, 1, null))
                .testTag("melnono_content_description"),
            HelyxTheme.typography.description,
        )
    }

    trailing?.let {
        Gap.render(l_2.i(Modifier, HelyxTheme.spacing.large))
        it()
    }
}
