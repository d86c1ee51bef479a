/*
 * Keeps each composable slot lambda as one value on a singleton object, so every read of a field
 * returns the same function instance instead of building a new lambda at each call site. All
 * fields are set once, in declaration order, when the object is first used. Most fields only
 * forward to a holder object's Content. Those typed (Any?) -> Unit pass their single argument
 * straight through, and the no-argument ones call Content with nothing. The scaffoldSlotA to
 * scaffoldSlotJ fields are different: they build list-item icons, texts and a header inline rather
 * than delegating.
 */
package melnono.scaffold

import androidx.compose.runtime.Composable
import app.header.closeHeader
import assets.IconAsset
import icon.ListItemIconComponent
import ui.text.text

/** Composable lambda instances shared by the scaffold and its previews. */
object ComposableSingletons {
    /**
     * No-argument fields like this one fit any slot typed as a composable without parameters, and
     * they only call the holder's Content.
     */
    val scaffoldSlotLowerA: @Composable () -> Unit = { EmptyScaffoldLambda.Content() }
    /**
     * The Any? parameter lets any slot value, null included, pass unchanged to the holder's
     * Content, and that Content decides how to read it.
     */
    val scaffoldSlotLowerB: @Composable (Any?) -> Unit = { i -> ButtonColumnLambda10.Content(i) }
    val scaffoldSlotLowerC: @Composable (Any?) -> Unit = { c -> ScaffoldLambda11.Content(c) }
    val scaffoldSlotLowerD: @Composable (Any?) -> Unit = { c -> CpfFieldLambda12.Content(c) }
    val scaffoldSlotLowerE: @Composable (Any?) -> Unit = { c -> CpfLabelLambda13.Content(c) }
    val scaffoldSlotLowerF: @Composable () -> Unit = { TopBarLambda14.Content() }
    val scaffoldSlotLowerG: @Composable () -> Unit = { ActionLambda15.Content() }
    val scaffoldSlotLowerH: @Composable (Any?) -> Unit = { i -> ButtonColumnLambda16.Content(i) }
    val scaffoldSlotLowerI: @Composable (Any?) -> Unit = { c -> ScaffoldLambda17.Content(c) }
    val scaffoldSlotLowerJ: @Composable () -> Unit = { ListItemLambda18.Content() }
    val scaffoldSlotLowerK: @Composable () -> Unit = { IconLambda19.Content() }
    val scaffoldSlotLowerL: @Composable () -> Unit = { EmptyLambda2.Content() }
    val scaffoldSlotLowerM: @Composable () -> Unit = { ListItemLambda20.Content() }
    val scaffoldSlotLowerN: @Composable () -> Unit = { IconLambda21.Content() }
    val scaffoldSlotLowerO: @Composable () -> Unit = { ListItemLambda22.Content() }
    val scaffoldSlotLowerP: @Composable () -> Unit = { IconLambda23.Content() }
    val scaffoldSlotLowerQ: @Composable () -> Unit = { ListItemLambda24.Content() }
    val scaffoldSlotLowerR: @Composable () -> Unit = { IconLambda25.Content() }
    val scaffoldSlotLowerS: @Composable () -> Unit = { ListItemLambda26.Content() }
    val scaffoldSlotLowerT: @Composable () -> Unit = { IconPreviewLambda27.Content() }
    val scaffoldSlotLowerU: @Composable () -> Unit = { LongTextItemPreviewLambda28.Content() }
    val scaffoldSlotLowerV: @Composable () -> Unit = { IconPreviewLambda29.Content() }
    val scaffoldSlotLowerW: @Composable () -> Unit = { EmptyPreviewLambda3.Content() }
    val scaffoldSlotLowerX: @Composable () -> Unit = { LongTextItemPreviewLambda30.Content() }
    val scaffoldSlotLowerY: @Composable () -> Unit = { IconPreviewLambda31.Content() }
    val scaffoldSlotLowerZ: @Composable () -> Unit = { LongTextItemPreviewLambda32.Content() }
    /**
     * Icon fields A, C, E, G and J all draw IconAsset.Sample through ListItemIconComponent.Icon,
     * so every icon slot shows the same asset.
     */
    val scaffoldSlotA: @Composable () -> Unit = { ListItemIconComponent.Icon(IconAsset.Sample) }
    val scaffoldSlotB: @Composable () -> Unit = {
        text(
            "List item with a longer text"
        )
    }
    val scaffoldSlotC: @Composable () -> Unit = { ListItemIconComponent.Icon(IconAsset.Sample) }
    val scaffoldSlotD: @Composable () -> Unit = {
        text(
            "List item with a longer text"
        )
    }
    val scaffoldSlotE: @Composable () -> Unit = { ListItemIconComponent.Icon(IconAsset.Sample) }
    val scaffoldSlotF: @Composable () -> Unit = {
        text(
            "List item with a longer text"
        )
    }
    val scaffoldSlotG: @Composable () -> Unit = { ListItemIconComponent.Icon(IconAsset.Sample) }
    /**
     * closeHeader is given an empty lambda, so triggering close in this slot does nothing.
     */
    val scaffoldSlotH: @Composable () -> Unit = { closeHeader({ }) }
    val scaffoldSlotI: @Composable () -> Unit = {
        text(
            "List item with a longer text"
        )
    }
    val scaffoldSlotJ: @Composable () -> Unit = { ListItemIconComponent.Icon(IconAsset.Sample) }
    /**
     * Delegation resumes here, with one-argument and no-argument holders mixed together. A field's
     * type must match the slot it is handed to, or the call will not compile.
     */
    val scaffoldSlotK: @Composable (Any?) -> Unit = { c -> DetailsContentLambda.Content(c) }
    val scaffoldSlotL: @Composable (Any?) -> Unit = { c -> SessionTimedOutLambda.Content(c) }
    val scaffoldSlotM: @Composable () -> Unit = { StatusLambda.Content() }
    val scaffoldSlotN: @Composable () -> Unit = { ActionButtonLambda.Content() }
    val scaffoldSlotO: @Composable (Any?) -> Unit = { i -> ContinueButtonLambda.Content(i) }
    val scaffoldSlotP: @Composable (Any?) -> Unit = { c -> ButtonLambda.Content(c) }
    val scaffoldSlotQ: @Composable (Any?) -> Unit = { c -> LoaderLambda.Content(c) }
    val scaffoldSlotR: @Composable (Any?) -> Unit = { c -> ScaffoldLambda10.Content(c) }
    val scaffoldSlotS: @Composable (Any?) -> Unit = { i -> RestartButtonsLambda.Content(i) }
    val scaffoldSlotT: @Composable () -> Unit = { ScaffoldLambda50.Content() }
    val scaffoldSlotU: @Composable (Any?) -> Unit = { c -> TitleButtonLambda.Content(c) }
    val scaffoldSlotV: @Composable (Any?) -> Unit = { c -> TitleTextLambda.Content(c) }
    val scaffoldSlotW: @Composable () -> Unit = { ScaffoldLambda8.Content() }
    val scaffoldSlotX: @Composable () -> Unit = { ScaffoldLambda9.Content() }
}
