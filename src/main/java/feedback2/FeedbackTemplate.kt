/*
 * Immutable state for a feedback screen: a list of items with banner text and up to three optional
 * assets, plus two buttons whose defaults differ only in that the secondary one starts hidden.
 */
package feedback2

data class FeedbackTemplateUiModel (
    val feedbackItems: List<FeedbackItem> = emptyList(),

    val primaryButton: FeedbackButtonUiModel =
        FeedbackButtonUiModel(text = "", visible = true, enabled = true, loading = false),

    val secondaryButton: FeedbackButtonUiModel =
        FeedbackButtonUiModel(text = "", visible = false, enabled = true, loading = false),
) {
    data class FeedbackItem(
        val bannerTitle: String = "",
        val bannerDescription: String = "",

        val originalCapture: Asset? = null,
        val invalidAsset: Asset? = null,
        val validAsset: Asset? = null,
    )

    /**
     * The data field is typed Any, so it accepts any kind of image source, and equality between
     * assets relies on that object's own equals.
     */
    data class Asset(val data: Any, val contentDescription: String = "")

    data class FeedbackButtonUiModel (
        val text: String = "",

        val visible: Boolean = true,
        val enabled: Boolean = true,
        val loading: Boolean = false,
    )
}
