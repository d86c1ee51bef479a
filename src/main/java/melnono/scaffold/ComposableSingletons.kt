/*
 * Keeps each composable slot lambda as one value on a singleton object, so every read of a field
 * returns the same function instance instead of building a new lambda at each call site. All
 * fields are set once, in declaration order, when the object is first used. Most fields only
 * forward to a holder: a holder val is held as is, a holder object is invoked with the field's
 * scope, and a holder class is drawn through its instance's content. The scaffoldSlotA to
 * scaffoldSlotJ fields are different: they build list-item icons, texts and a header inline rather
 * than delegating.
 */
package melnono.scaffold

import androidx.compose.runtime.Composable
import app.header.closeHeader
import androidx.compose.foundation.layout.ColumnScope
import icon.HelyxIcon
import icons.IconType
import ui.text.text

/** Composable lambda instances shared by the scaffold and its previews. */
object ComposableSingletons {
    /**
     * No-argument fields like this one fit any slot typed as a composable without parameters, and
     * they only invoke the holder.
     */
    val scaffoldSlotLowerA: @Composable () -> Unit = { EmptyScaffoldLambda() }
    /**
     * Fields typed with a scope receiver hand their scope on to the holder.
     */
    val scaffoldSlotLowerB: @Composable ColumnScope.() -> Unit = buttonColumnLambda10
    val scaffoldSlotLowerC: @Composable MelnonoScaffoldScope.() -> Unit = scaffoldLambda11
    val scaffoldSlotLowerD: @Composable MelnonoScaffoldScope.() -> Unit = cpfFieldLambda12
    val scaffoldSlotLowerE: @Composable MelnonoScaffoldScope.() -> Unit = cpfLabelLambda13
    val scaffoldSlotLowerF: @Composable () -> Unit = topBarLambda14
    val scaffoldSlotLowerG: @Composable () -> Unit = actionLambda15
    val scaffoldSlotLowerH: @Composable ColumnScope.() -> Unit = buttonColumnLambda16
    val scaffoldSlotLowerI: @Composable MelnonoScaffoldScope.() -> Unit = scaffoldLambda17
    val scaffoldSlotLowerJ: @Composable () -> Unit = listItemLambda18
    val scaffoldSlotLowerK: @Composable () -> Unit = iconLambda19
    val scaffoldSlotLowerL: @Composable () -> Unit = emptyLambda2
    val scaffoldSlotLowerM: @Composable () -> Unit = listItemLambda20
    val scaffoldSlotLowerN: @Composable () -> Unit = iconLambda21
    val scaffoldSlotLowerO: @Composable () -> Unit = listItemLambda22
    val scaffoldSlotLowerP: @Composable () -> Unit = iconLambda23
    val scaffoldSlotLowerQ: @Composable () -> Unit = listItemLambda24
    val scaffoldSlotLowerR: @Composable () -> Unit = iconLambda25
    val scaffoldSlotLowerS: @Composable () -> Unit = listItemLambda26
    val scaffoldSlotLowerT: @Composable () -> Unit = { IconPreviewLambda27.instance.content() }
    val scaffoldSlotLowerU: @Composable () -> Unit = { LongTextItemPreviewLambda28.instance.content() }
    val scaffoldSlotLowerV: @Composable () -> Unit = { IconPreviewLambda29.instance.content() }
    val scaffoldSlotLowerW: @Composable () -> Unit = { EmptyPreviewLambda3.instance.content() }
    val scaffoldSlotLowerX: @Composable () -> Unit = { LongTextItemPreviewLambda30.instance.content() }
    val scaffoldSlotLowerY: @Composable () -> Unit = { IconPreviewLambda31.instance.content() }
    val scaffoldSlotLowerZ: @Composable () -> Unit = { LongTextItemPreviewLambda32.instance.content() }
    /**
     * Icon fields A, C, E, G and J all draw IconType.Sample through HelyxIcon,
     * so every icon slot shows the same asset.
     */
    val scaffoldSlotA: @Composable () -> Unit = { HelyxIcon(IconType.Sample) }
    val scaffoldSlotB: @Composable () -> Unit = {
        text(
            "List item with a longer text"
        )
    }
    val scaffoldSlotC: @Composable () -> Unit = { HelyxIcon(IconType.Sample) }
    val scaffoldSlotD: @Composable () -> Unit = {
        text(
            "List item with a longer text"
        )
    }
    val scaffoldSlotE: @Composable () -> Unit = { HelyxIcon(IconType.Sample) }
    val scaffoldSlotF: @Composable () -> Unit = {
        text(
            "List item with a longer text"
        )
    }
    val scaffoldSlotG: @Composable () -> Unit = { HelyxIcon(IconType.Sample) }
    /**
     * closeHeader is given an empty lambda, so triggering close in this slot does nothing.
     */
    val scaffoldSlotH: @Composable () -> Unit = { closeHeader({ }) }
    val scaffoldSlotI: @Composable () -> Unit = {
        text(
            "List item with a longer text"
        )
    }
    val scaffoldSlotJ: @Composable () -> Unit = { HelyxIcon(IconType.Sample) }
    /**
     * Delegation resumes here, with one-argument and no-argument holders mixed together. A field's
     * type must match the slot it is handed to, or the call will not compile.
     */
    val scaffoldSlotK: @Composable MelnonoScaffoldScope.() -> Unit = { DetailsContentLambda(this) }
    val scaffoldSlotL: @Composable MelnonoScaffoldScope.() -> Unit = { SessionTimedOutLambda(this) }
    val scaffoldSlotM: @Composable () -> Unit = { StatusLambda() }
    val scaffoldSlotN: @Composable () -> Unit = { ActionButtonLambda() }
    val scaffoldSlotO: @Composable ColumnScope.() -> Unit = { ContinueButtonLambda(this) }
    val scaffoldSlotP: @Composable MelnonoScaffoldScope.() -> Unit = { ButtonLambda(this) }
    val scaffoldSlotQ: @Composable MelnonoScaffoldScope.() -> Unit = { LoaderLambda(this) }
    val scaffoldSlotR: @Composable MelnonoScaffoldScope.() -> Unit = { PleaseWaitLambda(this) }
    val scaffoldSlotS: @Composable ColumnScope.() -> Unit = { RestartButtonsLambda(this) }
    val scaffoldSlotT: @Composable () -> Unit = { WaitingScaffoldLambda() }
    val scaffoldSlotU: @Composable MelnonoScaffoldScope.() -> Unit = { TitleButtonLambda(this) }
    val scaffoldSlotV: @Composable MelnonoScaffoldScope.() -> Unit = { TitleTextLambda(this) }
    val scaffoldSlotW: @Composable () -> Unit = { RestartScaffoldLambda() }
    val scaffoldSlotX: @Composable () -> Unit = { CloseHeaderLambda() }
}
